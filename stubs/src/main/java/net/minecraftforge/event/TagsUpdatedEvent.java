// Stand-in for Forge's TagsUpdatedEvent: tags were bound anew, by a server data load or from a server packet.
package net.minecraftforge.event;

import net.minecraft.core.RegistryAccess;
import net.minecraftforge.eventbus.api.Event;

public class TagsUpdatedEvent extends Event {
	private final RegistryAccess registryAccess;
	private final UpdateCause updateCause;

	public TagsUpdatedEvent(RegistryAccess registryAccess, boolean fromClientPacket) {
		this.registryAccess = registryAccess;
		this.updateCause = fromClientPacket ? UpdateCause.CLIENT_PACKET_RECEIVED : UpdateCause.SERVER_DATA_LOAD;
	}

	public RegistryAccess getRegistryAccess() {
		return registryAccess;
	}

	public UpdateCause getUpdateCause() {
		return updateCause;
	}

	public enum UpdateCause {
		SERVER_DATA_LOAD, CLIENT_PACKET_RECEIVED
	}
}
