/*
 * Moves naturally spawning terramity cave gnomes on the server down onto the first motion-blocking
 * block at or below their spawn position. The spawn is cancelled when no such block exists above
 * the minimum build height, or when the space above that block is shorter than the gnome. Spawns
 * from eggs, commands, dispensers, buckets and mob summons are left as placed.
 */
package net.mcreator.vtxtweaks;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "vtx_tweaks", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CaveGnomeGroundSpawn {

   private static final ResourceLocation CAVE_GNOME = new ResourceLocation("terramity", "cave_gnome");
   /**
    * Spawn types treated as deliberate placement, which the handler never moves or cancels.
    */
   private static final Set<MobSpawnType> PLACED = Set.of(
           MobSpawnType.SPAWN_EGG,
           MobSpawnType.COMMAND,
           MobSpawnType.DISPENSER,
           MobSpawnType.BUCKET,
           MobSpawnType.MOB_SUMMONED);

   @SubscribeEvent
   public static void onFinalizeSpawn(MobSpawnEvent.FinalizeSpawn event) {
      // The && binds tighter than ||, so a cancelled spawn or a non-null placed type returns
      // early, and a null type is handled like a natural spawn.
      if (event.isSpawnCancelled() || event.getSpawnType() != null && PLACED.contains(event.getSpawnType())) {
         return;
      }
      ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(event.getEntity().m_6095_());
      if (!CAVE_GNOME.equals(id)) {
         return;
      }
      LevelAccessor level = event.getLevel();
      if (level.m_5776_()) {
         return;
      }

      Mob gnome = event.getEntity();
      // Needed headroom in blocks is the gnome's height rounded up, at least 1. For example, a
      // height of 0.9 gives 1 and a height of 1.2 gives 2.
      int room = Math.max(1, Mth.m_14167_(gnome.m_20206_()));
      BlockPos.MutableBlockPos feet = new BlockPos.MutableBlockPos(
              Mth.m_14107_(gnome.m_20185_()),
              Mth.m_14107_(gnome.m_20186_()),
              Mth.m_14107_(gnome.m_20189_()));

      int minY = level.m_141937_();
      // Scans down one block at a time from the feet block. If the block under the feet already
      // blocks motion, the gnome keeps its Y.
      while (feet.m_123342_() > minY) {
         BlockPos ground = feet.m_7495_();
         if (blocksMotion(level, ground)) {
            if (hasRoom(level, feet, room)) {
               // Only Y changes, to the top of the ground block, and fall distance is reset so the
               // move does not count as a fall.
               gnome.m_6034_(gnome.m_20185_(), feet.m_123342_(), gnome.m_20189_());
               gnome.f_19789_ = 0F;
            } else {
               event.setSpawnCancelled(true);
               event.setResult(Event.Result.DENY);
            }
            return;
         }
         feet.m_122173_(Direction.DOWN);
      }

      // The scan reached the minimum build height without finding ground.
      event.setSpawnCancelled(true);
      event.setResult(Event.Result.DENY);
   }

   private static boolean blocksMotion(LevelAccessor level, BlockPos pos) {
      BlockState state = level.m_8055_(pos);
      return state.m_280555_();
   }

   /**
    * Checks the room blocks upward from the feet block itself. Any motion-blocking block fails the
    * check.
    */
   private static boolean hasRoom(LevelAccessor level, BlockPos feet, int room) {
      for (int dy = 0; dy < room; dy++) {
         if (blocksMotion(level, feet.m_6630_(dy))) return false;
      }
      return true;
   }
}
