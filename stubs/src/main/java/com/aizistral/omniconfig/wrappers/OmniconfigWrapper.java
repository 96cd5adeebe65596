// Stand-in for Omniconfig's config wrapper: each wrapper registers under its file name and holds a config of properties.
package com.aizistral.omniconfig.wrappers;

import java.util.LinkedHashMap;
import java.util.Map;

public class OmniconfigWrapper {
	/** Every wrapper by its config file name, in the order they were made. */
	public static final Map<String, OmniconfigWrapper> wrapperRegistry = new LinkedHashMap<>();
	public final Configuration config;

	public OmniconfigWrapper(String name, Configuration config) {
		this.config = config;
		wrapperRegistry.put(name, this);
	}

	/** Properties by category and name; counts its saves. */
	public static class Configuration {
		private final Map<String, Map<String, Property>> categories = new LinkedHashMap<>();
		private int saves;

		/** The property under category and name, made with the given default when absent. */
		public Property get(String category, String name, boolean defaultValue) {
			return categories.computeIfAbsent(category, c -> new LinkedHashMap<>()).computeIfAbsent(name, n -> new Property(defaultValue));
		}

		public void save() {
			saves++;
		}

		public int saves() {
			return saves;
		}
	}

	public static class Property {
		private boolean value;
		private boolean defaultValue;

		Property(boolean defaultValue) {
			this.value = defaultValue;
			this.defaultValue = defaultValue;
		}

		public boolean getBoolean() {
			return value;
		}

		public void set(boolean value) {
			this.value = value;
		}

		public boolean getDefault() {
			return defaultValue;
		}

		public void setDefaultValue(boolean defaultValue) {
			this.defaultValue = defaultValue;
		}
	}
}
