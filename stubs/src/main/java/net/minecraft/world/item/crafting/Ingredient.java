// Stand-in for Minecraft's Ingredient: the items that match.
package net.minecraft.world.item.crafting;

import java.util.Arrays;
import java.util.function.Predicate;

import net.minecraft.world.item.ItemStack;

public class Ingredient implements Predicate<ItemStack> {
	/** EMPTY */
	public static final Ingredient f_43901_ = new Ingredient(new ItemStack[0]);
	private final ItemStack[] items;

	protected Ingredient(ItemStack[] items) {
		this.items = items;
	}

	/** of */
	public static Ingredient m_43927_(ItemStack... stacks) {
		return stacks.length == 0 ? f_43901_ : new Ingredient(stacks);
	}

	/** of() - the empty ingredient */
	public static Ingredient m_151265_() {
		return f_43901_;
	}

	/** getItems */
	public ItemStack[] m_43908_() {
		return items;
	}

	/** isEmpty */
	public boolean m_43947_() {
		return items.length == 0;
	}

	@Override
	public boolean test(ItemStack stack) {
		return stack != null && Arrays.stream(items).anyMatch(i -> i.m_41720_() == stack.m_41720_());
	}
}
