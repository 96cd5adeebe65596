/*
 * Rewrites Spore's server config at load time and filters spawns so that Spore creatures appear
 * only in the lostcities:lostcity dimension; every handler does nothing unless both the spore and
 * lostcities mods are loaded. The outer class runs once on load completion and sets config options
 * through reflection. The nested WorldSpawns handlers replace that dimension's natural spawn lists
 * with Spore creatures, cancel Spore creatures elsewhere unless a player caused the spawn, block
 * the infection helper entities everywhere, and reset conversions and evolution. They share lazily
 * built caches of creature types, per-category spawner entries and reflected methods.
 */
package net.mcreator.vtxtweaks;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.SpawnData;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The outer class listens on the MOD bus for load completion, while the nested WorldSpawns class
 * listens on the FORGE bus for world events.
 */
@Mod.EventBusSubscriber(modid = "vtx_tweaks", bus = Mod.EventBusSubscriber.Bus.MOD)
public class SporeLostCitySpawns {
    private static final String MODID = "spore";
    private static final String LOST_MODID = "lostcities";
    private static final String CONFIG = "com.Harbinger.Spore.Core.SConfig";
    private static final ResourceLocation LOST_CITY = new ResourceLocation(LOST_MODID, "lostcity");
    /**
     * This set includes BREEDING but PLACED_SPAWN does not, so Spore creatures bred outside a lost
     * city survive, while other mobs bred inside one are cancelled.
     */
    private static final Set<MobSpawnType> PLAYER_SPAWN = Set.of(MobSpawnType.SPAWN_EGG, MobSpawnType.COMMAND,
            MobSpawnType.DISPENSER, MobSpawnType.BUCKET, MobSpawnType.MOB_SUMMONED, MobSpawnType.BREEDING);
    private static final Set<MobSpawnType> PLACED_SPAWN = Set.of(MobSpawnType.SPAWN_EGG, MobSpawnType.COMMAND,
            MobSpawnType.DISPENSER, MobSpawnType.BUCKET, MobSpawnType.MOB_SUMMONED);
    /**
     * These ids are cancelled in every dimension, both when they finalize a spawn and when they
     * join a level.
     */
    private static final Set<String> INFECTION_HELPERS = Set.of("scent", "tendril", "arena_tendril");
    private static final String[] CREATURES = {
            "bairn", "biobloob", "bloater", "braiomil", "braurei", "brot", "brute", "busser", "chemist",
            "conductor", "delusioner", "gargoyle", "gastgaber", "gazenbreacher", "gorgon", "griefer", "grober",
            "hevoker", "hindenburg", "hivetumor", "hohlfresser", "hollen", "howitzer", "howler", "hvindicator",
            "inebriater", "inf_contruct", "inf_diseased_villager", "inf_drowned", "inf_evoker", "inf_hazmat",
            "inf_human", "inf_husk", "inf_pillager", "inf_player", "inf_villager", "inf_vindicator", "inf_wanderer",
            "inf_witch", "inquisitor", "jagd", "knight", "kraken", "lacerator", "leaper", "leviathan", "licker",
            "mephitic", "mound", "naiad", "nuclea", "ogre", "plagued", "protector", "proto", "reaper", "reconstructor",
            "saugling", "scamper", "scavenger", "sieger", "slasher", "specter", "spitter", "stahl", "stalker",
            "tentacle", "thorn", "umarmed", "usurper", "vanguard", "verfall", "verva", "vigil", "volatile", "wendigo"
    };
    /**
     * Lookup set of entity paths used by isCreature; the namespace is checked separately.
     */
    private static final Set<String> CREATURE_IDS = Set.copyOf(Arrays.asList(CREATURES));
    /**
     * Written into the kill and age evolution thresholds so those thresholds are set to one
     * billion.
     */
    private static final int NO_EVOLUTION = 1_000_000_000;
    /**
     * Every generated spawner entry gets weight 40 and a group of 2 to 4.
     */
    private static final int SPAWN_WEIGHT = 40;
    private static final int SPAWN_GROUP_MIN = 2;
    private static final int SPAWN_GROUP_MAX = 4;
    /**
     * Filled on the first request for each category and never cleared, so a category built before
     * all creatures were registered keeps its first result.
     */
    private static final Map<MobCategory, List<MobSpawnSettings.SpawnerData>> SPAWN_DATA = new HashMap<>();
    /**
     * Null until creatureTypes first runs; after that it is immutable and is never rebuilt, even
     * when it came out empty.
     */
    private static List<EntityType<?>> creatureTypes;
    private static boolean warnedEmpty;
    private static Method clearConversions;
    /**
     * After one failed lookup, clearing is never tried again for the rest of the run.
     */
    private static boolean conversionClearMissing;
    /**
     * These three are resolved together from the first entity passed to freezeEvolution and then
     * reused for every later entity.
     */
    private static Method getEvoPoints;
    private static Method setEvoPoints;
    private static Method setEvolutionCounter;

