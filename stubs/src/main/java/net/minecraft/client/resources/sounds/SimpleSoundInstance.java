// Stand-in for Minecraft's SimpleSoundInstance: a sound instance with fixed settings.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public class SimpleSoundInstance implements SoundInstance {
	private final ResourceLocation location;
	private final SoundSource source;
	private final float volume;
	private final boolean looping;

	/**
	 * Pitch, random, delay, attenuation, position and the relative flag are dropped here;
	 * Minecraft's class keeps them.
	 */
	public SimpleSoundInstance(ResourceLocation location, SoundSource source, float volume, float pitch, RandomSource random, boolean looping,
			int delay, Attenuation attenuation, double x, double y, double z, boolean relative) {
		this.location = location;
		this.source = source;
		this.volume = volume;
		this.looping = looping;
	}

	@Override
	public ResourceLocation m_7904_() {
		return location;
	}

	@Override
	public SoundSource m_8070_() {
		return source;
	}

	@Override
	public float getVolume() {
		return volume;
	}

	@Override
	public String toString() {
		return location + " on " + source + " at volume " + volume + (looping ? ", looping" : "");
	}
}
