/*
 * Each time a chunk loads on a server level, swaps every block listed as a source in
 * BLOCK_REPLACEMENTS for the default state of its target. A per-level ProcessedChunks record
 * stores the keys of chunks already handled, together with a signature of the list. A chunk is
 * therefore scanned once, and every chunk is scanned again after the list changes. The map and the
 * signature are built lazily on the first chunk load.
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

@Mod.EventBusSubscriber(modid = "vtx_tweaks", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class WorldGenBlockReplacements {
    /**
     * Each row is a {from, to} pair of block ids; rows that cannot be parsed or that name unknown
     * blocks are skipped with a warning.
     */
    private static final String[][] BLOCK_REPLACEMENTS = {
            {"iceandfire:silver_ore", "occultism:silver_ore"},
            {"iceandfire:deepslate_silver_ore", "occultism:silver_ore_deepslate"},
            {"iceandfire:silver_pile", "iceandfire:gold_pile"}
    };

    /**
     * Built once and never rebuilt while the game runs; listSignature is set at the same time, so
     * it is only valid after getReplacementMap has run.
     */
    private static Map<Block, Block> replacementMap;
    private static int listSignature;

    @SubscribeEvent
    public static void onChunkLoad(ChunkEvent.Load event) {
        if (!(event.getChunk() instanceof LevelChunk chunk)) {
            return;
        }
        if (!(chunk.m_62953_() instanceof ServerLevel serverLevel)) {
            return;
        }
        // This call has to come before markIfNeeded, because it is what fills in listSignature.
        Map<Block, Block> replacements = getReplacementMap();
        if (replacements.isEmpty()) {
            return;
        }

        ProcessedChunks tracker = ProcessedChunks.get(serverLevel);
        // The chunk is marked before it is scanned, so a load that matches nothing is still
        // recorded and not rescanned.
        if (!tracker.markIfNeeded(chunk.m_7697_().m_45588_(), listSignature)) {
            return;
        }

        boolean changed = false;
        for (LevelChunkSection section : chunk.m_7103_()) {
            if (section == null || section.m_188008_()) {
                continue;
            }
            // A section is walked only if its m_63002_ check finds a source block, which saves the
            // 16×16×16 = 4096 reads on sections with none.
            if (!section.m_63002_(state -> replacements.containsKey(state.m_60734_()))) {
                continue;
            }
            for (int y = 0; y < 16; y++) {
                for (int z = 0; z < 16; z++) {
                    for (int x = 0; x < 16; x++) {
                        BlockState state = section.m_62982_(x, y, z);
                        Block replacement = replacements.get(state.m_60734_());
                        if (replacement != null) {
                            // The replacement's default state is used, so properties of the
                            // replaced state, such as orientation, are not carried over.
                            section.m_62991_(x, y, z, replacement.m_49966_(), false);
                            changed = true;
                        }
                    }
                }
            }
        }
        if (changed) {
            // Only called when at least one block changed.
            chunk.m_8092_(true);
        }
    }

    private static Map<Block, Block> getReplacementMap() {
        if (replacementMap != null) {
            return replacementMap;
        }
        replacementMap = new IdentityHashMap<>();
        // Hashes the contents of the whole table, so editing, adding or reordering any id gives a
        // new signature and clears every level's record.
        listSignature = Arrays.deepHashCode(BLOCK_REPLACEMENTS);
        for (String[] entry : BLOCK_REPLACEMENTS) {
            if (entry == null || entry.length < 2 || entry[0] == null || entry[1] == null) {
                continue;
            }
            ResourceLocation fromId = ResourceLocation.m_135820_(entry[0].trim());
            ResourceLocation toId = ResourceLocation.m_135820_(entry[1].trim());
            // An id that cannot be parsed yields null here, and its pair is skipped.
            if (fromId == null || toId == null) {
                continue;
            }
            Block from = ForgeRegistries.BLOCKS.getValue(fromId);
            Block to = ForgeRegistries.BLOCKS.getValue(toId);
            // Unknown ids resolve to air, so skip any pair that did not resolve to a real block.
            if (from == null || to == null || from == Blocks.f_50016_ || to == Blocks.f_50016_) {
                VtxTweaksMod.LOGGER.warn("WorldGenBlockReplacements: skipped {} -> {}", entry[0], entry[1]);
                continue;
            }
            replacementMap.put(from, to);
            VtxTweaksMod.LOGGER.info("WorldGenBlockReplacements: {} -> {}", fromId, toId);
        }
        return replacementMap;
    }

    /** Per-level record of processed chunks, so reloaded chunks are not scanned again. */
    private static class ProcessedChunks extends SavedData {
        private static final String STORAGE_NAME = "vtx_tweaks_block_replace";

        /**
         * Stays 0 in newly created data, so the first markIfNeeded call with a non-zero signature
         * clears the set and stores the new one.
         */
        private int signature;
        private final LongSet chunks = new LongOpenHashSet();

        public static ProcessedChunks get(ServerLevel level) {
            return level.m_8895_().m_164861_(ProcessedChunks::load, ProcessedChunks::new, STORAGE_NAME);
        }

        /**
         * Returns true only the first time a chunk key is seen under the current signature. For
         * example, if the signature changes from A to B, the set is emptied and every chunk
         * returns true once more.
         */
        public boolean markIfNeeded(long chunkKey, int currentSignature) {
            if (signature != currentSignature) {
                chunks.clear();
                signature = currentSignature;
                m_77762_();
            }
            if (!chunks.add(chunkKey)) {
                return false;
            }
            m_77762_();
            return true;
        }

        @Override
        public CompoundTag m_7176_(CompoundTag tag) {
            tag.m_128405_("sig", signature);
            tag.m_128388_("chunks", chunks.toLongArray());
            return tag;
        }

        /**
         * Rebuilds the signature and the chunk set from the "sig" and "chunks" keys that m_7176_
         * writes.
         */
        public static ProcessedChunks load(CompoundTag tag) {
            ProcessedChunks data = new ProcessedChunks();
            data.signature = tag.m_128451_("sig");
            for (long key : tag.m_128467_("chunks")) {
                data.chunks.add(key);
            }
            return data;
        }
    }
}
