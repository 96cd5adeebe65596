// Stand-in for Forge's TagsUpdatedEvent: tags were bound anew, by a server data load or from a server packet.
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.Event;

public class TagsUpdatedEvent extends Event {
	private final UpdateCause updateCause;

	public TagsUpdatedEvent(boolean fromClientPacket) {
		this.updateCause = fromClientPacket ? UpdateCause.CLIENT_PACKET_RECEIVED : UpdateCause.SERVER_DATA_LOAD;
	}

	public UpdateCause getUpdateCause() {
		return updateCause;
	}

	public enum UpdateCause {
		SERVER_DATA_LOAD, CLIENT_PACKET_RECEIVED
	}
}
