// Stand-in for Omniconfig's parameter types: a boolean option keeps its value and its default.
package com.aizistral.omniconfig.wrappers;

public class Omniconfig {
	public static class BooleanParameter {
		private boolean value;
		private boolean defaultValue;

		public BooleanParameter(boolean defaultValue) {
			this.value = defaultValue;
			this.defaultValue = defaultValue;
		}

		public boolean getValue() {
			return value;
		}

		public void setValue(boolean value) {
			this.value = value;
		}

		public boolean getDefaultValue() {
			return defaultValue;
		}

		public void setDefaultValue(boolean defaultValue) {
			this.defaultValue = defaultValue;
		}
	}
}
