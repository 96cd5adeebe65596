// Stand-in for Minecraft's ItemStack: an item, a count, an NBT tag (enchantments under "Enchantments") and the capabilities its item attaches, and its tooltip.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
	/** EMPTY */
	public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);
	private final Item item;
	private int count;
	private CompoundTag tag;
	private ICapabilityProvider capabilities;

	public ItemStack(ItemLike item) {
		this(item, 1);
	}

	public ItemStack(ItemLike item, int count) {
		this.item = item == null ? null : item.m_5456_();
		this.count = count;
	}

	/** of: the stack saved in the tag ("id", "Count", "tag"), or EMPTY for an unknown item */
	public static ItemStack m_41712_(CompoundTag saved) {
		Item item = ForgeRegistries.ITEMS.getValue(ResourceLocation.m_135820_(saved.m_128461_("id")));
		if (item == null || item == Items.f_41852_)
			return f_41583_;
		ItemStack stack = new ItemStack(item, saved.m_128451_("Count"));
		if (saved.m_128425_("tag", Tag.TAG_COMPOUND))
			stack.tag = saved.m_128469_("tag").m_6426_();
		return stack;
	}

	/** save */
	public CompoundTag m_41739_(CompoundTag saved) {
		saved.m_128359_("id", String.valueOf(ForgeRegistries.ITEMS.getKey(item)));
		// Count is written as an int here; Minecraft writes it as a byte.
		saved.m_128405_("Count", count);
		if (tag != null)
			saved.m_128365_("tag", tag.m_6426_());
		return saved;
	}

	/** The capability from the provider the item attaches to this stack (made on first use). */
	public <T> LazyOptional<T> getCapability(Capability<T> cap) {
		if (capabilities == null && item != null)
			capabilities = item.initCapabilities(this, tag);
		return capabilities == null ? LazyOptional.empty() : capabilities.getCapability(cap);
	}

	/** getItem */
	public Item m_41720_() {
		// EMPTY gives null here, and a zero-count stack gives its item; Minecraft gives air for
		// any empty stack.
		return item;
	}

	/** isEmpty */
	public boolean m_41619_() {
		// A stack of air with a positive count is not empty here, though it is in Minecraft.
		return item == null || count <= 0;
	}

	/** getCount */
	public int m_41613_() {
		return m_41619_() ? 0 : count;
	}

	/** setCount */
	public void m_41764_(int value) {
		count = value;
	}

	/** grow */
	public void m_41769_(int amount) {
		count += amount;
	}

	/** shrink */
	public void m_41774_(int amount) {
		count -= amount;
	}

	/** getMaxStackSize */
	public int m_41741_() {
		return item == null ? 64 : item.m_41459_();
	}

	/** isSameItemSameTags */
	public static boolean m_150942_(ItemStack a, ItemStack b) {
		return a.item == b.item && java.util.Objects.equals(a.tag, b.tag);
	}

	/** copy */
	public ItemStack m_41777_() {
		if (m_41619_())
			return f_41583_;
		ItemStack copy = new ItemStack(item, count);
		copy.tag = tag == null ? null : tag.m_6426_();
		return copy;
	}

	/** getTag */
	public CompoundTag m_41783_() {
		return tag;
	}

	/** hasTag */
	public boolean m_41782_() {
		// Unlike Minecraft, this does not check isEmpty first.
		return tag != null && !tag.getAllKeys().isEmpty();
	}

	/** removeTagKey */
	public void m_41749_(String key) {
		if (tag != null)
			tag.m_128473_(key);
	}

	/** getOrCreateTag */
	public CompoundTag m_41784_() {
		if (tag == null)
			tag = new CompoundTag();
		return tag;
	}

	/** setTag */
	public void m_41751_(CompoundTag value) {
		tag = value;
	}

	public ListTag getEnchantmentTags() {
		return tag == null ? new ListTag() : tag.m_128437_("Enchantments", Tag.TAG_COMPOUND);
	}

	public void enchant(Enchantment enchantment, int level) {
		m_41784_();
		if (!tag.m_128425_("Enchantments", Tag.TAG_LIST))
			tag.m_128365_("Enchantments", new ListTag());
		CompoundTag entry = new CompoundTag();
		entry.m_128359_("id", String.valueOf(ForgeRegistries.ENCHANTMENTS.getKey(enchantment)));
		entry.m_128405_("lvl", level);
		tag.m_128437_("Enchantments", Tag.TAG_COMPOUND).add(entry);
	}

	public int getEnchantmentLevel(Enchantment enchantment) {
		ResourceLocation id = ForgeRegistries.ENCHANTMENTS.getKey(enchantment);
		ListTag list = getEnchantmentTags();
		for (int i = 0; i < list.size(); i++)
			if (list.m_128728_(i).m_128461_("id").equals(String.valueOf(id)))
				return list.m_128728_(i).m_128451_("lvl");
		return 0;
	}

	/** isCorrectToolForDrops */
	public boolean m_41735_(BlockState state) {
		return item != null && item.isCorrectToolForDrops(this, state);
	}

	/** is */
	public boolean m_150930_(Item other) {
		return item == other;
	}

	/** is (tag) */
	public boolean m_204117_(TagKey<Item> tag) {
		return item != null && ForgeRegistries.ITEMS.tags().getTag(tag).contains(item);
	}

	public boolean hasCraftingRemainingItem() {
		return item != null && item.hasCraftingRemainingItem(this);
	}

	public ItemStack getCraftingRemainingItem() {
		return item == null ? f_41583_ : item.getCraftingRemainingItem(this);
	}

	/**
	 * The tooltip as the game builds it: the name, the lore lines of display.Lore, and with advanced
	 * tooltips the item id and the NBT tag count; then ItemTooltipEvent.
	 */
	public List<Component> getTooltipLines(Player player, boolean advanced) {
		List<Component> lines = new ArrayList<>();
		lines.add(item.m_7626_(this));
		if (tag != null)
			for (Tag lore : tag.m_128469_("display").m_128437_("Lore", Tag.TAG_STRING))
				lines.add(Component.m_237113_(((StringTag) lore).getAsString()));
		if (advanced) {
			lines.add(Component.m_237113_(String.valueOf(ForgeRegistries.ITEMS.getKey(item))));
			if (tag != null)
				lines.add(Component.m_237110_("item.nbt_tags", tag.getAllKeys().size()));
		}
		MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, lines));
		return lines;
	}

	@Override
	public String toString() {
		return m_41613_() + " " + item;
	}
}
