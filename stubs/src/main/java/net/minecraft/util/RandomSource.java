// Stand-in for Minecraft's RandomSource: the same sequence as Minecraft's legacy random (java.util.Random's generator).
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
	/** A random from the given seed. */
	static RandomSource create(long seed) {
		Random random = new Random(seed);
		return new RandomSource() {
			@Override
			public void setSeed(long newSeed) {
				random.setSeed(newSeed);
			}

			@Override
			public float m_188501_() {
				return random.nextFloat();
			}

			@Override
			public int m_188503_(int bound) {
				return random.nextInt(bound);
			}
		};
	}

	/** create: a random with a fresh seed. */
	static RandomSource m_216327_() {
		return create(new Random().nextLong());
	}

	void setSeed(long seed);

	/** nextFloat */
	float m_188501_();

	/** nextInt */
	int m_188503_(int bound);
}
