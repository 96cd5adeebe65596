/*
 * When a log is broken by a ServerPlayer holding one of the TREE_VEIN_TOOLS items, collects the
 * logs connected to it and breaks each one through the player's f_8941_ handler. The handler first
 * drops client levels and some player states, then checks the held item and that the broken block
 * is a log. findConnectedLogs returns the other logs sorted top-down, and the loop checks the held
 * item again before each break. VEINING marks the time spent in that loop, so a break event raised
 * during it returns at once.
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
     * Entries are trimmed before matching, and blank entries or entries starting with "//" never
     * match.
     */
    private static final String[] TREE_VEIN_TOOLS = {
            "twilightforest:diamond_minotaur_axe",
            "twilightforest:gold_minotaur_axe",
    };
    /**
     * Caps the number of positions examined, not logs found: air and leaves around the tree also
     * count, so the search can find far fewer than 512 logs.
     */
    private static final int MAX_LOGS = 512;
    /**
     * Per-thread flag set only while the extra breaks run; a nested BreakEvent on the same thread
     * sees true and returns, so it starts no second search.
     */
    private static final ThreadLocal<Boolean> VEINING = ThreadLocal.withInitial(() -> false);

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (Boolean.TRUE.equals(VEINING.get())) {
            return;
        }
        if (!(event.getLevel() instanceof Level level) || level.f_46443_) {
            return;
        }
        Player player = event.getPlayer();
        if (player == null || player.m_7500_() || player.m_5833_() || player.m_150110_().f_35937_) {
            return;
        }
        if (!(player instanceof ServerPlayer serverPlayer)) {
            return;
        }
        if (!isListedTool(player.m_21205_())) {
            return;
        }

        BlockPos origin = event.getPos();
        if (!isLog(level.m_8055_(origin))) {
            return;
        }

        // The origin is put in visited before the search starts, so it is never in the result; the
        // event's own break removes it.
        List<BlockPos> extras = findConnectedLogs(level, origin);
        if (extras.isEmpty()) {
            return;
        }

        VEINING.set(true);
        try {
            for (BlockPos pos : extras) {
                // Stop as soon as the held item is no longer a listed tool.
                if (!isListedTool(player.m_21205_())) {
                    return;
                }
                // Non-log positions are skipped without ending the loop, so one changed position
                // does not stop the rest of the tree.
                if (!isLog(level.m_8055_(pos))) {
                    continue;
                }
                serverPlayer.f_8941_.m_9280_(pos);
            }
        } finally {
            // remove() resets the flag to its initial false even if a break throws, so later
            // events on this thread are not ignored.
            VEINING.remove();
        }
    }

    private static boolean isListedTool(ItemStack stack) {
        if (stack == null || stack.m_41619_()) {
            return false;
        }
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        if (id == null) {
            return false;
        }
        String value = id.toString();
        for (String entry : TREE_VEIN_TOOLS) {
            if (entry == null) {
                continue;
            }
            String toolId = entry.trim();
            // For example, " twilightforest:gold_minotaur_axe " matches after trimming, while
            // "//twilightforest:gold_minotaur_axe" is treated as commented out.
            if (!toolId.isEmpty() && !toolId.startsWith("//") && value.equals(toolId)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isLog(BlockState state) {
        return state != null && state.m_204336_(BlockTags.f_13106_);
    }

    /**
     * BFS across face+edge+corner neighbors so the harvest follows diagonal
     * branch growth.
     */
    private static List<BlockPos> findConnectedLogs(Level level, BlockPos origin) {
        Set<BlockPos> visited = new HashSet<>();
        Queue<BlockPos> queue = new ArrayDeque<>();
        List<BlockPos> extras = new ArrayList<>();

        visited.add(origin.m_7949_());
        queue.add(origin);

        // Each step checks all 26 neighbours of one log; a lone log with no log neighbours adds 26
        // entries to visited, making 27 with the origin.
        while (!queue.isEmpty() && visited.size() < MAX_LOGS) {
            BlockPos current = queue.poll();
            for (int dx = -1; dx <= 1; dx++) {
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dz = -1; dz <= 1; dz++) {
                        if (dx == 0 && dy == 0 && dz == 0) {
                            continue;
                        }
                        BlockPos next = current.m_7918_(dx, dy, dz);
                        // Positions are marked visited whether or not they hold a log, so no
                        // position is read twice.
                        if (!visited.add(next.m_7949_())) {
                            continue;
                        }
                        if (isLog(level.m_8055_(next))) {
                            extras.add(next.m_7949_());
                            queue.add(next);
                            if (visited.size() >= MAX_LOGS) {
                                break;
                            }
                        }
                    }
                }
            }
        }

        // Top-down; closer to origin first within a layer.
        extras.sort(Comparator.comparingInt(BlockPos::m_123342_).reversed()
                .thenComparingInt(pos -> pos.m_123333_(origin)));
        return extras;
    }
}
