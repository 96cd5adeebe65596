// Stand-in for Sophisticated Backpacks' packet handler: records the messages sent to the server and to each client.
package net.p3pp3rf1y.sophisticatedbackpacks.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;

public class SBPPacketHandler {
	public static final SBPPacketHandler INSTANCE = new SBPPacketHandler();
	public final List<Object> sentToServer = new ArrayList<>();
	public final List<Sent> sentToClients = new ArrayList<>();

	public record Sent(ServerPlayer player, Object message) {
	}

	public void sendToServer(Object message) {
		sentToServer.add(message);
	}

	public void sendToClient(ServerPlayer player, Object message) {
		sentToClients.add(new Sent(player, message));
	}
}
