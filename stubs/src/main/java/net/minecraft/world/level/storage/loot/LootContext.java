// Stand-in for Minecraft's LootContext: the parameters, random and queried table id of one loot roll.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;

public class LootContext {
	private final Map<LootContextParam<?>, Object> params = new HashMap<>();
	private final RandomSource random;
	private ResourceLocation queriedLootTableId;

	public LootContext(RandomSource random) {
		this.random = random;
	}

	public <T> LootContext withParameter(LootContextParam<T> param, T value) {
		params.put(param, value);
		return this;
	}

	/** hasParam */
	public boolean m_78936_(LootContextParam<?> param) {
		return params.containsKey(param);
	}

	/** getParam */
	@SuppressWarnings("unchecked")
	public <T> T m_165124_(LootContextParam<T> param) {
		// A parameter stored as null counts as present here and gives null, while Minecraft throws
		// for it.
		if (!params.containsKey(param))
			throw new NoSuchElementException(param.toString());
		return (T) params.get(param);
	}

	/** getRandom */
	public RandomSource m_230907_() {
		return random;
	}

	public void setQueriedLootTableId(ResourceLocation id) {
		if (queriedLootTableId == null)
			queriedLootTableId = id;
	}

	public ResourceLocation getQueriedLootTableId() {
		return queriedLootTableId;
	}
}
