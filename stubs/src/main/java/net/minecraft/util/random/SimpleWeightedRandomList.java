// Stand-in for Minecraft's SimpleWeightedRandomList: values with weights, drawn at random by weight.
package net.minecraft.util.random;

import java.util.List;

import net.minecraft.util.RandomSource;

public class SimpleWeightedRandomList<E> {
	private final List<WeightedEntry.Wrapper<E>> items;

	private SimpleWeightedRandomList(List<WeightedEntry.Wrapper<E>> items) {
		this.items = items;
	}

	public static <E> SimpleWeightedRandomList<E> empty() {
		return new SimpleWeightedRandomList<>(List.of());
	}

	/** single */
	public static <E> SimpleWeightedRandomList<E> m_185862_(E value) {
		return new SimpleWeightedRandomList<>(List.of(new WeightedEntry.Wrapper<>(value, 1)));
	}

	/** unwrap */
	public List<WeightedEntry.Wrapper<E>> m_146338_() {
		return items;
	}

	/** A value drawn by weight, or null when the list is empty. */
	public E draw(RandomSource random) {
		int total = items.stream().mapToInt(w -> w.weight).sum();
		if (total <= 0)
			return null;
		int roll = random.m_188503_(total);
		for (WeightedEntry.Wrapper<E> item : items)
			if ((roll -= item.weight) < 0)
				return item.m_146310_();
		return null;
	}
}
