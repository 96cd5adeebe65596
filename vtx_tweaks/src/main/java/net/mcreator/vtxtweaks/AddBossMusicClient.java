/*
 * Plays a looping boss music track on the client while a living entity matching a boss music rule
 * is loaded and its boss bar matches, and blocks other music while that track is set. At the end
 * of each client tick, onClientTick asks desired for the rule of the nearest matching entity, then
 * starts, keeps, defers or stops the track. The handlers share static state: the playing instance
 * and its id, the chosen sound event, and the hold and grace counters that delay restarts.
 * onPlaySound runs at highest priority and cancels every other MUSIC sound while playingId is set.
 */
package net.mcreator.vtxtweaks;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.BossHealthOverlay;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "vtx_tweaks", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class AddBossMusicClient {

    /**
     * While nothing is playing and no restart flag is set, the full check runs only on every tenth
     * tick. Otherwise it runs on every tick.
     */
    private static final int CHECK_INTERVAL = 10;
    /**
     * Number of passes through the check to skip after start fails to resolve a sound. The count
     * drops by one on each pass that reaches the hold step.
     */
    private static final int RETRY_CHECKS = 20;
    /**
     * Cached reflective handle to the overlay's map of boss bars. It is looked up once and reused.
     */
    private static Field barsField;
    /**
     * Once set, bossBarNames returns an empty list for the rest of the session without trying
     * reflection again.
     */
    private static boolean barsFieldMissing;
    private static SoundInstance playing;
    private static ResourceLocation playingId;
    private static SoundEvent currentEvent;
    private static String currentSoundName = "";
    private static AddBossMusic.Rule current;
    /**
     * A value of -1 means no instance was started since the last stop, so volumeChanged stays
     * false until start records a real volume.
     */
    private static float appliedVolume = -1F;
    private static int tick;
    private static int hold;
    /**
     * Set to 4 by start. While it is above zero, an inactive instance does not trigger another
     * start.
     */
    private static int grace;
    /**
     * These three flags make the next unpaused pass restart the track without picking a new sound,
     * and they keep checks running every tick meanwhile.
     */
    private static boolean wasSliderZero;
    private static boolean wasConfigZero;
    private static boolean resumeAfterMenu;

    private AddBossMusicClient() {
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        if (!AddBossMusic.running()) {
            clearHold();
            clearTrack();
            stop(minecraft);
            return;
        }

        Player player = minecraft.f_91074_;
        ClientLevel level = minecraft.f_91073_;
        if (player == null || level == null) {
            clearHold();
            clearTrack();
            stop(minecraft);
            return;
        }

        tick++;
        // Non-check ticks are skipped only when nothing is playing and no restart is pending, so
        // an active track is tested every tick.
        if (tick % CHECK_INTERVAL != 0 && playing == null && !wasSliderZero && !wasConfigZero && !resumeAfterMenu) {
            return;
        }

        AddBossMusic.Rule desired = desired(minecraft, level);
        if (desired == null) {
            clearHold();
            clearTrack();
            stop(minecraft);
            return;
        }

        float slider = minecraft.f_91066_.m_92147_(SoundSource.MUSIC);
        float wanted = VtxTweaksConfig.bossMusicVolume();
        // A zero music slider or zero configured volume stops the instance but keeps the chosen
        // track, and it records which one was zero so the track resumes once both are positive.
        if (slider <= 0F || wanted <= 0F) {
            wasSliderZero = slider <= 0F;
            wasConfigZero = wanted <= 0F;
            stop(minecraft);
            return;
        }

        // The 0.001 tolerance ignores float noise when the configured boss music volume is
        // compared with the volume the instance was built with.
        boolean volumeChanged = appliedVolume >= 0F && Math.abs(wanted - appliedVolume) > 0.001F;
        boolean active = playing != null && minecraft.m_91106_().m_120403_(playing);
        // With a screen open or the game paused, a running track keeps playing. Any needed restart
        // is stopped and deferred until the menu closes.
        if (inMenu(minecraft)) {
            if (wasSliderZero || wasConfigZero || volumeChanged || playing == null) {
                resumeAfterMenu = true;
                stop(minecraft);
            }
            return;
        }

        if (resumeAfterMenu || wasSliderZero || wasConfigZero || volumeChanged) {
            resumeAfterMenu = false;
            wasSliderZero = false;
            wasConfigZero = false;
            // Passing false keeps currentEvent, so the same track resumes rather than a new one
            // being rolled.
            if (!start(minecraft, desired, false)) {
                hold = RETRY_CHECKS;
            }
            return;
        }
        if (grace > 0) {
            grace--;
            return;
        }
        // The same sound name is still audible, so only the rule is updated. A different boss that
        // shares the sound does not restart the music.
        if (active && desired.sound.equals(currentSoundName)) {
            current = desired;
            return;
        }
        if (hold > 0) {
            hold--;
            return;
        }
        // The track ended or the wanted sound changed, so a new instance is started and a new
        // sound may be picked.
        if (!start(minecraft, desired, true)) {
            hold = RETRY_CHECKS;
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onPlaySound(PlaySoundEvent event) {
        SoundInstance sound = event.getSound();
        // Only MUSIC sounds are filtered, and only while a boss track id is set.
        if (!AddBossMusic.running() || sound == null || playingId == null || sound.m_8070_() != SoundSource.MUSIC) {
            return;
        }
        ResourceLocation id = sound.m_7904_();
        if (!playingId.equals(id)) {
            event.setSound(null);
        }
    }

    /**
     * Picks the rule of the nearest alive living entity whose rule matches and whose boss bar
     * check passes. A strict less-than keeps the first of equally distant entities, and null means
     * no boss is present.
     */
    private static AddBossMusic.Rule desired(Minecraft minecraft, ClientLevel level) {
        List<String> bars = bossBarNames(minecraft);
        AddBossMusic.Rule closest = null;
        double best = Double.MAX_VALUE;
        Player player = minecraft.f_91074_;
        for (Entity entity : level.m_104735_()) {
            if (!(entity instanceof LivingEntity living) || !living.m_6084_() || player == null) {
                continue;
            }
            AddBossMusic.Rule rule = AddBossMusic.match(living);
            if (rule == null || !AddBossMusic.barMatches(living, rule, bars)) {
                continue;
            }
            double distance = living.m_20270_(player);
            if (distance < best) {
                best = distance;
                closest = rule;
            }
        }
        return closest;
    }

    private static boolean start(Minecraft minecraft, AddBossMusic.Rule rule, boolean allowReroll) {
        // A new sound is picked only when rerolling is allowed and either no event is held or the
        // rule's sound name differs. A replay of the same name reuses the held event.
        boolean reroll = allowReroll && (currentEvent == null || !rule.sound.equals(currentSoundName));
        SoundEvent sound = reroll ? AddBossMusic.soundFor(rule) : currentEvent;
        // Falls back to a fresh pick when no event is held.
        if (sound == null) {
            sound = AddBossMusic.soundFor(rule);
        }
        if (sound == null) {
            return false;
        }
        currentEvent = sound;
        currentSoundName = rule.sound;
        current = rule;
        playing = null;
        playingId = sound.m_11660_();

        // Clears music already playing in the MUSIC source and the music manager's track before
        // the boss instance is queued.
        minecraft.m_91106_().m_120386_(null, SoundSource.MUSIC);
        if (minecraft.m_91397_() != null) {
            minecraft.m_91397_().m_120186_();
        }
        appliedVolume = VtxTweaksConfig.bossMusicVolume();
        // The instance loops with no delay and no attenuation, and it is relative at offset 0,0,0,
        // so the player's position does not change its loudness.
        playing = new SimpleSoundInstance(playingId, SoundSource.MUSIC, appliedVolume, 1F,
                RandomSource.m_216327_(), true, 0, SoundInstance.Attenuation.NONE, 0D, 0D, 0D, true);
        minecraft.m_91106_().m_120367_(playing);
        grace = 4;
        VtxTweaksMod.LOGGER.info("AddBossMusic: playing {} for {}", playingId, rule.id);
        return true;
    }

    /**
     * Stops only the instance. currentEvent and currentSoundName are kept so a later start with
     * rerolling off can resume the same track.
     */
    private static void stop(Minecraft minecraft) {
        if (playing != null && minecraft.m_91106_() != null) {
            minecraft.m_91106_().m_120399_(playing);
        }
        playing = null;
        playingId = null;
        appliedVolume = -1F;
    }

    private static void clearTrack() {
        currentEvent = null;
        currentSoundName = "";
        current = null;
    }

    private static void clearHold() {
        hold = 0;
        grace = 0;
        wasSliderZero = false;
        wasConfigZero = false;
        resumeAfterMenu = false;
    }

    private static boolean inMenu(Minecraft minecraft) {
        return minecraft.f_91080_ != null || minecraft.m_91104_();
    }

    private static List<String> bossBarNames(Minecraft minecraft) {
        List<String> names = new ArrayList<>();
        if (barsFieldMissing) {
            return names;
        }
        try {
            BossHealthOverlay overlay = minecraft.f_91065_.m_93090_();
            if (barsField == null) {
                for (Field field : BossHealthOverlay.class.getDeclaredFields()) {
                    // Takes the first field declared with a Map type and assumes its values are
                    // the displayed boss events.
                    if (Map.class.isAssignableFrom(field.getType())) {
                        field.setAccessible(true);
                        barsField = field;
                        break;
                    }
                }
            }
            if (barsField == null) {
                barsFieldMissing = true;
                VtxTweaksMod.LOGGER.warn("AddBossMusic: boss bar list was not found");
                return names;
            }
            Object value = barsField.get(overlay);
            if (value instanceof Map<?, ?>) {
                for (Object barEvent : ((Map<?, ?>) value).values()) {
                    if (barEvent instanceof BossEvent) {
                        // Bar titles are normalised the same way plain does, and empty titles are
                        // dropped.
                        String plain = plain(((BossEvent) barEvent).m_18861_().getString());
                        if (!plain.isEmpty()) {
                            names.add(plain);
                        }
                    }
                }
            }
        } catch (Exception e) {
            barsFieldMissing = true;
            VtxTweaksMod.LOGGER.warn("AddBossMusic: boss bar list was not found");
        }
        return names;
    }

    /**
     * Removes formatting codes, trims the text and lowercases it with the root locale. Null input
     * gives an empty string.
     */
    private static String plain(String text) {
        if (text == null) {
            return "";
        }
        String stripped = ChatFormatting.m_126649_(text);
        return stripped == null ? "" : stripped.trim().toLowerCase(Locale.ROOT);
    }
}
