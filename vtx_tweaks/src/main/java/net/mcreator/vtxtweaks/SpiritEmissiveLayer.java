/*
 * Adds a glowing crack layer to a fixed set of block models during model baking. It reads the
 * crack PNG into horizontal runs of opaque pixels and builds one thin, full-bright quad per run on
 * each of the six sides. Every baked model whose id matches a listed block name is replaced by a
 * wrapper. The wrapper adds those quads to the original's per-side quads while the glow setting is
 * on and the render type is accepted. A client tick handler watches the setting and rebuilds the
 * chunk meshes when it flips, because the quads are baked into those meshes.
 */
package net.mcreator.vtxtweaks;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.vertex.PoseStack;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.BlockElementFace;
import net.minecraft.client.renderer.block.model.BlockFaceUV;
import net.minecraft.client.renderer.block.model.FaceBakery;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.MissingTextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.BlockModelRotation;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.model.ForgeFaceData;
import net.minecraftforge.client.model.data.ModelData;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

/**
 * Adds a full-bright overlay of the crack texture's opaque pixels to every face of the spirit stone and
 * spirit deepslate block models. The overlay is shown while the spirit glow setting is enabled.
 */
@Mod.EventBusSubscriber(modid = "vtx_tweaks", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class SpiritEmissiveLayer {

    /**
     * Registered as an extra model so that it is baked. Its sprite is the first place the crack
     * sprite is looked for. It is also the model location passed to the face bakery for every
     * crack quad.
     */
    private static final ResourceLocation LAYER_MODEL =
            new ResourceLocation("vtx_tweaks", "block/spirit_emissive_layer");
    /**
     * The raw PNG read from resources to find opaque pixels. CRACK_SPRITE names the block atlas
     * entry. The runs found here become UVs, so both should refer to the same image.
     */
    private static final ResourceLocation CRACK_TEXTURE =
            new ResourceLocation("vtx_tweaks", "textures/block/spirit_emissive.png");
    /**
     * Block atlas name used when the layer model gives no usable sprite.
     */
    private static final ResourceLocation CRACK_SPRITE =
            new ResourceLocation("vtx_tweaks", "block/spirit_emissive");

    /** White tint, full block and sky light, no ambient occlusion. */
    private static final ForgeFaceData GLOW = new ForgeFaceData(-1, 15, 15, false);
    /** Pushes the glow quads a hair past the cube's faces. */
    private static final float OUT = 0.1f;

    /** Block names whose models get the crack overlay. */
    private static final String[] BLOCKS = {
            "aerial_spirit_stone", "aerial_spirit_deepslate",
            "aqueous_spirit_stone", "aqueous_spirit_deepslate",
            "arcane_spirit_stone", "arcane_spirit_deepslate",
            "earthen_spirit_stone", "earthen_spirit_deepslate",
            "eldritch_spirit_stone", "eldritch_spirit_deepslate",
            "infernal_spirit_stone", "infernal_spirit_deepslate",
            "sacred_spirit_stone", "sacred_spirit_deepslate",
            "wicked_spirit_stone", "wicked_spirit_deepslate"
    };

    /**
     * Registering LAYER_MODEL here puts it in the baked model map that addCrackLayer reads later.
     */
    @SubscribeEvent
    public static void registerLayerModel(ModelEvent.RegisterAdditional event) {
        event.register(LAYER_MODEL);
    }

    @SubscribeEvent
    public static void addCrackLayer(ModelEvent.ModifyBakingResult event) {
        try {
            // Returns null if the layer model was not baked; crackSprite accepts null.
            BakedModel layer = event.getModels().get(LAYER_MODEL);
            // A missing crack sprite stops the whole step before the PNG is read.
            TextureAtlasSprite sprite = crackSprite(layer);
            if (sprite == null) {
                VtxTweaksMod.LOGGER.warn("SpiritEmissiveLayer: crack texture was not on the block atlas");
                return;
            }
            // An empty list means the PNG was missing, unreadable or fully transparent; each of
            // these cases ends the step with no model changed.
            List<int[]> runs = crackRuns();
            if (runs.isEmpty()) {
                VtxTweaksMod.LOGGER.warn("SpiritEmissiveLayer: {} has no opaque crack pixels", CRACK_TEXTURE);
                return;
            }

            Map<ResourceLocation, BakedModel> models = event.getModels();
            // Matching ids go into a separate list before any put, so the key set is never walked
            // while the map is being written.
            List<ResourceLocation> matches = new ArrayList<>();
            for (ResourceLocation id : models.keySet()) {
                if (isSpiritModel(id)) {
                    matches.add(id);
                }
            }

            // Counts only models actually replaced. Missing, already wrapped and missing-texture
            // models do not count.
            int wrapped = 0;
            for (ResourceLocation id : matches) {
                if (wrap(models, id, runs)) {
                    wrapped++;
                }
            }
            if (wrapped == 0) {
                VtxTweaksMod.LOGGER.warn("SpiritEmissiveLayer: found {} crack pixels, but no spirit block model. Sample models: {}",
                        runs.size(), sampleModelIds(models));
                return;
            }
            VtxTweaksMod.LOGGER.info("SpiritEmissiveLayer: crack glow ready on {} models, {} crack pixels",
                    wrapped, runs.size());
        } catch (RuntimeException exception) {
            VtxTweaksMod.LOGGER.error("SpiritEmissiveLayer failed", exception);
        }
    }

    /**
     * Example: for "arcane_spirit_stone", the paths "arcane_spirit_stone",
     * "block/arcane_spirit_stone" and "block/ores/arcane_spirit_stone" all match, but
     * "arcane_spirit_stone_slab" does not. Ids are checked first against the vtx_tweaks string.
     */
    private static boolean isSpiritModel(ResourceLocation id) {
        if (!"vtx_tweaks".equals(id.m_135827_())) {
            return false;
        }
        String path = id.m_135815_();
        for (String name : BLOCKS) {
            if (path.equals(name) || path.equals("block/" + name) || path.equals("item/" + name)
                    || path.endsWith("/" + name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a diagnostic string for the warning logged when nothing was wrapped. It lists
     * vtx_tweaks ids whose path contains "spirit" or "arcane".
     */
    private static String sampleModelIds(Map<ResourceLocation, BakedModel> models) {
        List<String> names = new ArrayList<>();
        for (ResourceLocation id : models.keySet()) {
            if (!"vtx_tweaks".equals(id.m_135827_())) {
                continue;
            }
            String path = id.m_135815_();
            if (path.contains("spirit") || path.contains("arcane")) {
                names.add(id.toString());
            }
        }
        if (names.isEmpty()) {
            return "none of " + models.size() + " models mention spirit";
        }
        // With 12 matching names, the result is "12 ids, first: " followed by the first 8, joined
        // by commas.
        return names.size() + " ids, first: " + String.join(", ", names.subList(0, Math.min(8, names.size())));
    }

    /**
     * Returns false for an absent model or one that is already a CrackLayerModel, so a model is
     * never wrapped twice. It also returns false when the model's m_6160_ sprite is null or
     * matches MissingTextureAtlasSprite.m_118071_().
     */
    private static boolean wrap(Map<ResourceLocation, BakedModel> models, ResourceLocation id, List<int[]> runs) {
        BakedModel model = models.get(id);
        if (model == null || model instanceof CrackLayerModel) {
            return false;
        }
        TextureAtlasSprite sprite = model.m_6160_();
        if (sprite == null || MissingTextureAtlasSprite.m_118071_().equals(sprite.m_245424_().m_246162_())) {
            return false;
        }
        // The quads are baked against this model's own m_6160_ sprite, not the crack sprite, so
        // each wrapped model gets its own quad map. The crack sprite found in addCrackLayer only
        // decides whether wrapping runs.
        models.put(id, new CrackLayerModel(model, crackQuads(sprite, runs)));
        return true;
    }

    @Nullable
    private static TextureAtlasSprite crackSprite(@Nullable BakedModel layer) {
        TextureAtlasSprite sprite = layer == null ? null : layer.m_6160_();
        if (sprite == null || MissingTextureAtlasSprite.m_118071_().equals(sprite.m_245424_().m_246162_())) {
            sprite = Minecraft.m_91087_().m_91258_(TextureAtlas.f_118259_).apply(CRACK_SPRITE);
        }
        return sprite == null || MissingTextureAtlasSprite.m_118071_().equals(sprite.m_245424_().m_246162_())
                ? null
                : sprite;
    }

    /**
     * Horizontal runs {@code [x0, y, x1]} of opaque pixels in the crack PNG, row by row; {@code x1} is
     * exclusive.
     */
    private static List<int[]> crackRuns() {
        List<int[]> runs = new ArrayList<>();
        try {
            // A missing resource returns the empty list, and the caller logs and stops.
            Resource resource = Minecraft.m_91087_().m_91098_().m_213713_(CRACK_TEXTURE).orElse(null);
            if (resource == null) {
                VtxTweaksMod.LOGGER.warn("SpiritEmissiveLayer: missing {}", CRACK_TEXTURE);
                return runs;
            }
            // Try-with-resources closes both the image and the stream, including when reading
            // throws.
            try (InputStream stream = resource.m_215507_();
                 NativeImage image = NativeImage.m_85058_(stream)) {
                for (int y = 0; y < image.m_85084_(); y++) {
                    int start = -1;
                    // x runs one past the width so that a run touching the right edge is still
                    // closed. In a 16-wide row with opaque x = 3..5, start becomes 3 and x = 6
                    // adds {3, y, 6}. If the row is opaque up to x = 15, the extra step x = 16
                    // adds {start, y, 16}.
                    for (int x = 0; x <= image.m_84982_(); x++) {
                        // An alpha of 16 or less counts as transparent, so faint edge pixels add
                        // no quads.
                        boolean opaque = x < image.m_84982_() && alpha(image.m_84985_(x, y)) > 16;
                        if (opaque && start < 0) {
                            start = x;
                        }
                        if (!opaque && start >= 0) {
                            runs.add(new int[]{start, y, x});
                            start = -1;
                        }
                    }
                }
            }
        } catch (IOException exception) {
            VtxTweaksMod.LOGGER.error("SpiritEmissiveLayer: could not read {}", CRACK_TEXTURE, exception);
        }
        return runs;
    }

    private static int alpha(int pixel) {
        // Shifts the top byte down and masks it, giving 0 to 255 whatever the sign of the packed
        // int.
        return (pixel >>> 24) & 0xFF;
    }

    /**
     * Every side gets a list, even an empty one, and each list holds one quad per run. The lists
     * are copied with List.copyOf, so they cannot be modified afterwards.
     */
    private static Map<Direction, List<BakedQuad>> crackQuads(TextureAtlasSprite sprite, List<int[]> runs) {
        Map<Direction, List<BakedQuad>> cracks = new EnumMap<>(Direction.class);
        for (Direction side : Direction.values()) {
            cracks.put(side, new ArrayList<>());
        }
        FaceBakery bakery = new FaceBakery();
        for (int[] run : runs) {
            for (Direction side : Direction.values()) {
                cracks.get(side).add(pixelQuad(bakery, sprite, side, run[0], run[1], run[2]));
            }
        }
        cracks.replaceAll((side, faces) -> List.copyOf(faces));
        return cracks;
    }

    /**
     * Treats pixel coordinates as model units from 0 to 16, which fits a 16-pixel-wide image. Each
     * quad is a slab OUT thick just outside its face. Image row 0 is the top of the block, hence
     * top = 16 - v. Example: run {3, 2, 6} on SOUTH gives x 3..6, y 13..14 and z 16..16.1.
     */
    private static BakedQuad pixelQuad(FaceBakery bakery, TextureAtlasSprite sprite, Direction side,
                                       int u, int v, int u2) {
        float top = 16f - v;
        float bottom = 16f - (v + 1);
        float minX;
        float maxX;
        float minY;
        float maxY;
        float minZ;
        float maxZ;
        switch (side) {
            case NORTH -> {
                // The north face is seen from the opposite direction, so x is mirrored. The same
                // run gives x 10..13, and the crack reads the same on every side face.
                minX = 16f - u2;
                maxX = 16f - u;
                minY = bottom;
                maxY = top;
                minZ = -OUT;
                maxZ = 0f;
            }
            case SOUTH -> {
                minX = u;
                maxX = u2;
                minY = bottom;
                maxY = top;
                minZ = 16f;
                maxZ = 16f + OUT;
            }
            case WEST -> {
                minX = -OUT;
                maxX = 0f;
                minY = bottom;
                maxY = top;
                minZ = u;
                maxZ = u2;
            }
            case EAST -> {
                minX = 16f;
                maxX = 16f + OUT;
                minY = bottom;
                maxY = top;
                // The east face is seen looking west, so z is mirrored the same way as x on the
                // north face.
                minZ = 16f - u2;
                maxZ = 16f - u;
            }
            case UP -> {
                minX = u;
                maxX = u2;
                minY = 16f;
                maxY = 16f + OUT;
                // On the top face, image rows map straight to z, so run {3, 2, 6} covers z 2..3.
                minZ = v;
                maxZ = v + 1f;
            }
            case DOWN -> {
                minX = u;
                maxX = u2;
                minY = -OUT;
                maxY = 0f;
                // On the bottom face, z is flipped, so the same run covers z 13..14.
                minZ = 16f - (v + 1);
                maxZ = 16f - v;
            }
            // The six enum values are all handled. This branch only satisfies the compiler's
            // definite assignment of the six bounds.
            default -> throw new IllegalStateException(side.name());
        }

        // The UV rectangle is exactly the pixel run, one texel tall, with no rotation. The sampled
        // texels therefore sit at the same place as the quad.
        BlockFaceUV uv = new BlockFaceUV(new float[]{u, v, u2, v + 1f}, 0);
        // A tint index of -1 with the GLOW data makes the quad white and full-bright, with no
        // ambient occlusion.
        BlockElementFace face = new BlockElementFace(side, -1, "crack", uv, GLOW);
        // Baked with no model rotation and with shading off, so the quad is not darkened by face
        // direction.
        return bakery.m_111600_(new Vector3f(minX, minY, minZ), new Vector3f(maxX, maxY, maxZ), face, sprite,
                side, BlockModelRotation.X0_Y0, null, false, LAYER_MODEL);
    }

    /**
     * Render types the crack quads are added to; a {@code null} render type means any.
     */
    private static boolean drawsCracks(@Nullable RenderType renderType) {
        return renderType == null || renderType == RenderType.m_110451_()
                || renderType == RenderType.m_110463_()
                || renderType == RenderType.m_110457_()
                || renderType == RenderType.m_110466_();
    }

    /**
     * Delegates every call to the wrapped model. The only change is that crack quads are added to
     * the per-side quad lists.
     */
    private static final class CrackLayerModel implements BakedModel {

        private final BakedModel original;
        private final Map<Direction, List<BakedQuad>> cracks;

        private CrackLayerModel(BakedModel original, Map<Direction, List<BakedQuad>> cracks) {
            this.original = original;
            this.cracks = cracks;
        }

        @Override
        public List<BakedQuad> m_213637_(@Nullable BlockState state, @Nullable Direction side, RandomSource random) {
            // The call without a render type passes null, which drawsCracks accepts.
            return withCracks(original.m_213637_(state, side, random), side, null);
        }

        @Override
        public List<BakedQuad> getQuads(@Nullable BlockState state, @Nullable Direction side, RandomSource random,
                                        ModelData data, @Nullable RenderType renderType) {
            return withCracks(original.getQuads(state, side, random, data, renderType), side, renderType);
        }

        private List<BakedQuad> withCracks(List<BakedQuad> base, @Nullable Direction side,
                                           @Nullable RenderType renderType) {
            // Crack quads are added only to per-side lists and never to the list for side null.
            // They are therefore dropped whenever the face they sit on is culled.
            if (!VtxTweaksConfig.spiritGlowEnabled() || side == null || !drawsCracks(renderType)) {
                return base;
            }
            List<BakedQuad> extra = cracks.get(side);
            if (extra == null || extra.isEmpty()) {
                return base;
            }
            // A new list is built and base is never written to. When nothing is added, the
            // original's list is returned unchanged.
            List<BakedQuad> combined = new ArrayList<>(base.size() + extra.size());
            combined.addAll(base);
            combined.addAll(extra);
            return combined;
        }

        @Override
        public BakedModel applyTransform(ItemDisplayContext context, PoseStack poseStack, boolean applyLeftHandTransform) {
            // Returns this, not the original, so the transformed model that gets rendered still
            // adds the crack quads.
            original.applyTransform(context, poseStack, applyLeftHandTransform);
            return this;
        }

        @Override
        public boolean m_7541_() {
            return original.m_7541_();
        }

        @Override
        public boolean m_7539_() {
            return original.m_7539_();
        }

        @Override
        public boolean m_7547_() {
            return original.m_7547_();
        }

        @Override
        public boolean m_7521_() {
            return original.m_7521_();
        }

        @Override
        public TextureAtlasSprite m_6160_() {
            return original.m_6160_();
        }

        @Override
        public ItemTransforms m_7442_() {
            return original.m_7442_();
        }

        @Override
        public ItemOverrides m_7343_() {
            return original.m_7343_();
        }
    }

    // Rebuilds the loaded chunks when the spirit glow setting changes, so the already built chunk
    // meshes pick up or drop the crack quads.
    @Mod.EventBusSubscriber(modid = "vtx_tweaks", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
    private static class GlowRefresh {

        /**
         * Stays false until the first END tick. That tick only records the setting, so startup
         * never triggers a rebuild.
         */
        private static boolean haveState;
        private static boolean glowState;

        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            // Checking only the END phase runs the comparison once per tick.
            if (event.phase != TickEvent.Phase.END) {
                return;
            }
            boolean glow = VtxTweaksConfig.spiritGlowEnabled();
            if (!haveState) {
                haveState = true;
                glowState = glow;
                return;
            }
            if (glow == glowState) {
                return;
            }
            // The new value is stored before the rebuild check. A flip while f_91073_ is null is
            // therefore recorded without a rebuild.
            glowState = glow;
            Minecraft minecraft = Minecraft.m_91087_();
            if (minecraft.f_91073_ != null) {
                minecraft.f_91060_.m_109818_(); // rebuild all chunk meshes
            }
        }
    }

}
