// Stand-in for Minecraft's SectionPos: a parameter of the chunk generator's structure start, with no members here.
package net.minecraft.core;

public class SectionPos {
}
