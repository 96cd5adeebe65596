// Stand-in for Minecraft's SoundInstance: a sound to play, its channel, volume and looping.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public interface SoundInstance {
	/** getLocation: the sound event */
	ResourceLocation m_7904_();

	/** getSource */
	SoundSource m_8070_();

	float getVolume();

	enum Attenuation {
		NONE, LINEAR
	}
}
