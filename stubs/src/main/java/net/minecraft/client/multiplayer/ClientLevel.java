// Stand-in for Minecraft's ClientLevel: the level the client shows (a client-side overworld).
package net.minecraft.client.multiplayer;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
	public ClientLevel() {
		super(Level.OVERWORLD, true);
	}

	/** entitiesForRendering */
	public Iterable<Entity> m_104735_() {
		return getEntities();
	}
}
