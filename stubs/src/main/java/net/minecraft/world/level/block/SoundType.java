// Stand-in for Minecraft's SoundType: the sound set of a block.
package net.minecraft.world.level.block;

public class SoundType {
	/** STONE */
	public static final SoundType f_56742_ = new SoundType(1.0F, 1.0F);
	/** METAL */
	public static final SoundType f_56743_ = new SoundType(1.0F, 1.5F);
	/** DEEPSLATE */
	public static final SoundType f_154655_ = new SoundType(1.0F, 1.0F);
	/** AMETHYST_CLUSTER-like set used by the enderpearl block */
	public static final SoundType f_222473_ = new SoundType(1.0F, 1.0F);
	private final float volume;
	private final float pitch;

	public SoundType(float volume, float pitch) {
		this.volume = volume;
		this.pitch = pitch;
	}
}
