// Stand-in for Forge's LivingDropsEvent: the item entities a dying entity is about to drop.
package net.minecraftforge.event.entity.living;

import java.util.Collection;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class LivingDropsEvent extends LivingEvent {
	private final Collection<ItemEntity> drops;
	private final int lootingLevel;
	private final boolean recentlyHit;

	/**
	 * Takes no damage source, and lootingLevel and recentlyHit have no getters, unlike Forge.
	 */
	public LivingDropsEvent(LivingEntity entity, Collection<ItemEntity> drops, int lootingLevel, boolean recentlyHit) {
		super(entity);
		this.drops = drops;
		this.lootingLevel = lootingLevel;
		this.recentlyHit = recentlyHit;
	}

	public Collection<ItemEntity> getDrops() {
		return drops;
	}
}
