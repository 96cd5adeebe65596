// Stand-in for the game's model loading: the block atlas from the PNGs, block state and JSON models baked, Forge's model events.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.joml.Vector3f;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.BlockElementFace;
import net.minecraft.client.renderer.block.model.BlockFaceUV;
import net.minecraft.client.renderer.block.model.FaceBakery;
import net.minecraft.client.renderer.texture.MissingTextureAtlasSprite;
import net.minecraft.client.renderer.texture.SpriteContents;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.BlockModelRotation;
import net.minecraft.client.resources.model.SimpleBakedModel;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.registries.ForgeRegistries;

public final class ModelBaking {
	private static final Logger LOGGER = LogManager.getLogger();

	private ModelBaking() {
	}

	/** The block atlas: every PNG under textures/block, as sprite ns:block/name. */
	public static TextureAtlas stitch(ResourceManager resources) {
		List<SpriteContents> sprites = new ArrayList<>();
		resources.m_214159_("textures/block", id -> id.m_135815_().endsWith(".png")).forEach((id, resource) -> {
			try (InputStream in = resource.m_215507_(); NativeImage image = NativeImage.m_85058_(in)) {
				String path = id.m_135815_();
				// Each PNG becomes one sprite at its full size; the game would cut an animated
				// texture into frames from its .mcmeta file, which this stub never reads.
				sprites.add(new SpriteContents(new ResourceLocation(id.m_135827_(), path.substring(9, path.length() - 4)), image.m_84982_(), image.m_85084_()));
			} catch (IOException e) {
				LOGGER.warn("Could not read sprite {}: {}", id, e.getMessage());
			}
		});
		return new TextureAtlas(sprites);
	}

	/**
	 * Bakes the model of each registered block (the first variant of its block state file, else the missing model)
	 * and each model mods register, then lets mods change the result.
	 */
	public static Map<ResourceLocation, BakedModel> bake(ResourceManager resources, TextureAtlas atlas) {
		Set<ResourceLocation> additional = new LinkedHashSet<>();
		Host.modBus().post(new ModelEvent.RegisterAdditional(additional));
		Map<ResourceLocation, BakedModel> models = new LinkedHashMap<>();
		for (ResourceLocation block : ForgeRegistries.BLOCKS.getKeys()) {
			JsonObject state = read(resources, new ResourceLocation(block.m_135827_(), "blockstates/" + block.m_135815_() + ".json"));
			// A block state file with only multipart cases, or with no variants at all, leaves the
			// variant null, so the block gets the missing model here, where the game builds
			// multipart models from their parts.
			JsonElement variant = state == null || !state.has("variants") ? null : state.getAsJsonObject("variants").entrySet().iterator().next().getValue();
			if (variant instanceof JsonArray array)
				variant = array.get(0);
			models.put(block, bakeModel(resources, atlas, variant == null ? null : new ResourceLocation(variant.getAsJsonObject().get("model").getAsString())));
		}
		for (ResourceLocation id : additional)
			models.put(id, bakeModel(resources, atlas, id));
		Host.modBus().post(new ModelEvent.ModifyBakingResult(models));
		return models;
	}

