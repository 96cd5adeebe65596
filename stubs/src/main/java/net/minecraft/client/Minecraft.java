// Stand-in for Minecraft's client singleton: its resources, block atlas, baked models, item colours, screen, level renderer, the level and recipes of the joined server, and the tick.
package net.minecraft.client;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraftforge.client.event.RecipesUpdatedEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TagsUpdatedEvent;
import net.minecraftforge.event.TickEvent;
import standin.Host;
import standin.ModelBaking;

public class Minecraft {
	private static Minecraft instance;
	/** level */
	public ClientLevel f_91073_;
	/** levelRenderer */
	public final LevelRenderer f_91060_ = new LevelRenderer();
	/** screen */
	public Screen f_91080_;
	public final ItemColors itemColors = new ItemColors();
	/** The recipes the server sent (the connection's recipe manager). */
	public final RecipeManager recipes = new RecipeManager();
	/** The baked models by id, as the last resource load left them. */
	public Map<ResourceLocation, BakedModel> models = Map.of();
	private final Map<ResourceLocation, TextureAtlas> atlases = new HashMap<>();
	private ResourceManager resourceManager;

	/** Starts the client: registers the colour handlers, then loads the resources. */
	public Minecraft(ResourceManager resources) {
		instance = this;
		Host.modBus().post(new RegisterColorHandlersEvent.Item(itemColors));
		reload(resources);
	}

	/** getInstance */
	public static Minecraft m_91087_() {
		return instance;
	}

	/** getResourceManager */
	public ResourceManager m_91098_() {
		return resourceManager;
	}

	/** getTextureAtlas: the atlas's sprite lookup */
	public Function<ResourceLocation, TextureAtlasSprite> m_91258_(ResourceLocation location) {
		return atlases.get(location)::getSprite;
	}

	/** Shows the screen and initialises it. */
	public void setScreen(Screen screen) {
		f_91080_ = screen;
		if (screen != null)
			screen.init();
	}

	/**
	 * Joins the server as its login does: the level, then the recipes
	 * (RecipesUpdatedEvent), then the tags (TagsUpdatedEvent from a packet).
	 */
	public void joinServer(MinecraftServer server) {
		f_91073_ = new ClientLevel();
		recipes.m_44024_(server.m_129894_().m_44051_());
		MinecraftForge.EVENT_BUS.post(new RecipesUpdatedEvent(recipes));
		MinecraftForge.EVENT_BUS.post(new TagsUpdatedEvent(true));
	}

	/** One client tick between the START and END tick events. */
	public void tick() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
	}

	/** Loads the resources anew: stitches the block atlas and bakes the models. */
	public void reload(ResourceManager resources) {
		resourceManager = resources;
		TextureAtlas blocks = ModelBaking.stitch(resources);
		atlases.put(TextureAtlas.f_118259_, blocks);
		models = ModelBaking.bake(resources, blocks);
	}
}
