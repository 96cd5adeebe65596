// Stand-in for Minecraft's ClientLevel: the level the client shows, with its registries.
package net.minecraft.client.multiplayer;

import net.minecraft.core.RegistryAccess;

public class ClientLevel {
	private final RegistryAccess registryAccess = new RegistryAccess() {
	};

	/** registryAccess */
	public RegistryAccess m_9598_() {
		return registryAccess;
	}
}
