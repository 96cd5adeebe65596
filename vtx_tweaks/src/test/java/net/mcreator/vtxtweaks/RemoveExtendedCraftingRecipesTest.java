/*
 * Tests that recipes coming from the extendedcrafting mod folder are removed, while recipes a data
 * pack supplies in that namespace stay. Setup points the mod list and data packs at test
 * resources, registers the recipe result items, starts a client host, begins capturing every mod
 * log line and then starts the server. The server's recipes are checked after start and after a
 * reload, along with the recipes a joining client holds.
 */
package net.mcreator.vtxtweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;
import standin.Host;
import standin.Packs;
import standin.ServerStart;

/** extendedcrafting comes as a mod folder with two recipes; the vtxec data pack overrides one and adds another. */
class RemoveExtendedCraftingRecipesTest {
	private static List<String> LOG;
	private static MinecraftServer server;

	@BeforeAll
	static void start() throws Exception {
		System.setProperty(ModList.PROPERTY, "extendedcrafting=" + Path.of(RemoveExtendedCraftingRecipesTest.class.getResource("/mods/extendedcrafting").toURI()));
		System.setProperty(Packs.DATAPACKS, Path.of(RemoveExtendedCraftingRecipesTest.class.getResource("/datapacks/vtxec").toURI()).toString());
		for (String id : List.of("ender_crafter", "basic_table", "black_iron_slate"))
			ForgeRegistries.ITEMS.register(new ResourceLocation("extendedcrafting", id), new Item(new Item.Properties()));
		Host host = Host.start(Dist.CLIENT, Map.of());
		// Capture begins before the server starts, so the log lines from the start are in LOG.
		LOG = ModLog.capture("");
		server = host.startServer();
	}

	@Test
	void recipesOfTheModFileGoUnlessADatapackSuppliesThem() throws Exception {
		// The file's two recipes minus the one the pack does not override, plus the pack's added
		// one, leave two.
		assertEquals(List.of("extendedcrafting:black_iron_slate", "extendedcrafting:ender_crafter"), recipes(server.m_129894_().m_44051_()));
		assertTrue(LOG.contains("Found 2 original recipes in the extendedcrafting jar"));
		assertTrue(LOG.contains("Removed 1 original extendedcrafting recipes, kept 2 datapack/override recipes"));
		// A reload brings the file's recipe back and the sync removes it again.
		ServerStart.reload(server);
		assertEquals(List.of("extendedcrafting:black_iron_slate", "extendedcrafting:ender_crafter"), recipes(server.m_129894_().m_44051_()));
		// The client of this world keeps the overridden recipe too: its file is in the server's data packs.
		Minecraft.m_91087_().joinServer(server);
		assertEquals(List.of("extendedcrafting:black_iron_slate", "extendedcrafting:ender_crafter"), recipes(Minecraft.m_91087_().recipes.m_44051_()));
	}

	private static List<String> recipes(Collection<Recipe<?>> recipes) {
		// Keeps only extendedcrafting ids, sorted, so the lists compare in a fixed order.
		return recipes.stream().map(r -> r.m_6423_().toString()).filter(id -> id.startsWith("extendedcrafting:")).sorted().toList();
	}
}
