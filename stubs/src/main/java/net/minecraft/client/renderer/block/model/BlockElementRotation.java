// Stand-in for Minecraft's BlockElementRotation: an element's rotation (none is given here).
package net.minecraft.client.renderer.block.model;

public class BlockElementRotation {
}
