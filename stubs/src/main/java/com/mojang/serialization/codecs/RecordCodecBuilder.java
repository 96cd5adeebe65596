// Stand-in for DataFixerUpper's RecordCodecBuilder: builds a record codec from field codecs.
package com.mojang.serialization.codecs;

import java.util.function.Function;

import com.google.gson.JsonObject;
import com.mojang.datafixers.Products;
import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.Applicative;
import com.mojang.datafixers.kinds.K1;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;

public final class RecordCodecBuilder<O, F> implements App<RecordCodecBuilder.Mu<O>, F> {
	private final MapCodec<F> decoder;

	public RecordCodecBuilder(MapCodec<F> decoder) {
		this.decoder = decoder;
	}

	public static <O, F> RecordCodecBuilder<O, F> unbox(App<Mu<O>, F> box) {
		return (RecordCodecBuilder<O, F>) box;
	}

	public static <O> Codec<O> create(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
		MapCodec<O> decoder = unbox(builder.apply(new Instance<>())).decoder;
		// DataFixerUpper's record codecs work over any DynamicOps and also encode; this one only
		// decodes JSON objects.
		return input -> input != null && input.isJsonObject() ? decoder.decode(input.getAsJsonObject()) : DataResult.error(() -> "Not a JSON object: " + input);
	}

	public static final class Mu<O> implements K1 {
	}

	public static final class Instance<O> implements Applicative<Mu<O>, Instance.Mu<O>> {
		/**
		 * Only the one-field group exists here; DataFixerUpper's Instance has group overloads for
		 * many fields.
		 */
		public <T1> Products.P1<RecordCodecBuilder.Mu<O>, T1> group(App<RecordCodecBuilder.Mu<O>, T1> t1) {
			return new Products.P1<>(t1);
		}

		@Override
		public <A, R> App<RecordCodecBuilder.Mu<O>, R> map(Function<? super A, ? extends R> function, App<RecordCodecBuilder.Mu<O>, A> value) {
			MapCodec<A> decoder = unbox(value).decoder;
			return new RecordCodecBuilder<O, R>((JsonObject input) -> decoder.decode(input).map(function));
		}

		public static final class Mu<O> implements Applicative.Mu {
		}
	}
}
