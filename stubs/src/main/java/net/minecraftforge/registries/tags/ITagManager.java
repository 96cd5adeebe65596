// Stand-in for Forge's ITagManager: the tags of one registry.
package net.minecraftforge.registries.tags;

import net.minecraft.tags.TagKey;

public interface ITagManager<V> {
	/** The tag's values; an unbound tag is empty. */
	ITag<V> getTag(TagKey<V> name);
}
