// Stand-in for Minecraft's Player: a living entity with an inventory, an ender chest, menus and a game mode, that drops its equipment on death and posts its tick events.
package net.minecraft.world.entity.player;

import java.util.List;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.PlayerEnderChestContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Player extends LivingEntity {
	private final Inventory inventory = new Inventory();
	private final PlayerEnderChestContainer enderChest = new PlayerEnderChestContainer();
	/** inventoryMenu */
	public final InventoryMenu f_36095_ = new InventoryMenu(inventory);
	/** containerMenu */
	public AbstractContainerMenu f_36096_ = f_36095_;
	private boolean creative;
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

	/** getInventory */
	public Inventory m_150109_() {
		return inventory;
	}

	/** getEnderChestInventory */
	public PlayerEnderChestContainer m_36327_() {
		return enderChest;
	}

	/** One tick, between the START and END player tick events. */
	@Override
	public void tick() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
		super.tick();
		MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
	}

	/** isCreative */
	public boolean m_7500_() {
		return creative;
	}

	public void setCreative(boolean value) {
		creative = value;
	}

	@Override
	protected void dropEquipment(List<ItemEntity> drops) {
		for (EquipmentSlot slot : EquipmentSlot.values()) {
			ItemStack stack = getItemBySlot(slot);
			if (!stack.m_41619_())
				drops.add(dropAt(stack));
			setItemSlot(slot, ItemStack.f_41583_);
		}
	}
}
