/*
 * Registers one creative-mode tab, vtx_tab, under the vtx_tweaks namespace and fills it with the
 * mod's blocks and items. The builder sets a translated title, a logo icon and a display-items
 * callback. The game calls that callback when it builds the tab's contents, so every get() inside
 * it runs after the blocks and items are registered.
 */
package net.mcreator.vtxtweaks.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class VtxTweaksModTabs {
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.f_279569_, "vtx_tweaks");
	/**
	 * The icon is a supplier, so VTX_LOGO is looked up only when the icon is needed, not when this
	 * field is set.
	 */
	public static final RegistryObject<CreativeModeTab> VTX_TAB = REGISTRY.register("vtx_tab",
			() -> CreativeModeTab.builder().m_257941_(Component.m_237115_("item_group.vtx_tweaks.vtx_tab")).m_257737_(() -> new ItemStack(VtxTweaksModItems.VTX_LOGO.get())).m_257501_((parameters, tabData) -> {
				// Entries appear in the order they are accepted. Blocks are added through their
				// item form, so each one needs a matching block item.
				tabData.m_246326_(VtxTweaksModBlocks.SHALE.get().m_5456_());
				tabData.m_246326_(VtxTweaksModBlocks.SMOOTH_SHALE.get().m_5456_());
				tabData.m_246326_(VtxTweaksModBlocks.ENDERPEARL_BLOCK.get().m_5456_());
				// Items are accepted directly, so each must be registered in VtxTweaksModItems
				// under the field used here, or this callback fails when the tab is built.
				tabData.m_246326_(VtxTweaksModItems.DORITO.get());
				tabData.m_246326_(VtxTweaksModItems.EMERALD_SWORD.get());
				tabData.m_246326_(VtxTweaksModItems.CRYSTALTINE_SWORD.get());
				tabData.m_246326_(VtxTweaksModItems.CRYSTALTINE_PICKAXE.get());
				tabData.m_246326_(VtxTweaksModItems.CRYSTALTINE_AXE.get());
				tabData.m_246326_(VtxTweaksModItems.CRYSTALTINE_SHOVEL.get());
				tabData.m_246326_(VtxTweaksModItems.CRYSTALTINE_HOE.get());
				tabData.m_246326_(VtxTweaksModItems.CRYSTALTINE_ARMOR_HELMET.get());
				tabData.m_246326_(VtxTweaksModItems.CRYSTALTINE_ARMOR_CHESTPLATE.get());
				tabData.m_246326_(VtxTweaksModItems.CRYSTALTINE_ARMOR_LEGGINGS.get());
				tabData.m_246326_(VtxTweaksModItems.CRYSTALTINE_ARMOR_BOOTS.get());
				tabData.m_246326_(VtxTweaksModItems.EMPTY_UPGRADE_SMITHING_TEMPLATE.get());
				tabData.m_246326_(VtxTweaksModItems.CRYSTALTINE_UPGRADE_SMITHING_TEMPLATE.get());
				tabData.m_246326_(VtxTweaksModItems.NETHERITE_CLOCK.get());
				tabData.m_246326_(VtxTweaksModItems.UNFINISHED_TOTEM.get());
				tabData.m_246326_(VtxTweaksModItems.ANTHRALITE_DUST.get());
				tabData.m_246326_(VtxTweaksModItems.BLOODY_DUST.get());
				tabData.m_246326_(VtxTweaksModItems.ELVENITE_DUST.get());
				tabData.m_246326_(VtxTweaksModItems.VOIDERITE_DUST.get());
			}).m_257652_());
}
