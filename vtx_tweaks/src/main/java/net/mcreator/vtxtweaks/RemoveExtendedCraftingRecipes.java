/*
 * Removes extendedcrafting recipes that come from that mod's jar while keeping the ones that
 * datapacks add or override. The jar's data/extendedcrafting/recipes tree is scanned once into a
 * cached id set. After server start, on each datapack sync, and on the client when recipes arrive,
 * removeOriginalModRecipes drops each recipe whose id is in that set unless a pack other than
 * extendedcrafting's supplies its recipe file, then writes the remaining recipes back.
 */
package net.mcreator.vtxtweaks;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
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
import net.minecraftforge.forgespi.locating.IModFile;

@Mod.EventBusSubscriber(modid = "vtx_tweaks", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class RemoveExtendedCraftingRecipes {
	private static final String TARGET_MODID = "extendedcrafting";
	/**
	 * Stays null until the first call to getOriginalRecipeIds, then holds the scan result. That
	 * includes an empty set when the mod or folder was missing or the scan failed, so later calls
	 * return at once without rescanning.
	 */
	private static Set<ResourceLocation> originalRecipeIds = null;

	@SubscribeEvent
	public static void onServerStarted(ServerStartedEvent event) {
		removeOriginalModRecipes(event.getServer().m_129894_(), event.getServer().m_177941_());
	}

	/**
	 * Runs on every datapack sync, so recipes loaded again by a reload are filtered again.
	 */
	@SubscribeEvent
	public static void onDatapackSync(OnDatapackSyncEvent event) {
		removeOriginalModRecipes(event.getPlayerList().m_7873_().m_129894_(),
				event.getPlayerList().m_7873_().m_177941_());
	}

/**
 * Rebuilds the manager from a filtered copy. The kept count covers only surviving
 * extendedcrafting-namespaced recipes, meaning datapack additions and overrides.
 */
private static void removeOriginalModRecipes(RecipeManager recipeManager, ResourceManager resourceManager) {
	Set<ResourceLocation> originals = getOriginalRecipeIds();

	if (originals.isEmpty()) {
		VtxTweaksMod.LOGGER.warn(
				"Could not find original {} recipes in the mod jar; skipping removal so datapack recipes stay loaded",
				TARGET_MODID);
		return;
	}

	List<Recipe<?>> keptRecipes = new ArrayList<>();
	int removed = 0;
	int keptFromDatapack = 0;

	for (Recipe<?> recipe : recipeManager.m_44051_()) {
		if (shouldRemoveOriginalRecipe(recipe, originals, resourceManager)) {
			removed++;
			continue;
		}

		if (TARGET_MODID.equals(recipe.m_6423_().m_135827_())) {
			keptFromDatapack++;
		}
		keptRecipes.add(recipe);
	}

	// Skipping when nothing matched avoids rewriting the manager on repeated calls, for example a
	// second sync after the originals are already gone.
	if (removed == 0)
		return;

	recipeManager.m_44024_(keptRecipes);
	VtxTweaksMod.LOGGER.info("Removed {} original {} recipes, kept {} datapack/override recipes",
			removed, TARGET_MODID, keptFromDatapack);
}

/**
 * Only extendedcrafting ids found in the jar are candidates. For example, the id
 * extendedcrafting:compressor/x maps to extendedcrafting:recipes/compressor/x.json, and the pack
 * that currently supplies that file decides the outcome.
 */
private static boolean shouldRemoveOriginalRecipe(Recipe<?> recipe, Set<ResourceLocation> originals,
		ResourceManager resourceManager) {
	ResourceLocation id = recipe.m_6423_();
	if (!TARGET_MODID.equals(id.m_135827_()))
		return false;
	if (!originals.contains(id))
		return false;

	ResourceLocation recipeFile = new ResourceLocation(id.m_135827_(), "recipes/" + id.m_135815_() + ".json");
	Optional<Resource> resource = resourceManager.m_213713_(recipeFile);

	// If no pack provides this path, remove the mod jar recipe.
	if (resource.isEmpty())
		return true;

	// Datapack changes to EC recipes should keep working.
	return isExtendedCraftingPack(resource.get().m_215506_());
}

/**
 * Matches a pack id equal to the mod id or to "mod:" plus the mod id, ignoring case. It also
 * matches an id equal to, or ending in "/" plus, the mod's jar file name, so "mods/ec.jar" matches
 * a jar named ec.jar.
 */
private static boolean isExtendedCraftingPack(String packId) {
	if (packId == null || packId.isBlank())
		return false;

	String normalized = packId.toLowerCase(Locale.ROOT);
	if (normalized.equals(TARGET_MODID) || normalized.equals("mod:" + TARGET_MODID))
		return true;

	IModFileInfo info = ModList.get().getModFileById(TARGET_MODID);
	if (info == null)
		return false;

	String fileName = info.getFile().getFileName().toLowerCase(Locale.ROOT);
	return normalized.equals(fileName) || normalized.endsWith("/" + fileName);
}

private static Set<ResourceLocation> getOriginalRecipeIds() {
	if (originalRecipeIds != null)
		return originalRecipeIds;

	// The set is assigned before scanning, so each early return below also caches its result.
	originalRecipeIds = new HashSet<>();

	IModFileInfo info = ModList.get().getModFileById(TARGET_MODID);
	if (info == null) {
		VtxTweaksMod.LOGGER.warn("{} is not loaded; no original recipes to remove", TARGET_MODID);
		return originalRecipeIds;
	}

	IModFile modFile = info.getFile();
	Path recipesRoot = modFile.findResource("data", TARGET_MODID, "recipes");
	if (!Files.exists(recipesRoot)) {
		VtxTweaksMod.LOGGER.warn("No data/{}/recipes folder found in the {} jar", TARGET_MODID, TARGET_MODID);
		return originalRecipeIds;
	}

	try (Stream<Path> stream = Files.walk(recipesRoot)) {
		stream.filter(Files::isRegularFile)
				.filter(path -> path.getFileName().toString().endsWith(".json"))
				.forEach(path -> {
					// Separators are normalized to /, so compressor\x.json still becomes the id
					// extendedcrafting:compressor/x.
					String relative = recipesRoot.relativize(path).toString().replace('\\', '/');
					String recipePath = relative.substring(0, relative.length() - ".json".length());
					originalRecipeIds.add(new ResourceLocation(TARGET_MODID, recipePath));
				});
	} catch (IOException e) {
		VtxTweaksMod.LOGGER.error("Failed to scan original {} recipes", TARGET_MODID, e);
		// A partial scan is discarded, and the empty set then makes every removal pass skip.
		originalRecipeIds.clear();
	}

	VtxTweaksMod.LOGGER.info("Found {} original recipes in the {} jar", originalRecipeIds.size(), TARGET_MODID);
	return originalRecipeIds;
}

@Mod.EventBusSubscriber(modid = "vtx_tweaks", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
private static class ClientRecipeHider {
	/**
	 * HIGHEST priority filters the client's recipe manager before normal-priority listeners read
	 * it.
	 */
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onRecipesUpdated(RecipesUpdatedEvent event) {
		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft.f_91073_ == null)
			return;

		// The client's own resources hold no recipe files, so in a world of its own the server's
		// data packs decide, as they did on the server.
		ResourceManager resources = minecraft.m_91092_() != null ? minecraft.m_91092_().m_177941_() : minecraft.m_91098_();
		// On a remote server the client resources hold no recipe files, so every lookup comes back
		// empty and every jar recipe id is removed from the client's copy.
		removeOriginalModRecipes(event.getRecipeManager(), resources);
	}
}
}
