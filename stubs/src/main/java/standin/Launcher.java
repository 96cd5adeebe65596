// Stand-in for the game launcher: starts the mod through Host on the server or client side and prints what it loaded.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.model.SimpleBakedModel;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import mezz.jei.api.recipe.RecipeType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.DyeableLeatherItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ForgeHooksClient;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

/**
 * Arguments: "server" (default) or "client"; "--mods id[@version][=path],..." for the other mods
 * that count as loaded; "--datapacks folder,..." the world's data packs; "--config path.key=value" any number of
 * times; the server-side world actions of WorldActions ("--items", "--blocks", "--entities", "--tab", "--hold", "--roll",
 * "--break", "--kill", "--use", "--place", "--tooltip", "--game-tooltip", "--reload", "--login", "--open", "--chunk", "--natural",
 * "--ores", "--tools", "--tree", "--jade", "--backpack-ammo", "--set-block", "--load-chunk", "--spawn-mob", "--potential",
 * "--spawner", "--compound") and BossActions ("--spawn", "--player", "--slay", "--music"). On the client the player then
 * joins the server and the tabs show again; with jei loaded the JEI runtime (with the "--jei-categories id,..." of other
 * mods) goes to the @JeiPlugin plugins.
 */
public class Launcher {
	public static void main(String[] args) throws Exception {
		Dist dist = Dist.DEDICATED_SERVER;
		Map<String, String> config = new LinkedHashMap<>();
		WorldActions world = new WorldActions();
		BossActions bosses = new BossActions();
		String[] jeiCategories = {};
		for (int i = 0; i < args.length; i++) {
			switch (args[i]) {
				case "client" -> dist = Dist.CLIENT;
				case "server" -> dist = Dist.DEDICATED_SERVER;
				case "--mods" -> System.setProperty(ModList.PROPERTY, args[++i]);
				case "--config" -> {
					String[] kv = args[++i].split("=", 2);
					config.put(kv[0], kv[1]);
				}
				case "--datapacks" -> System.setProperty(Packs.DATAPACKS, args[++i]);
				case "--items", "--blocks", "--entities", "--tab", "--hold", "--roll", "--break", "--kill", "--use", "--place", "--tooltip", "--game-tooltip", "--login", "--open", "--chunk", "--natural", "--ores", "--tools", "--tree", "--jade", "--backpack-ammo",
						"--set-block", "--load-chunk", "--spawn-mob", "--potential", "--spawner", "--compound" -> world.add(args[i], args[++i]);
				case "--reload" -> world.add(args[i], "");
				case "--spawn", "--player", "--slay" -> bosses.add(args[i], args[++i]);
				case "--music" -> bosses.add(args[i], "");
				case "--jei-categories" -> jeiCategories = args[++i].split(",");
				default -> throw new IllegalArgumentException("Unknown argument " + args[i]);
			}
		}
		// The other mods' content is made before the mod starts, so the mixins begin first, as in Host.start.
		standin.mixin.MixinAgent.begin();
		world.registerContent();
		Host host = Host.start(dist, config);
		world.registerHarvestContent();
		System.out.println("Started mod " + host.modId + " (" + host.mod.getClass().getName() + ") on " + dist);
		System.out.println("Mods loaded: " + ModList.get().versions().keySet());
		System.out.println("Registered: " + count(ForgeRegistries.BLOCKS, host.modId) + " blocks, " + count(ForgeRegistries.ITEMS, host.modId) + " items, "
				+ count(ForgeRegistries.SOUND_EVENTS, host.modId) + " sound events, " + countTabs(host.modId) + " creative tabs");
		// These display parameters take only the permission flag, while the game's also carry the
		// enabled feature flags and a registry lookup.
		for (CreativeModeTab tab : BuiltInRegistries.f_279662_)
			tab.m_269498_(new CreativeModeTab.ItemDisplayParameters(false));
		printTabs("");
		for (ModConfig modConfig : ModLoadingContext.get().configs)
			for (ForgeConfigSpec.ConfigValue<?> value : modConfig.spec().getValues())
				System.out.println("Config " + modConfig.type() + " " + String.join(".", value.getPath()) + " = " + value.get());
		for (PackType type : dist.isClient() ? PackType.values() : new PackType[]{PackType.SERVER_DATA})
			for (Pack pack : Packs.offered(type)) {
				PackResources open = pack.open();
				List<ResourceLocation> files = new ArrayList<>();
				for (String namespace : open.m_5698_(type))
					for (String folder : new String[]{"tags", "models"})
						open.m_8031_(type, namespace, folder, (id, in) -> files.add(id));
				System.out.println("Pack offered (" + type + "): " + pack.getId() + " \"" + pack.getTitle().getString() + "\" serves " + files.stream().sorted().toList());
			}
		if (dist.isClient()) {
			Minecraft mc = Minecraft.m_91087_();
			List<ResourceLocation> replaced = mc.models.entrySet().stream().filter(e -> !(e.getValue() instanceof SimpleBakedModel)).map(Map.Entry::getKey).toList();
			System.out.println("Models replaced in baking (" + replaced.size() + "): " + replaced);
			for (ResourceLocation id : replaced.subList(0, Math.min(1, replaced.size())))
				System.out.println("  " + id + " north side: " + mc.models.get(id).m_213637_(null, Direction.NORTH, null).size() + " quads");
			System.out.println("Item colour handlers (" + mc.itemColors.items().size() + "): " + mc.itemColors.items());
			List<Item> dyeable = ForgeRegistries.ITEMS.getValues().stream().filter(DyeableLeatherItem.class::isInstance).toList();
			System.out.println("Dyeable items (" + dyeable.size() + "): " + dyeable);
			for (Item item : dyeable.subList(0, Math.min(1, dyeable.size())))
				System.out.println("  " + item + " overlay layer texture: " + ForgeHooksClient.getArmorTexture(null, new ItemStack(item), "(default)", EquipmentSlot.HEAD, "overlay"));
		}
		System.out.println("Subscribers registered (" + host.subscribers.size() + "):");
		host.subscribers.forEach(c -> System.out.println("  " + c.getName()));
		world.registerSerializers();
		MinecraftServer server = host.startServer();
		ServerReport.print(server);
		world.run(server);
		bosses.run(server);
		if (dist.isClient()) {
			Minecraft.m_91087_().joinServer(server);
			Minecraft.m_91087_().tick();
			System.out.println("Joined the server: " + Minecraft.m_91087_().recipes.m_44051_().size() + " recipes received");
			printTabs(" after joining");
			if (ModList.get().isLoaded("jei")) {
				JeiRuntime jei = new JeiRuntime();
				for (String category : jeiCategories)
					jei.addCategory(new RecipeType<>(new ResourceLocation(category), Object.class));
				int listed = jei.itemStacks.size();
				host.jeiRuntimeAvailable(jei);
				System.out.println("JEI: " + (listed - jei.itemStacks.size()) + " of " + listed + " items hidden, recipe categories hidden "
						+ jei.hiddenCategories.stream().map(RecipeType::getUid).toList());
			}
		}
	}

	private static void printTabs(String when) {
		for (CreativeModeTab tab : BuiltInRegistries.f_279662_)
			System.out.println("Tab " + BuiltInRegistries.f_279662_.m_7981_(tab) + " \"" + tab.m_40786_().getString() + "\"" + when + ": "
					+ tab.m_260957_().stream().map(s -> String.valueOf(ForgeRegistries.ITEMS.getKey(s.m_41720_()))).toList());
	}

	private static long count(IForgeRegistry<?> registry, String modId) {
		return registry.getKeys().stream().filter(id -> id.m_135827_().equals(modId)).count();
	}

	private static long countTabs(String modId) {
		return BuiltInRegistries.f_279662_.m_6566_().stream().filter(id -> id.m_135827_().equals(modId)).count();
	}
}
