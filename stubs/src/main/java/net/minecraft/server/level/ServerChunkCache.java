// Stand-in for Minecraft's ServerChunkCache: the loaded chunks of a server level.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.ChunkEvent;

public class ServerChunkCache {
	private final ServerLevel level;
	private final Map<ChunkPos, LevelChunk> loaded = new HashMap<>();

	ServerChunkCache(ServerLevel level) {
		this.level = level;
	}

	/** getChunkNow: the chunk if it is loaded, else null */
	public LevelChunk m_7131_(int x, int z) {
		return loaded.get(new ChunkPos(x, z));
	}

	/** The chunk, loaded first if it is not. */
	public LevelChunk getChunk(int x, int z) {
		LevelChunk chunk = m_7131_(x, z);
		return chunk != null ? chunk : load(x, z);
	}

	/** Loads the chunk anew (ChunkEvent.Load); the block entities of a chunk loaded before stay in it. */
	LevelChunk load(int x, int z) {
		LevelChunk chunk = new LevelChunk(level, new ChunkPos(x, z)), old = m_7131_(x, z);
		if (old != null)
			chunk.m_62954_().putAll(old.m_62954_());
		loaded.put(chunk.m_7697_(), chunk);
		MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(chunk));
		return chunk;
	}
}
