// Stand-in for Jade's HarvestToolProvider: the harvest tool line of a block, from the named tool handlers.
package snownee.jade.addon.harvest;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.google.common.collect.ImmutableList;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;
import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.Identifiers;
import snownee.jade.api.config.IPluginConfig;
import snownee.jade.api.ui.IElement;

public class HarvestToolProvider implements IBlockComponentProvider {
	public static final HarvestToolProvider INSTANCE = new HarvestToolProvider();
	public static final Map<String, ToolHandler> TOOL_HANDLERS = new LinkedHashMap<>();
	/** The tools found for each block state. */
	public static final Cache<BlockState, ImmutableList<ItemStack>> resultCache = CacheBuilder.newBuilder().build();

	static {
		// Jade's pickaxe handler: the lowest vanilla pickaxe that is a correct tool for the block.
		List<ItemStack> pickaxes = Stream.of(Items.WOODEN_PICKAXE, Items.STONE_PICKAXE, Items.IRON_PICKAXE, Items.DIAMOND_PICKAXE, Items.NETHERITE_PICKAXE)
				.map(ItemStack::new).toList();
		registerHandler(new ToolHandler() {
			@Override
			public ItemStack test(BlockState state, Level level, BlockPos pos) {
				return pickaxes.stream().filter(tool -> tool.m_41735_(state)).findFirst().orElse(ItemStack.f_41583_);
			}

			@Override
			public List<ItemStack> getTools() {
				return pickaxes;
			}

			@Override
			public String getName() {
				return "pickaxe";
			}
		});
	}

	/** A handler replaces the one of the same name. */
	public static synchronized void registerHandler(ToolHandler handler) {
		TOOL_HANDLERS.put(handler.getName(), handler);
	}

	/** One item element per tool a handler names for the block. */
	public List<IElement> getText(BlockAccessor accessor, IPluginConfig config) {
		List<ItemStack> tools = resultCache.asMap().computeIfAbsent(accessor.getBlockState(), state -> TOOL_HANDLERS.values().stream()
				.map(handler -> handler.test(state, accessor.getLevel(), accessor.getPosition())).filter(tool -> !tool.m_41619_())
				.collect(ImmutableList.toImmutableList()));
		return tools.stream().<IElement>map(tool -> () -> String.valueOf(ForgeRegistries.ITEMS.getKey(tool.m_41720_()))).toList();
	}

	/** Not for creative or spectator players (unless the option says so), nor for unbreakable blocks. */
	@Override
	public void appendTooltip(ITooltip tooltip, BlockAccessor accessor, IPluginConfig config) {
		Player player = accessor.getPlayer();
		if (!config.get(Identifiers.MC_HARVEST_TOOL_CREATIVE) && (player.m_150110_().f_35937_ || player.m_5833_()))
			return;
		if (accessor.getBlockState().m_60800_(accessor.getLevel(), accessor.getPosition()) < 0)
			return;
		List<IElement> text = getText(accessor, config);
		if (text.isEmpty())
			return;
		if (config.get(Identifiers.MC_HARVEST_TOOL_NEW_LINE))
			tooltip.add(text);
		else
			tooltip.append(0, text);
	}

	@Override
	public ResourceLocation getUid() {
		return new ResourceLocation("minecraft", "harvest_tool");
	}
}
