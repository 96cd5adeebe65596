/*
 * Tests the mod's changes to three other mods' configs: Scannable energy values, Armageddon's
 * progression default and Enigmatic Legacy's vessel option. Setup sets config fields and creates a
 * second common wrapper before the host starts, so the load-complete events posted later meet
 * values already in place.
 */
package net.mcreator.vtxtweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.Map;

import com.aizistral.enigmaticlegacy.items.EnigmaticAmulet;
import com.aizistral.omniconfig.wrappers.OmniconfigWrapper;
import li.cil.scannable.common.config.CommonConfig;
import net.mcreator.armageddonmod.configuration.ArmageddonConfigConfiguration;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Host;

class OtherModConfigTest {
	static OmniconfigWrapper common, secondCommon;

	@BeforeAll
	static void start() {
		System.setProperty(ModList.PROPERTY, "scannable,armageddon_mod,enigmaticlegacy");
		// 3,000,000 times 1000 is 3,000,000,000, above Integer.MAX_VALUE, so the expected result
		// is clamped; 0 and -5 must come through unchanged.
		CommonConfig.energyCostModuleRange = 3_000_000;
		CommonConfig.energyCostModuleAnimal = 0;
		CommonConfig.energyCostModuleMonster = -5;
		EnigmaticAmulet.vesselEnabled.getValue();
		common = OmniconfigWrapper.wrapperRegistry.get("enigmaticlegacy-common");
		// A second common config, so the test can show that only the first one is saved.
		secondCommon = new OmniconfigWrapper("enigmaticlegacy-common-2", new OmniconfigWrapper.Configuration());
		Host.start(Dist.DEDICATED_SERVER, Map.of());
	}

	@Test
	void scannableEnergyGetsThreeZerosOnce() {
		// The vessel test posts this event too, in no fixed order, so these values must hold after
		// one post or two.
		Host.modBus().post(new FMLLoadCompleteEvent());
		assertEquals(5_000_000, CommonConfig.energyCapacityScanner);
		assertEquals(50_000, CommonConfig.energyCostModuleChest);
		assertEquals(Integer.MAX_VALUE, CommonConfig.energyCostModuleRange);
		assertEquals(0, CommonConfig.energyCostModuleAnimal);
		assertEquals(-5, CommonConfig.energyCostModuleMonster);
	}

	@Test
	void armageddonProgressionDefaultsOff() {
		ForgeConfigSpec.ConfigValue<Boolean> value = ArmageddonConfigConfiguration.IS_PROGRESSION_ACTIVATE;
		assertFalse(value.getDefault());
		// Both the value's own default and the spec entry at its path must be false.
		assertEquals(false, ArmageddonConfigConfiguration.SPEC.getSpec().get(value.getPath()).getDefault());
	}

	@Test
	void enigmaticVesselIsOffAndSavedOnce() {
		assertFalse(EnigmaticAmulet.vesselEnabled.getValue());
		assertFalse(EnigmaticAmulet.vesselEnabled.getDefaultValue());
		OmniconfigWrapper.Property property = common.config.get("Balance Options", "EnigmaticAmuletVesselEnabled", true);
		assertFalse(property.getBoolean());
		assertFalse(property.getDefault());
		// Only the first common config is written, and not again once the option is off.
		Host.modBus().post(new FMLLoadCompleteEvent());
		assertEquals(1, common.config.saves());
		assertEquals(0, secondCommon.config.saves());
	}
}
