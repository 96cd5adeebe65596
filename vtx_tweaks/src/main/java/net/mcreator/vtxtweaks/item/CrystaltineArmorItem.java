/*
 * Builds the four crystaltine armor pieces on one shared armor material defined inline. Each
 * subclass passes its armor type to the common constructor and picks the texture drawn on the
 * wearer. The helmet, chestplate and boots use layer 1, and the leggings use layer 2. The
 * material's arrays are indexed by the armor slot's index, so each piece gets its own durability
 * and defense.
 */
package net.mcreator.vtxtweaks.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class CrystaltineArmorItem extends ArmorItem {
	public CrystaltineArmorItem(ArmorItem.Type type, Item.Properties properties) {
		// A new material object is created for every piece, but each one returns the same values.
		super(new ArmorMaterial() {
			public int m_266425_(ArmorItem.Type type) {
				// The slot index runs boots, leggings, chestplate, helmet. For example, boots get
				// 13 × 124 = 1612 durability and the helmet gets 11 × 124 = 1364.
				return (new int[]{13, 15, 16, 11})[type.m_266308_().m_20749_()] * 124;
			}

			public int m_7366_(ArmorItem.Type type) {
				// This uses the same slot order: boots 8, leggings 11, chestplate 13, helmet 8.
				return (new int[]{8, 11, 13, 8})[type.m_266308_().m_20749_()];
			}

			public int m_6646_() {
				return 20;
			}

			public SoundEvent m_7344_() {
				// Reuses the diamond equip sound.
				return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.armor.equip_diamond"));
			}

			// An empty ingredient, so no material repairs these pieces.
			public Ingredient m_6230_() {
				return Ingredient.m_151265_();
			}

			public String m_6082_() {
				return "crystaltine_armor";
			}

			// Toughness 4 and knockback resistance 0.5 are shared by all four pieces.
			public float m_6651_() {
				return 4;
			}

			public float m_6649_() {
				return 0.5f;
			}
		}, type, properties);
	}

	public static class Helmet extends CrystaltineArmorItem {
		public Helmet() {
			super(ArmorItem.Type.HELMET, new Item.Properties().m_41497_(Rarity.EPIC));
		}

		@Override
		public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
			return "vtx_tweaks:textures/models/armor/crystaltine_layer_1.png";
		}
	}

	public static class Chestplate extends CrystaltineArmorItem {
		public Chestplate() {
			super(ArmorItem.Type.CHESTPLATE, new Item.Properties().m_41497_(Rarity.EPIC));
		}

		@Override
		public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
			return "vtx_tweaks:textures/models/armor/crystaltine_layer_1.png";
		}
	}

	public static class Leggings extends CrystaltineArmorItem {
		public Leggings() {
			super(ArmorItem.Type.LEGGINGS, new Item.Properties().m_41497_(Rarity.EPIC));
		}

		@Override
		public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
			return "vtx_tweaks:textures/models/armor/crystaltine_layer_2.png";
		}
	}

	public static class Boots extends CrystaltineArmorItem {
		public Boots() {
			super(ArmorItem.Type.BOOTS, new Item.Properties().m_41497_(Rarity.EPIC));
		}

		@Override
		public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
			return "vtx_tweaks:textures/models/armor/crystaltine_layer_1.png";
		}
	}
}
