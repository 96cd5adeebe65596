// Stand-in for Forge's ITag: the values bound to one tag.
package net.minecraftforge.registries.tags;

import java.util.stream.Stream;

public interface ITag<V> extends Iterable<V> {
	boolean contains(V value);

	boolean isEmpty();

	int size();

	Stream<V> stream();
}
