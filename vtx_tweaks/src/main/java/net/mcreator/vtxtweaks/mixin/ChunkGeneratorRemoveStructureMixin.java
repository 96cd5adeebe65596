/*
 * Hooks the very start of ChunkGenerator.tryGenerateStructure: a structure that
 * RemoveStructure.isBlocked reports as blocked makes the method return false at once, while every
 * other structure runs the vanilla body untouched.
 */
package net.mcreator.vtxtweaks.mixin;

import net.mcreator.vtxtweaks.RemoveStructure;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.SectionPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ChunkGenerator.class)
public class ChunkGeneratorRemoveStructureMixin {
	// A blocked structure is never started, so nothing of it is placed.
	@Inject(method = "tryGenerateStructure", at = @At("HEAD"), cancellable = true)
	private void vtxTweaks$skipBlocked(StructureSet.StructureSelectionEntry entry, StructureManager structureManager, RegistryAccess registryAccess, RandomState random,
			StructureTemplateManager templateManager, long seed, ChunkAccess chunk, ChunkPos chunkPos, SectionPos sectionPos, CallbackInfoReturnable<Boolean> cir) {
		// With a cancellable inject, setReturnValue also cancels the rest of the target method, so
		// false is what the caller receives; when the check fails nothing is set and the original
		// code runs as usual.
		if (RemoveStructure.isBlocked(entry.structure().m_203334_()))
			cir.setReturnValue(false);
	}
}
