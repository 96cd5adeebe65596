// Stand-in for Enigmatic Legacy's amulet item: its vessel option, read from the mod's common config when the class loads.
package com.aizistral.enigmaticlegacy.items;

import com.aizistral.omniconfig.wrappers.Omniconfig;
import com.aizistral.omniconfig.wrappers.OmniconfigWrapper;

public class EnigmaticAmulet {
	public static Omniconfig.BooleanParameter vesselEnabled;

	static {
		OmniconfigWrapper common = new OmniconfigWrapper("enigmaticlegacy-common", new OmniconfigWrapper.Configuration());
		vesselEnabled = new Omniconfig.BooleanParameter(common.config.get("Balance Options", "EnigmaticAmuletVesselEnabled", true).getBoolean());
	}
}