	/** Bakes a JSON model: textures merged down its parent chain, the nearest elements, each face a quad. */
	private static BakedModel bakeModel(ResourceManager resources, TextureAtlas atlas, ResourceLocation id) {
		Map<String, String> textures = new HashMap<>();
		JsonArray elements = null;
		boolean found = false;
		for (ResourceLocation at = id; at != null; ) {
			JsonObject json = read(resources, new ResourceLocation(at.m_135827_(), "models/" + at.m_135815_() + ".json"));
			if (json == null)
				break;
			found = true;
			if (json.has("textures"))
				json.getAsJsonObject("textures").entrySet().forEach(e -> textures.putIfAbsent(e.getKey(), e.getValue().getAsString()));
			if (elements == null && json.has("elements"))
				elements = json.getAsJsonArray("elements");
			at = json.has("parent") ? new ResourceLocation(json.get("parent").getAsString()) : null;
		}
		if (!found) {
			if (id != null)
				LOGGER.warn("Missing model {}", id);
			return new SimpleBakedModel(Map.of(), List.of(), atlas.getSprite(MissingTextureAtlasSprite.m_118071_()));
		}
		Map<Direction, List<BakedQuad>> culled = new EnumMap<>(Direction.class);
		List<BakedQuad> unculled = new ArrayList<>();
		FaceBakery bakery = new FaceBakery();
		for (JsonElement element : elements == null ? new JsonArray() : elements) {
			JsonObject e = element.getAsJsonObject();
			Vector3f from = vector(e.getAsJsonArray("from")), to = vector(e.getAsJsonArray("to"));
			for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject("faces").entrySet()) {
				Direction side = Direction.byName(entry.getKey());
				JsonObject f = entry.getValue().getAsJsonObject();
				Direction cull = f.has("cullface") ? Direction.byName(f.get("cullface").getAsString()) : null;
				float[] uv = f.has("uv") ? floats(f.getAsJsonArray("uv")) : defaultUv(side, from, to);
				// The face's uv rotation is always 0 here: a "rotation" given in the face is
				// ignored, unlike in the game's model loader.
				BlockElementFace face = new BlockElementFace(cull, f.has("tintindex") ? f.get("tintindex").getAsInt() : -1, f.get("texture").getAsString(), new BlockFaceUV(uv, 0), null);
				// Every quad is baked with X0_Y0, so the variant's x and y rotation, its uvlock
				// and any element rotation that the game would apply are all ignored.
				BakedQuad quad = bakery.m_111600_(from, to, face, atlas.getSprite(texture(textures, face.texture)), side, BlockModelRotation.X0_Y0, null, true, id);
				if (cull == null)
					unculled.add(quad);
				else
					culled.computeIfAbsent(cull, k -> new ArrayList<>()).add(quad);
			}
		}
		return new SimpleBakedModel(culled, unculled, atlas.getSprite(texture(textures, "#particle")));
	}

	/** Follows #references to a sprite name; the missing sprite when unset. */
	private static ResourceLocation texture(Map<String, String> textures, String name) {
		for (int i = 0; name != null && name.startsWith("#") && i < 16; i++)
			name = textures.get(name.substring(1));
		return name == null || name.startsWith("#") ? MissingTextureAtlasSprite.m_118071_() : new ResourceLocation(name);
	}

	/** The face's texture corners when the model gives none: the element's extent on that face, as vanilla takes it. */
	private static float[] defaultUv(Direction side, Vector3f f, Vector3f t) {
		return switch (side) {
			case DOWN -> new float[]{f.x, 16 - t.z, t.x, 16 - f.z};
			case UP -> new float[]{f.x, f.z, t.x, t.z};
			case NORTH -> new float[]{16 - t.x, 16 - t.y, 16 - f.x, 16 - f.y};
			case SOUTH -> new float[]{f.x, 16 - t.y, t.x, 16 - f.y};
			case WEST -> new float[]{f.z, 16 - t.y, t.z, 16 - f.y};
			case EAST -> new float[]{16 - t.z, 16 - t.y, 16 - f.z, 16 - f.y};
		};
	}

	private static float[] floats(JsonArray array) {
		float[] values = new float[array.size()];
		for (int i = 0; i < values.length; i++)
			values[i] = array.get(i).getAsFloat();
		return values;
	}

	private static Vector3f vector(JsonArray array) {
		float[] v = floats(array);
		return new Vector3f(v[0], v[1], v[2]);
	}

	private static JsonObject read(ResourceManager resources, ResourceLocation file) {
		Resource resource = resources.m_213713_(file).orElse(null);
		if (resource == null)
			return null;
		try (InputStream in = resource.m_215507_()) {
			return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (IOException e) {
			LOGGER.warn("Could not read {}: {}", file, e.getMessage());
			return null;
		}
	}
}
