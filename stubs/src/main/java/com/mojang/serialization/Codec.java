// Stand-in for DataFixerUpper's Codec: here it decodes gson JSON only.
package com.mojang.serialization;

import com.google.gson.JsonElement;

@FunctionalInterface
public interface Codec<A> {
	/** Decodes the value from JSON (DFU's parse with JsonOps). */
	DataResult<A> parse(JsonElement input);

	default MapCodec<A> fieldOf(String name) {
		return object -> object.has(name) ? parse(object.get(name)) : DataResult.error(() -> "No key " + name + " in " + object);
	}

	static <A> Codec<A> unit(A value) {
		return input -> DataResult.success(value);
	}
}
