// Stand-in for Minecraft's Entity: an id, a type, a UUID, a level, a position, a rotation, a fall distance, a tick count, and its removal from the level.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
	private static final java.util.concurrent.atomic.AtomicInteger NEXT_ID = new java.util.concurrent.atomic.AtomicInteger();
	private final int id = NEXT_ID.incrementAndGet();
	/** tickCount */
	public int f_19797_;
	private final EntityType<?> type;
	private final UUID uuid = UUID.randomUUID();
	private Level level;
	private Vec3 position = new Vec3(0, 0, 0);
	private float yRot;
	private float xRot;
	private boolean removed;
	protected float eyeHeight;
	/** fallDistance */
	public float f_19789_;

	public Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
	}

	/** getId */
	public int m_19879_() {
		return id;
	}

	/** tick */
	public void tick() {
		f_19797_++;
	}

	/** getType */
	public EntityType<?> m_6095_() {
		return type;
	}

	/** getUUID */
	public UUID m_20148_() {
		return uuid;
	}

	/** level */
	public Level m_9236_() {
		return level;
	}

	public void setLevel(Level level) {
		this.level = level;
	}

	/** position */
	public Vec3 m_20182_() {
		return position;
	}

	/** blockPosition */
	public BlockPos m_20183_() {
		return new BlockPos((int) Math.floor(position.f_82479_), (int) Math.floor(position.f_82480_), (int) Math.floor(position.f_82481_));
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

	/** getEyePosition */
	public Vec3 m_20299_(float partialTicks) {
		return position.add(0, eyeHeight, 0);
	}

	/** getLookAngle: the unit vector of the rotation */
	public Vec3 m_20154_() {
		double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
		return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
	}

	/** getBoundingBox: 0.6 wide, 1.8 high, standing on the position */
	public AABB m_20191_() {
		return new AABB(position.f_82479_ - 0.3, position.f_82480_, position.f_82481_ - 0.3, position.f_82479_ + 0.3, position.f_82480_ + 1.8, position.f_82481_ + 0.3);
	}

	/** distanceToSqr */
	public double m_20280_(Entity other) {
		Vec3 d = position.m_82546_(other.position);
		return d.m_82556_();
	}

	/** distanceTo */
	public float m_20270_(Entity other) {
		return (float) Math.sqrt(m_20280_(other));
	}

	/** isAlive */
	public boolean m_6084_() {
		return !removed;
	}

	/** isRemoved */
	public boolean m_213877_() {
		return removed;
	}

	/** Taken out of its level (EntityLeaveLevelEvent). */
	public void discard() {
		removed = true;
		if (level != null)
			level.removeEntity(this);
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
