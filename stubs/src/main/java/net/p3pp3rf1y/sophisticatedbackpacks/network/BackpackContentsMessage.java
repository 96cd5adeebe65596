// Stand-in for Sophisticated Backpacks' message that sends a backpack's contents to a client.
package net.p3pp3rf1y.sophisticatedbackpacks.network;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;

public record BackpackContentsMessage(UUID backpackUuid, CompoundTag backpackContents) {
}
