// Stand-in for Minecraft's BakedModel with Forge's extensions (quads by render type and model data, display transforms).
package net.minecraft.client.resources.model;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.ModelData;

public interface BakedModel {
	/** getQuads: the quads of one side, or the unculled ones when side is null */
	List<BakedQuad> m_213637_(BlockState state, Direction side, RandomSource random);

	default List<BakedQuad> getQuads(BlockState state, Direction side, RandomSource random, ModelData data, RenderType renderType) {
		return m_213637_(state, side, random);
	}

	default BakedModel applyTransform(ItemDisplayContext context, PoseStack poseStack, boolean applyLeftHandTransform) {
		return this;
	}

	/** useAmbientOcclusion */
	boolean m_7541_();

	/** isGui3d */
	boolean m_7539_();

	/** usesBlockLight */
	boolean m_7547_();

	/** isCustomRenderer */
	boolean m_7521_();

	/** getParticleIcon */
	TextureAtlasSprite m_6160_();

	/** getTransforms */
	ItemTransforms m_7442_();

	/** getOverrides */
	ItemOverrides m_7343_();
}
