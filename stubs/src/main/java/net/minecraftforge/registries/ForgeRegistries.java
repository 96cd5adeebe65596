// Stand-in for Forge's ForgeRegistries.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import com.mojang.serialization.Codec;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.world.BiomeModifier;

public class ForgeRegistries {
	/**
	 * Each registry here starts empty; Forge's already hold every vanilla entry.
	 */
	public static final IForgeRegistry<Block> BLOCKS = ForgeRegistry.of(Registries.f_256747_);
	public static final IForgeRegistry<Item> ITEMS = ForgeRegistry.of(Registries.f_256913_);
	public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = ForgeRegistry.of(Registries.f_256840_);
	public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = ForgeRegistry.of(Registries.f_256939_);
	public static final IForgeRegistry<RecipeSerializer<?>> RECIPE_SERIALIZERS = ForgeRegistry.of(ResourceKey.m_135788_(new ResourceLocation("recipe_serializer")));
	public static final IForgeRegistry<Enchantment> ENCHANTMENTS = ForgeRegistry.of(Registries.ENCHANTMENT);
	private static final IForgeRegistry<Codec<? extends IGlobalLootModifier>> LOOT_MODIFIER_SERIALIZERS = ForgeRegistry.of(Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS);
	/**
	 * This gives the registry at any time; Forge's supplier gives it only once Forge's own
	 * registries are created.
	 */
	public static final Supplier<IForgeRegistry<Codec<? extends IGlobalLootModifier>>> GLOBAL_LOOT_MODIFIER_SERIALIZERS = () -> LOOT_MODIFIER_SERIALIZERS;
	private static final IForgeRegistry<Codec<? extends BiomeModifier>> BIOME_MODIFIERS = ForgeRegistry.of(Keys.BIOME_MODIFIER_SERIALIZERS);
	public static final Supplier<IForgeRegistry<Codec<? extends BiomeModifier>>> BIOME_MODIFIER_SERIALIZERS = () -> BIOME_MODIFIERS;

	public static final class Keys {
		public static final ResourceKey<Registry<Codec<? extends IGlobalLootModifier>>> GLOBAL_LOOT_MODIFIER_SERIALIZERS = ResourceKey.m_135788_(new ResourceLocation("forge", "global_loot_modifier_serializers"));
		public static final ResourceKey<Registry<Codec<? extends BiomeModifier>>> BIOME_MODIFIER_SERIALIZERS = ResourceKey.m_135788_(new ResourceLocation("forge", "biome_modifier_serializers"));
	}
}
