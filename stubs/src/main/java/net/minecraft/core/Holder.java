// Stand-in for Minecraft's Holder: a reference to a registry value, with its key when it has one, and its tags.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraftforge.registries.ForgeRegistry;

public interface Holder<T> {
	/** value */
	T m_203334_();

	/** is: whether this is the value of that key (a direct holder has no key) */
	default boolean m_203565_(ResourceKey<T> key) {
		return false;
	}

	/** unwrapKey: the key, or empty for a direct holder */
	default Optional<ResourceKey<T>> m_203543_() {
		return Optional.empty();
	}

	static <T> Holder<T> direct(T value) {
		return () -> value;
	}

	record Reference<T>(ResourceKey<T> key, T value) implements Holder<T> {
		@Override
		public T m_203334_() {
			return value;
		}

		@Override
		public boolean m_203565_(ResourceKey<T> other) {
			return key == other;
		}

		@Override
		public Optional<ResourceKey<T>> m_203543_() {
			return Optional.of(key);
		}

		/** is (tag): whether the value is bound to the tag */
		public boolean m_203656_(TagKey<T> tag) {
			return ForgeRegistry.of(tag.registry()).tags().getTag(tag).contains(value);
		}
	}
}
