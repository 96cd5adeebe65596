// Stand-in for Minecraft's MinecraftServer: its registries, levels, player list, the recipes, tags, loot tables and loot modifiers of its data packs, and the tick loop.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.server.players.PlayerList;
import net.minecraft.tags.TagLoader;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootDataManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.loot.LootModifierManager;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public class MinecraftServer {
	private final RegistryAccess registryAccess = new RegistryAccess() {
	};
	/**
	 * A fresh, empty RecipeManager that loadData never fills, unlike Minecraft's server, which
	 * loads recipes from the data packs along with tags and loot tables.
	 */
	private final RecipeManager recipeManager = new RecipeManager();
	private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
	private final LootDataManager lootData = new LootDataManager();
	private final LootModifierManager lootModifiers = new LootModifierManager();
	private final MultiPackResourceManager resources;
	private final PlayerList playerList = new PlayerList(this);

	public MinecraftServer(MultiPackResourceManager resources) {
		this.resources = resources;
		// This stub always creates exactly these three levels, while Minecraft's server creates
		// one level per level stem of the world, data-pack dimensions included.
		for (ResourceKey<Level> dimension : java.util.List.of(Level.OVERWORLD, Level.NETHER, Level.END))
			levels.put(dimension, new ServerLevel(this, dimension));
	}

	/** Reads the tags, loot tables and loot modifiers from the packs. */
	public void loadData() {
		TagLoader.loadAndBind(resources, "tags/blocks", (ForgeRegistry<Block>) ForgeRegistries.BLOCKS);
		TagLoader.loadAndBind(resources, "tags/items", (ForgeRegistry<Item>) ForgeRegistries.ITEMS);
		lootData.load(resources);
		lootModifiers.load(resources);
	}

	/** registryAccess */
	public RegistryAccess m_206579_() {
		return registryAccess;
	}

	/** getRecipeManager */
	public RecipeManager m_129894_() {
		return recipeManager;
	}

	/** getResourceManager */
	public MultiPackResourceManager m_177941_() {
		return resources;
	}

	public PlayerList getPlayerList() {
		return playerList;
	}

	public ServerLevel getLevel(ResourceKey<Level> dimension) {
		return levels.get(dimension);
	}

	public ServerLevel overworld() {
		return levels.get(Level.OVERWORLD);
	}

	/** getLootData */
	public LootDataManager m_278653_() {
		return lootData;
	}

	public LootModifierManager getLootModifierManager() {
		return lootModifiers;
	}

	/** One server tick: each level ticks between the START and END tick events. */
	public void tick() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
		for (ServerLevel level : levels.values()) {
			MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, level));
			level.tick();
			MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, level));
		}
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
	}
}
