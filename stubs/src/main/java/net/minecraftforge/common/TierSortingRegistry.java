// Stand-in for Forge's TierSortingRegistry: named tiers sorted by their after/before constraints.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class TierSortingRegistry {
	private static final Map<ResourceLocation, Tier> TIERS = new LinkedHashMap<>();
	/** Edges: each name to the names that must sort after it. */
	private static final Map<ResourceLocation, Set<ResourceLocation>> AFTER = new LinkedHashMap<>();
	/**
	 * Order comes only from registration here, where Forge can also take it from data packs and
	 * sync it to clients.
	 */
	private static List<Tier> sorted;

	static {
		registerTier(Tiers.WOOD, new ResourceLocation("wood"), List.of(), List.of());
		registerTier(Tiers.STONE, new ResourceLocation("stone"), List.of(Tiers.WOOD), List.of());
		registerTier(Tiers.IRON, new ResourceLocation("iron"), List.of(Tiers.STONE), List.of());
		registerTier(Tiers.DIAMOND, new ResourceLocation("diamond"), List.of(Tiers.IRON), List.of());
		registerTier(Tiers.NETHERITE, new ResourceLocation("netherite"), List.of(Tiers.DIAMOND), List.of());
		registerTier(Tiers.GOLD, new ResourceLocation("gold"), List.of(Tiers.WOOD), List.of(Tiers.STONE));
	}

	/** after and before hold tiers, ResourceLocations or id strings. */
	public static synchronized Tier registerTier(Tier tier, ResourceLocation name, List<Object> after, List<Object> before) {
		if (TIERS.containsKey(name))
			throw new IllegalStateException("Duplicate tier name " + name);
		TIERS.put(name, tier);
		for (Object earlier : after)
			AFTER.computeIfAbsent(nameOf(earlier), k -> new LinkedHashSet<>()).add(name);
		for (Object later : before)
			AFTER.computeIfAbsent(name, k -> new LinkedHashSet<>()).add(nameOf(later));
		sorted = null;
		return tier;
	}

	private static ResourceLocation nameOf(Object entry) {
		if (entry instanceof Tier tier)
			return getName(tier);
		// Any other object becomes an id from its toString() here, where Forge accepts only tiers,
		// ResourceLocations and strings and throws on anything else.
		return entry instanceof ResourceLocation id ? id : new ResourceLocation(entry.toString());
	}

	public static synchronized ResourceLocation getName(Tier tier) {
		for (Map.Entry<ResourceLocation, Tier> entry : TIERS.entrySet())
			if (entry.getValue() == tier)
				return entry.getKey();
		return null;
	}

	public static synchronized Tier byName(ResourceLocation name) {
		return TIERS.get(name);
	}

	/** Registered tiers, each after every tier it must follow; ties keep registration order. */
	public static synchronized List<Tier> getSortedTiers() {
		if (sorted != null)
			return sorted;
		Map<ResourceLocation, Integer> incoming = new LinkedHashMap<>();
		TIERS.keySet().forEach(name -> incoming.put(name, 0));
		AFTER.forEach((from, tos) -> tos.forEach(to -> incoming.computeIfPresent(to, (k, n) -> TIERS.containsKey(from) ? n + 1 : n)));
		List<Tier> result = new ArrayList<>();
		while (!incoming.isEmpty()) {
			ResourceLocation next = incoming.entrySet().stream().filter(e -> e.getValue() == 0).map(Map.Entry::getKey).findFirst()
					.orElseThrow(() -> new IllegalStateException("Tier sorting cycle among " + incoming.keySet()));
			incoming.remove(next);
			result.add(TIERS.get(next));
			AFTER.getOrDefault(next, Set.of()).forEach(to -> incoming.computeIfPresent(to, (k, n) -> n - 1));
		}
		sorted = List.copyOf(result);
		return sorted;
	}

	/** A sorted tier fails on blocks in the tag of any tier sorted above it; others use the vanilla levels. */
	public static boolean isCorrectTierForDrops(Tier tier, BlockState state) {
		List<Tier> tiers = getSortedTiers();
		if (!tiers.contains(tier))
			return !(tier.m_6604_() < 3 && state.m_204336_(BlockTags.f_144284_) || tier.m_6604_() < 2 && state.m_204336_(BlockTags.f_144285_)
					|| tier.m_6604_() < 1 && state.m_204336_(BlockTags.f_144286_));
		for (Tier above : tiers.subList(tiers.indexOf(tier) + 1, tiers.size())) {
			TagKey<Block> tag = above.getTag();
			if (tag != null && state.m_204336_(tag))
				return false;
		}
		return true;
	}
}
