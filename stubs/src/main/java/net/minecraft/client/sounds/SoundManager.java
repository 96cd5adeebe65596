// Stand-in for Minecraft's SoundManager: the sound events of each namespace's sounds.json whose files exist, and the sounds playing.
package net.minecraft.client.sounds;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.client.Options;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.common.MinecraftForge;

public class SoundManager {
	private static final Logger LOGGER = LogManager.getLogger();
	private final Options options;
	private final Map<String, Set<ResourceLocation>> events = new HashMap<>();
	/**
	 * Sounds stay listed until stopped, silenced or reloaded; in Minecraft a sound also ends once
	 * its file has played, so MusicManager here never restarts a song by itself.
	 */
	private final List<SoundInstance> playing = new ArrayList<>();
	private ResourceManager resources;

	public SoundManager(Options options) {
		this.options = options;
	}

	/**
	 * Namespaces are read again on the next play, one at a time; Minecraft's SoundManager reads
	 * every sounds.json while reloading.
	 */
	public void reload(ResourceManager resources) {
		this.resources = resources;
		events.clear();
		playing.clear();
	}

	/** play: after PlaySoundEvent, a known sound event with an audible volume plays */
	public void m_120367_(SoundInstance sound) {
		PlaySoundEvent event = new PlaySoundEvent(sound);
		MinecraftForge.EVENT_BUS.post(event);
		sound = event.getSound();
		if (sound == null)
			return;
		ResourceLocation id = sound.m_7904_();
		if (!events.computeIfAbsent(id.m_135827_(), this::load).contains(id))
			LOGGER.warn("Unable to play unknown soundEvent: {}", id);
		else if (volume(sound) > 0.0F)
			playing.add(sound);
	}

	private float volume(SoundInstance sound) {
		return sound.getVolume() * (sound.m_8070_() == SoundSource.MASTER ? 1.0F : options.m_92147_(sound.m_8070_()));
	}

	/** updateSourceVolume: the channel's sounds that became silent stop */
	public void updateSourceVolume(SoundSource source) {
		playing.removeIf(s -> s.m_8070_() == source && volume(s) <= 0.0F);
	}

	/** isActive */
	public boolean m_120403_(SoundInstance sound) {
		return playing.contains(sound);
	}

	/** stop */
	public void m_120399_(SoundInstance sound) {
		playing.remove(sound);
	}

	/** stop: the sounds of the event (any when null) on the channel (any when null) */
	public void m_120386_(ResourceLocation id, SoundSource source) {
		playing.removeIf(s -> (id == null || id.equals(s.m_7904_())) && (source == null || source == s.m_8070_()));
	}

	public List<SoundInstance> playing() {
		return List.copyOf(playing);
	}

	/** The events of the namespace's sounds.json files (every pack's) with at least one sound file that exists. */
	private Set<ResourceLocation> load(String namespace) {
		Set<ResourceLocation> found = new HashSet<>();
		for (Resource file : resources.m_213829_(new ResourceLocation(namespace, "sounds.json"))) {
			try (Reader reader = new InputStreamReader(file.m_215507_(), StandardCharsets.UTF_8)) {
				for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(reader).getAsJsonObject().entrySet())
					for (JsonElement sound : entry.getValue().getAsJsonObject().getAsJsonArray("sounds")) {
						String name = sound.isJsonObject() ? sound.getAsJsonObject().get("name").getAsString() : sound.getAsString();
						ResourceLocation path = new ResourceLocation(name.contains(":") ? name : namespace + ":" + name);
						ResourceLocation ogg = new ResourceLocation(path.m_135827_(), "sounds/" + path.m_135815_() + ".ogg");
						if (resources.m_213713_(ogg).isPresent())
							found.add(new ResourceLocation(namespace, entry.getKey()));
						else
							LOGGER.warn("File {} does not exist, cannot add it to event {}", ogg, entry.getKey());
					}
			} catch (IOException | RuntimeException e) {
				LOGGER.warn("Invalid {}:sounds.json: {}", namespace, e.toString());
			}
		}
		return found;
	}
}
