// Stand-in for Minecraft's StructureTemplateManager: a parameter of the chunk generator's structure start, with no members here.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class StructureTemplateManager {
}
