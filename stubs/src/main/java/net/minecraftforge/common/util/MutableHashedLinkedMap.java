// Stand-in for Forge's MutableHashedLinkedMap: an ordered map that can be iterated and edited.
package net.minecraftforge.common.util;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class MutableHashedLinkedMap<K, V> implements Iterable<Map.Entry<K, V>> {
	private final Map<K, V> entries = new LinkedHashMap<>();

	public V put(K key, V value) {
		return entries.put(key, value);
	}

	public V remove(K key) {
		return entries.remove(key);
	}

	@Override
	public Iterator<Map.Entry<K, V>> iterator() {
		return entries.entrySet().iterator();
	}
}
