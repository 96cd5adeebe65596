// Stand-in for Minecraft's RandomSource: the same sequence as Minecraft's legacy random (java.util.Random's generator).
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
	/** create: a random from the given seed. */
	static RandomSource m_216335_(long seed) {
		Random random = new Random(seed);
		return new RandomSource() {
			@Override
			public void m_188584_(long newSeed) {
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
		return m_216335_(new Random().nextLong());
	}

	/** setSeed */
	void m_188584_(long seed);

	/** nextFloat */
	float m_188501_();

	/** nextInt */
	int m_188503_(int bound);
}
