/*
 * Jade client plugin that shows, for the block being looked at, the same extra lines that
 * ItemInfoAdditions adds to item tooltips. A single shared provider is registered for Block.class,
 * and for each tooltip it requests the block's lines and appends them.
 */
package net.mcreator.vtxtweaks;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;
import snownee.jade.api.config.IPluginConfig;

@WailaPlugin
public class ItemInfoJadePlugin implements IWailaPlugin {
  /**
   * Identifier under which this provider is registered with Jade.
   */
  private static final ResourceLocation UID = new ResourceLocation("vtx_tweaks", "listed_item_info");

  @Override
  public void registerClient(IWailaClientRegistration registration) {
    // Registering against Block.class covers every block; blocks without a listed id simply add
    // nothing.
    registration.registerBlockComponent(ListedInfo.INSTANCE, Block.class);
  }

  private static class ListedInfo implements IBlockComponentProvider {
    private static final ListedInfo INSTANCE = new ListedInfo();

    @Override
    public void appendTooltip(ITooltip tooltip, BlockAccessor accessor, IPluginConfig config) {
      List<Component> info = ItemInfoAdditions.getInfo(accessor.getBlock());
      for (Component line : info) tooltip.add(line);
    }

    @Override
    public ResourceLocation getUid() {
      return UID;
    }

    @Override
    public int getDefaultPriority() {
      return 2100;
    }
  }
}
