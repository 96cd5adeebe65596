// Stand-in for Minecraft's ProfilerFiller: a parameter of the recipe manager's apply, with no members here.
package net.minecraft.util.profiling;

public interface ProfilerFiller {
}
