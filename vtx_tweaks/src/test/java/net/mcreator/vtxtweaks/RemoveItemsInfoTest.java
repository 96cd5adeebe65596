/*
 * Tests how tooltips of listed items are cut back: a listed item keeps its first line, lines
 * naming its item or block id and the NBT-tags line, while an unlisted item keeps all. Three block
 * items are registered under oreandmore ids before a client host starts. Tooltips are either built
 * by the stack itself or posted as an event over hand-made lines.
 */
package net.mcreator.vtxtweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;
import standin.Host;

class RemoveItemsInfoTest {
	private static Item rubyOre, sapphireOre, plainOre;

	@BeforeAll
	static void start() {
		// Set before the items are registered and the host starts, so oreandmore counts as loaded.
		System.setProperty(ModList.PROPERTY, "oreandmore");
		rubyOre = blockItem("oreandmore:rubyore", "oreandmore:rubyore");
		// Sapphire's block and item ids differ, so lines naming either id can be checked.
		sapphireOre = blockItem("oreandmore:sapphire_ore", "oreandmore:sapphire_ore_item");
		plainOre = blockItem("oreandmore:tin_ore", "oreandmore:tin_ore");
		Host.start(Dist.CLIENT, Map.of());
	}

	@Test
	void listedItemKeepsNameIdAndNbtLines() {
		ItemStack stack = new ItemStack(rubyOre);
		ListTag lore = new ListTag();
		lore.add(StringTag.valueOf("Mined with a diamond pickaxe"));
		CompoundTag display = new CompoundTag();
		display.m_128365_("Lore", lore);
		// With lore in the display tag, only the name key, the id and the item.nbt_tags key
		// remain.
		stack.m_41784_().m_128365_("display", display);
		assertEquals(List.of("block.oreandmore.rubyore", "oreandmore:rubyore", "item.nbt_tags"), text(stack.getTooltipLines(null, true)));
	}

	@Test
	void rulesOfTheKeptLines() {
		// A block item listed by its block id keeps the line of either id; the NBT key may sit in a sibling; blank lines go.
		List<Component> lines = tooltip(sapphireOre, Component.m_237113_("Sapphire Ore"), Component.m_237113_("A gem ore"), Component.m_237113_(" "),
				Component.m_237113_("oreandmore:sapphire_ore"), Component.m_237113_("oreandmore:sapphire_ore_item"), Component.m_237113_("oreandmore:rubyore"),
				Component.m_237113_("NBT: ").m_7220_(Component.m_237110_("item.nbt_tags", 1)));
		assertEquals(List.of("Sapphire Ore", "oreandmore:sapphire_ore", "oreandmore:sapphire_ore_item", "NBT: item.nbt_tags"), text(lines));
		// The first line stays whatever it says; an item not listed keeps every line.
		assertEquals(List.of(""), text(tooltip(rubyOre, Component.m_237119_(), Component.m_237113_("Rare"))));
		assertEquals(List.of("Tin Ore", "Rare"), text(tooltip(plainOre, Component.m_237113_("Tin Ore"), Component.m_237113_("Rare"))));
	}

	private static List<Component> tooltip(Item item, Component... lines) {
		List<Component> list = new ArrayList<>(List.of(lines));
		// Posted with no player; the handlers edit the list in place, so the same list is
		// returned.
		Host.post(new ItemTooltipEvent(new ItemStack(item), null, list));
		return list;
	}

	private static List<String> text(List<Component> lines) {
		return lines.stream().map(Component::getString).toList();
	}

	private static Item blockItem(String blockId, String itemId) {
		// The block is registered under blockId and its BlockItem under itemId, which may differ.
		Block block = new Block(BlockBehaviour.Properties.m_284310_());
		ForgeRegistries.BLOCKS.register(new ResourceLocation(blockId), block);
		Item item = new BlockItem(block, new Item.Properties());
		ForgeRegistries.ITEMS.register(new ResourceLocation(itemId), item);
		return item;
	}
}
