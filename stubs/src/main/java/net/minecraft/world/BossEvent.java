// Stand-in for Minecraft's BossEvent: a boss bar's id, name, colour, style, progress and flags.
package net.minecraft.world;

import java.util.UUID;

import net.minecraft.network.chat.Component;

public abstract class BossEvent {
	private final UUID id;
	protected Component name;
	protected float progress = 1.0F;
	/**
	 * Final here, with no setters, while Minecraft's BossEvent has setColor and setOverlay to
	 * change the colour and overlay after construction.
	 */
	protected final BossBarColor color;
	protected final BossBarOverlay overlay;
	protected boolean darkenScreen;
	protected boolean playBossMusic;
	protected boolean createWorldFog;

	public BossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) {
		this.id = id;
		this.name = name;
		this.color = color;
		this.overlay = overlay;
	}

	public UUID getId() {
		return id;
	}

	/** getName */
	public Component m_18861_() {
		return name;
	}

	/** setName */
	public void m_6456_(Component name) {
		this.name = name;
	}

	/** setProgress */
	public void m_142711_(float progress) {
		this.progress = progress;
	}

	public BossBarOverlay getOverlay() {
		return overlay;
	}

	/** setDarkenScreen */
	public BossEvent m_7003_(boolean value) {
		darkenScreen = value;
		return this;
	}

	/** setPlayBossMusic */
	public BossEvent m_7005_(boolean value) {
		playBossMusic = value;
		return this;
	}

	/** setCreateWorldFog */
	public BossEvent m_7006_(boolean value) {
		createWorldFog = value;
		return this;
	}

	@Override
	public String toString() {
		return name.getString() + " " + color.name().toLowerCase() + " " + overlay.name().toLowerCase() + " " + progress;
	}

	public enum BossBarColor {
		PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE
	}

	public enum BossBarOverlay {
		PROGRESS, NOTCHED_6, NOTCHED_10, NOTCHED_12, NOTCHED_20
	}
}
