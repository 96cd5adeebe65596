// Stand-in for Minecraft's Inventory: a player's 36 main, 4 armor and 1 offhand slots.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;

public class Inventory extends SimpleContainer {
	public Inventory() {
		super(41);
	}
}
