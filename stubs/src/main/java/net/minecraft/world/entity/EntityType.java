// Stand-in for Minecraft's EntityType: how to make an entity of the type, its spawn category and height.
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
	public static final EntityType<ItemEntity> ITEM = register("item", new EntityType<>());
	public static final EntityType<Player> PLAYER = register("player", new EntityType<>());
	/**
	 * The warden is 1.8 high here, while Minecraft's warden is 2.9 high.
	 */
	public static final EntityType<Warden> WARDEN = register("warden", new EntityType<>((type, level) -> new Warden(level), MobCategory.MISC, 1.8F));

	private final BiFunction<EntityType<T>, Level, T> factory;
	private final MobCategory category;
	private final float height;

	/** A plain mob type of no spawn category. */
	@SuppressWarnings("unchecked")
	public EntityType() {
		// ITEM and PLAYER both use this constructor and so build a plain Mob, while in Minecraft
		// the item type builds an ItemEntity and the player type builds nothing.
		this((type, level) -> (T) new Mob(type, level), MobCategory.MISC, 1.8F);
	}

	public EntityType(BiFunction<EntityType<T>, Level, T> factory, MobCategory category, float height) {
		this.factory = factory;
		this.category = category;
		this.height = height;
	}

	/** create */
	public T m_20615_(Level level) {
		return factory.apply(this, level);
	}

	/** getCategory */
	public MobCategory m_20674_() {
		return category;
	}

	public float height() {
		return height;
	}

	private static <T extends Entity> EntityType<T> register(String name, EntityType<T> type) {
		ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(name), type);
		return type;
	}

	/** getDescriptionId */
	public String m_20675_() {
		ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(this);
		return id == null ? "entity.unregistered" : "entity." + id.m_135827_() + "." + id.m_135815_();
	}

	/** getDescription */
	public Component m_20676_() {
		return Component.m_237115_(m_20675_());
	}

	/** getDefaultLootTable: NAMESPACE:entities/PATH. */
	public ResourceLocation getDefaultLootTable() {
		ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(this);
		return id == null ? null : new ResourceLocation(id.m_135827_(), "entities/" + id.m_135815_());
	}
}
