// Stand-in for Jade's Identifiers: the option ids of the harvest tool line.
package snownee.jade.api;

import net.minecraft.resources.ResourceLocation;

public final class Identifiers {
	public static final ResourceLocation MC_HARVEST_TOOL_NEW_LINE = new ResourceLocation("minecraft", "harvest_tool.new_line");
	public static final ResourceLocation MC_HARVEST_TOOL_CREATIVE = new ResourceLocation("minecraft", "harvest_tool.creative");
}
