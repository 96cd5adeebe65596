// Stand-in for Minecraft's OreConfiguration: the block states an ore feature places.
package net.minecraft.world.level.levelgen.feature.configurations;

import java.util.List;

import net.minecraft.world.level.block.state.BlockState;

public class OreConfiguration {
	/** targetStates */
	public final List<TargetBlockState> f_161005_;

	public OreConfiguration(List<TargetBlockState> targetStates) {
		this.f_161005_ = targetStates;
	}

	public static class TargetBlockState {
		/** state */
		public final BlockState f_161033_;

		public TargetBlockState(BlockState state) {
			this.f_161033_ = state;
		}
	}
}
