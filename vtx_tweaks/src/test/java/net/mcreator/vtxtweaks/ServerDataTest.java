package net.mcreator.vtxtweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;
import standin.Host;

/** The server start on the recipe files of src/test/resources (on the test classpath). */
class ServerDataTest {
	private static List<String> LOG;
	private static MinecraftServer server;

	@BeforeAll
	static void startServer() throws Exception {
		System.setProperty(ModList.PROPERTY, "ad_astra,tacz,scguns,armageddon_mod");
		Host host = Host.start(Dist.DEDICATED_SERVER, Map.of());
		// Input: tacz's gun smith serializer, which builds its recipe whatever the result names.
		ForgeRegistries.RECIPE_SERIALIZERS.register(new ResourceLocation("tacz:gun_smith_table_crafting"),
				(RecipeSerializer<ShapelessRecipe>) (id, json) -> new ShapelessRecipe(id, ItemStack.f_41583_, List.of()));
		LOG = ModLog.capture("DisableBrokenRecipes");
		server = host.startServer();
	}

	@Test
	void brokenRecipesAreSkipped() {
		Set<String> loaded = server.m_129894_().m_44051_().stream().map(r -> r.m_6423_().toString()).collect(Collectors.toSet());
		assertEquals(Set.of("vtxtest:good_dust", "vtxtest:gun_smith_rifle"), loaded);
		assertEquals(List.of("DisableBrokenRecipes: skipped broken recipe vtxtest:unregistered_ingredient: Item 'absentmod:missing_ore' does not exist",
				"DisableBrokenRecipes: skipped vtxtest:unregistered_result"), LOG);
	}
}