    // Rewrites Spore's server config through reflection so infection and evolution stay off
    @SubscribeEvent
    public static void onLoadComplete(FMLLoadCompleteEvent event) {
        if (!active())
            return;
        // Any reflective failure stops the remaining assignments, but the options already set stay
        // changed.
        try {
            Class<?> config = Class.forName(CONFIG);
            // SERVER is read as a static field, hence the null receiver.
            Object server = config.getField("SERVER").get(null);
            if (server == null) {
                VtxTweaksMod.LOGGER.warn("Spore config was not loaded");
                return;
            }
            setBoolean(server, "inf_player", false);
            setBoolean(server, "mound_foliage", false);
            setBoolean(server, "scent_spawn", false);
            setBoolean(server, "scent_summon", false);
            setBoolean(server, "tendril_spawner", false);
            setBoolean(server, "tendril_chest", false);
            setBoolean(server, "tendril_corpse", false);
            setNumber(server, "machine_infestation", 0.0D);
            setNumber(server, "proto_calamity", 0.0D);
            setNumber(server, "chance_hallucination_spawn", 0.0D);
            // setNumber takes Object, so these calls pass a boxed Integer while the chance options
            // above pass a boxed Double.
            setNumber(server, "min_kills", NO_EVOLUTION);
            setNumber(server, "min_kills_hyper", NO_EVOLUTION);
            setNumber(server, "evolution_age_human", NO_EVOLUTION);
            setNumber(server, "evolution_age_hyper", NO_EVOLUTION);
            setNumber(server, "proto_spawn_world_mod", Integer.MAX_VALUE);
            List<String> empty = List.of();
            // Each of these three list options is replaced with the same immutable empty list.
            for (String listName : new String[] { "inf_human_conv", "structure_spawns", "dimension_blacklist" }) {
                setList(server, listName, empty);
            }
            List<String> spawns = new ArrayList<>();
            for (String creature : CREATURES) {
                // Every creature gets an entry of the form spore:<name>|1|1|1, for example
                // spore:bairn|1|1|1.
                spawns.add("spore:" + creature + "|1|1|1");
            }
            setList(server, "spawns", spawns);
            VtxTweaksMod.LOGGER.info("Spore infection is off. Spore creatures spawn only in lostcities:lostcity");
        } catch (ReflectiveOperationException exception) {
            VtxTweaksMod.LOGGER.warn("Spore spawn setup failed: {}", exception.toString());
        }
    }

    /**
     * Checked first by every event handler, so nothing here acts when either mod is absent.
     */
    private static boolean active() {
        ModList mods = ModList.get();
        return mods.isLoaded(MODID) && mods.isLoaded(LOST_MODID);
    }

    public static boolean running() {
        return active();
    }

    /**
     * Gets a Level from either kind of accessor; any other accessor type yields false rather than
     * an error.
     */
    public static boolean isLostCity(LevelAccessor level) {
        Level world = level instanceof ServerLevelAccessor server ? server.m_6018_() : level instanceof Level direct ? direct : null;
        return world != null && LOST_CITY.equals(world.m_46472_().m_135782_());
    }

    /**
     * Returns null when no creatures are registered or random is null; otherwise it picks a
     * uniform index in [0, size).
     */
    public static EntityType<?> randomCreature(RandomSource random) {
        List<EntityType<?>> types = creatureTypes();
        if (types.isEmpty() || random == null)
            return null;
        return types.get(random.m_188503_(types.size()));
    }

    /**
     * Reads the "id" string from the saved entity tag and parses it; an id that fails to parse
     * fails the isCreature null check.
     */
    public static boolean isSavedCreature(SpawnData data) {
        if (data == null)
            return false;
        return isCreature(ResourceLocation.m_135820_(data.m_186567_().m_128461_("id")));
    }

    /**
     * Both the spore namespace and a listed path are required, so spore:scent is a Spore entity
     * but not a creature.
     */
    private static boolean isCreature(ResourceLocation id) {
        return id != null && MODID.equals(id.m_135827_()) && CREATURE_IDS.contains(id.m_135815_());
    }

