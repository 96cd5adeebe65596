// Stand-in for Minecraft's Registry: ids mapped to objects, and its tags.
package net.minecraft.core;

import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public interface Registry<T> extends Iterable<T> {
	/** getKey */
	ResourceLocation m_7981_(T value);

	/** get */
	T m_7745_(ResourceLocation id);

	/** keySet */
	Set<ResourceLocation> m_6566_();

	/** getTagOrEmpty: the holders bound to the tag */
	Iterable<Holder<T>> m_206058_(TagKey<T> tag);

	/** getOptional */
	default Optional<T> m_6612_(ResourceLocation id) {
		return Optional.ofNullable(m_7745_(id));
	}
}
