// Stand-in for Minecraft's WorldCreationUiState: the world type choice, its two preset lists and change listeners.
package net.minecraft.client.gui.screens.worldselection;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.presets.WorldPreset;

public class WorldCreationUiState {
	private final List<WorldTypeEntry> normalPresetList, altPresetList;
	private final List<Consumer<WorldCreationUiState>> listeners = new ArrayList<>();
	private WorldTypeEntry worldType;

	/** The world type starts as the first of the normal list. */
	public WorldCreationUiState(List<WorldTypeEntry> normalPresetList, List<WorldTypeEntry> altPresetList) {
		this.normalPresetList = normalPresetList;
		this.altPresetList = altPresetList;
		worldType = normalPresetList.isEmpty() ? null : normalPresetList.get(0);
	}

	public void addListener(Consumer<WorldCreationUiState> listener) {
		listeners.add(listener);
	}

	/** getWorldType */
	public WorldTypeEntry m_267828_() {
		return worldType;
	}

	/** setWorldType */
	public void m_267576_(WorldTypeEntry entry) {
		worldType = entry;
		listeners.forEach(l -> l.accept(this));
	}

	/** getNormalPresetList */
	public List<WorldTypeEntry> m_267815_() {
		return normalPresetList;
	}

	/** getAltPresetList */
	public List<WorldTypeEntry> m_267674_() {
		return altPresetList;
	}

	/** A world type: its preset (f_267398_ = preset). */
	public record WorldTypeEntry(Holder<WorldPreset> f_267398_) {
	}
}
