/*
 * Swaps a spawner's mob for one picked by SporeLostCitySpawns in levels it treats as a lost city.
 * Both load, at return, and serverTick, at head, call vtx$useSporeMob. That method stops unless
 * the feature is running, the level is a ServerLevel and vtx$needsSpore finds an entry that isn't
 * a saved creature. It then replaces f_45444_ and f_45443_ with a single entry built from the
 * picked type's registry id, nulls f_45450_ and marks the block entity changed.
 */
package net.mcreator.vtxtweaks.mixin;

import java.util.Optional;

import net.mcreator.vtxtweaks.SporeLostCitySpawns;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.random.SimpleWeightedRandomList;
import net.minecraft.util.random.WeightedEntry;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.BaseSpawner;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.SpawnData;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.registries.ForgeRegistries;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(BaseSpawner.class)
public class LostCitySpawnerMixin {
    @Shadow private SpawnData f_45444_;
    @Shadow private SimpleWeightedRandomList<SpawnData> f_45443_;
    @Shadow private Entity f_45450_;

    @Inject(method = "load", at = @At("RETURN"))
    private void vtx$sporeOnLoad(Level level, BlockPos pos, CompoundTag tag, CallbackInfo ci) {
        // The load path passes false, so only the tick path sends a block update to clients.
        vtx$useSporeMob(level, pos, false);
    }

    @Inject(method = "serverTick", at = @At("HEAD"))
    private void vtx$sporeOnTick(ServerLevel level, BlockPos pos, CallbackInfo ci) {
        vtx$useSporeMob(level, pos, true);
    }

    private void vtx$useSporeMob(Level level, BlockPos pos, boolean tellClient) {
        if (!SporeLostCitySpawns.running()
                || !(level instanceof ServerLevel server)
                || !SporeLostCitySpawns.isLostCity(server)
                || !vtx$needsSpore()) {
            return;
        }

        EntityType<?> type = SporeLostCitySpawns.randomCreature(server.f_46441_);
        // A null type or a missing registry key leaves all spawner fields as they were, because
        // nothing has been assigned yet.
        if (type == null) {
            return;
        }

        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(type);
        if (id == null) {
            return;
        }

        CompoundTag entity = new CompoundTag();
        // Only the id is written into the entity tag, so the spawn data carries no further entity
        // fields.
        entity.m_128359_("id", id.toString());

        SpawnData data = new SpawnData(entity, Optional.empty());
        this.f_45444_ = data;
        this.f_45443_ = SimpleWeightedRandomList.m_185862_(data);
        this.f_45450_ = null;

        BlockEntity blockEntity = server.m_7702_(pos);
        // The spawner fields are already replaced at this point, so a missing block entity only
        // skips marking it changed and notifying clients.
        if (blockEntity == null) {
            return;
        }

        blockEntity.m_6596_();
        if (tellClient) {
            server.m_7260_(pos, blockEntity.m_58900_(), blockEntity.m_58900_(), 3);
        }
    }

    /**
     * Returns true if f_45444_ fails isSavedCreature, if f_45443_ is null, or if any weighted
     * entry fails it. Once all of them pass, both hooks return early and the spawner is not
     * rewritten again.
     */
    private boolean vtx$needsSpore() {
        if (!SporeLostCitySpawns.isSavedCreature(this.f_45444_)) {
            return true;
        }
        if (this.f_45443_ == null) {
            return true;
        }
        for (WeightedEntry.Wrapper<SpawnData> choice : this.f_45443_.m_146338_()) {
            if (!SporeLostCitySpawns.isSavedCreature(choice.m_146310_())) {
                return true;
            }
        }
        return false;
    }
}