    /**
     * Builds the list on the first call, keeping only ids present in the entity registry, and logs
     * the empty-list warning at most once.
     */
    private static List<EntityType<?>> creatureTypes() {
        List<EntityType<?>> types = creatureTypes;
        if (types != null)
            return types;
        List<EntityType<?>> found = new ArrayList<>();
        for (String creature : CREATURES) {
            ResourceLocation id = new ResourceLocation(MODID, creature);
            if (ForgeRegistries.ENTITY_TYPES.containsKey(id))
                found.add(ForgeRegistries.ENTITY_TYPES.getValue(id));
        }
        if (found.isEmpty() && !warnedEmpty) {
            warnedEmpty = true;
            VtxTweaksMod.LOGGER.warn("Spore creatures were not found, lost city spawners were not replaced");
        }
        creatureTypes = List.copyOf(found);
        return creatureTypes;
    }

    /**
     * Runs at the end of every server tick; the clear method is looked up once and then invoked
     * each time.
     */
    private static void clearMobConversions() {
        if (conversionClearMissing)
            return;
        try {
            if (clearConversions == null) {
                clearConversions = Class.forName("com.Harbinger.Spore.ExtremelySusThings.CustomJsonReader.SporeMobConversionData").getMethod("clear");
            }
            clearConversions.invoke(null);
        } catch (ReflectiveOperationException exception) {
            conversionClearMissing = true;
            VtxTweaksMod.LOGGER.warn("Spore mob conversion list was not cleared: {}", exception.toString());
        }
    }

    // Resets evolution points and counter; methods are looked up from the first entity that has them
    private static void freezeEvolution(Entity entity) {
        // When getEvoPoints is found but a setter is missing, the NoSuchMethodException branch
        // resets getEvoPoints, so the next entity retries the whole lookup.
        try {
            if (getEvoPoints == null) {
                Class<?> type = entity.getClass();
                getEvoPoints = type.getMethod("getEvoPoints");
                setEvoPoints = type.getMethod("setEvoPoints", Integer.class);
                setEvolutionCounter = type.getMethod("setEvolution", int.class);
            }
            // Entities that are not instances of the declaring class are skipped, so a
            // non-matching Spore entity cannot cause a failed invoke.
            if (!getEvoPoints.getDeclaringClass().isInstance(entity))
                return;
            // Points are written only when non-zero, but the evolution counter is reset on every
            // call.
            if (((Number) getEvoPoints.invoke(entity)).intValue() != 0) {
                setEvoPoints.invoke(entity, 0);
            }
            setEvolutionCounter.invoke(entity, 0);
        } catch (NoSuchMethodException exception) {
            getEvoPoints = null;
        } catch (ReflectiveOperationException exception) {
            VtxTweaksMod.LOGGER.warn("Spore evolution was not reset: {}", exception.toString());
        }
    }

    private static void setBoolean(Object server, String fieldName, boolean value) throws ReflectiveOperationException {
        setValue(server, fieldName, value);
    }

    private static void setNumber(Object server, String fieldName, Object value) throws ReflectiveOperationException {
        setValue(server, fieldName, value);
    }

    private static void setList(Object server, String fieldName, List<String> value) throws ReflectiveOperationException {
        setValue(server, fieldName, value);
    }

    /**
     * All three setters end here; a missing public field throws up to onLoadComplete, while a null
     * option is skipped without a message.
     */
    private static void setValue(Object server, String fieldName, Object value) throws ReflectiveOperationException {
        Field field = server.getClass().getField(fieldName);
        Object option = field.get(server);
        if (option == null)
            return;
        option.getClass().getMethod("set", Object.class).invoke(option, value);
    }

