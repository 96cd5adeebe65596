// Stand-in for Minecraft's MusicManager: keeps the game music playing on the MUSIC channel.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public class MusicManager {
	public static final ResourceLocation GAME = new ResourceLocation("music.game");
	private final SoundManager sounds;
	private SoundInstance current;

	public MusicManager(SoundManager sounds) {
		this.sounds = sounds;
	}

	/** When no song plays, the game music starts. */
	public void tick() {
		if (current == null || !sounds.m_120403_(current)) {
			current = new SimpleSoundInstance(GAME, SoundSource.MUSIC, 1.0F, 1.0F, RandomSource.m_216327_(), false, 0,
					SoundInstance.Attenuation.NONE, 0, 0, 0, true);
			sounds.m_120367_(current);
		}
	}

	/** stopPlaying */
	public void m_120186_() {
		if (current != null)
			sounds.m_120399_(current);
		current = null;
	}
}
