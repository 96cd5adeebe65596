// Stand-in for Forge's BiomeGenerationSettingsBuilder: a biome's placed features by step, open to change.
package net.minecraftforge.common.world;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

/**
 * Holds only placed features by step; Forge's builder also holds carvers and builds a
 * BiomeGenerationSettings.
 */
public class BiomeGenerationSettingsBuilder {
	private final Map<GenerationStep.Decoration, List<Holder<PlacedFeature>>> features = new EnumMap<>(GenerationStep.Decoration.class);

	public BiomeGenerationSettingsBuilder(Map<GenerationStep.Decoration, List<Holder<PlacedFeature>>> original) {
		original.forEach((step, list) -> features.put(step, new ArrayList<>(list)));
	}

	/** The step's features, a list the caller may change. */
	public List<Holder<PlacedFeature>> getFeatures(GenerationStep.Decoration step) {
		return features.computeIfAbsent(step, s -> new ArrayList<>());
	}

	public Map<GenerationStep.Decoration, List<Holder<PlacedFeature>>> features() {
		Map<GenerationStep.Decoration, List<Holder<PlacedFeature>>> copy = new EnumMap<>(GenerationStep.Decoration.class);
		features.forEach((step, list) -> copy.put(step, List.copyOf(list)));
		return copy;
	}
}