    @Mod.EventBusSubscriber(modid = "vtx_tweaks", bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class WorldSpawns {
        // In lost cities the natural spawn list is replaced by Spore creatures of the same category
        @SubscribeEvent
        public static void onPotentialSpawns(LevelEvent.PotentialSpawns event) {
            // With no registered creatures the dimension keeps its normal spawn list instead of
            // getting an empty one.
            if (!active() || !isLostCity(event.getLevel()) || creatureTypes().isEmpty())
                return;
            // A category with no Spore creature gets an empty list here, so nothing of that
            // category spawns naturally in the lost city.
            List<MobSpawnSettings.SpawnerData> additions = spawnData(event.getMobCategory());
            // Iterates over a copy because removeSpawnerData changes the event's list.
            for (MobSpawnSettings.SpawnerData data : List.copyOf(event.getSpawnerDataList())) {
                event.removeSpawnerData(data);
            }
            for (MobSpawnSettings.SpawnerData data : additions) {
                event.addSpawnerData(data);
            }
        }

        /**
         * Caches per category the entries for every creature type whose category matches.
         */
        private static List<MobSpawnSettings.SpawnerData> spawnData(MobCategory category) {
            List<MobSpawnSettings.SpawnerData> cached = SPAWN_DATA.get(category);
            if (cached != null)
                return cached;
            List<MobSpawnSettings.SpawnerData> built = new ArrayList<>();
            for (EntityType<?> type : creatureTypes()) {
                if (type.m_20674_() == category) {
                    built.add(new MobSpawnSettings.SpawnerData(type, SPAWN_WEIGHT, SPAWN_GROUP_MIN, SPAWN_GROUP_MAX));
                }
            }
            cached = List.copyOf(built);
            SPAWN_DATA.put(category, cached);
            return cached;
        }

        /**
         * Lowest priority makes this decision come after handlers of higher priority.
         */
        @SubscribeEvent(priority = EventPriority.LOWEST)
        public static void onSpawn(MobSpawnEvent.FinalizeSpawn event) {
            if (!active())
                return;
            Entity entity = event.getEntity();
            ResourceLocation id = entityId(entity);
            // A null spawn type counts as not player-caused.
            boolean playerSpawn = event.getSpawnType() != null && PLAYER_SPAWN.contains(event.getSpawnType());
            if (isCreature(id)) {
                // For example, spore:brute from a spawn egg in the overworld is kept, while a
                // natural spore:brute there is cancelled.
                if (!playerSpawn && !isLostCity(event.getLevel())) {
                    cancelSpawn(event);
                }
                return;
            }
            if (isSpore(id) && INFECTION_HELPERS.contains(id.m_135815_())) {
                cancelSpawn(event);
                return;
            }
            // Other mobs in a lost city survive only with a placed spawn type; natural, breeding
            // and null types are cancelled.
            if (entity instanceof Mob && isLostCity(event.getLevel())) {
                if (event.getSpawnType() == null || !PLACED_SPAWN.contains(event.getSpawnType())) {
                    cancelSpawn(event);
                }
            }
        }

        @SubscribeEvent
        public static void onServerTick(TickEvent.ServerTickEvent event) {
            // Only the END phase runs, so conversions are cleared once per tick.
            if (!active() || event.phase != TickEvent.Phase.END)
                return;
            clearMobConversions();
        }

        @SubscribeEvent(priority = EventPriority.LOWEST)
        public static void onJoin(EntityJoinLevelEvent event) {
            if (!active())
                return;
            Entity entity = event.getEntity();
            ResourceLocation id = entityId(entity);
            // Helper entities are stopped here as well as at FinalizeSpawn, so they are also
            // blocked when they join a level without going through FinalizeSpawn.
            if (isSpore(id) && INFECTION_HELPERS.contains(id.m_135815_())) {
                event.setCanceled(true);
                return;
            }
            // Spore creatures bypass this check and fall through to the evolution reset below. The
            // spawn type is set only on the server, so the client shows what the server let in.
            if (!event.getLevel().m_5776_() && isLostCity(event.getLevel()) && entity instanceof Mob mob && !isCreature(id)) {
                MobSpawnType spawnType = mob.getSpawnType();
                if (spawnType == null || !PLACED_SPAWN.contains(spawnType)) {
                    event.setCanceled(true);
                    return;
                }
            }
            // The evolution reset applies to Spore creatures in any dimension, not only in lost
            // cities.
            if (!event.getLevel().m_5776_() && isCreature(id)) {
                freezeEvolution(entity);
            }
        }

        /**
         * Sets both the cancel flag and a DENY result on the event.
         */
        private static void cancelSpawn(MobSpawnEvent.FinalizeSpawn event) {
            event.setSpawnCancelled(true);
            event.setResult(Event.Result.DENY);
        }

        private static boolean isSpore(ResourceLocation id) {
            return id != null && MODID.equals(id.m_135827_());
        }

        /**
         * A null entity yields a null id, which every id check treats as a non-match.
         */
        private static ResourceLocation entityId(Entity entity) {
            if (entity == null)
                return null;
            return ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        }
    }
}
