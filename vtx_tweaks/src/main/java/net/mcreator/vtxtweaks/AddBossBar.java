/*
 * Shows a boss health bar for listed mobs to nearby server players, driven by Forge events. When a
 * matching living entity joins a level, a bar is created and stored under the mob's UUID in
 * active. Each player tick then refreshes that bar's progress and adds or removes the player
 * according to the rule's trigger, distance and line of sight. Leave and death events drop the
 * mob's bar, and logout drops the player from every bar. When the config switch is off, running()
 * tears all bars down, and rules are parsed once from the static tables on the first match.
 */
package net.mcreator.vtxtweaks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "vtx_tweaks", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class AddBossBar {
	/**
	 * Each row is registry id, bar title and color name; rows in this table get the SIGHT trigger.
	 */
	private static final String[][] LINE_OF_SIGHT = {
			{"mutantmonsters:mutant_zombie",     "Mutant Zombie",     "green"},
			{"mutantmonsters:mutant_skeleton",   "Mutant Skeleton",   "white"},
			{"mutantmonsters:mutant_creeper",    "Mutant Creeper",    "red"},
			{"mutantmonsters:mutant_enderman",   "Mutant Enderman",   "purple"},
			{"minecraft:warden",                 "Warden",            "purple"},
	};
	
	/**
	 * These tables take the same row shape and are empty, so only SIGHT rules exist until rows are
	 * added here.
	 */
	private static final String[][] MUST_LOOK = {};
	private static final String[][] TALL      = {};
	private static final String[][] ROUND     = {};
	
	/**
	 * Distances are in blocks from the player's eye to the mob's position. REACH limits the
	 * horizontal distance (the straight distance for ROUND), while HEIGHT and TALL_HEIGHT limit
	 * the vertical gap.
	 */
	private static final double REACH      = 50.0;
	private static final double HEIGHT     = 20.0;
	private static final double TALL_HEIGHT = 30.0;
	/**
	 * This is the minimum dot product between the unit direction to the mob and the player's
	 * m_20154_ vector for LOOK rules; for unit vectors, 0.5 means an angle under 60 degrees.
	 */
	private static final double LOOK_DOT   = 0.50;
	
	private enum Trigger { SIGHT, LOOK, TALL, ROUND }
	
	private static final class Rule {
		private final ResourceLocation id;
		private final String name;
		private final BossEvent.BossBarColor color;
		private final Trigger trigger;
		
		private Rule(ResourceLocation id, String name, BossEvent.BossBarColor color, Trigger trigger) {
			this.id = id;
			this.name = name;
			this.color = color;
			this.trigger = trigger;
		}
	}
	
	private static final class Active {
		private final ServerBossEvent bar;
		private final Trigger trigger;
		/**
		 * These are the UUIDs of players the bar is currently shown to; membership lets them keep
		 * it without line of sight and marks whom to remove when they fall out of range.
		 */
		private final Set<UUID> watching = new HashSet<>();
		
		private Active(ServerBossEvent bar, Trigger trigger) {
			this.bar = bar;
			this.trigger = trigger;
		}
	}
	
	/**
	 * Keyed by mob UUID, so there is at most one bar per mob; every handler reads or changes this
	 * shared map.
	 */
	private static final Map<UUID, Active> active = new HashMap<>();
	private static List<Rule> rules;
	
	@SubscribeEvent
	public static void onJoin(EntityJoinLevelEvent event) {
		if (!running() || event.getLevel().m_5776_())
			return;
		if (!(event.getEntity() instanceof LivingEntity living))
			return;
		Rule rule = match(living);
		// A repeated join of the same UUID keeps the existing bar rather than building a second
		// one.
		if (rule == null || active.containsKey(living.m_20148_()))
			return;
		
		// The bar starts with no players; onPlayerTick adds them once they qualify.
		ServerBossEvent bar = new ServerBossEvent(Component.m_237113_(rule.name),
				rule.color, BossEvent.BossBarOverlay.NOTCHED_10);
		bar.m_142711_(progress(living));
		active.put(living.m_20148_(), new Active(bar, rule.trigger));
	}
	
	@SubscribeEvent
	public static void onLeave(EntityLeaveLevelEvent event) {
		if (!running() || event.getLevel().m_5776_())
			return;
		// Every leaving entity goes to clear, which does nothing for a UUID without a bar.
		clear(event.getEntity().m_20148_());
	}
	
	@SubscribeEvent
	public static void onDeath(LivingDeathEvent event) {
		if (!running() || event.getEntity().m_9236_().m_5776_())
			return;
		clear(event.getEntity().m_20148_());
	}
	
	@SubscribeEvent
	public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer player))
			return;
		// A player who leaves is dropped from every bar, so after a rejoin the mob must be seen again.
		for (Active boss : active.values()) {
			boss.bar.m_6539_(player);
			boss.watching.remove(player.m_20148_());
		}
	}
	
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Only the END phase is handled, so each player is checked once per tick.
		if (!running() || event.phase != TickEvent.Phase.END)
			return;
		if (event.player.m_9236_().m_5776_() || active.isEmpty())
			return;
		if (!(event.player instanceof ServerPlayer player))
			return;
		if (!(player.m_9236_() instanceof ServerLevel level))
			return;
		
		for (Map.Entry<UUID, Active> entry : active.entrySet()) {
			Active boss = entry.getValue();
			// The mob is resolved by UUID through the player's own level. When that gives no
			// living entity for which m_6084_ holds, only this player is removed; the bar stays
			// until a leave or death event.
			Entity entity = level.m_8791_(entry.getKey());
			
			if (!(entity instanceof LivingEntity living) || !living.m_6084_()) {
				boss.bar.m_6539_(player);
				boss.watching.remove(player.m_20148_());
				continue;
			}
			
			// Progress is set again on every player's tick, so with several players the same value
			// is written repeatedly.
			boss.bar.m_142711_(progress(living));
			// m_6543_ is called on every tick while the bar is visible, and watching records the
			// player so the next tick can keep the bar without sight.
			if (shouldShow(player, living, boss)) {
				boss.bar.m_6543_(player);
				boss.watching.add(player.m_20148_());
				continue;
			}
			
			// m_6539_ is called only for players that were in watching, so a player who never saw
			// the bar is not removed on each tick.
			if (boss.watching.remove(player.m_20148_()))
				boss.bar.m_6539_(player);
		}
	}
	
	/**
	 * Example: eye at (0,70,0) and mob at (30,60,40) give horizontal 50 and vertical 10, so a
	 * SIGHT rule shows the bar given sight; the straight distance is about 51, so a ROUND rule
	 * hides it.
	 */
	private static boolean shouldShow(ServerPlayer player, LivingEntity mob, Active boss) {
		Vec3 eye = player.m_20299_(1.0F);
		Vec3 feet = mob.m_20182_();
		
		double dx = eye.f_82479_ - feet.f_82479_;
		double dz = eye.f_82481_ - feet.f_82481_;
		double horizontal = Math.sqrt(dx * dx + dz * dz);
		double vertical = Math.abs(eye.f_82480_ - feet.f_82480_);
		double straight = eye.m_82554_(feet);
		// A player already watching keeps the bar while in range, even without line of sight
		boolean seen = boss.watching.contains(player.m_20148_());
		// The ray is cast on every call, even when seen already decides the result.
		boolean los = lineOfSight(player, eye, feet);
		
		return switch (boss.trigger) {
			case SIGHT -> horizontal <= REACH && vertical <= HEIGHT
					&& (seen || los);
			case TALL -> horizontal <= REACH && vertical <= TALL_HEIGHT
					&& (seen || los);
			case ROUND -> straight <= REACH && (seen || los);
			// LOOK ignores seen: the player must face the mob with a clear line on every tick, or
			// the bar is removed.
			case LOOK -> horizontal <= REACH && vertical <= HEIGHT
					&& lookingAt(player, eye, feet) && los;
		};
	}
	
	private static boolean lineOfSight(ServerPlayer player, Vec3 from, Vec3 to) {
		HitResult hit = player.m_9236_().m_45547_(
				new ClipContext(from, to, ClipContext.Block.COLLIDER,
						ClipContext.Fluid.NONE, player));
		// An ENTITY result also counts as clear, so only a block collider between the eye and the
		// mob's position blocks sight; fluids are ignored.
		return hit.m_6662_() == HitResult.Type.MISS || hit.m_6662_() == HitResult.Type.ENTITY;
	}
	
	private static boolean lookingAt(ServerPlayer player, Vec3 from, Vec3 to) {
		Vec3 toward = to.m_82546_(from);
		// When the eye and the mob's position nearly coincide, the direction cannot be normalised,
		// so this counts as looking.
		if (toward.m_82556_() < 0.0001)
			return true;
		return toward.m_82541_().m_82526_(player.m_20154_()) > LOOK_DOT;
	}
	
	/**
	 * Example: health 30 of max 120 gives 0.25; health above max clamps to 1, and a non-positive
	 * max yields 0 instead of dividing by zero.
	 */
	private static float progress(LivingEntity living) {
		float max = living.m_21233_();
		if (max <= 0.0F)
			return 0.0F;
		return Mth.m_14036_(living.m_21223_() / max, 0.0F, 1.0F);
	}
	
	
	/**
	 * Checked at the start of most handlers. When disabled, every bar gets m_7706_ and the map is
	 * emptied, so re-enabling creates bars only for mobs that join afterwards.
	 */
	private static boolean running() {
		if (VtxTweaksConfig.bossBarsEnabled())
			return true;
		if (!active.isEmpty()) {
			for (Active boss : active.values())
				boss.bar.m_7706_();
			active.clear();
		}
		return false;
	}
	
	private static void clear(UUID id) {
		Active boss = active.remove(id);
		if (boss != null)
			boss.bar.m_7706_();
	}
	
	/**
	 * The first rule with the entity's id wins, scanned in SIGHT, LOOK, TALL, ROUND order; a rule
	 * whose namespace is not loaded never matches.
	 */
	private static Rule match(Entity entity) {
		ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
		if (id == null)
			return null;
		for (Rule rule : rules())
			if (rule.id.equals(id) && modLoaded(rule.id))
				return rule;
		return null;
	}
	
	/**
	 * The minecraft and forge namespaces count as present without asking ModList.
	 */
	private static boolean modLoaded(ResourceLocation id) {
		String namespace = id.m_135827_();
		return "minecraft".equals(namespace) || "forge".equals(namespace)
				|| ModList.get().isLoaded(namespace);
	}
	
	/**
	 * Built on the first call and cached in the static field, so the info line is logged once with
	 * the number of accepted rows.
	 */
	private static List<Rule> rules() {
		if (rules != null)
			return rules;
		
		List<Rule> parsed = new ArrayList<>();
		addRules(parsed, LINE_OF_SIGHT, Trigger.SIGHT);
		addRules(parsed, MUST_LOOK, Trigger.LOOK);
		addRules(parsed, TALL, Trigger.TALL);
		addRules(parsed, ROUND, Trigger.ROUND);
		rules = parsed;
		
		VtxTweaksMod.LOGGER.info("AddBossBar: {} mob(s)", parsed.size());
		return rules;
	}
	
	private static void addRules(List<Rule> parsed, String[][] rows, Trigger trigger) {
		if (rows == null)
			return;
		for (String[] row : rows) {
			// Rows with fewer than three cells or a null cell are skipped silently; a mob id
			// starting with // comments the row out.
			if (row == null || row.length < 3 || row[0] == null || row[1] == null || row[2] == null)
				continue;
			String mobId = row[0].trim();
			String name = row[1].trim();
			// Color names are trimmed and lower-cased, so "Purple " matches purple.
			String colorName = row[2].trim().toLowerCase(Locale.ROOT);
			if (mobId.isEmpty() || mobId.startsWith("//") || name.isEmpty())
				continue;
			
			// A null from m_135820_ marks an unparseable id; the row is logged and skipped.
			ResourceLocation id = ResourceLocation.m_135820_(mobId);
			if (id == null) {
				VtxTweaksMod.LOGGER.warn("AddBossBar: bad mob id {}", mobId);
				continue;
			}
			
			BossEvent.BossBarColor color = colorOf(colorName);
			if (color == null) {
				VtxTweaksMod.LOGGER.warn("AddBossBar: bad color {} for {}", colorName, mobId);
				continue;
			}
			
			parsed.add(new Rule(id, name, color, trigger));
		}
	}
	
	/**
	 * Unknown names give null, which addRules logs and treats as a bad row.
	 */
	private static BossEvent.BossBarColor colorOf(String name) {
		return switch (name) {
			case "red" -> BossEvent.BossBarColor.RED;
			case "green" -> BossEvent.BossBarColor.GREEN;
			case "blue" -> BossEvent.BossBarColor.BLUE;
			case "yellow" -> BossEvent.BossBarColor.YELLOW;
			case "purple" -> BossEvent.BossBarColor.PURPLE;
			case "pink" -> BossEvent.BossBarColor.PINK;
			case "white" -> BossEvent.BossBarColor.WHITE;
			default -> null;
		};
	}
}
