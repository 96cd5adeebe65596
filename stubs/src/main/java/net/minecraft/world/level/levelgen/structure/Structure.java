// Stand-in for Minecraft's Structure: a structure that world generation can start in a chunk (known by its registry id).
package net.minecraft.world.level.levelgen.structure;

public class Structure {
}
