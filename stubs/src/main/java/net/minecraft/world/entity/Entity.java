// Stand-in for Minecraft's Entity: a type, a level, a position, a fall distance and a UUID.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
	private final EntityType<?> type;
	private final Level level;
	private Vec3 position = new Vec3(0, 0, 0);
	private final UUID uuid = UUID.randomUUID();
	/** fallDistance */
	public float f_19789_;

	public Entity(EntityType<?> type) {
		this(type, null);
	}

	public Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
	}

	/** getType */
	public EntityType<?> m_6095_() {
		return type;
	}

	/** level */
	public Level m_9236_() {
		return level;
	}

	/** position */
	public Vec3 m_20182_() {
		return position;
	}

	/** setPos */
	public void m_6034_(double x, double y, double z) {
		position = new Vec3(x, y, z);
	}

	/** getX */
	public double m_20185_() {
		return position.f_82479_;
	}

	/** getY */
	public double m_20186_() {
		return position.f_82480_;
	}

	/** getZ */
	public double m_20189_() {
		return position.f_82481_;
	}

	/** getBbHeight: the height of its type */
	public float m_20206_() {
		return type.height();
	}

	/** getUUID */
	public UUID m_20148_() {
		return uuid;
	}

	/** One game tick of the entity. */
	public void tick() {
	}

	/** getName */
	public Component m_7755_() {
		return type.m_20676_();
	}

	/** getDisplayName */
	public Component m_5446_() {
		return m_7755_();
	}
}
