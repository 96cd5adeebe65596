/*
 * Rewrites blocks in server chunks as they load, using a table of source and target block ids that
 * is resolved once into an identity map. A per-level saved data record keeps the keys of chunks
 * already handled plus a hash of the table, so each chunk is processed once per table. Editing the
 * table changes the hash and clears the record, so every chunk gets rescanned on its next load.
 * getReplacementMap must run before markIfNeeded because it is what sets listSignature.
 */
package net.mcreator.vtxtweaks;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.LevelChunkSection;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Replaces block A with block B in loaded chunks. The replacement happens
 * on chunk-load when the chunk has not yet been scanned with the current
 * replacement list (tracked in a saved-data file), so every chunk is
 * converted once per list version.
 */
@Mod.EventBusSubscriber(modid = "vtx_tweaks", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class WorldGenBlockReplacements {

	/**
	 * These are pairs of source and target ids. A pair whose blocks cannot be resolved is skipped
	 * with a warning.
	 */
	private static final String[][] BLOCK_REPLACEMENTS = new String[][]{
			{"ancient_elements:steel_ore", "minecraft:stone"},
			{"ancient_elements:deepslate_steel_ore", "minecraft:deepslate"},
			{"ancient_elements:fossilized_dirt", "minecraft:dirt"},
			{"ancient_elements:silt", "extractinator:silt"},
	};

	private static Map<Block, Block> replacementMap;
	/**
	 * This is a hash of the raw table strings, skipped pairs included. It stays 0 until
	 * getReplacementMap first runs.
	 */
	private static int listSignature;

	@SubscribeEvent
	public static void onChunkLoad(ChunkEvent.Load event) {
		if (!(event.getChunk() instanceof LevelChunk chunk))
			return;
		if (!(chunk.m_62953_() instanceof ServerLevel level))
			return;

		Map<Block, Block> replacements = getReplacementMap();
		if (replacements.isEmpty())
			return;

		ProcessedChunks processed = ProcessedChunks.get(level);
		// The chunk is marked before the scan, so a chunk with no matching blocks is not scanned
		// again under this signature either.
		if (!processed.markIfNeeded(chunk.m_7697_().m_45588_(), listSignature))
			return;

		boolean modified = false;
		for (LevelChunkSection section : chunk.m_7103_()) {
			if (section == null || section.m_188008_())
				continue;
			// A section with no state matching the predicate skips the 16 by 16 by 16 loop below,
			// saving 4096 reads.
			if (!section.m_63002_(state -> replacements.containsKey(state.m_60734_())))
				continue;
			for (int y = 0; y < 16; y++) {
				for (int z = 0; z < 16; z++) {
					for (int x = 0; x < 16; x++) {
						BlockState state = section.m_62982_(x, y, z);
						Block replacement = replacements.get(state.m_60734_());
						if (replacement != null) {
							// It writes the fixed state from m_49966_, so the properties of the
							// replaced state are not carried over.
							section.m_62991_(x, y, z, replacement.m_49966_(), false);
							modified = true;
						}
					}
				}
			}
		}

		if (modified)
			chunk.m_8092_(true);
	}

	private static Map<Block, Block> getReplacementMap() {
		if (replacementMap != null)
			return replacementMap;
		replacementMap = new IdentityHashMap<>();
		// The cached map is built once per JVM and shared by all levels. The signature is taken
		// from the strings before any of them are resolved.
		listSignature = Arrays.deepHashCode(BLOCK_REPLACEMENTS);
		for (String[] pair : BLOCK_REPLACEMENTS) {
			if (pair == null || pair.length < 2 || pair[0] == null || pair[1] == null)
				continue;
			ResourceLocation from = ResourceLocation.m_135820_(pair[0].trim());
			ResourceLocation to = ResourceLocation.m_135820_(pair[1].trim());
			if (from == null || to == null)
				continue;
			Block fromBlock = ForgeRegistries.BLOCKS.getValue(from);
			Block toBlock = ForgeRegistries.BLOCKS.getValue(to);
			// If either side of a pair resolves to null or Blocks.f_50016_, the pair is logged and
			// left out of the map.
			if (fromBlock == null || toBlock == null || fromBlock == Blocks.f_50016_ || toBlock == Blocks.f_50016_)
				VtxTweaksMod.LOGGER.warn("WorldGenBlockReplacements: skipped {} -> {}", pair[0], pair[1]);
			else {
				replacementMap.put(fromBlock, toBlock);
				VtxTweaksMod.LOGGER.info("WorldGenBlockReplacements: {} -> {}", from, to);
			}
		}
		return replacementMap;
	}

	private static class ProcessedChunks extends SavedData {
		private static final String STORAGE_NAME = "vtx_tweaks_block_replace";
		private int signature;
		private final LongSet chunks = new LongOpenHashSet();

		public static ProcessedChunks get(ServerLevel level) {
			return level.m_8895_().m_164861_(ProcessedChunks::load, ProcessedChunks::new, STORAGE_NAME);
		}

		/**
		 * Returns true only the first time pos is seen under sig. A new sig first clears the set,
		 * so every chunk key counts as new again. m_77762_ after each change marks the record to
		 * be saved.
		 */
		public boolean markIfNeeded(long pos, int sig) {
			if (signature != sig) {
				chunks.clear();
				signature = sig;
				m_77762_();
			}
			if (!chunks.add(pos))
				return false;
			m_77762_();
			return true;
		}

		@Override
		public CompoundTag m_7176_(CompoundTag tag) {
			tag.m_128405_("sig", signature);
			tag.m_128388_("chunks", chunks.toLongArray());
			return tag;
		}

		public static ProcessedChunks load(CompoundTag tag) {
			ProcessedChunks data = new ProcessedChunks();
			data.signature = tag.m_128451_("sig");
			for (long key : tag.m_128467_("chunks"))
				data.chunks.add(key);
			return data;
		}
	}
}
