/*
 * Keeps listed entity types out of the world by cancelling two events: entities joining a level
 * and spawns being finalized. Both handlers run at HIGHEST priority and share shouldRemove, which
 * looks up the entity's type id in a set built lazily from MOBS_TO_REMOVE. Players are never
 * blocked. Ids from mods that are not loaded are left out silently, and ids naming no registered
 * entity type are left out with a warning.
 */
package net.mcreator.vtxtweaks;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "vtx_tweaks", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class RemoveMobs {

    // 使用方式：把 Mob ID（如 "minecraft:zombie"）加入下方列表。
    // 注意：此处禁用的是生物生成（无论自然生成还是其他方式），不是掉落（战利品）被移除。如果要禁用掉落，则需要有额外的方法。
    private static final String[] MOBS_TO_REMOVE = new String[]{
            "ancient_elements:scamp",
            "ancient_elements:drimble",
            "ancient_elements:dig",
            "ancient_elements:ghostly_miner",
            "evilcraft:poisonous_libelle",
            "mekanismadditions:baby_creeper",
            "mekanismadditions:baby_stray",
            "mekanismadditions:baby_enderman",
            "mekanismadditions:baby_skeleton",
            "mekanismadditions:baby_wither_skeleton",
    };

    /**
     * Filled on the first shouldRemove call and reused afterwards; null means it has not been
     * built yet.
     */
    private static Set<ResourceLocation> blockedCache;

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        // Cancelling the join stops the entity from being added at all, whatever path created it.
        if (shouldRemove(event.getEntity())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onCheckSpawn(MobSpawnEvent.FinalizeSpawn event) {
        if (shouldRemove(event.getEntity())) {
            // Refusing here stops the spawn before the entity is finalized; the join handler still
            // catches it if it reaches the level another way.
            event.setSpawnCancelled(true);
            event.setResult(Event.Result.DENY);
        }
    }

    private static boolean shouldRemove(Entity entity) {
        // Players are excluded even if their type were listed.
        if (entity == null || entity instanceof Player) {
            return false;
        }

        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        return id != null && getBlocked().contains(id);
    }

    private static Set<ResourceLocation> getBlocked() {
        if (blockedCache != null) {
            return blockedCache;
        }

        Set<ResourceLocation> set = new HashSet<>();
        for (String entry : MOBS_TO_REMOVE) {
            if (entry == null) {
                continue;
            }

            String idText = entry.trim();
            if (idText.isEmpty() || idText.startsWith("//") || !isModAvailable(idText)) {
                continue;
            }

            ResourceLocation id = ResourceLocation.m_135820_(idText);
            // Checking the registry means a mistyped id from a loaded mod is logged, e.g.
            // ancient_elements:scampp logs "unknown entity" once, when the set is built.
            if (id == null
                    || !ForgeRegistries.ENTITY_TYPES.containsKey(id)) {
                VtxTweaksMod.LOGGER.warn("RemoveMobs: {} {}", id == null ? "skip invalid id" : "unknown entity", idText);
                continue;
            }
            set.add(id);
        }

        blockedCache = set;
        return blockedCache;
    }

    /**
     * The same availability rule as in RemoveItemsInfo: minecraft and forge always count, and any
     * other namespace must be a loaded mod.
     */
    private static boolean isModAvailable(String id) {
        ResourceLocation location = ResourceLocation.m_135820_(id);
        if (location == null) {
            return false;
        }

        String namespace = location.m_135827_();

        return "minecraft".equals(namespace)
                || "forge".equals(namespace)
                || ModList.get().isLoaded(namespace);
    }
}
