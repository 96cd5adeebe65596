/*
 * Runs recipe removal in a client host that also starts the server, and checks three things. On
 * the server, the mod's own torcherino recipe is dropped while the cheap one and the data pack's
 * recipe stay, and the log records the counts. On the client, recipe updates are posted three
 * times: with no client level, with a client level beside a local server, and with no server at
 * all. For extendedcrafting, which has no recipes in its files, the log shows removal being
 * skipped.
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
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RecipesUpdatedEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;
import standin.Host;
import standin.Packs;

/** On the client side, which also starts the server: torcherino comes as a mod folder, vtxorig as a world data pack. */
class RemoveOriginalItemRecipesTest {
	private static List<String> LOG;
	private static final Item TORCHERINO = new Item(new Item.Properties());
	private static MinecraftServer server;

	@BeforeAll
	static void start() throws Exception {
		// extendedcrafting is listed with no folder, which leads to the not-found messages the
		// last test checks.
		System.setProperty(ModList.PROPERTY, "torcherino=" + resource("/mods/torcherino") + ",extendedcrafting");
		System.setProperty(Packs.DATAPACKS, resource("/datapacks/vtxorig"));
		// Registered before start so the outputs built by recipe() point at a known item.
		ForgeRegistries.ITEMS.register(new ResourceLocation("torcherino:torcherino"), TORCHERINO);
		Host host = Host.start(Dist.CLIENT, Map.of());
		// Captured before startServer so the removal summary written while the server starts is
		// kept.
		LOG = ModLog.capture("");
		server = host.startServer();
	}

	@Test
	void theModsOwnRecipeGoesAndDatapackRecipesStay() {
		// ids() keeps and sorts only torcherino ids, so this shows that the recipe named
		// torcherino:torcherino is gone and the other two remain.
		assertEquals(List.of("torcherino:torcherino_cheap", "vtxorig:torcherino_alt"), ids(server.m_129894_().m_44051_()));
		// 1 removed and 2 kept match the three torcherino recipes listed above.
		assertTrue(LOG.contains("RemoveOriginalItemRecipes: removed 1 original recipes, kept 2 datapack/replacement recipes"));
	}

	@Test
	void theClientDropsWhatItsServerDropsAndElseTheNamespaceDecides() {
		RecipeManager received = new RecipeManager();
		// The client list starts with all three recipes, including the one the server drops.
		received.m_44024_(List.of(recipe("torcherino:torcherino"), recipe("torcherino:torcherino_cheap"), recipe("vtxorig:torcherino_alt")));
		// With no client level the handler leaves the list untouched, so all 3 stay.
		Minecraft.m_91087_().f_91073_ = null;
		Host.post(new RecipesUpdatedEvent(received));
		assertEquals(3, received.m_44051_().size());
		// In its own world the client reads the server's data packs: the overridden recipe stays, as on the server.
		Minecraft.m_91087_().f_91073_ = new ClientLevel();
		Host.post(new RecipesUpdatedEvent(received));
		assertEquals(List.of("torcherino:torcherino_cheap", "vtxorig:torcherino_alt"), ids(received.m_44051_()));
		// Joined to another's server, the client has no recipe files.
		Host.get().server = null;
		Host.post(new RecipesUpdatedEvent(received));
		// Restored right after the post because the server field is shared with the other tests of
		// the class.
		Host.get().server = server;
		// With no server files to compare against, only the vtxorig namespace survives, so
		// torcherino_cheap is dropped this time as well.
		assertEquals(List.of("vtxorig:torcherino_alt"), ids(received.m_44051_()));
	}

	@Test
	void extendedCraftingWithoutRecipesInItsFileLosesNothing() {
		assertTrue(LOG.contains("No data/extendedcrafting/recipes folder found in the extendedcrafting jar"));
		assertTrue(LOG.contains("Could not find original extendedcrafting recipes in the mod jar; skipping removal so datapack recipes stay loaded"));
	}

	private static Recipe<?> recipe(String id) {
		// A shapeless recipe with no ingredients; only its id matters to these tests.
		return new ShapelessRecipe(new ResourceLocation(id), new ItemStack(TORCHERINO), List.of());
	}

	private static List<String> ids(Collection<Recipe<?>> recipes) {
		// Filtering on torcherino and sorting keeps the assertions independent of the manager's
		// order and of unrelated recipes.
		return recipes.stream().map(r -> r.m_6423_().toString()).filter(id -> id.contains("torcherino")).sorted().toList();
	}

	private static String resource(String path) throws Exception {
		// Turns a test resource into a file system path, since the system properties are given
		// plain paths.
		return Path.of(RemoveOriginalItemRecipesTest.class.getResource(path).toURI()).toString();
	}
}
