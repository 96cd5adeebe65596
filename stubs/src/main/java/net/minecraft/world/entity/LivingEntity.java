// Stand-in for Minecraft's LivingEntity: health, equipment, and death with its drops.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class LivingEntity extends Entity {
	private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
	private final float maxHealth;
	private float health;

	public LivingEntity(EntityType<?> type, Level level) {
		this(type, level, 20.0F);
	}

	public LivingEntity(EntityType<?> type, Level level, float maxHealth) {
		super(type, level);
		this.maxHealth = health = maxHealth;
	}

	/** getHealth */
	public float m_21223_() {
		return health;
	}

	/** getMaxHealth */
	public float m_21233_() {
		return maxHealth;
	}

	/** setHealth: kept between 0 and the maximum */
	public void m_21153_(float value) {
		health = Math.max(0.0F, Math.min(value, maxHealth));
	}

	@Override
	public boolean m_6084_() {
		return super.m_6084_() && health > 0.0F;
	}

	/** getItemBySlot */
	public ItemStack m_6844_(EquipmentSlot slot) {
		return equipment.getOrDefault(slot, ItemStack.f_41583_);
	}

	public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
		equipment.put(slot, stack);
	}

	/** getMainHandItem */
	public ItemStack m_21205_() {
		return m_6844_(EquipmentSlot.MAINHAND);
	}

	/**
	 * Dies unless a listener cancels LivingDeathEvent: the loot table, then the dropped equipment, go through
	 * LivingDropsEvent, the drops that stay join the level, and the entity leaves it.
	 */
	public void kill() {
		// Minecraft kills through damage with a damage source, but this stub skips damage: the
		// death event carries no source, and the drops event gets looting 0 and no recent hit.
		if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this)))
			return;
		health = 0.0F;
		Level level = m_9236_();
		List<ItemEntity> drops = new ArrayList<>();
		MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
		ResourceLocation table = m_6095_().getDefaultLootTable();
		if (server != null && table != null)
			server.m_278653_().m_278676_(table).getRandomItems(new LootContext(level.m_213780_())
					.withParameter(LootContextParams.f_81455_, this).withParameter(LootContextParams.ORIGIN, m_20182_()))
					.forEach(stack -> drops.add(dropAt(stack)));
		dropEquipment(drops);
		// The entity is discarded at once, before the drops event, while in Minecraft a dead mob
		// stays in the level for its death animation before it is removed.
		discard();
		if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, drops, 0, false)))
			drops.forEach(level::addFreshEntity);
	}

	/** Mobs keep their equipment. */
	protected void dropEquipment(List<ItemEntity> drops) {
	}

	protected ItemEntity dropAt(ItemStack stack) {
		return new ItemEntity(m_9236_(), m_20182_().f_82479_, m_20182_().f_82480_, m_20182_().f_82481_, stack);
	}
}
