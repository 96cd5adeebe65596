/*
 * Checks client-side tweaks on a client host with Quark marked loaded. These are the rainbow tint
 * and dye colour of the ultimate items, the empty overlay armor texture, removal of Quark's
 * inventory buttons, and the default world type on the create-world screen. assertRainbow compares
 * a colour's hue with an 18-second cycle taken at call time. entry and open build world-type
 * entries and open a create-world screen on a given state.
 */
package net.mcreator.vtxtweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.util.List;
import java.util.Map;
import java.util.function.IntSupplier;

import net.mcreator.vtxtweaks.init.VtxTweaksModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.gui.screens.worldselection.WorldCreationUiState;
import net.minecraft.client.gui.screens.worldselection.WorldCreationUiState.WorldTypeEntry;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.DyeableLeatherItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.levelgen.presets.WorldPreset;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ForgeHooksClient;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.violetmoon.quark.base.client.handler.InventoryButtonHandler;
import org.violetmoon.quark.content.management.client.screen.widgets.MiniInventoryButton;
import standin.Host;

class ClientTweaksTest {
	static Minecraft mc;

	@BeforeAll
	static void start() {
		System.setProperty(ModList.PROPERTY, "quark");
		Host.start(Dist.CLIENT, Map.of());
		// The handler is put on the event bus here, so it is listening when quarkButtonsAreCleared
		// opens a screen.
		MinecraftForge.EVENT_BUS.register(InventoryButtonHandler.class);
		mc = Minecraft.m_91087_();
	}

	@Test
	void ultimateItemsGetTheRainbowColour() {
		ItemColors colors = mc.itemColors;
		for (RegistryObject<Item> item : List.of(VtxTweaksModItems.ULTIMATE_ARMOR_HELMET, VtxTweaksModItems.ULTIMATE_ARMOR_CHESTPLATE,
				VtxTweaksModItems.ULTIMATE_ARMOR_LEGGINGS, VtxTweaksModItems.ULTIMATE_ARMOR_BOOTS, VtxTweaksModItems.ULTIMATE_SWORD,
				VtxTweaksModItems.ULTIMATE_PICKAXE, VtxTweaksModItems.ULTIMATE_AXE, VtxTweaksModItems.ULTIMATE_SHOVEL, VtxTweaksModItems.ULTIMATE_HOE)) {
			// Tint index 1 must be the rainbow for every one of the nine ultimate items.
			assertRainbow(() -> colors.getColor(new ItemStack(item.get()), 1));
		}
		// An item outside the set answers -1, all 32 bits set, at index 0.
		assertEquals(-1, colors.getColor(new ItemStack(VtxTweaksModItems.CRYSTALTINE_ARMOR_HELMET.get()), 0));
	}

	@Test
	void ultimateArmorIsDyedWithTheRainbowAndHasAnEmptyOverlay() {
		ItemStack helmet = new ItemStack(VtxTweaksModItems.ULTIMATE_ARMOR_HELMET.get());
		// The dye colour read from the stack follows the rainbow too, not a fixed stored colour.
		assertRainbow(() -> ((DyeableLeatherItem) helmet.m_41720_()).m_41121_(helmet));
		assertFalse(VtxTweaksModItems.CRYSTALTINE_ARMOR_HELMET.get() instanceof DyeableLeatherItem);
		String vanilla = "minecraft:textures/models/armor/diamond_layer_1.png";
		// The entity is null, so the texture is chosen from the stack, slot and layer type alone.
		String overlay = ForgeHooksClient.getArmorTexture(null, helmet, vanilla, EquipmentSlot.HEAD, "overlay");
		assertEquals("vtx_tweaks:textures/models/armor/ultimate_armor_empty.png", overlay);
		// The base layer (no type) is left alone.
		assertNotEquals(overlay, ForgeHooksClient.getArmorTexture(null, helmet, vanilla, EquipmentSlot.HEAD, null));
		ItemStack other = new ItemStack(VtxTweaksModItems.CRYSTALTINE_ARMOR_HELMET.get());
		// Crystaltine armor keeps its own layer texture even when the overlay type is asked for.
		assertEquals("vtx_tweaks:textures/models/armor/crystaltine_layer_1.png", ForgeHooksClient.getArmorTexture(null, other, vanilla, EquipmentSlot.HEAD, "overlay"));
	}

	/** The call gives a full rainbow colour, its hue the 18 s cycle's at a moment of the call (round the cycle; 0.002 for 8-bit RGB). */
	static void assertRainbow(IntSupplier call) {
		// The time taken before the call bounds how far the hue may have moved by the time it is
		// read.
		long before = System.currentTimeMillis();
		int color = call.getAsInt();
		float[] hsb = Color.RGBtoHSB(color >> 16 & 0xFF, color >> 8 & 0xFF, color & 0xFF, null);
		// past is how far the hue lies ahead of the cycle position at the start, wrapped into
		// 0..1. For example, 9000 ms into a cycle the position is 0.5, and a hue of 0.5 gives 0.
		float past = (hsb[0] - before % 18_000L / 18_000f + 1) % 1;
		// Passes if the hue is no further ahead than the elapsed fraction plus 0.002 rounding, or
		// up to 0.002 behind, which wraps to 0.998 or more.
		assertTrue(past <= (System.currentTimeMillis() - before) / 18_000f + 0.002f || past >= 0.998f, "hue " + hsb[0]);
		// Saturation and brightness must both be exactly full.
		assertEquals(1f, hsb[1]);
		assertEquals(1f, hsb[2]);
	}

	@Test
	void quarkButtonsAreCleared() {
		// A provider is added first so the test can see the providers map emptied when the screen
		// opens.
		InventoryButtonHandler.providers.put("inventory", MiniInventoryButton::new);
		GuiEventListener own = new GuiEventListener() {
		};
		Screen screen = new Screen() {
			@Override
			protected void addWidgets() {
				addWidget(own);
				addWidget(new MiniInventoryButton());
			}
		};
		mc.setScreen(screen);
		assertTrue(InventoryButtonHandler.providers.isEmpty());
		// Only the screen's own widget remains; the MiniInventoryButton has been taken out.
		assertEquals(List.of(own), screen.children());
	}

	@Test
	void createWorldScreenSelectsTheNormalType() {
		WorldTypeEntry normal = entry("normal"), amplified = entry("amplified"), flat = entry("flat"), large = entry("large_biomes");
		// normal is picked over amplified, which comes first in the list. It is also found in the
		// second list, and with no normal entry the first entry, flat, stays.
		assertSame(normal, open(new WorldCreationUiState(List.of(amplified, normal), List.of())).m_267828_());
		assertSame(normal, open(new WorldCreationUiState(List.of(flat), List.of(large, normal))).m_267828_());
		assertSame(flat, open(new WorldCreationUiState(List.of(flat), List.of(large))).m_267828_());
		// normal is already selected here, so opening the screen must notify no listener.
		WorldCreationUiState already = new WorldCreationUiState(List.of(normal, amplified), List.of(normal));
		int[] changes = {0};
		already.addListener(s -> changes[0]++);
		open(already);
		assertEquals(0, changes[0]);
	}

	static WorldCreationUiState open(WorldCreationUiState state) {
		mc.setScreen(new CreateWorldScreen(state));
		return state;
	}

	static WorldTypeEntry entry(String name) {
		// Each call makes a new WorldPreset, so entries are only the same when they come from the
		// same call, as the assertSame checks rely on.
		return new WorldTypeEntry(new Holder.Reference<>(ResourceKey.m_135785_(Registries.f_256729_, new ResourceLocation(name)), new WorldPreset()));
	}
}
