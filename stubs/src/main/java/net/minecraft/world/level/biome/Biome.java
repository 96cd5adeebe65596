// Stand-in for Minecraft's Biome: its placed features by step, kept in Forge's modifiable biome info.
package net.minecraft.world.level.biome;

import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraftforge.common.world.ModifiableBiomeInfo;

public class Biome {
	private final ModifiableBiomeInfo info;

	public Biome(Map<GenerationStep.Decoration, List<Holder<PlacedFeature>>> features) {
		info = new ModifiableBiomeInfo(new ModifiableBiomeInfo.BiomeInfo(features));
	}

	public ModifiableBiomeInfo modifiableBiomeInfo() {
		return info;
	}
}
