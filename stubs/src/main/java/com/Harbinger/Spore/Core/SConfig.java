// Stand-in for Spore's server config (SConfig.SERVER): the infection, evolution and spawn options, as Forge config values.
package com.Harbinger.Spore.Core;

import java.util.List;
import java.util.Map;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Spore's server config holds many more options than these.
 */
public class SConfig {
	public static final Server SERVER = new Server(new ForgeConfigSpec.Builder());

	public static class Server {
		public final ForgeConfigSpec.ConfigValue<Boolean> inf_player, mound_foliage, scent_spawn, scent_summon, tendril_spawner, tendril_chest, tendril_corpse;
		public final ForgeConfigSpec.ConfigValue<Double> machine_infestation, proto_calamity, chance_hallucination_spawn;
		public final ForgeConfigSpec.ConfigValue<Integer> min_kills, min_kills_hyper, evolution_age_human, evolution_age_hyper, proto_spawn_world_mod;
		public final ForgeConfigSpec.ConfigValue<List<? extends String>> inf_human_conv, structure_spawns, dimension_blacklist, spawns;

		Server(ForgeConfigSpec.Builder builder) {
			inf_player = builder.define("inf_player", true);
			mound_foliage = builder.define("mound_foliage", true);
			scent_spawn = builder.define("scent_spawn", true);
			scent_summon = builder.define("scent_summon", true);
			tendril_spawner = builder.define("tendril_spawner", true);
			tendril_chest = builder.define("tendril_chest", true);
			tendril_corpse = builder.define("tendril_corpse", true);
			machine_infestation = builder.define("machine_infestation", 0.2);
			proto_calamity = builder.define("proto_calamity", 0.1);
			chance_hallucination_spawn = builder.define("chance_hallucination_spawn", 0.05);
			min_kills = builder.define("min_kills", 5);
			min_kills_hyper = builder.define("min_kills_hyper", 10);
			evolution_age_human = builder.define("evolution_age_human", 6000);
			evolution_age_hyper = builder.define("evolution_age_hyper", 12000);
			proto_spawn_world_mod = builder.define("proto_spawn_world_mod", 4);
			inf_human_conv = builder.define("inf_human_conv", List.of("minecraft:villager|spore:inf_villager"));
			structure_spawns = builder.define("structure_spawns", List.of("minecraft:village_plains|spore:inf_human"));
			dimension_blacklist = builder.define("dimension_blacklist", List.of("minecraft:the_end"));
			spawns = builder.define("spawns", List.of("spore:inf_human|10|1|2"));
			// Loaded here when the class loads; in Forge the mod loader fills the spec from the
			// config file, and reading a value before then throws.
			builder.build().load(Map.of());
		}
	}
}
