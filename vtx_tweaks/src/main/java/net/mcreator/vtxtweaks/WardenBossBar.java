/*
 * Shows each server player a purple boss bar with the health of the nearest living Warden within
 * RANGE, updated at the end of every player tick. The bar is removed when the player is a
 * spectator, the difficulty is peaceful, no Warden is close enough, or the player logs out or
 * changes dimension. BARS holds one bar per player UUID: show creates it on first use and hide
 * removes it completely.
 */
package net.mcreator.vtxtweaks;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "vtx_tweaks", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class WardenBossBar {
    /**
     * Used both to grow the search box and, squared, as the largest distance accepted.
     */
    private static final double RANGE = 48.0D;
    private static final BossEvent.BossBarColor COLOR = BossEvent.BossBarColor.PURPLE;

    /**
     * A plain HashMap that is only touched by the event handlers in this class.
     */
    private static final Map<UUID, BarState> BARS = new HashMap<>();

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        if (!(event.player instanceof ServerPlayer player)) {
            return;
        }
        if (player.m_5833_() || player.m_9236_().m_46791_() == Difficulty.PEACEFUL) {
            hide(player);
            return;
        }

        Warden warden = findNearestWarden(player);
        if (warden == null || !warden.m_6084_()) {
            hide(player);
            return;
        }

        show(player, warden);
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            hide(player);
        }
    }

    @SubscribeEvent
    public static void onDimensionChange(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            hide(player);
        }
    }

    private static Warden findNearestWarden(ServerPlayer player) {
        AABB box = player.m_20191_().m_82400_(RANGE);
        List<Warden> wardens = player.m_9236_().m_6443_(Warden.class, box,
                warden -> warden.m_6084_() && !warden.m_213877_());
        Warden nearest = null;
        // The search box is a cube, so its corners lie further than RANGE away; comparing against
        // RANGE squared (48 × 48 = 2304) drops Wardens found there. On equal distances, the later
        // Warden in the list wins.
        double nearestDist = RANGE * RANGE;
        for (Warden warden : wardens) {
            double dist = warden.m_20280_(player);
            if (dist <= nearestDist) {
                nearestDist = dist;
                nearest = warden;
            }
        }
        return nearest;
    }

    private static void show(ServerPlayer player, Warden warden) {
        BarState state = BARS.computeIfAbsent(player.m_20148_(), id -> new BarState());

        // The bar is created only on first use; later ticks reuse it and just refresh its name and
        // progress.
        if (state.bar == null) {
            state.bar = new ServerBossEvent(warden.m_5446_(), COLOR, BossEvent.BossBarOverlay.PROGRESS);
            state.bar.m_7003_(false);
            state.bar.m_7005_(false);
            state.bar.m_7006_(false);
            state.bar.m_6543_(player);
        }

        // The name is reset only when a different Warden becomes the nearest, not on every tick.
        if (!warden.m_20148_().equals(state.wardenId)) {
            state.wardenId = warden.m_20148_();
            state.bar.m_6456_(warden.m_5446_());
        }

        // Using at least 1 as max avoids dividing by zero; for example, 250 health out of 500
        // gives 0.5, and the result is always clamped to the range 0 to 1.
        float max = Math.max(1.0F, warden.m_21233_());
        state.bar.m_142711_(Math.max(0.0F, Math.min(1.0F, warden.m_21223_() / max)));

        // Adds the player again if they were dropped from the bar's list while the bar still
        // existed.
        if (!state.bar.m_8324_().contains(player)) {
            state.bar.m_6543_(player);
        }
    }

    private static void hide(ServerPlayer player) {
        // Removing the entry means the next show builds a new bar instead of reusing this one.
        BarState state = BARS.remove(player.m_20148_());
        if (state != null && state.bar != null) {
            state.bar.m_7706_();
            state.bar.m_8321_(false);
        }
    }

    /**
     * Per-player bar, plus the UUID of the Warden it currently shows.
     */
    private static class BarState {
        private ServerBossEvent bar;
        private UUID wardenId;
    }
}
