// Stand-in for the game's server start: loads the server data of the pack stack, then fires the start events; and a data reload.
package standin;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.client.Minecraft;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.OnDatapackSyncEvent;
import net.minecraftforge.event.TagsUpdatedEvent;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.server.ServerLifecycleHooks;

public final class ServerStart {
	/** The server data is read through the pack stack of Packs: the mod resources on the classpath and the packs offered. */
	public static MinecraftServer start() throws IOException {
		RecipeSerializer.SHAPELESS_RECIPE.getClass(); // the game's own serializers are registered before data loads
		MultiPackResourceManager data = Packs.resources(PackType.SERVER_DATA, Packs.offered(PackType.SERVER_DATA));
		// A client starts its world's server in the same game.
		MinecraftServer server = Minecraft.m_91087_() != null ? new IntegratedServer(data) : new MinecraftServer(data);
		ForgeRegistry<Structure> structures = ForgeRegistry.of(Registries.f_256944_);
		for (ResourceLocation id : readJson(data, "worldgen/structure").keySet())
			if (!structures.containsKey(id))
				structures.register(id, new Structure());
		Worldgen.load(data);
		server.loadData();
		server.m_129894_().m_5787_(readJson(data, "recipes"), data, null);
		ServerLifecycleHooks.handleServerAboutToStart(server);
		MinecraftForge.EVENT_BUS.post(new ServerAboutToStartEvent(server));
		MinecraftForge.EVENT_BUS.post(new ServerStartedEvent(server));
		return server;
	}

	/**
	 * A data reload (/reload): tags, loot tables, loot modifiers and recipes are read again from the
	 * packs, then TagsUpdatedEvent (server data load) and OnDatapackSyncEvent for all players fire.
	 */
	public static void reload(MinecraftServer server) throws IOException {
		server.loadData();
		server.m_129894_().m_5787_(readJson(server.m_177941_(), "recipes"), server.m_177941_(), null);
		MinecraftForge.EVENT_BUS.post(new TagsUpdatedEvent(false));
		MinecraftForge.EVENT_BUS.post(new OnDatapackSyncEvent(server.getPlayerList()));
	}

	/** The top copy of each folder/path.json of every namespace, by namespace:path. */
	static Map<ResourceLocation, JsonElement> readJson(ResourceManager data, String folder) throws IOException {
		Map<ResourceLocation, JsonElement> files = new LinkedHashMap<>();
		for (Map.Entry<ResourceLocation, Resource> file : data.m_214159_(folder, id -> id.m_135815_().endsWith(".json")).entrySet()) {
			String path = file.getKey().m_135815_();
			try (Reader reader = new InputStreamReader(file.getValue().m_215507_(), StandardCharsets.UTF_8)) {
				files.put(new ResourceLocation(file.getKey().m_135827_(), path.substring(folder.length() + 1, path.length() - 5)), JsonParser.parseReader(reader));
			}
		}
		return files;
	}
}
