/*
 * Runs at the head of Hyperbox's onIOWorkerConstruction and cancels it when the path is null, so
 * the rest of that method, including any use of storageSetter, is skipped. A non-null path passes
 * through untouched, and require = 0 keeps a missing method from failing the mixin.
 */
package net.mcreator.vtxtweaks.mixin;

import java.nio.file.Path;
import java.util.function.Consumer;

import net.minecraft.world.level.chunk.storage.RegionFileStorage;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "commoble.hyperbox.MixinCallbacks", remap = false)
public class HyperboxIOWorkerMixin {
    @Inject(
            method = "onIOWorkerConstruction(Ljava/nio/file/Path;ZLjava/util/function/Consumer;)V",
            at = @At("HEAD"),
            cancellable = true,
            remap = false,
            require = 0
    )
    private static void vtxTweaks$skipNullIoPath(Path path, boolean syncWrites, Consumer<RegionFileStorage> storageSetter, CallbackInfo ci) {
        if (path == null) {
            ci.cancel();
        }
    }
}
