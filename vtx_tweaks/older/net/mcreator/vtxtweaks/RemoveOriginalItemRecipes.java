/*
 * Removes the recipes a listed item gets from its own mod or the base game, while keeping those
 * that other data packs supply for the same item. For each recipe with a listed output, the
 * recipe's JSON is looked up in the resource manager, and the pack it came from is compared with
 * the output's mod id; when no file is found, the recipe's id alone decides. The filter runs on
 * server start, on each datapack sync, and on the client when recipes are updated. Each run
 * rebuilds the manager's recipe list only if something was removed.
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
	private static final String[] ITEMS_TO_CLEAR_ORIGINAL_RECIPES = {
		"uncrafting_table:uncrafting_table", "allthemodium:allthemodium_sword", "allthemodium:allthemodium_pickaxe", "allthemodium:allthemodium_shovel", "allthemodium:allthemodium_hoe", "allthemodium:allthemodium_axe", "cobblefordays:tier_1", "cobblefordays:tier_2", "cobblefordays:tier_3", "cobblefordays:tier_4", "cobblefordays:tier_5", "bonsaitrees3:bonsaipot", "torcherino:torcherino", "torcherino:compressed_torcherino", "paraglider:goddess_statue", "paraglider:kakariko_goddess_statue", "paraglider:goron_goddess_statue", "paraglider:rito_goddess_statue", "railcraft:advanced_item_loader", "railcraft:advanced_item_unloader"
	};

	/**
	 * Trimmed full item ids, compared by isListedItem with the registry id's toString().
	 */
	private static final Set<String> ITEMS = toSet(ITEMS_TO_CLEAR_ORIGINAL_RECIPES);

	@SubscribeEvent
	public static void onServerStarted(ServerStartedEvent event) {
		removeOriginalRecipes(event.getServer().m_129894_(), event.getServer().m_177941_(), event.getServer().m_206579_());
	}

	@SubscribeEvent
	public static void onDatapackSync(OnDatapackSyncEvent event) {
		removeOriginalRecipes(event.getPlayerList().m_7873_().m_129894_(), event.getPlayerList().m_7873_().m_177941_(), event.getPlayerList().m_7873_().m_206579_());
	}

	private static void removeOriginalRecipes(RecipeManager recipeManager, ResourceManager resourceManager, RegistryAccess registryAccess) {
		// An empty list skips the pass over every recipe.
		if (ITEMS.isEmpty()) {
			return;
		}

		List<Recipe<?>> keptRecipes = new ArrayList<>();
		int removed = 0;
		// Counts listed-output recipes that survived, used only in the log line.
		int keptReplacement = 0;

		for (Recipe<?> recipe : recipeManager.m_44051_()) {
			if (shouldRemoveOriginalRecipe(recipe, resourceManager, registryAccess)) {
				removed++;
				continue;
			}

			if (isListedResult(recipe, registryAccess)) {
				keptReplacement++;
			}

			keptRecipes.add(recipe);
		}

		// Nothing is replaced or logged when no recipe was removed, even if replacements were
		// counted.
		if (removed == 0) {
			return;
		}

		recipeManager.m_44024_(keptRecipes);
		VtxTweaksMod.LOGGER.info("RemoveOriginalItemRecipes: removed {} original recipes, kept {} datapack/replacement recipes", removed, keptReplacement);
	}

	private static boolean shouldRemoveOriginalRecipe(Recipe<?> recipe, ResourceManager resourceManager, RegistryAccess registryAccess) {
		ItemStack result = getResult(recipe, registryAccess);

		if (result.m_41619_() || !isListedItem(result.m_41720_())) {
			return false;
		}

		ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(result.m_41720_());

		if (itemId == null) {
			return false;
		}

		// Maps the recipe id to recipes/<m_135815_>.json under the same m_135827_, where a
		// data-pack recipe file for this id would sit.
		ResourceLocation recipeFile = new ResourceLocation(recipe.m_6423_().m_135827_(), "recipes/" + recipe.m_6423_().m_135815_() + ".json");

		Optional<Resource> resource = resourceManager.m_213713_(recipeFile);

		if (resource.isEmpty()) {
			// Without a file, the recipe is removed only when its id's m_135827_ equals the
			// item's.
			return recipe.m_6423_().m_135827_().equals(itemId.m_135827_());
		}

		// With a file, the resource's m_215506_ is checked against the item's mod id.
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
	 * A recipe whose output lookup throws is treated as having an empty output, so it is neither
	 * removed nor counted as a replacement.
	 */
	private static ItemStack getResult(Recipe<?> recipe, RegistryAccess registryAccess) {
		try {
			return recipe.m_8043_(registryAccess);
		} catch (Exception exception) {
			return ItemStack.f_41583_;
		}
	}

	/**
	 * Pack ids compare case-insensitively. For minecraft, only four fixed names count. Otherwise
	 * the mod id or mod:<id> matches, e.g. "Mod:Torcherino" lowers to mod:torcherino and matches
	 * mod id torcherino. Failing that, the mod's file name matches, alone or after a slash. A
	 * blank id, or a mod that ModList doesn't find, counts as not original, so the recipe is kept.
	 */
	private static boolean isOriginalPack(String packId, String modId) {
		if (packId == null || packId.isBlank()) {
			return false;
		}

		String normalized = packId.toLowerCase(Locale.ROOT);

		if ("minecraft".equals(modId)) {
			return normalized.equals("vanilla") || normalized.equals("minecraft") || normalized.equals("mod:minecraft") || normalized.equals("default");
		}

		if (normalized.equals(modId) || normalized.equals("mod:" + modId)) {
			return true;
		}

		IModFileInfo info = ModList.get().getModFileById(modId);

		if (info == null) {
			return false;
		}

		String fileName = info.getFile().getFileName().toLowerCase(Locale.ROOT);

		return normalized.equals(fileName) || normalized.endsWith("/" + fileName);
	}

	/**
	 * Null and blank entries are skipped and the rest trimmed, so padded and unpadded copies of an
	 * id become one element.
	 */
	private static Set<String> toSet(String[] values) {
		Set<String> set = new HashSet<>();

		for (String value : values) {
			if (value == null || value.isBlank()) {
				continue;
			}

			set.add(value.trim());
		}

		return set;
	}

	/**
	 * Client-side copy of the server filter. It uses the integrated server's resource manager when
	 * there is one; the client's own holds no recipe files, so there the prefix rule at the
	 * missing-file branch decides.
	 */
	@Mod.EventBusSubscriber(modid = "vtx_tweaks", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
	private static class ClientRecipeHider {
		@SubscribeEvent(priority = EventPriority.HIGHEST)
		public static void onRecipesUpdated(RecipesUpdatedEvent event) {
			Minecraft minecraft = Minecraft.m_91087_();

			// With no client level there is no registry access to compute outputs, so this update
			// passes unfiltered.
			if (minecraft.f_91073_ == null) {
				return;
			}

			// The client's own resources hold no recipe files, so in a world of its own the server's
			// data packs decide, as they did on the server.
			ResourceManager resources = minecraft.m_91092_() != null ? minecraft.m_91092_().m_177941_() : minecraft.m_91098_();
			removeOriginalRecipes(event.getRecipeManager(), resources, minecraft.f_91073_.m_9598_());
		}
	}
}
