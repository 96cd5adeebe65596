// Stand-in for DataFixerUpper's Products: here the one-field product that LootModifier.codecStart gives.
package com.mojang.datafixers;

import java.util.function.Function;

import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.Applicative;
import com.mojang.datafixers.kinds.K1;

public interface Products {
	record P1<F extends K1, T1>(App<F, T1> t1) {
		public <R> App<F, R> apply(Applicative<F, ?> instance, Function<T1, R> function) {
			return instance.map(function, t1);
		}
	}
}
