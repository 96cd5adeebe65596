// Stand-in for Minecraft's CreateWorldScreen: the create-world screen over its UI state.
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.client.gui.screens.Screen;

public class CreateWorldScreen extends Screen {
	private final WorldCreationUiState uiState;

	public CreateWorldScreen(WorldCreationUiState uiState) {
		this.uiState = uiState;
	}

	/** getUiState */
	public WorldCreationUiState m_267748_() {
		return uiState;
	}
}
