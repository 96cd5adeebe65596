/*
 * Makes the client's create-world screen start on the minecraft:normal world preset. After the
 * screen is initialised, the handler takes the screen's WorldCreationUiState. If the selected
 * world type is not that preset, it searches two lists of world-type entries and selects the first
 * entry that holds it.
 */
package net.mcreator.vtxtweaks;

import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.gui.screens.worldselection.WorldCreationUiState;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.presets.WorldPreset;
import net.minecraft.world.level.levelgen.presets.WorldPresets;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
	modid = "vtx_tweaks",
	bus = Mod.EventBusSubscriber.Bus.FORGE,
	value = { Dist.CLIENT }
)
public class ForceDefaultWorldType {
	private static final String FORCED_WORLD_TYPE = "minecraft:normal";

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onCreateWorldScreen(ScreenEvent.Init.Post event) {
		if (event.getScreen() instanceof CreateWorldScreen screen)
			apply(screen.m_267748_());
	}

	public static void apply(WorldCreationUiState state) {
		if (state == null)
			return;

		ResourceKey<WorldPreset> wanted = parseWorldType(FORCED_WORLD_TYPE);
		// If the configured id cannot be parsed, WorldPresets.f_226437_ is used instead.
		if (wanted == null)
			wanted = WorldPresets.f_226437_;

		// Leaves the state untouched when its m_267828_ entry already holds the wanted preset.
		if (isWanted(state.m_267828_(), wanted))
			return;

		// The m_267674_ list is searched only when the m_267815_ list has no match, and the log
		// line appears only when a selection was made.
		if (select(state, state.m_267815_(), wanted) || select(state, state.m_267674_(), wanted))
			VtxTweaksMod.LOGGER.info("ForceDefaultWorldType: set create-world type to {}", wanted.m_135782_());
	}

	private static boolean select(WorldCreationUiState state, Iterable<WorldCreationUiState.WorldTypeEntry> entries, ResourceKey<WorldPreset> wanted) {
		if (entries == null)
			return false;

		for (WorldCreationUiState.WorldTypeEntry entry : entries) {
			if (isWanted(entry, wanted)) {
				state.m_267576_(entry);
				return true;
			}
		}
		return false;
	}

	private static boolean isWanted(WorldCreationUiState.WorldTypeEntry entry, ResourceKey<WorldPreset> wanted) {
		if (entry == null || wanted == null)
			return false;

		Holder<WorldPreset> preset = entry.f_267398_();
		// Compares the entry's holder against the wanted key with m_203565_; a null entry, key or
		// holder never matches.
		return preset != null && preset.m_203565_(wanted);
	}

	private static ResourceKey<WorldPreset> parseWorldType(String raw) {
		if (raw == null)
			return null;

		ResourceLocation id = ResourceLocation.m_135820_(raw.trim());
		if (id == null)
			return null;

		// Builds a key in the Registries.f_256729_ registry from the trimmed id.
		return ResourceKey.m_135785_(Registries.f_256729_, id);
	}
}
