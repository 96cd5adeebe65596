// Stand-in for Jade's IBlockComponentProvider: adds lines to the tooltip of a looked-at block.
package snownee.jade.api;

import net.minecraft.resources.ResourceLocation;
import snownee.jade.api.config.IPluginConfig;

public interface IBlockComponentProvider {
	void appendTooltip(ITooltip tooltip, BlockAccessor accessor, IPluginConfig config);

	ResourceLocation getUid();

	/** Lower runs first. */
	default int getDefaultPriority() {
		return 0;
	}
}
