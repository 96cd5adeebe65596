// Stand-in for Jade's ToolHandler: names the tool that harvests a block.
package snownee.jade.addon.harvest;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public interface ToolHandler {
	/** The tool to show for the block, or the empty stack. */
	ItemStack test(BlockState state, Level level, BlockPos pos);

	List<ItemStack> getTools();

	String getName();
}
