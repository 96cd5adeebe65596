/*
 * Feeds the ore table into Jade's harvest tooltip on the client. registerClient adds a handler
 * that reports the listed pickaxe and wraps Jade's pickaxe handler so that it stays silent for
 * listed blocks. It also adds a tooltip provider for listed blocks whose m_60800_ value is below
 * zero, then clears Jade's cached results. Each of these parts calls
 * OrePickaxeRequirements.getPickaxeIconForBlock, where the fallback stack means the block isn't
 * listed.
 */
package net.mcreator.vtxtweaks;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import snownee.jade.addon.harvest.HarvestToolProvider;
import snownee.jade.addon.harvest.ToolHandler;
import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.Identifiers;
import snownee.jade.api.WailaPlugin;
import snownee.jade.api.config.IPluginConfig;
import snownee.jade.api.ui.IElement;

@WailaPlugin
public class OrePickaxeJadePlugin implements IWailaPlugin {
private static final ResourceLocation UID = new ResourceLocation("vtx_tweaks", "listed_ore_pickaxe");

	@Override
public void registerClient(IWailaClientRegistration registration) {
	// This handler's getTools list is empty, so it contributes only through test, which returns
	// the listed pickaxe icon, or the fallback for unlisted blocks.
	HarvestToolProvider.registerHandler(new ToolHandler() {
		@Override
		public ItemStack test(BlockState state, Level level, BlockPos pos) {
			return OrePickaxeRequirements.getPickaxeIconForBlock(state.m_60734_());
		}

		@Override
		public List<ItemStack> getTools() {
			return List.of();
		}

		@Override
		public String getName() {
			return "vtx_tweaks_listed";
		}
	});

	// Replaces Jade's pickaxe handler so listed blocks only show the listed pickaxe.
	ToolHandler pickaxe = HarvestToolProvider.TOOL_HANDLERS.get("pickaxe");
	// Registering under the name "pickaxe" again puts the wrapper in place of the captured
	// handler, which the wrapper still calls for unlisted blocks.
	if (pickaxe != null) {
		HarvestToolProvider.registerHandler(new ToolHandler() {
			@Override
			public ItemStack test(BlockState state, Level level, BlockPos pos) {
				if (!OrePickaxeRequirements.getPickaxeIconForBlock(state.m_60734_()).m_41619_())
					return ItemStack.f_41583_;
				return pickaxe.test(state, level, pos);
			}

			@Override
			public List<ItemStack> getTools() {
				return pickaxe.getTools();
			}

			@Override
			public String getName() {
				return "pickaxe";
			}
		});
	}

	registration.registerBlockComponent(UnbreakableListedHarvest.INSTANCE, Block.class);
	// Without this, cached harvest results computed before these handlers were registered would
	// keep their old answers.
	HarvestToolProvider.resultCache.invalidateAll();
}

private static class UnbreakableListedHarvest implements IBlockComponentProvider {
	private static final UnbreakableListedHarvest INSTANCE = new UnbreakableListedHarvest();

	@Override
	public void appendTooltip(ITooltip tooltip, BlockAccessor accessor, IPluginConfig config) {
		// Skips when Identifiers.MC_HARVEST_TOOL_CREATIVE is off and either player check holds.
		// Unlisted blocks are also skipped before the harvest text is requested.
		if (!config.get(Identifiers.MC_HARVEST_TOOL_CREATIVE)
				&& (accessor.getPlayer().m_150110_().f_35937_ || accessor.getPlayer().m_5833_()))
			return;
		if (OrePickaxeRequirements.getPickaxeIconForBlock(accessor.getBlock()).m_41619_())
			return;
		// Only for unbreakable blocks.
		if (accessor.getBlockState().m_60800_(accessor.getLevel(), accessor.getPosition()) >= 0)
			return;
		List<IElement> harvest = HarvestToolProvider.INSTANCE.getText(accessor, config);
		if (harvest.isEmpty())
			return;
		if (config.get(Identifiers.MC_HARVEST_TOOL_NEW_LINE)) {
			tooltip.add(harvest);
		} else {
			tooltip.append(0, harvest);
		}
	}

	@Override
	public ResourceLocation getUid() {
		return UID;
	}

	@Override
	public int getDefaultPriority() {
		return 2000;
	}
}
}
