// Stand-in for Jade's BlockAccessor: the block a player looks at.
package snownee.jade.api;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockAccessor {
	private final Level level;
	private final BlockPos pos;
	private final Player player;

	public BlockAccessor(Level level, BlockPos pos, Player player) {
		this.level = level;
		this.pos = pos;
		this.player = player;
	}

	public Level getLevel() {
		return level;
	}

	public BlockPos getPosition() {
		return pos;
	}

	public Player getPlayer() {
		return player;
	}

	/**
	 * Reads the level on each call, whereas Jade's accessor returns the state it was built with.
	 */
	public BlockState getBlockState() {
		return level.m_8055_(pos);
	}

	public Block getBlock() {
		return getBlockState().m_60734_();
	}
}
