package net.mcreator.vtxtweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.SimpleBakedModel;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.model.data.ModelData;
import net.minecraftforge.event.TickEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Host;

class SpiritEmissiveLayerTest {
	static final ResourceLocation STONE = new ResourceLocation("vtx_tweaks:aerial_spirit_stone");
	static final ResourceLocation CRACK = new ResourceLocation("vtx_tweaks:textures/block/spirit_emissive.png");
	static Minecraft mc;

	@BeforeAll
	static void start() {
		Host.start(Dist.CLIENT, Map.of("spirit_glow.enabled", "true"));
		mc = Minecraft.m_91087_();
	}

	static int quads(BakedModel model, Direction side) {
		return model.m_213637_(null, side, null).size();
	}

	@Test
	void eachSideGetsOneFullBrightQuadPerCrackRunWhileGlowIsOn() {
		BakedModel model = mc.models.get(STONE);
		// The placeholder crack has 4 opaque runs (a faint pixel makes none); the cube has 1 quad per side.
		for (Direction side : Direction.values())
			assertEquals(5, quads(model, side));
		assertEquals(0, quads(model, null));
		BakedQuad glow = model.m_213637_(null, Direction.NORTH, null).get(1);
		int[] v = glow.getVertices();
		assertEquals(0xF000F0, v[6]);
		assertEquals(-0.1f / 16, Float.intBitsToFloat(v[2]), 1e-6);
		// The glow redraws the block's own texture at the crack's pixels.
		assertEquals(model.m_6160_(), glow.getSprite());
		for (RenderType type : new RenderType[]{null, RenderType.m_110451_(), RenderType.m_110457_(), RenderType.m_110463_(), RenderType.m_110466_()})
			assertEquals(5, model.getQuads(null, Direction.UP, null, ModelData.EMPTY, type).size());
		assertEquals(1, model.getQuads(null, Direction.UP, null, ModelData.EMPTY, RenderType.tripwire()).size());
		assertEquals(5, quads(mc.models.get(new ResourceLocation("vtx_tweaks:wicked_spirit_deepslate")), Direction.DOWN));
		assertInstanceOf(SimpleBakedModel.class, mc.models.get(new ResourceLocation("vtx_tweaks:block/spirit_emissive_layer")));
		// A second baking pass over wrapped models adds no second layer.
		Host.modBus().post(new ModelEvent.ModifyBakingResult(mc.models));
		assertEquals(5, quads(mc.models.get(STONE), Direction.EAST));

		// Off, the quads are the model's own; each change rebuilds the meshes once, while a level is shown.
		Host.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
		VtxTweaksConfig.SPIRIT_GLOW.set(false);
		assertEquals(1, quads(model, Direction.NORTH));
		Host.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
		assertEquals(0, mc.f_91060_.meshRebuilds);
		mc.f_91073_ = new net.minecraft.client.multiplayer.ClientLevel();
		VtxTweaksConfig.SPIRIT_GLOW.set(true);
		Host.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
		assertEquals(0, mc.f_91060_.meshRebuilds);
		Host.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
		Host.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
		assertEquals(1, mc.f_91060_.meshRebuilds);
	}

	@Test
	void aMissingOrClearCrackWrapsNothing() throws IOException {
		ResourceManager full = mc.m_91098_();
		ByteArrayOutputStream clear = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB), "png", clear);
		mc.reload(replacing(full, CRACK, clear.toByteArray()));
		assertInstanceOf(SimpleBakedModel.class, mc.models.get(STONE));
		mc.reload(replacing(full, CRACK, null));
		assertInstanceOf(SimpleBakedModel.class, mc.models.get(STONE));
		// Without the layer model the crack sprite is taken from the atlas.
		mc.reload(replacing(full, new ResourceLocation("vtx_tweaks:models/block/spirit_emissive_layer.json"), null));
		assertEquals(5, quads(mc.models.get(STONE), Direction.SOUTH));
	}

	/** The resources with one file's bytes replaced, or the file taken away when bytes is null. */
	static ResourceManager replacing(ResourceManager base, ResourceLocation file, byte[] bytes) {
		return new ResourceManager() {
			Resource swap(Resource r) {
				return bytes == null ? null : new Resource(r.m_247173_(), () -> new ByteArrayInputStream(bytes));
			}

			public Optional<Resource> m_213713_(ResourceLocation id) {
				return id.equals(file) ? base.m_213713_(id).map(this::swap) : base.m_213713_(id);
			}

			public List<Resource> m_213829_(ResourceLocation id) {
				return base.m_213829_(id);
			}

			public Map<ResourceLocation, Resource> m_214159_(String path, Predicate<ResourceLocation> filter) {
				Map<ResourceLocation, Resource> found = new TreeMap<>(base.m_214159_(path, filter));
				found.computeIfPresent(file, (id, r) -> swap(r));
				return found;
			}
		};
	}
}
