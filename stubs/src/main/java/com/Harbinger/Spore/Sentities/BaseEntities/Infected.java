// Stand-in for Spore's evolving creature: a mob with evolution points and an evolution counter.
package com.Harbinger.Spore.Sentities.BaseEntities;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Infected extends Mob {
	private Integer evoPoints = 0;
	private int evolution;

	public Infected(EntityType<?> type, Level level) {
		super(type, level);
	}

	public Integer getEvoPoints() {
		return evoPoints;
	}

	public void setEvoPoints(Integer points) {
		evoPoints = points;
	}

	public int getEvolution() {
		return evolution;
	}

	public void setEvolution(int counter) {
		evolution = counter;
	}
}
