// Stand-in for Forge's BiomeModifier: changes a biome's info in phases; decoded by its registered codec.
package net.minecraftforge.common.world;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.registries.ForgeRegistries;

public interface BiomeModifier {
	/** Reads "type" and decodes the whole object with the codec registered under that id. */
	Codec<BiomeModifier> DIRECT_CODEC = input -> {
		JsonElement type = input.isJsonObject() ? input.getAsJsonObject().get("type") : null;
		ResourceLocation id = type == null || !type.isJsonPrimitive() ? null : ResourceLocation.m_135820_(type.getAsString());
		Codec<? extends BiomeModifier> codec = id == null ? null : ForgeRegistries.BIOME_MODIFIER_SERIALIZERS.get().getValue(id);
		if (codec == null)
			return DataResult.error(() -> "Unknown biome modifier type " + type);
		return codec.parse(input).map(modifier -> modifier);
	};

	void modify(Holder<Biome> biome, Phase phase, ModifiableBiomeInfo.BiomeInfo.Builder builder);

	Codec<? extends BiomeModifier> codec();

	enum Phase {
		BEFORE_EVERYTHING, ADD, REMOVE, MODIFY, AFTER_EVERYTHING
	}
}
