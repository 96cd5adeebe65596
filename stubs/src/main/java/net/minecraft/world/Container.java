// Stand-in for Minecraft's Container: something that holds item stacks in slots.
package net.minecraft.world;

public interface Container {
}
