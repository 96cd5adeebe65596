package net.mcreator.vtxtweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.registries.ForgeRegistries;
import standin.Host;

class WorldGenBlockReplacementsTest {
	@Test
	void listedBlocksAreReplacedOncePerChunkAndListVersion() throws Exception {
		Host host = Host.start(Dist.DEDICATED_SERVER, Map.of());
		// Input: the listed blocks, except extractinator:silt and the deepslate pair, whose rows are skipped.
		Map<String, Block> blocks = new java.util.HashMap<>();
		for (String id : new String[]{"ancient_elements:steel_ore", "minecraft:stone", "ancient_elements:fossilized_dirt", "minecraft:dirt", "ancient_elements:silt"}) {
			blocks.put(id, new Block(BlockBehaviour.Properties.m_284310_()));
			ForgeRegistries.BLOCKS.register(new ResourceLocation(id), blocks.get(id));
		}
		ServerLevel level = host.startServer().overworld();
		BlockPos ore = new BlockPos(1, 10, 1), dirt = new BlockPos(2, -60, 15), silt = new BlockPos(4, 200, 4), outside = new BlockPos(17, 10, 1);
		level.setBlock(ore, blocks.get("ancient_elements:steel_ore").m_49966_(), 3);
		level.setBlock(dirt, blocks.get("ancient_elements:fossilized_dirt").m_49966_(), 3);
		level.setBlock(silt, blocks.get("ancient_elements:silt").m_49966_(), 3);
		level.setBlock(outside, blocks.get("ancient_elements:steel_ore").m_49966_(), 3);

		assertTrue(level.loadChunk(0, 0).isUnsaved());
		assertEquals(blocks.get("minecraft:stone"), level.m_8055_(ore).m_60734_());
		assertEquals(blocks.get("minecraft:dirt"), level.m_8055_(dirt).m_60734_());
		assertEquals(blocks.get("ancient_elements:silt"), level.m_8055_(silt).m_60734_());
		assertEquals(blocks.get("ancient_elements:steel_ore"), level.m_8055_(outside).m_60734_());

		// The chunk was done: loaded again, also after a save and reload of the level, it is left alone.
		level.setBlock(ore, blocks.get("ancient_elements:steel_ore").m_49966_(), 3);
		assertFalse(level.loadChunk(0, 0).isUnsaved());
		level.m_8895_().saveAndUnload();
		level.loadChunk(0, 0);
		assertEquals(blocks.get("ancient_elements:steel_ore"), level.m_8055_(ore).m_60734_());
		// Saved under another version of the list, the chunk is done again.
		level.m_8895_().saveAndUnload();
		level.m_8895_().saved("vtx_tweaks_block_replace").m_128405_("sig", 0);
		level.loadChunk(0, 0);
		assertEquals(blocks.get("minecraft:stone"), level.m_8055_(ore).m_60734_());
	}
}
