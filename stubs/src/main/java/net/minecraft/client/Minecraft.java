// Stand-in for Minecraft's client singleton: its resources, block atlas, baked models, item colours, screen, level renderer, level, player, options, gui, sounds, music, tick, and the recipes of the joined server, and the server it started.
package net.minecraft.client;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.client.sounds.MusicManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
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
	/** player */
	public LocalPlayer f_91074_;
	/** levelRenderer */
	public final LevelRenderer f_91060_ = new LevelRenderer();
	/** screen */
	public Screen f_91080_;
	/** options */
	public final Options f_91066_ = new Options();
	/** gui */
	public final Gui f_91065_ = new Gui();
	private final SoundManager soundManager = new SoundManager(f_91066_);
	private final MusicManager musicManager = new MusicManager(soundManager);
	/** Whether the game is paused. */
	public boolean pause;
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

	/** getSoundManager */
	public SoundManager m_91106_() {
		return soundManager;
	}

	/** getMusicManager */
	public MusicManager m_91397_() {
		return musicManager;
	}

	/** isPaused */
	public boolean m_91104_() {
		return pause;
	}

	/** getSingleplayerServer: the server this client started, or null */
	public IntegratedServer m_91092_() {
		return Host.get().server instanceof IntegratedServer integrated ? integrated : null;
	}

	/** getResourceManager */
	public ResourceManager m_91098_() {
		return resourceManager;
	}

	/** getTextureAtlas: the atlas's sprite lookup */
	public Function<ResourceLocation, TextureAtlasSprite> m_91258_(ResourceLocation location) {
		return atlases.get(location)::getSprite;
	}

	/** One client tick: the level, the player and the music tick between the START and END client tick events. */
	public void tick() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
		if (f_91073_ != null)
			f_91073_.tick();
		if (f_91074_ != null)
			f_91074_.tick();
		musicManager.tick();
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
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

	/** Loads the resources anew: the sounds, then stitches the block atlas and bakes the models. */
	public void reload(ResourceManager resources) {
		resourceManager = resources;
		soundManager.reload(resources);
		TextureAtlas blocks = ModelBaking.stitch(resources);
		atlases.put(TextureAtlas.f_118259_, blocks);
		models = ModelBaking.bake(resources, blocks);
	}
}
