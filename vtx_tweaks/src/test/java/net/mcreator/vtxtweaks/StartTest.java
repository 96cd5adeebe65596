package net.mcreator.vtxtweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.Map;

import net.mcreator.vtxtweaks.init.VtxTweaksModBlocks;
import net.mcreator.vtxtweaks.init.VtxTweaksModItems;
import net.mcreator.vtxtweaks.init.VtxTweaksModTabs;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;
import standin.Host;

class StartTest {
	@Test
	void startRegistersEverything() throws Exception {
		Host host = Host.start(Dist.DEDICATED_SERVER, Map.of());
		assertInstanceOf(VtxTweaksMod.class, host.mod);
		assertRegistered(VtxTweaksModBlocks.class, ForgeRegistries.BLOCKS);
		assertRegistered(VtxTweaksModItems.class, ForgeRegistries.ITEMS);
		assertTrue(ForgeRegistries.SOUND_EVENTS.containsKey(new ResourceLocation("vtx_tweaks:boss_fight")));
		assertSame(VtxTweaksModTabs.VTX_TAB.get(), BuiltInRegistries.f_279662_.m_7745_(new ResourceLocation("vtx_tweaks:vtx_tab")));
	}

	private static void assertRegistered(Class<?> holder, IForgeRegistry<?> registry) throws IllegalAccessException {
		int count = 0;
		for (Field field : holder.getFields()) {
			if (field.getType() != RegistryObject.class)
				continue;
			RegistryObject<?> object = (RegistryObject<?>) field.get(null);
			assertEquals("vtx_tweaks", object.getId().m_135827_());
			assertSame(object.get(), registry.getValue(object.getId()), field.getName());
			count++;
		}
		assertTrue(count > 0);
	}
}
