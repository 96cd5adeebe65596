// Stand-in for Forge's ForgeRegistry: one map of ids to objects, serving both Forge and vanilla lookups.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraftforge.registries.tags.ITag;
import net.minecraftforge.registries.tags.ITagManager;

public class ForgeRegistry<V> implements IForgeRegistry<V>, Registry<V> {
	private static final Map<ResourceKey<?>, ForgeRegistry<?>> REGISTRIES = new ConcurrentHashMap<>();
	private final ResourceKey<Registry<V>> key;
	private final Map<ResourceLocation, V> byId = new LinkedHashMap<>();
	private final Map<V, ResourceLocation> byValue = new IdentityHashMap<>();
	private final Map<V, Integer> ids = new IdentityHashMap<>();
	private volatile Map<TagKey<V>, List<V>> tags = Map.of();

	private ForgeRegistry(ResourceKey<Registry<V>> key) {
		this.key = key;
	}

	@SuppressWarnings("unchecked")
	public static <V> ForgeRegistry<V> of(ResourceKey<? extends Registry<V>> key) {
		return (ForgeRegistry<V>) REGISTRIES.computeIfAbsent(key, k -> new ForgeRegistry<>((ResourceKey<Registry<V>>) k));
	}

	public static Collection<ForgeRegistry<?>> all() {
		return REGISTRIES.values();
	}

	@Override
	public ResourceKey<Registry<V>> getRegistryKey() {
		return key;
	}

	@Override
	public synchronized void register(ResourceLocation id, V value) {
		// Forge throws IllegalArgumentException here, and also rejects null values and one value
		// under two names, which this stub lets through.
		if (byId.containsKey(id))
			throw new IllegalStateException("Duplicate registration " + id + " in " + key.m_135782_());
		byId.put(id, value);
		byValue.put(value, id);
		ids.put(value, ids.size() + 1);
	}

	/** The number of the value, in registration order from 1; 0 when not registered. */
	public int getID(V value) {
		// Forge gives an unregistered value the default value's id, or -1, not 0.
		return ids.getOrDefault(value, 0);
	}

	@Override
	public boolean containsKey(ResourceLocation id) {
		return byId.containsKey(id);
	}

	@Override
	public V getValue(ResourceLocation id) {
		// Null for an unknown id; Forge gives the registry's default value, such as air for items.
		return byId.get(id);
	}

	@Override
	public ResourceLocation getKey(V value) {
		// Null for an unknown value; Forge gives the default value's key where the registry has
		// one.
		return byValue.get(value);
	}

	@Override
	public Set<ResourceLocation> getKeys() {
		return Collections.unmodifiableSet(byId.keySet());
	}

	@Override
	public Collection<V> getValues() {
		return Collections.unmodifiableCollection(byId.values());
	}

	/** Replaces the bound tags (tag id to values), as a data load does. */
	public void bindTags(Map<ResourceLocation, List<V>> loaded) {
		Map<TagKey<V>, List<V>> bound = new HashMap<>();
		loaded.forEach((id, values) -> bound.put(TagKey.m_203882_(key, id), List.copyOf(values)));
		tags = bound;
	}

	@Override
	public ITagManager<V> tags() {
		return name -> {
			List<V> values = tags.getOrDefault(name, List.of());
			return new ITag<>() {
				@Override
				public boolean contains(V value) {
					return values.contains(value);
				}

				@Override
				public int size() {
					return values.size();
				}

				@Override
				public Iterator<V> iterator() {
					return values.iterator();
				}
			};
		};
	}

	@Override
	public Iterable<Holder<V>> m_206058_(TagKey<V> tag) {
		return tags.getOrDefault(tag, List.of()).stream().<Holder<V>>map(v -> new Holder.Reference<>(ResourceKey.m_135785_(key, getKey(v)), v)).toList();
	}

	@Override
	public Iterator<V> iterator() {
		return getValues().iterator();
	}

	@Override
	public ResourceLocation m_7981_(V value) {
		return getKey(value);
	}

	@Override
	public V m_7745_(ResourceLocation id) {
		return getValue(id);
	}

	@Override
	public Set<ResourceLocation> m_6566_() {
		return getKeys();
	}
}
