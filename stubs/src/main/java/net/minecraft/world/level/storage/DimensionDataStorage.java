// Stand-in for Minecraft's DimensionDataStorage: a level's saved data by name, loaded from and saved to tags (its files).
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
	private final Map<String, SavedData> loaded = new HashMap<>();
	private final Map<String, CompoundTag> files = new HashMap<>();

	/** computeIfAbsent: the loaded data, else the data read from its saved tag, else new data. */
	@SuppressWarnings("unchecked")
	public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
		return (T) loaded.computeIfAbsent(name, n -> files.containsKey(n) ? load.apply(files.get(n)) : create.get());
	}

	/** As a save and unload of the level: dirty data is written to its tag and the loaded objects are dropped. */
	public void saveAndUnload() {
		loaded.forEach((name, data) -> {
			if (data.isDirty())
				files.put(name, data.m_7176_(new CompoundTag()));
			data.setClean();
		});
		loaded.clear();
	}

	/** The saved tag of the name, or null. */
	public CompoundTag saved(String name) {
		return files.get(name);
	}
}
