// Stand-in for Minecraft's CreativeModeTab: contents built from the display generator and Forge's event.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.common.util.MutableHashedLinkedMap;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class CreativeModeTab {
	private final Component displayName;
	/**
	 * This stub has no getter for the icon, unlike Minecraft's getIconItem.
	 */
	private final Supplier<ItemStack> iconGenerator;
	private final DisplayItemsGenerator displayItemsGenerator;
	private final Type type;
	private Collection<ItemStack> displayItems = new ArrayList<>();
	private Collection<ItemStack> displayItemsSearchTab = new LinkedHashSet<>();

	CreativeModeTab(Builder builder) {
		this.displayName = builder.displayName;
		this.iconGenerator = builder.iconGenerator;
		this.displayItemsGenerator = builder.displayItemsGenerator;
		this.type = builder.type;
	}

	public static Builder builder() {
		return new Builder();
	}

	/** getDisplayName */
	public Component m_40786_() {
		return displayName;
	}

	/** getType */
	public Type m_257962_() {
		return type;
	}

	/** getDisplayItems */
	public Collection<ItemStack> m_260957_() {
		return displayItems;
	}

	/** getSearchTabDisplayItems */
	public Collection<ItemStack> m_261235_() {
		return displayItemsSearchTab;
	}

	/** rebuildSearchTree: the stand-in has no search index to rebuild */
	public void m_257466_() {
	}

	/** buildContents */
	public void m_269498_(ItemDisplayParameters parameters) {
		MutableHashedLinkedMap<ItemStack, TabVisibility> entries = new MutableHashedLinkedMap<>();
		// Stacks go straight into the map, without Minecraft's check that each added stack has a
		// count of exactly one.
		displayItemsGenerator.m_257865_(parameters, (stack, visibility) -> entries.put(stack, visibility));
		ResourceKey<CreativeModeTab> key = ResourceKey.m_135785_(Registries.f_279569_, BuiltInRegistries.f_279662_.m_7981_(this));
		FMLJavaModLoadingContext.get().getModEventBus().post(new BuildCreativeModeTabContentsEvent(this, key, parameters, entries));
		Collection<ItemStack> parent = new ArrayList<>();
		Collection<ItemStack> search = new LinkedHashSet<>();
		for (Map.Entry<ItemStack, TabVisibility> entry : entries) {
			if (entry.getValue() != TabVisibility.SEARCH_TAB_ONLY)
				parent.add(entry.getKey());
			if (entry.getValue() != TabVisibility.PARENT_TAB_ONLY)
				search.add(entry.getKey());
		}
		displayItems = parent;
		displayItemsSearchTab = search;
	}

	/**
	 * Minecraft's parameters also carry the enabled feature flags and a registry lookup, but here
	 * they hold only the permission flag.
	 */
	public record ItemDisplayParameters(boolean hasPermissions) {
	}

	@FunctionalInterface
	public interface DisplayItemsGenerator {
		/** accept */
		void m_257865_(ItemDisplayParameters parameters, Output output);
	}

	@FunctionalInterface
	public interface Output {
		void accept(ItemStack stack, TabVisibility visibility);

		/** accept(ItemLike) */
		default void m_246326_(ItemLike item) {
			accept(new ItemStack(item), TabVisibility.PARENT_AND_SEARCH_TABS);
		}
	}

	public enum TabVisibility {
		PARENT_AND_SEARCH_TABS, PARENT_TAB_ONLY, SEARCH_TAB_ONLY
	}

	public enum Type {
		CATEGORY, INVENTORY, HOTBAR, SEARCH
	}

	public static class Builder {
		private Component displayName = Component.m_237119_();
		private Supplier<ItemStack> iconGenerator = () -> ItemStack.f_41583_;
		private DisplayItemsGenerator displayItemsGenerator = (parameters, output) -> {
		};
		private Type type = Type.CATEGORY;

		/** title */
		public Builder m_257941_(Component title) {
			displayName = title;
			return this;
		}

		/** icon */
		public Builder m_257737_(Supplier<ItemStack> icon) {
			iconGenerator = icon;
			return this;
		}

		/** displayItems */
		public Builder m_257501_(DisplayItemsGenerator generator) {
			displayItemsGenerator = generator;
			return this;
		}

		public Builder type(Type value) {
			type = value;
			return this;
		}

		/** build */
		public CreativeModeTab m_257652_() {
			// Minecraft's build refuses display items on a hotbar or inventory tab, but this stub
			// builds any tab without that check.
			return new CreativeModeTab(this);
		}
	}
}
