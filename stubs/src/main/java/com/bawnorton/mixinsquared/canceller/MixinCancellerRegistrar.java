// Stand-in for Mixin Squared's MixinCancellerRegistrar: keeps the registered cancellers and asks them about a mixin.
package com.bawnorton.mixinsquared.canceller;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.bawnorton.mixinsquared.api.MixinCanceller;

public class MixinCancellerRegistrar {
	private static final List<MixinCanceller> CANCELLERS = new CopyOnWriteArrayList<>();

	public static void register(MixinCanceller canceller) {
		CANCELLERS.add(canceller);
	}

	/** True when a registered canceller cancels the mixin, as Mixin Squared decides before applying it. */
	public static boolean shouldCancel(List<String> targetClassNames, String mixinClassName) {
		return CANCELLERS.stream().anyMatch(c -> c.shouldCancel(targetClassNames, mixinClassName));
	}
}
