// Stand-in for Forge's IGlobalLootModifier: changes the loot of a rolled table; decoded by its registered codec.
package net.minecraftforge.common.loot;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.registries.ForgeRegistries;

public interface IGlobalLootModifier {
	/** A JSON array of conditions; the stand-in knows no condition types, so only an empty list decodes. */
	Codec<LootItemCondition[]> LOOT_CONDITIONS_CODEC = input -> {
		if (input == null || !input.isJsonArray())
			return DataResult.error(() -> "Conditions must be a JSON array: " + input);
		for (JsonElement condition : input.getAsJsonArray())
			return DataResult.error(() -> "Unknown loot condition " + condition);
		return DataResult.success(new LootItemCondition[0]);
	};

	/** Reads "type" and decodes the whole object with the codec registered under that id. */
	Codec<IGlobalLootModifier> DIRECT_CODEC = input -> {
		JsonElement type = input.isJsonObject() ? input.getAsJsonObject().get("type") : null;
		ResourceLocation id = type == null || !type.isJsonPrimitive() ? null : ResourceLocation.m_135820_(type.getAsString());
		Codec<? extends IGlobalLootModifier> codec = id == null ? null : ForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.get().getValue(id);
		if (codec == null)
			return DataResult.error(() -> "Unknown loot modifier type " + type);
		return codec.parse(input).map(modifier -> modifier);
	};

	ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> generatedLoot, LootContext context);

	Codec<? extends IGlobalLootModifier> codec();
}
