// Stand-in for JEI's IModPlugin.
package mezz.jei.api;

import mezz.jei.api.runtime.IJeiRuntime;
import net.minecraft.resources.ResourceLocation;

/**
 * JEI's interface declares many more default hooks.
 */
public interface IModPlugin {
	ResourceLocation getPluginUid();

	default void onRuntimeAvailable(IJeiRuntime jeiRuntime) {
	}
}
