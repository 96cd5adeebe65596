// Stand-in for Sophisticated Backpacks' message by which a client asks for a backpack's contents.
package net.p3pp3rf1y.sophisticatedbackpacks.network;

import java.util.UUID;

public record RequestBackpackInventoryContentsMessage(UUID backpackUuid) {
}
