// Stand-in for JEI's runtime: the item ingredient list and the recipe categories, some hidden.
package standin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.IRecipeCategoriesLookup;
import mezz.jei.api.recipe.IRecipeManager;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.runtime.IIngredientManager;
import mezz.jei.api.runtime.IJeiRuntime;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class JeiRuntime implements IJeiRuntime, IIngredientManager, IRecipeManager {
	/** One stack of every registered item, as JEI lists them. */
	public final List<ItemStack> itemStacks = new ArrayList<>();
	public final List<IRecipeCategory<?>> categories = new ArrayList<>();
	public final Set<RecipeType<?>> hiddenCategories = new LinkedHashSet<>();

	public JeiRuntime() {
		for (Item item : ForgeRegistries.ITEMS)
			itemStacks.add(new ItemStack(item));
	}

	/** Adds a recipe category of the given id, as another mod's plugin would register it. */
	public <T> void addCategory(RecipeType<T> type) {
		// A category here is a lambda that gives only its recipe type; JEI's own IRecipeCategory
		// also requires a title and an icon, so a one-method category like this exists only in
		// this stub.
		categories.add((IRecipeCategory<T>) () -> type);
	}

	@Override
	public IIngredientManager getIngredientManager() {
		return this;
	}

	@Override
	public IRecipeManager getRecipeManager() {
		return this;
	}

	@Override
	public <V> void removeIngredientsAtRuntime(IIngredientType<V> type, Collection<V> ingredients) {
		if (type == VanillaTypes.ITEM_STACK)
			for (V ingredient : ingredients)
				itemStacks.removeIf(stack -> stack.m_41720_() == ((ItemStack) ingredient).m_41720_());
	}

	@Override
	public IRecipeCategoriesLookup createRecipeCategoryLookup() {
		return new IRecipeCategoriesLookup() {
			private boolean includeHidden;

			@Override
			public IRecipeCategoriesLookup includeHidden() {
				includeHidden = true;
				return this;
			}

			@Override
			public Stream<IRecipeCategory<?>> get() {
				return List.copyOf(categories).stream().filter(c -> includeHidden || !hiddenCategories.contains(c.getRecipeType()));
			}
		};
	}

	@Override
	public <T> void hideRecipeCategory(RecipeType<T> recipeType) {
		hiddenCategories.add(recipeType);
	}
}
