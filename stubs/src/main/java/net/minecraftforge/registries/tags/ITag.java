// Stand-in for Forge's ITag: the values bound to one tag.
package net.minecraftforge.registries.tags;

public interface ITag<V> extends Iterable<V> {
	boolean contains(V value);

	int size();
}
