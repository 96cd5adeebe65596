// Stand-in for Minecraft's LevelAccessor: a level's blocks, side and height.
package net.minecraft.world.level;

public interface LevelAccessor extends BlockGetter {
	/** isClientSide */
	boolean m_5776_();

	/** getMinBuildHeight */
	int m_141937_();
}
