// Stand-in for Spore's mob conversion data: which mob turns into which Spore creature when infected.
package com.Harbinger.Spore.ExtremelySusThings.CustomJsonReader;

import java.util.HashMap;
import java.util.Map;

public class SporeMobConversionData {
	public static final Map<String, String> CONVERSIONS = new HashMap<>(Map.of("minecraft:villager", "spore:inf_villager"));

	public static void clear() {
		CONVERSIONS.clear();
	}
}
