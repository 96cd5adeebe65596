// Stand-in for Minecraft's WeightedEntry: a value with a weight.
package net.minecraft.util.random;

public interface WeightedEntry {
	class Wrapper<T> implements WeightedEntry {
		private final T data;
		final int weight;

		public Wrapper(T data, int weight) {
			this.data = data;
			this.weight = weight;
		}

		/** getData */
		public T m_146310_() {
			return data;
		}
	}
}
