// Stand-in for Minecraft's ConfiguredFeature: a feature with its configuration.
package net.minecraft.world.level.levelgen.feature;

public class ConfiguredFeature<FC, F> {
	private final FC config;

	public ConfiguredFeature(FC config) {
		this.config = config;
	}

	/** config */
	public FC f_65378_() {
		return config;
	}
}
