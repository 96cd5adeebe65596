// Stand-in for Forge's ForgeConfigSpec: values under dotted paths, with defaults and ranges, loaded from a map.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class ForgeConfigSpec {
	private final Values spec;
	private final List<ConfigValue<?>> values;
	private boolean loaded;

	private ForgeConfigSpec(Values spec, List<ConfigValue<?>> values) {
		this.spec = spec;
		this.values = values;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public Values getSpec() {
		return spec;
	}

	public List<ConfigValue<?>> getValues() {
		return values;
	}

	/**
	 * Loads the config: each value takes the text given for its dotted path, or its default when
	 * the text is absent or fails the value's range.
	 */
	public void load(Map<String, String> given) {
		// Reads a flat map keyed by the joined path, where Forge loads a parsed config file.
		for (ConfigValue<?> value : values)
			value.load(given.get(String.join(".", value.getPath())), spec.get(value.getPath()));
		loaded = true;
	}

	/** The value specs of a config, looked up by path. */
	public static class Values {
		private final Map<List<String>, ValueSpec> map = new LinkedHashMap<>();

		public ValueSpec get(List<String> path) {
			return map.get(path);
		}
	}

	public static class ValueSpec {
		private final Supplier<?> supplier;
		private final Predicate<Object> validator;
		private final String comment;
		private final String translationKey;

		ValueSpec(Supplier<?> supplier, Predicate<Object> validator, String comment, String translationKey) {
			this.supplier = supplier;
			this.validator = validator;
			this.comment = comment;
			this.translationKey = translationKey;
		}

		public Object getDefault() {
			return supplier.get();
		}

		public boolean test(Object value) {
			return validator.test(value);
		}
	}

	public static class Builder {
		private final List<String> currentPath = new ArrayList<>();
		private final Values spec = new Values();
		private final List<ConfigValue<?>> values = new ArrayList<>();
		private String comment;
		private String translation;

		public Builder comment(String... lines) {
			comment = String.join("\n", lines);
			return this;
		}

		public Builder translation(String key) {
			translation = key;
			return this;
		}

		public Builder push(String path) {
			currentPath.add(path);
			// Drops a pending comment, where Forge keeps it as the section's comment, and adds a
			// dotted name as one part, where Forge splits it.
			comment = null;
			return this;
		}

		public Builder pop() {
			// Popping an empty path throws IndexOutOfBoundsException here, where Forge throws
			// IllegalArgumentException.
			currentPath.remove(currentPath.size() - 1);
			return this;
		}

		private <T, V extends ConfigValue<T>> V define(String name, Supplier<T> defaultSupplier, Predicate<Object> validator, V value, List<String> path) {
			spec.map.put(path, new ValueSpec(defaultSupplier, validator, comment, translation));
			values.add(value);
			comment = null;
			translation = null;
			return value;
		}

		private List<String> path(String name) {
			List<String> path = new ArrayList<>(currentPath);
			path.add(name);
			return path;
		}

		public <T> ConfigValue<T> define(String name, T defaultValue) {
			List<String> path = path(name);
			Class<?> type = defaultValue.getClass();
			return define(name, () -> defaultValue, type::isInstance, new ConfigValue<>(this, path, () -> defaultValue), path);
		}

		public BooleanValue define(String name, boolean defaultValue) {
			List<String> path = path(name);
			return define(name, () -> defaultValue, Boolean.class::isInstance, new BooleanValue(this, path, () -> defaultValue), path);
		}

		public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
			List<String> path = path(name);
			return define(name, () -> defaultValue, v -> v instanceof Double d && d >= min && d <= max, new DoubleValue(this, path, () -> defaultValue), path);
		}

		public ForgeConfigSpec build() {
			ForgeConfigSpec result = new ForgeConfigSpec(spec, values);
			values.forEach(v -> v.spec = result);
			return result;
		}
	}

	public static class ConfigValue<T> implements Supplier<T> {
		private final List<String> path;
		private final Supplier<T> defaultSupplier;
		private ForgeConfigSpec spec;
		private T value;

		ConfigValue(Builder parent, List<String> path, Supplier<T> defaultSupplier) {
			this.path = path;
			this.defaultSupplier = defaultSupplier;
		}

		public List<String> getPath() {
			return new ArrayList<>(path);
		}

		public T getDefault() {
			return defaultSupplier.get();
		}

		@Override
		public T get() {
			if (spec == null || !spec.isLoaded())
				throw new IllegalStateException("Cannot get config value before config is loaded.");
			return value;
		}

		public void set(T newValue) {
			value = newValue;
		}

		/**
		 * Does nothing, where Forge writes the value to the config file.
		 */
		public void save() {
		}

		@SuppressWarnings("unchecked")
		void load(String text, ValueSpec valueSpec) {
			Object parsed = text == null ? null : parse(text, getDefault());
			// A value outside its range falls back to the default, where Forge's range check
			// clamps an out-of-range number to the nearest bound.
			value = parsed != null && valueSpec.test(parsed) ? (T) parsed : (T) valueSpec.getDefault();
		}

		private static Object parse(String text, Object sample) {
			try {
				if (sample instanceof Boolean)
					return "true".equalsIgnoreCase(text) ? Boolean.TRUE : "false".equalsIgnoreCase(text) ? Boolean.FALSE : null;
				if (sample instanceof Double)
					return Double.valueOf(text);
				if (sample instanceof Integer)
					return Integer.valueOf(text);
				return text;
			} catch (NumberFormatException e) {
				return null;
			}
		}
	}

	public static class BooleanValue extends ConfigValue<Boolean> {
		BooleanValue(Builder parent, List<String> path, Supplier<Boolean> defaultSupplier) {
			super(parent, path, defaultSupplier);
		}
	}

	public static class DoubleValue extends ConfigValue<Double> {
		DoubleValue(Builder parent, List<String> path, Supplier<Double> defaultSupplier) {
			super(parent, path, defaultSupplier);
		}
	}
}
