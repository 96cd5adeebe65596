// Stand-in for Minecraft's MinecraftServer: the server's registries and recipes.
package net.minecraft.server;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.crafting.RecipeManager;

public class MinecraftServer {
	private final RegistryAccess registryAccess = new RegistryAccess() {
	};
	private final RecipeManager recipeManager = new RecipeManager();

	/** registryAccess */
	public RegistryAccess m_206579_() {
		return registryAccess;
	}

	/** getRecipeManager */
	public RecipeManager m_129894_() {
		return recipeManager;
	}
}
