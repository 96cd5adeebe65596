// Stand-in for Minecraft's Player: a living entity with a game mode, an open menu and an inventory (holding its equipment) that it drops on death, and that posts its tick events.
package net.minecraft.world.entity.player;

import java.util.List;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Player extends LivingEntity {
	private final Abilities abilities = new Abilities();
	private final Inventory inventory = new Inventory();
	private boolean creative;
	/** containerMenu: the open menu (null: none) */
	public AbstractContainerMenu f_36096_;
	private boolean spectator;

	public Player(Level level) {
		super(EntityType.PLAYER, level);
		eyeHeight = 1.62F;
	}

	/** isSpectator */
	public boolean m_5833_() {
		return spectator;
	}

	public void setSpectator(boolean value) {
		spectator = value;
	}

	@Override
	public void tick() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
		super.tick();
		MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
	}

	/** getInventory */
	public Inventory m_150109_() {
		return inventory;
	}

	/** The equipment lives in the inventory: the selected slot, the offhand slot and the armor slots. */
	@Override
	public ItemStack m_6844_(EquipmentSlot slot) {
		return equipmentSlots(slot).get(index(slot));
	}

	@Override
	public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
		equipmentSlots(slot).set(index(slot), stack);
	}

	private int index(EquipmentSlot slot) {
		return slot == EquipmentSlot.MAINHAND ? inventory.selected : slot == EquipmentSlot.OFFHAND ? 0 : slot.m_20749_();
	}

	private List<ItemStack> equipmentSlots(EquipmentSlot slot) {
		return slot == EquipmentSlot.MAINHAND ? inventory.f_35974_ : slot == EquipmentSlot.OFFHAND ? inventory.f_35976_ : inventory.f_35975_;
	}

	/** isCreative */
	public boolean m_7500_() {
		return creative;
	}

	/** getAbilities */
	public Abilities m_150110_() {
		return abilities;
	}

	public void setCreative(boolean value) {
		creative = value;
		abilities.f_35937_ = value;
	}

	@Override
	protected void dropEquipment(List<ItemEntity> drops) {
		for (EquipmentSlot slot : EquipmentSlot.values()) {
			ItemStack stack = m_6844_(slot);
			if (!stack.m_41619_())
				drops.add(dropAt(stack));
			setItemSlot(slot, ItemStack.f_41583_);
		}
	}
}
