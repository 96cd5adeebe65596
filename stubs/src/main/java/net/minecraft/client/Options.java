// Stand-in for Minecraft's Options: the volume slider of each sound channel (all at 1 at first).
package net.minecraft.client;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.sounds.SoundSource;

public class Options {
	private final Map<SoundSource, Float> volumes = new EnumMap<>(SoundSource.class);

	/** getSoundSourceVolume */
	public float m_92147_(SoundSource source) {
		return volumes.getOrDefault(source, 1.0F);
	}

	/** Sets the slider and tells the sound manager, as the option's callback does. */
	public void setSoundSourceVolume(SoundSource source, float volume) {
		volumes.put(source, volume);
		if (Minecraft.m_91087_() != null)
			Minecraft.m_91087_().m_91106_().updateSourceVolume(source);
	}
}
