/*
 * Links listed boss entity ids to a music sound and an optional boss-bar title. One sound event is
 * registered through REGISTRY, and BOSSES is parsed lazily into Rule objects. match finds the rule
 * for an entity, barMatches tests whether a list of bar texts names that boss, and sound resolves
 * a sound name to a SoundEvent, caching both hits and misses. running reports the config switch.
 */
package net.mcreator.vtxtweaks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class AddBossMusic {
	private static final String BOSS_FIGHT = "boss_fight";
	
	/**
	 * REGISTRY only holds the entry; BOSS_FIGHT_EVENT stays empty until REGISTRY is registered,
	 * which sound checks through isPresent.
	 */
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "vtx_tweaks");
	
	private static final RegistryObject<SoundEvent> BOSS_FIGHT_EVENT = REGISTRY.register(BOSS_FIGHT,
			() -> SoundEvent.m_262824_(new ResourceLocation("vtx_tweaks", BOSS_FIGHT)));
	
	/**
	 * Each row is mob id, sound name (local to vtx_tweaks, optionally prefixed) and an optional
	 * bar text compared against shown bars.
	 */
	private static final String[][] BOSSES = {
			{"twilightforest:naga",            BOSS_FIGHT, "Naga"},
			{"twilightforest:lich",            BOSS_FIGHT, "Lich"},
			{"twilightforest:minoshroom",      BOSS_FIGHT, "Minoshroom"},
			{"twilightforest:snow_queen",      BOSS_FIGHT, "Snow Queen"},
			{"twilightforest:alpha_yeti",      BOSS_FIGHT, "Alpha Yeti"},
			{"twilightforest:ur_ghast",        BOSS_FIGHT, "Ur Ghast"},
			{"twilightforest:knight_phantom",  BOSS_FIGHT, "Knight Phantom"},
			{"twilightforest:hydra",           BOSS_FIGHT, "Hydra"},
			{"mutantmonsters:mutant_zombie",   BOSS_FIGHT, "Mutant Zombie"},
			{"mutantmonsters:mutant_skeleton", BOSS_FIGHT, "Mutant Skeleton"},
			{"mutantmonsters:mutant_creeper",  BOSS_FIGHT, "Mutant Creeper"},
			{"mutantmonsters:mutant_enderman", BOSS_FIGHT, "Mutant Enderman"},
			{"minecraft:wither",               BOSS_FIGHT, "Wither"},
	};
	
	/**
	 * SOUNDS caches resolved names and MISSING remembers unregistered ones, so each missing name
	 * is warned about only once.
	 */
	private static final Map<String, SoundEvent> SOUNDS = new HashMap<>();
	private static final Set<String> MISSING = new HashSet<>();
	private static List<Rule> rules;
	
	private AddBossMusic() {
	}
	
	static boolean running() {
		return VtxTweaksConfig.bossMusicEnabled();
	}
	
	static List<Rule> rules() {
		if (rules != null)
			return rules;
		
		List<Rule> parsed = new ArrayList<>();
		if (BOSSES != null) {
			for (String[] row : BOSSES) {
				String mobId = column(row, 0);
				String sound = column(row, 1);
				// A row is dropped when column returns null for the id or the sound, including a
				// sound from another namespace; a missing bar text just leaves barText null.
				if (mobId == null || sound == null)
					continue;
				
				ResourceLocation id = ResourceLocation.m_135820_(mobId);
				if (id == null) {
					VtxTweaksMod.LOGGER.warn("AddBossMusic: bad mob id {}", mobId);
					continue;
				}
				parsed.add(new Rule(id, sound, column(row, 2)));
			}
		}
		
		rules = parsed;
		VtxTweaksMod.LOGGER.info("AddBossMusic: {} mob(s)", parsed.size());
		return rules;
	}
	
	static Rule match(Entity entity) {
		ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
		if (id == null)
			return null;
		// The first rule in BOSSES order whose id equals the entity's type wins, provided its
		// namespace is loaded.
		for (Rule rule : rules())
			if (rule.id.equals(id) && modLoaded(rule.id))
				return rule;
		return null;
	}
	
	
	static boolean barMatches(LivingEntity living, Rule rule, List<String> bars) {
		// Entries in bars are compared as given, so they match only if already trimmed and
		// lower-cased the way plain produces.
		if (bars.isEmpty())
			return false;
		// A configured bar text is the only thing compared; otherwise the mob's three names, each
		// passed through plain, are tried.
		if (rule.barText != null)
			return bars.contains(rule.barText);
		return bars.contains(plain(living.m_5446_().getString()))
				|| bars.contains(plain(living.m_7755_().getString()))
				|| bars.contains(plain(living.m_6095_().m_20676_().getString()));
	}
	
	static SoundEvent soundFor(Rule rule) {
		return sound(rule.sound);
	}
	
	static SoundEvent sound(String name) {
		// boss_fight skips the caches and reads the deferred entry, which is null until
		// registered.
		if (BOSS_FIGHT.equals(name))
			return BOSS_FIGHT_EVENT.isPresent() ? BOSS_FIGHT_EVENT.get() : null;
		
		if (SOUNDS.containsKey(name))
			return SOUNDS.get(name);
		if (MISSING.contains(name))
			return null;
		
		ResourceLocation id = new ResourceLocation("vtx_tweaks", name);
		// Names resolve only in the vtx_tweaks namespace.
		if (!ForgeRegistries.SOUND_EVENTS.containsKey(id)) {
			MISSING.add(name);
			VtxTweaksMod.LOGGER.warn("AddBossMusic: vtx_tweaks:{} is not registered", name);
			return null;
		}
		
		SoundEvent event = ForgeRegistries.SOUND_EVENTS.getValue(id);
		SOUNDS.put(name, event);
		return event;
	}
	
	private static boolean modLoaded(ResourceLocation id) {
		String namespace = id.m_135827_();
		return "minecraft".equals(namespace) || "forge".equals(namespace)
				|| ModList.get().isLoaded(namespace);
	}
	
	private static String column(String[] row, int index) {
		if (row == null || row.length <= index || row[index] == null)
			return null;
		String value = row[index].trim();
		if (value.isEmpty() || value.startsWith("//"))
			return null;
		// Sound names are local to this mod; a foreign namespace is rejected
		if (index == 1 && value.startsWith("vtx_tweaks:"))
			value = value.substring("vtx_tweaks".length() + 1);
		// Example: "vtx_tweaks:boss_fight" becomes "boss_fight", while "othermod:theme" still
		// holds a colon and yields null.
		if (index == 1 && value.indexOf(':') >= 0)
			return null;
		// Bar text is normalised with plain here so it compares like the entity names in
		// barMatches.
		if (index == 2)
			value = plain(value);
		return value;
	}
	
	
	private static String plain(String text) {
		if (text == null)
			return "";
		// A null input or a null from m_126649_ gives an empty string; otherwise the result is
		// trimmed and lower-cased with the root locale.
		String stripped = ChatFormatting.m_126649_(text);
		return stripped == null ? "" : stripped.trim().toLowerCase(Locale.ROOT);
	}
	
	static final class Rule {
		final ResourceLocation id;
		final String sound;
		/**
		 * This is null when the row has no usable third cell; barMatches then falls back to the
		 * entity's names.
		 */
		final String barText;
		
		private Rule(ResourceLocation id, String sound, String barText) {
			this.id = id;
			this.sound = sound;
			this.barText = barText;
		}
	}
}
