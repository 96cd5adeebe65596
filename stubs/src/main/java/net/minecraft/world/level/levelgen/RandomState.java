// Stand-in for Minecraft's RandomState: a parameter of the chunk generator's structure start, with no members here.
package net.minecraft.world.level.levelgen;

public final class RandomState {
}
