/*
 * Fells connected logs when a server player breaks a log while holding one of the listed axes. The
 * break handler checks the player and held tool, collects neighbouring logs with a bounded
 * breadth-first search, and breaks each one through the player's own block-breaking path. Those
 * extra breaks fire break events of their own, and the thread-local flag makes the handler ignore
 * them while it is working.
 */
package net.mcreator.vtxtweaks;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "vtx_tweaks", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class TreeVeinHarvest {
	/**
	 * Entries are matched against the full item id after trimming; blank entries and entries
	 * starting with // are ignored.
	 */
	private static final String[] TREE_VEIN_TOOLS = {
			"twilightforest:diamond_minotaur_axe",
			"twilightforest:gold_minotaur_axe"
	};
	/**
	 * Counts every visited position, including the origin and non-log neighbours, so fewer than
	 * 512 logs may be found.
	 */
	private static final int MAX_LOGS = 512;
	// Set while extra logs are broken, so the break events they fire are not veined again
	private static final ThreadLocal<Boolean> VEINING = ThreadLocal.withInitial(() -> false);

	@SubscribeEvent
	public static void onBlockBreak(BlockEvent.BreakEvent event) {
		if (Boolean.TRUE.equals(VEINING.get()))
			return;
		if (!(event.getLevel() instanceof Level level) || level.f_46443_)
			return;
		Player player = event.getPlayer();
		// Players matching any of these checks are skipped.
		if (player == null || player.m_7500_() || player.m_5833_() || player.m_150110_().f_35937_)
			return;
		if (!(player instanceof ServerPlayer serverPlayer))
			return;
		if (!isListedTool(player.m_21205_()))
			return;
		BlockPos origin = event.getPos();
		if (!isLog(level.m_8055_(origin)))
			return;
		List<BlockPos> extras = findConnectedLogs(level, origin);
		if (extras.isEmpty())
			return;
		// Cleared in the finally block so a failure while breaking still clears the flag.
		VEINING.set(true);
		try {
			for (BlockPos pos : extras) {
				// Checked again before each block, so veining stops as soon as the held item no
				// longer matches, for example when the axe breaks.
				if (!isListedTool(player.m_21205_()))
					break;
				// Positions that are no longer logs when their turn comes are skipped.
				if (!isLog(level.m_8055_(pos)))
					continue;
				serverPlayer.f_8941_.m_9280_(pos);
			}
		} finally {
			VEINING.remove();
		}
	}

	private static boolean isListedTool(ItemStack stack) {
		if (stack == null || stack.m_41619_())
			return false;
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null)
			return false;
		String value = id.toString();
		for (String entry : TREE_VEIN_TOOLS) {
			if (entry == null)
				continue;
			String toolId = entry.trim();
			if (toolId.isEmpty() || toolId.startsWith("//"))
				continue;
			if (value.equals(toolId))
				return true;
		}
		return false;
	}

	private static boolean isLog(BlockState state) {
		return state != null && state.m_204336_(BlockTags.f_13106_);
	}

	// Breadth-first search over all 26 neighbours; result is ordered top-down, then by distance to the origin
	private static List<BlockPos> findConnectedLogs(Level level, BlockPos origin) {
		Set<BlockPos> visited = new HashSet<>();
		Queue<BlockPos> queue = new ArrayDeque<>();
		List<BlockPos> extras = new ArrayList<>();
		visited.add(origin.m_7949_());
		queue.add(origin);
		// Search stops when the queue is empty or the visit cap is reached; the inner break only
		// leaves the dz loop, and the outer condition ends the rest.
		while (!queue.isEmpty() && visited.size() < MAX_LOGS) {
			BlockPos current = queue.poll();
			for (int dx = -1; dx <= 1; dx++) {
				for (int dy = -1; dy <= 1; dy++) {
					for (int dz = -1; dz <= 1; dz++) {
						if (dx == 0 && dy == 0 && dz == 0)
							continue;
						BlockPos next = current.m_7918_(dx, dy, dz);
						// Non-log positions are also recorded as visited, so each position's block
						// is read at most once.
						if (!visited.add(next.m_7949_()))
							continue;
						if (!isLog(level.m_8055_(next)))
							continue;
						// The origin is never added here, so the result holds only the extra logs.
						extras.add(next.m_7949_());
						queue.add(next);
						if (visited.size() >= MAX_LOGS)
							break;
					}
				}
			}
		}
		// For example, with the origin at y=64, a log at y=66 comes before one at y=65; logs at
		// the same height are ordered by their distance to the origin, nearer first.
		extras.sort(Comparator.comparingInt((BlockPos pos) -> pos.m_123342_()).reversed()
				.thenComparingInt(pos -> pos.m_123333_(origin)));
		return extras;
	}
}
