/*
 * Defines one armor material, built afresh for each piece, and four nested piece classes that pass
 * their ArmorItem.Type into it. The material's methods return constants or values picked from
 * four-slot arrays by the index type.m_266308_().m_20749_(), so that index must lie from 0 to 3.
 * It matches the Desh material's layout but with a factor of 35 and higher constants; each piece
 * returns a fixed texture path from getArmorTexture.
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
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class OstrumArmorItem extends ArmorItem {
	/**
	 * Abstract, so only the four nested pieces are built; each passes new default Item.Properties.
	 */
	public OstrumArmorItem(ArmorItem.Type type, Item.Properties properties) {
		super(new ArmorMaterial() {
			public int m_266425_(ArmorItem.Type type) {
				// Index 0 gives 13 * 35 = 455 and index 2 gives 16 * 35 = 560; a new array is made
				// on every call.
				return (new int[]{13, 15, 16, 11})[type.m_266308_().m_20749_()] * 35;
			}

			public int m_7366_(ArmorItem.Type type) {
				return (new int[]{3, 6, 8, 3})[type.m_266308_().m_20749_()];
			}

			public int m_6646_() {
				return 16;
			}

			public SoundEvent m_7344_() {
				// A ResourceLocation with no namespace falls in the minecraft namespace, and the
				// registry lookup runs again on each call.
				return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.armor.equip_diamond"));
			}

			public Ingredient m_6230_() {
				return Ingredient.m_151265_();
			}

			public String m_6082_() {
				return "ostrum_armor";
			}

			public float m_6651_() {
				return 3;
			}

			public float m_6649_() {
				return 0.1f;
			}
		}, type, properties);
	}

	public static class Helmet extends OstrumArmorItem {
		public Helmet() {
			super(ArmorItem.Type.HELMET, new Item.Properties());
		}

		@Override
		public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
			return "vtx_tweaks:textures/models/armor/ostrum_layer_1.png";
		}
	}

	public static class Chestplate extends OstrumArmorItem {
		public Chestplate() {
			super(ArmorItem.Type.CHESTPLATE, new Item.Properties());
		}

		@Override
		public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
			return "vtx_tweaks:textures/models/armor/ostrum_layer_1.png";
		}
	}

	public static class Leggings extends OstrumArmorItem {
		public Leggings() {
			super(ArmorItem.Type.LEGGINGS, new Item.Properties());
		}

		@Override
		public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
			// Leggings use layer 2.
			return "vtx_tweaks:textures/models/armor/ostrum_layer_2.png";
		}
	}

	public static class Boots extends OstrumArmorItem {
		public Boots() {
			super(ArmorItem.Type.BOOTS, new Item.Properties());
		}

		@Override
		public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
			return "vtx_tweaks:textures/models/armor/ostrum_layer_1.png";
		}
	}
}
