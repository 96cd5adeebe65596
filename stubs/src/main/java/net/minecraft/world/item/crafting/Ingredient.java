// Stand-in for Minecraft's Ingredient: the items that match.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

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

	/** fromJson: an {"item": id} object or an array of them (tags are not read by the stand-in) */
	public static Ingredient m_43917_(JsonElement json) {
		List<ItemStack> stacks = new ArrayList<>();
		for (JsonElement element : json.isJsonArray() ? json.getAsJsonArray() : List.of(json)) {
			if (!element.isJsonObject() || !element.getAsJsonObject().has("item"))
				throw new JsonParseException("Expected an item ingredient, got " + element);
			stacks.add(new ItemStack(item(element.getAsJsonObject().get("item").getAsString())));
		}
		return m_43927_(stacks.toArray(new ItemStack[0]));
	}

	/** The registered item of a JSON item id. */
	static Item item(String id) {
		ResourceLocation location = ResourceLocation.m_135820_(id);
		Item item = location == null ? null : ForgeRegistries.ITEMS.getValue(location);
		if (item == null)
			throw new JsonSyntaxException("Item '" + id + "' does not exist");
		return item;
	}

	/** getItems */
	public ItemStack[] m_43908_() {
		return items;
	}

	@Override
	public boolean test(ItemStack stack) {
		return stack != null && Arrays.stream(items).anyMatch(i -> i.m_41720_() == stack.m_41720_());
	}
}
