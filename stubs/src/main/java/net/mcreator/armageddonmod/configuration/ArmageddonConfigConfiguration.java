// Stand-in for the Armageddon mod's config class: a Forge config spec with the progression switch, on by default.
package net.mcreator.armageddonmod.configuration;

import net.minecraftforge.common.ForgeConfigSpec;

public class ArmageddonConfigConfiguration {
	public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
	public static final ForgeConfigSpec SPEC;
	public static final ForgeConfigSpec.ConfigValue<Boolean> IS_PROGRESSION_ACTIVATE;

	static {
		BUILDER.push("progression");
		IS_PROGRESSION_ACTIVATE = BUILDER.define("is_progression_activate", true);
		BUILDER.pop();
		SPEC = BUILDER.build();
	}
}
