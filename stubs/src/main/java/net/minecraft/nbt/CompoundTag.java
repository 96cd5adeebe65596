// Stand-in for Minecraft's CompoundTag: named tags.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag implements Tag {
	private final Map<String, Tag> tags = new LinkedHashMap<>();

	/** put */
	public Tag m_128365_(String key, Tag tag) {
		return tags.put(key, tag);
	}

	/** get */
	public Tag m_128423_(String key) {
		return tags.get(key);
	}

	/** putString */
	public void m_128359_(String key, String value) {
		tags.put(key, StringTag.valueOf(value));
	}

	/** getString */
	public String m_128461_(String key) {
		return tags.get(key) instanceof StringTag tag ? tag.getAsString() : "";
	}

	/** putInt */
	public void m_128405_(String key, int value) {
		tags.put(key, IntTag.valueOf(value));
	}

	/** getInt */
	public int m_128451_(String key) {
		return tags.get(key) instanceof IntTag tag ? tag.getAsInt() : 0;
	}

	/** putLongArray */
	public void m_128388_(String key, long[] value) {
		// Copies the array on put and in getLongArray; Minecraft's CompoundTag stores and returns
		// the caller's own array.
		tags.put(key, new LongArrayTag(value.clone()));
	}

	/** getLongArray */
	public long[] m_128467_(String key) {
		return tags.get(key) instanceof LongArrayTag tag ? tag.value().clone() : new long[0];
	}

	/** putBoolean (kept as an int tag) */
	public void m_128379_(String key, boolean value) {
		m_128405_(key, value ? 1 : 0);
	}

	/** getBoolean */
	public boolean m_128471_(String key) {
		return m_128451_(key) != 0;
	}

	/** getCompound */
	public CompoundTag m_128469_(String key) {
		return tags.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
	}

	/** getList: the list of the key if its elements have the type, else an empty list. */
	public ListTag m_128437_(String key, int type) {
		if (tags.get(key) instanceof ListTag list && (list.isEmpty() || list.get(0).getId() == type))
			return list;
		return new ListTag();
	}

	/** contains */
	public boolean m_128441_(String key) {
		return tags.containsKey(key);
	}

	/** contains (with type) */
	public boolean m_128425_(String key, int type) {
		// Only an exact id matches; in Minecraft's the type 99 also matches any number tag.
		return tags.containsKey(key) && tags.get(key).getId() == type;
	}

	/** remove */
	public void m_128473_(String key) {
		tags.remove(key);
	}

	/** isEmpty */
	public boolean m_128456_() {
		return tags.isEmpty();
	}

	public Set<String> getAllKeys() {
		return tags.keySet();
	}

	@Override
	public byte getId() {
		return TAG_COMPOUND;
	}

	@Override
	public CompoundTag m_6426_() {
		CompoundTag copy = new CompoundTag();
		tags.forEach((key, tag) -> copy.tags.put(key, tag.m_6426_()));
		return copy;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof CompoundTag other && tags.equals(other.tags);
	}

	@Override
	public int hashCode() {
		return tags.hashCode();
	}

	/**
	 * Java map text, such as {a=IntTag[value=1]}, not Minecraft's SNBT such as {a:1}.
	 */
	@Override
	public String toString() {
		return tags.toString();
	}
}
