// Stand-in for Minecraft's BuiltInRegistries: the same registries Forge serves.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public class BuiltInRegistries {
	public static final Registry<Item> f_257033_ = (ForgeRegistry<Item>) ForgeRegistries.ITEMS;
	public static final Registry<CreativeModeTab> f_279662_ = ForgeRegistry.of(Registries.f_279569_);
}
