// Stand-in for Minecraft's ItemTags.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ItemTags {
	/** AXES */
	public static final TagKey<Item> f_271207_ = create(new ResourceLocation("axes"));
	/** HOES */
	public static final TagKey<Item> f_271298_ = create(new ResourceLocation("hoes"));
	/** PICKAXES */
	public static final TagKey<Item> f_271360_ = create(new ResourceLocation("pickaxes"));
	/** SHOVELS */
	public static final TagKey<Item> f_271138_ = create(new ResourceLocation("shovels"));
	/** SWORDS */
	public static final TagKey<Item> f_271388_ = create(new ResourceLocation("swords"));

	public static TagKey<Item> create(ResourceLocation name) {
		// Separate calls give equal but distinct keys, while the game interns them.
		return TagKey.m_203882_(Registries.f_256913_, name);
	}
}
