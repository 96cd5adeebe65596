// Stand-in for Jade's IPluginConfig: the on/off options of the tooltip.
package snownee.jade.api.config;

import net.minecraft.resources.ResourceLocation;

public interface IPluginConfig {
	boolean get(ResourceLocation key);
}
