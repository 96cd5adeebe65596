// Stand-in for Minecraft's BossHealthOverlay: the boss bars on screen by id, as the server's boss event packets add and remove them.
package net.minecraft.client.gui.components;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.BossEvent;

public class BossHealthOverlay {
	private final Map<UUID, BossEvent> events = new LinkedHashMap<>();

	/** An add packet: the bar shows. */
	public void add(BossEvent event) {
		events.put(event.getId(), event);
	}

	/** A remove packet: the bar goes. */
	public void remove(UUID id) {
		events.remove(id);
	}
}
