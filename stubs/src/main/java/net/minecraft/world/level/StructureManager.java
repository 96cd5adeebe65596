// Stand-in for Minecraft's StructureManager: a parameter of the chunk generator's structure start, with no members here.
package net.minecraft.world.level;

public class StructureManager {
}
