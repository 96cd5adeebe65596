/*
 * Strips crafting recipes for a fixed list of item ids when those recipes come from the item's own
 * mod or from vanilla, and keeps recipes for the same items that other data packs supply. Two
 * server events and the client's recipe-update event all lead into removeOriginalRecipes. That
 * method tests each recipe with shouldRemoveOriginalRecipe, collects the survivors and hands the
 * list back to the recipe manager. Where a recipe came from is decided by finding its JSON file
 * through the resource manager and comparing the supplying pack with the item's namespace in
 * isOriginalPack. The listed ids are read once into a set that every call shares.
 */
package net.mcreator.vtxtweaks;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RecipesUpdatedEvent;
import net.minecraftforge.event.OnDatapackSyncEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.forgespi.language.IModFileInfo;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "vtx_tweaks", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class RemoveOriginalItemRecipes {
	/**
	 * Entries must be full namespace:path registry ids, because isListedItem compares them with
	 * the registry key's toString.
	 */
	private static final String[] ITEMS_TO_CLEAR_ORIGINAL_RECIPES = {
		"uncrafting_table:uncrafting_table",
		"allthemodium:allthemodium_sword",
		"allthemodium:allthemodium_pickaxe",
		"allthemodium:allthemodium_shovel",
		"allthemodium:allthemodium_hoe",
		"allthemodium:allthemodium_axe",
		"cobblefordays:tier_1",
		"cobblefordays:tier_2",
		"cobblefordays:tier_3",
		"cobblefordays:tier_4",
		"cobblefordays:tier_5",
		"bonsaitrees3:bonsaipot",
		"torcherino:torcherino",
		"paraglider:goddess_statue",
		"paraglider:kakariko_goddess_statue",
		"paraglider:goron_goddess_statue",
		"paraglider:rito_goddess_statue",
		"railcraft:advanced_item_loader",
		"railcraft:advanced_item_unloader",
		"enchantinginfuser:enchanting_infuser",
		"enchantinginfuser:advanced_enchanting_infuser",
		"warp_book:warp_book",
		"warp_book:warp_page_unbound",
		"jamd:portal_block",
		"jamd:nether_portal",
		"jamd:end_portal",
		"easy_mob_farm:tier0_mob_farm_template",
		"easy_mob_farm:tier1_mob_farm_template",
		"easy_mob_farm:tier2_mob_farm_template",
		"easy_mob_farm:tier3_mob_farm_template",
		"tacz:gun_smith_table"
	};
	/**
	 * Built once when the class loads; lookups are exact string matches.
	 */
	private static final Set<String> ITEMS = toSet(ITEMS_TO_CLEAR_ORIGINAL_RECIPES);

	@SubscribeEvent
	public static void onServerStarted(ServerStartedEvent event) {
		// Runs once the server is up, passing the running server's recipe manager, resources and
		// registries.
		removeOriginalRecipes(event.getServer().m_129894_(), event.getServer().m_177941_(), event.getServer().m_206579_());
	}

	@SubscribeEvent
	public static void onDatapackSync(OnDatapackSyncEvent event) {
		// A data pack sync follows a reload, which rebuilds recipes from the packs, so the filter
		// is applied again here; the server is reached through the player list.
		removeOriginalRecipes(event.getPlayerList().m_7873_().m_129894_(), event.getPlayerList().m_7873_().m_177941_(), event.getPlayerList().m_7873_().m_206579_());
	}

	private static void removeOriginalRecipes(RecipeManager recipeManager, ResourceManager resourceManager, RegistryAccess registryAccess) {
		if (ITEMS.isEmpty())
			return;
		List<Recipe<?>> keptRecipes = new ArrayList<>();
		int removed = 0;
		int keptReplacement = 0;
		// Each recipe is either counted as removed or added to keptRecipes. Kept recipes whose
		// result is still a listed item are the replacements from other packs and are only counted
		// for the log.
		for (Recipe<?> recipe : recipeManager.m_44051_()) {
			if (shouldRemoveOriginalRecipe(recipe, resourceManager, registryAccess)) {
				removed++;
				continue;
			}
			if (isListedResult(recipe, registryAccess))
				keptReplacement++;
			keptRecipes.add(recipe);
		}
		// When nothing matched, the manager is left untouched; a second run over already filtered
		// recipes also ends here.
		if (removed == 0)
			return;
		// The kept list is given back to the manager in place of its current recipes.
		recipeManager.m_44024_(keptRecipes);
		VtxTweaksMod.LOGGER.info("RemoveOriginalItemRecipes: removed {} original recipes, kept {} datapack/replacement recipes", removed, keptReplacement);
	}

	private static boolean shouldRemoveOriginalRecipe(Recipe<?> recipe, ResourceManager resourceManager, RegistryAccess registryAccess) {
		ItemStack result = getResult(recipe, registryAccess);
		if (result.m_41619_() || !isListedItem(result.m_41720_()))
			return false;
		ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(result.m_41720_());
		if (itemId == null)
			return false;
		// A recipe id foo:bar maps to the resource foo:recipes/bar.json, which is the path its
		// JSON file has inside a data pack.
		ResourceLocation recipeFile = new ResourceLocation(recipe.m_6423_().m_135827_(), "recipes/" + recipe.m_6423_().m_135815_() + ".json");
		Optional<Resource> resource = resourceManager.m_213713_(recipeFile);
		// Without a recipe file, a recipe counts as original when it shares the item's namespace
		if (resource.isEmpty())
			return recipe.m_6423_().m_135827_().equals(itemId.m_135827_());
		// Compares the id of the pack that supplied the file with the namespace of the item's
		// registry key.
		return isOriginalPack(resource.get().m_215506_(), itemId.m_135827_());
	}

	private static boolean isListedResult(Recipe<?> recipe, RegistryAccess registryAccess) {
		ItemStack result = getResult(recipe, registryAccess);
		return !result.m_41619_() && isListedItem(result.m_41720_());
	}

	private static boolean isListedItem(Item item) {
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
		return id != null && ITEMS.contains(id.toString());
	}

	/**
	 * An exception while building the result is treated as no result, so one broken recipe cannot
	 * stop the loop; such recipes are then always kept.
	 */
	private static ItemStack getResult(Recipe<?> recipe, RegistryAccess registryAccess) {
		try {
			return recipe.m_8043_(registryAccess);
		} catch (Exception exception) {
			return ItemStack.f_41583_;
		}
	}

	// Checks whether the pack a recipe came from belongs to the mod (or vanilla) that owns the item
	private static boolean isOriginalPack(String packId, String modId) {
		if (packId == null || packId.isBlank())
			return false;
		// Matching ignores case on the pack side only, and modId is used as given. For an item in
		// namespace torcherino, the pack ids torcherino, TORCHERINO and mod:torcherino all match.
		String normalized = packId.toLowerCase(Locale.ROOT);
		// Vanilla items accept only these fixed pack names.
		if ("minecraft".equals(modId))
			return normalized.equals("vanilla") || normalized.equals("minecraft") || normalized.equals("mod:minecraft") || normalized.equals("default");
		if (normalized.equals(modId) || normalized.equals("mod:" + modId))
			return true;
		// Otherwise the pack id is compared with the mod's jar file name, either whole or as the
		// last path segment, so a pack id ending in /somemod.jar matches a mod loaded from
		// somemod.jar. A mod id that ModList does not know counts as not original.
		IModFileInfo info = ModList.get().getModFileById(modId);
		if (info == null)
			return false;
		String fileName = info.getFile().getFileName().toLowerCase(Locale.ROOT);
		return normalized.equals(fileName) || normalized.endsWith("/" + fileName);
	}

	/**
	 * Null and blank entries are skipped and the rest trimmed, so stray spaces in the array cannot
	 * break a match.
	 */
	private static Set<String> toSet(String[] values) {
		Set<String> set = new HashSet<>();
		for (String value : values)
			if (value != null && !value.isBlank())
				set.add(value.trim());
		return set;
	}

	/**
	 * Runs the same filter on the client's copy of the recipes when they arrive, so listeners of
	 * this event at lower priority see only the filtered set.
	 */
	@Mod.EventBusSubscriber(modid = "vtx_tweaks", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
	private static class ClientRecipeHider {
		@SubscribeEvent(priority = EventPriority.HIGHEST)
		public static void onRecipesUpdated(RecipesUpdatedEvent event) {
			Minecraft minecraft = Minecraft.m_91087_();
			// With no level loaded there are no registries to read results from, so nothing is
			// filtered.
			if (minecraft.f_91073_ == null)
				return;
			// The client's own resources hold no recipe files, so in a world of its own the server's
			// data packs decide, as they did on the server.
			ResourceManager resources = minecraft.m_91092_() != null ? minecraft.m_91092_().m_177941_() : minecraft.m_91098_();
			removeOriginalRecipes(event.getRecipeManager(), resources, minecraft.f_91073_.m_9598_());
		}
	}
}
