// Stand-in for Forge's ICondition: its IContext is what the recipe manager hands each recipe it builds; no members here.
package net.minecraftforge.common.crafting.conditions;

public interface ICondition {
	interface IContext {
	}
}
