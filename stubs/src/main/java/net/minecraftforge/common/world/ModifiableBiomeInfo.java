// Stand-in for Forge's ModifiableBiomeInfo: a biome's original info and its info after the biome modifiers ran.
package net.minecraftforge.common.world;

import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class ModifiableBiomeInfo {
	private final BiomeInfo originalBiomeInfo;
	private BiomeInfo modifiedBiomeInfo;

	public ModifiableBiomeInfo(BiomeInfo originalBiomeInfo) {
		this.originalBiomeInfo = originalBiomeInfo;
	}

	/** The modified info once the modifiers ran, else the original. */
	public BiomeInfo get() {
		return modifiedBiomeInfo != null ? modifiedBiomeInfo : originalBiomeInfo;
	}

	/** Runs every modifier in each phase, in phase order, on a copy of the original info. */
	public void applyBiomeModifiers(Holder<Biome> biome, List<BiomeModifier> modifiers) {
		BiomeInfo.Builder builder = new BiomeInfo.Builder(originalBiomeInfo);
		for (BiomeModifier.Phase phase : BiomeModifier.Phase.values())
			for (BiomeModifier modifier : modifiers)
				modifier.modify(biome, phase, builder);
		modifiedBiomeInfo = builder.build();
	}

	/** The part of a biome's info the stand-in keeps: its placed features by step. */
	public record BiomeInfo(Map<GenerationStep.Decoration, List<Holder<PlacedFeature>>> features) {
		public static class Builder {
			private final BiomeGenerationSettingsBuilder generationSettings;

			public Builder(BiomeInfo original) {
				generationSettings = new BiomeGenerationSettingsBuilder(original.features());
			}

			public BiomeGenerationSettingsBuilder getGenerationSettings() {
				return generationSettings;
			}

			public BiomeInfo build() {
				return new BiomeInfo(generationSettings.features());
			}
		}
	}
}
