// Stand-in for Minecraft's SimpleBakedModel: quads per culled side plus the unculled ones, and a particle sprite.
package net.minecraft.client.resources.model;

import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public class SimpleBakedModel implements BakedModel {
	private final Map<Direction, List<BakedQuad>> culledFaces;
	private final List<BakedQuad> unculledFaces;
	private final TextureAtlasSprite particle;

	public SimpleBakedModel(Map<Direction, List<BakedQuad>> culledFaces, List<BakedQuad> unculledFaces, TextureAtlasSprite particle) {
		this.culledFaces = culledFaces;
		this.unculledFaces = unculledFaces;
		this.particle = particle;
	}

	@Override
	public List<BakedQuad> m_213637_(BlockState state, Direction side, RandomSource random) {
		return side == null ? unculledFaces : culledFaces.getOrDefault(side, List.of());
	}

	/**
	 * Fixed values here and in the next two methods; Minecraft's SimpleBakedModel returns the
	 * flags given to its constructor.
	 */
	@Override
	public boolean m_7541_() {
		return true;
	}

	@Override
	public boolean m_7539_() {
		return true;
	}

	@Override
	public boolean m_7547_() {
		return true;
	}

	@Override
	public boolean m_7521_() {
		return false;
	}

	@Override
	public TextureAtlasSprite m_6160_() {
		return particle;
	}

	/**
	 * Always NO_TRANSFORMS, and EMPTY below, where Minecraft's class returns the transforms and
	 * overrides given to its constructor.
	 */
	@Override
	public ItemTransforms m_7442_() {
		return ItemTransforms.NO_TRANSFORMS;
	}

	@Override
	public ItemOverrides m_7343_() {
		return ItemOverrides.EMPTY;
	}
}
