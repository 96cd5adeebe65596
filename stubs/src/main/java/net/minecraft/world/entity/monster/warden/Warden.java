// Stand-in for Minecraft's Warden: a living entity of type minecraft:warden with 500 health.
package net.minecraft.world.entity.monster.warden;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Warden extends Mob {
	public Warden(Level level) {
		super(EntityType.WARDEN, level, 500.0F);
	}
}
