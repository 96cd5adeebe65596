// Stand-in for Minecraft's ComponentContents: what a chat component holds before its siblings.
package net.minecraft.network.chat;

public interface ComponentContents {
}
