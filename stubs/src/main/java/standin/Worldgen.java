// Stand-in for the game's world generation data: configured and placed features and biomes of the packs, then Forge's biome modifiers on each biome.
package standin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import org.apache.logging.log4j.LogManager;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public final class Worldgen {
	private Worldgen() {
	}

	/**
	 * Reads worldgen/configured_feature (a "minecraft:ore" one keeps its config.targets[].state.Name blocks;
	 * other types keep their config JSON), worldgen/placed_feature ("feature": id), worldgen/biome ("features":
	 * one list of placed feature ids per step) and forge/biome_modifier (decoded through the codec registered for
	 * its "type"), then applies the modifiers to every biome.
	 */
	static void load(ResourceManager data) throws IOException {
		ForgeRegistry<ConfiguredFeature<?, ?>> configured = ForgeRegistry.of(Registries.CONFIGURED_FEATURE);
		ForgeRegistry<PlacedFeature> placed = ForgeRegistry.of(Registries.PLACED_FEATURE);
		ForgeRegistry<Biome> biomes = ForgeRegistry.of(Registries.BIOME);
		ServerStart.readJson(data, "worldgen/configured_feature").forEach((id, json) -> configured.register(id, configured(json.getAsJsonObject())));
		// The "placement" list in the JSON is not read, so each placed feature holds only its
		// configured feature, unlike the game's, which also keeps its placement modifiers.
		ServerStart.readJson(data, "worldgen/placed_feature").forEach((id, json) ->
				placed.register(id, new PlacedFeature(reference(configured, json.getAsJsonObject().get("feature")))));
		ServerStart.readJson(data, "worldgen/biome").forEach((id, json) -> {
			Map<GenerationStep.Decoration, List<Holder<PlacedFeature>>> features = new EnumMap<>(GenerationStep.Decoration.class);
			int step = 0;
			// Only "features" is read here, while the game's biome JSON also carries climate,
			// effects, carvers and spawners.
			for (JsonElement ids : json.getAsJsonObject().getAsJsonArray("features")) {
				List<Holder<PlacedFeature>> list = new ArrayList<>();
				ids.getAsJsonArray().forEach(feature -> list.add(reference(placed, feature)));
				features.put(GenerationStep.Decoration.values()[step++], list);
			}
			biomes.register(id, new Biome(features));
		});
		List<BiomeModifier> modifiers = new ArrayList<>();
		ServerStart.readJson(data, "forge/biome_modifier").forEach((id, json) -> {
			BiomeModifier.DIRECT_CODEC.parse(json).result().ifPresentOrElse(modifiers::add,
					() -> LogManager.getLogger().error("Couldn't parse biome modifier {}", id));
		});
		for (Biome biome : biomes)
			biome.modifiableBiomeInfo().applyBiomeModifiers(new Holder.Reference<>(ResourceKey.m_135785_(Registries.BIOME, biomes.getKey(biome)), biome), modifiers);
	}

	private static ConfiguredFeature<?, ?> configured(JsonObject json) {
		if (!"minecraft:ore".equals(json.get("type").getAsString()))
			return new ConfiguredFeature<>(json.get("config"));
		List<OreConfiguration.TargetBlockState> targets = new ArrayList<>();
		for (JsonElement target : json.getAsJsonObject("config").getAsJsonArray("targets")) {
			String name = target.getAsJsonObject().getAsJsonObject("state").get("Name").getAsString();
			Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(name));
			if (block == null)
				throw new JsonSyntaxException("Unknown block " + name);
			targets.add(new OreConfiguration.TargetBlockState(block.m_49966_()));
		}
		// The game's OreConfiguration holds the config's size and discard_chance_on_air_exposure
		// and each target's rule test, but none of these is read here.
		return new ConfiguredFeature<>(new OreConfiguration(targets));
	}

	private static <T> Holder<T> reference(ForgeRegistry<T> registry, JsonElement id) {
		ResourceLocation location = new ResourceLocation(id.getAsString());
		T value = registry.getValue(location);
		if (value == null)
			throw new JsonSyntaxException("Unknown " + registry.getRegistryKey().m_135782_() + " " + location);
		return new Holder.Reference<>(ResourceKey.m_135785_(registry.getRegistryKey(), location), value);
	}

	/** The ids of the placed features of the biome, after the modifiers, step by step. */
	public static List<ResourceLocation> features(Biome biome) {
		Registry<PlacedFeature> placed = ForgeRegistry.of(Registries.PLACED_FEATURE);
		List<ResourceLocation> ids = new ArrayList<>();
		biome.modifiableBiomeInfo().get().features().values().forEach(list -> list.forEach(holder -> ids.add(placed.m_7981_(holder.m_203334_()))));
		return ids;
	}
}
