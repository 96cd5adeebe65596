// Stand-in for JEI's IRecipeManager.
package mezz.jei.api.recipe;

public interface IRecipeManager {
	IRecipeCategoriesLookup createRecipeCategoryLookup();

	<T> void hideRecipeCategory(RecipeType<T> recipeType);
}
