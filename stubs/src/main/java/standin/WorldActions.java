// Stand-in for playing the game on the launcher's server: adds other mods' items, rolls loot tables, breaks blocks, kills and spawns mobs, fills containers, and prints what came of it.
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import com.Harbinger.Spore.Core.SConfig;
import com.Harbinger.Spore.Sentities.BaseEntities.Infected;
import net.mcreator.ancient_elements.recipe.MineralCompounderRecipe;
import net.mcreator.ancient_elements.world.inventory.MineralCompounderGuiMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.PackResources;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.BaseSpawner;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootDataType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.TierSortingRegistry;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;
import snownee.jade.api.BlockAccessor;
import snownee.jade.impl.WailaClientRegistration;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.registries.ForgeRegistry;

/**
 * "--items id,...", "--blocks id,..." and "--entities id,..." plain items, blocks (with their block items)
 * and entity types of other mods; "--tab id=item+item" a creative tab of another mod; "--hold item"
 * what the player or mob holds; "--roll table[@seed]" rolls a table;
 * "--break block" a survival player breaks the block, then the block's item drops there a tick later;
 * "--kill type" kills a mob of the type (or the player for minecraft:player);
 * "--ores id,..." and "--tools id,..." other mods' ore blocks and tools (axes by "_axe", else pickaxes) of wood tier;
 * "--tree log@height" a survival player fells a trunk with a diagonal top log; "--tooltip item|line|..." the
 * item's tooltip lines after ItemTooltipEvent; "--jade block" the lines Jade shows for the block;
 * "--use block" the player
 * right-clicks the block, then the air; "--place block" the player places the block; "--game-tooltip item"
 * the advanced tooltip of the item with a lore line; "--reload" reloads the server data;
 * "--login item,..." a player with the items in the inventory and the ender chest logs in;
 * "--open item,..." a player opens a container holding the items; "--chunk item,..." a chest holding the items
 * loads with its chunk, then the server ticks; "--natural type" a mob of the type spawns naturally, then joins;
 * "--backpack-ammo item=5+7" a player's nested backpacks hold the ammo, the loaded gun mods' guns find and take it.
 * "--entities" takes id@CATEGORY for a spawn category (Spore's creatures are its evolving Infected);
 * "--set-block block@x,y,z" sets a block in the overworld;
 * "--load-chunk x,z" loads an overworld chunk; "--spawn-mob type@REASON@x,y,z[@dimension]" spawns a mob;
 * "--potential CATEGORY@dimension" the natural spawn list of the registered mobs of the category;
 * "--spawner type@dimension" loads a spawner of the type; "--compound item,..." opens Ancient
 * Elements' mineral compounder with two of each item in slots 0-4 and ticks the server three times.
 */
class WorldActions {
	private static final Map<String, String> ORE_PACKAGES = Map.of("terramity", "net.mcreator.terramity.block.", "oreandmore", "net.mcreator.ore.block.",
			"lethality", "net.daphne.lethality.block.custom.");
	private final List<String[]> actions = new ArrayList<>();
	private ItemStack held; // no ItemStack before the mod starts: its mixins apply as the class loads
	private int chunks;
	private final List<BlockPos> placed = new ArrayList<>();
	private final Map<String, ServerLevel> levels = new HashMap<>();

	void add(String option, String value) {
		actions.add(new String[]{option, value});
	}

	/** Registers the other mods' items and entity types before the mod starts. */
	void registerContent() {
		for (String[] action : actions)
			for (String id : action[1].split(","))
				if ("--items".equals(action[0]))
					ForgeRegistries.ITEMS.register(new ResourceLocation(id), new Item(new Item.Properties()));
				else if ("--entities".equals(action[0])) {
					String[] type = id.split("@");
					ResourceLocation name = new ResourceLocation(type[0]);
					MobCategory category = type.length > 1 ? MobCategory.valueOf(type[1]) : MobCategory.MISC;
					ForgeRegistries.ENTITY_TYPES.register(name, new EntityType<Mob>("spore".equals(name.m_135827_()) ? Infected::new : Mob::new, category, 1.8F));
				} else if ("--blocks".equals(action[0])) {
					Block block = new Block(BlockBehaviour.Properties.m_284310_());
					ForgeRegistries.BLOCKS.register(new ResourceLocation(id), block);
					ForgeRegistries.ITEMS.register(new ResourceLocation(id), new BlockItem(block, new Item.Properties()));
				} else if ("--tab".equals(action[0])) {
					String[] tab = id.split("=");
					((ForgeRegistry<CreativeModeTab>) BuiltInRegistries.f_279662_).register(new ResourceLocation(tab[0]), CreativeModeTab.builder()
							.m_257941_(Component.m_237113_(tab[0])).m_257501_((parameters, output) -> Arrays.stream(tab[1].split("\\+")).forEach(item -> output.m_246326_(ForgeRegistries.ITEMS.getValue(new ResourceLocation(item))))).m_257652_());
				} else if ("--backpack-ammo".equals(action[0]))
					BackpackAmmo.register(new ResourceLocation(id.split("=")[0]));
	}

	/** After the mod starts, before the server reads its recipes: Ancient Elements' compounder serializer, for "--compound". */
	void registerSerializers() {
		if (actions.stream().anyMatch(a -> "--compound".equals(a[0])))
			MineralCompounderRecipe.SERIALIZER.getClass();
	}

	private ServerLevel level(MinecraftServer server, String dimension) {
		ResourceKey<Level> key = ResourceKey.m_135785_(Registries.DIMENSION, new ResourceLocation(dimension));
		return server.getLevel(key) != null ? server.getLevel(key) : levels.computeIfAbsent(dimension, d -> new ServerLevel(server, key));
	}

	private static int[] ints(String text) {
		return Arrays.stream(text.split(",")).mapToInt(Integer::parseInt).toArray();
	}

	/** Registers the other mods' ores (by their stand-in class if one exists) and tools once the mod and its mixins started. */
	void registerHarvestContent() throws ReflectiveOperationException {
		for (String[] action : actions)
			for (String id : action[1].split(","))
				if ("--ores".equals(action[0]))
					ForgeRegistries.BLOCKS.register(new ResourceLocation(id), ore(new ResourceLocation(id)));
				else if ("--tools".equals(action[0]) && id.endsWith("_axe"))
					ForgeRegistries.ITEMS.register(new ResourceLocation(id), new AxeItem(Tiers.WOOD, 5.0F, -3.0F, new Item.Properties()));
				else if ("--tools".equals(action[0]))
					ForgeRegistries.ITEMS.register(new ResourceLocation(id), new PickaxeItem(Tiers.WOOD, 1, -2.8F, new Item.Properties()));
	}

	private static Block ore(ResourceLocation id) throws ReflectiveOperationException {
		String name = ORE_PACKAGES.getOrDefault(id.m_135827_(), "") + Arrays.stream(id.m_135815_().split("_"))
				.map(word -> Character.toUpperCase(word.charAt(0)) + word.substring(1)).collect(Collectors.joining());
		for (String className : new String[] {name + "Block", name})
			try {
				return (Block) Class.forName(className).getConstructor().newInstance();
			} catch (ClassNotFoundException e) {
				// no stand-in class of that name
			}
		return new Block(BlockBehaviour.Properties.m_284310_().m_60913_(3.0F, 3.0F).m_60999_());
	}

	void run(MinecraftServer server) throws java.io.IOException {
		System.out.println("Server data packs: " + server.m_177941_().packs().stream().map(PackResources::m_5542_).toList());
		System.out.println("Loot tables loaded: " + server.m_278653_().m_278706_(LootDataType.f_278413_).size());
		System.out.println("Loot modifiers loaded (" + server.getLootModifierManager().byId().size() + "):");
		server.getLootModifierManager().byId().forEach((id, modifier) -> System.out.println("  " + id + " = " + modifier.getClass().getName()));
		if (ModList.get().isLoaded("spore"))
			System.out.println("Spore config: inf_player " + SConfig.SERVER.inf_player.get() + ", min_kills " + SConfig.SERVER.min_kills.get() + ", spawns " + SConfig.SERVER.spawns.get().size() + " creatures");
		ServerLevel level = server.overworld();
		held = ItemStack.f_41583_;
		for (String[] action : actions) {
			switch (action[0]) {
				case "--hold" -> held = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(action[1])));
				case "--roll" -> {
					String[] table = action[1].split("@");
					long seed = table.length > 1 ? Long.parseLong(table[1]) : 0L;
					ResourceLocation id = new ResourceLocation(table[0]);
					System.out.println("Roll " + id + " seed " + seed + ": " + server.m_278653_().m_278676_(id).getRandomItems(new LootContext(RandomSource.create(seed))));
				}
				case "--break" -> {
					BlockPos pos = new BlockPos(0, 64, 0);
					Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(action[1]));
					level.setBlock(pos, block.m_49966_(), 3);
					ServerPlayer player = new ServerPlayer(level);
					player.setItemSlot(EquipmentSlot.MAINHAND, held);
					int before = level.getEntities().size();
					boolean harvestable = block.canHarvestBlock(block.m_49966_(), level, pos, player);
					player.breakBlock(pos);
					System.out.println("Break " + action[1] + " holding " + (held.m_41619_() ? "nothing" : held) + " (harvestable " + harvestable + "): drops " + level.getEntities().subList(before, level.getEntities().size()));
					server.tick();
					boolean joined = level.addFreshEntity(new ItemEntity(level, 0.5, 64.5, 0.5, new ItemStack(block)));
					System.out.println("  its item dropped there a tick later " + (joined ? "joins the level" : "is cancelled"));
				}
				case "--tree" -> {
					String[] tree = action[1].split("@");
					Block log = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(tree[0]));
					int height = Integer.parseInt(tree[1]);
					for (int y = 0; y < height; y++)
						level.setBlock(new BlockPos(5, 64 + y, 0), log.m_49966_(), 3);
					level.setBlock(new BlockPos(6, 64 + height, 1), log.m_49966_(), 3);
					ServerPlayer player = new ServerPlayer(level);
					player.setItemSlot(EquipmentSlot.MAINHAND, held);
					List<BlockPos> broken = new ArrayList<>();
					MinecraftForge.EVENT_BUS.addListener(EventPriority.HIGHEST, false, BlockEvent.BreakEvent.class, event -> {
						if (event.getPlayer() == player)
							broken.add(event.getPos());
					});
					player.breakBlock(new BlockPos(5, 64, 0));
					System.out.println("Fell " + (height + 1) + " " + tree[0] + " from the bottom holding " + held + ": broke " + broken.size() + " " + broken);
				}
				case "--tooltip" -> {
					String[] lines = action[1].split("\\|");
					ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(lines[0])));
					List<Component> tooltip = new ArrayList<>();
					for (String line : lines)
						tooltip.add(Component.m_237113_(line));
					MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(stack, null, tooltip));
					String tier = stack.m_41720_() instanceof TieredItem tiered ? " (tier " + TierSortingRegistry.getName(tiered.m_43314_()) + ")" : "";
					System.out.println("Tooltip of " + lines[0] + tier + ": " + tooltip.stream()
							.map(line -> line.getString() + (line.m_7383_().color() == null ? "" : " [" + line.m_7383_().color().name() + "]")).toList());
				}
				case "--jade" -> {
					Level client = new Level(Level.OVERWORLD, true);
					BlockPos pos = new BlockPos(0, 64, 0);
					client.setBlock(pos, ForgeRegistries.BLOCKS.getValue(new ResourceLocation(action[1])).m_49966_(), 3);
					System.out.println("Jade on " + action[1] + ": " + WailaClientRegistration.INSTANCE.tooltip(new BlockAccessor(client, pos, new Player(client)), key -> false));
				}
				case "--kill" -> {
					EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(action[1]));
					LivingEntity entity = type == EntityType.PLAYER ? new ServerPlayer(level) : new LivingEntity(type, level);
					entity.setItemSlot(EquipmentSlot.MAINHAND, held);
					int before = level.getEntities().size();
					entity.kill();
					System.out.println("Kill " + action[1] + " holding " + (held.m_41619_() ? "nothing" : held) + ": drops " + level.getEntities().subList(before, level.getEntities().size()));
				}
				case "--use" -> {
					BlockPos pos = new BlockPos(0, 64, 0);
					level.setBlock(pos, ForgeRegistries.BLOCKS.getValue(new ResourceLocation(action[1])).m_49966_(), 3);
					ServerPlayer player = new ServerPlayer(level);
					player.setItemSlot(EquipmentSlot.MAINHAND, held);
					System.out.println("Use " + (held.m_41619_() ? "nothing" : held) + " on " + action[1] + ": " + player.useItemOn(pos) + ", in the air: " + player.useItem());
				}
				case "--place" -> {
					BlockPos pos = new BlockPos(0, 70, 0);
					boolean placed = new ServerPlayer(level).placeBlock(pos, ForgeRegistries.BLOCKS.getValue(new ResourceLocation(action[1])).m_49966_());
					System.out.println("Place " + action[1] + ": " + (placed ? "placed" : "cancelled"));
				}
				case "--game-tooltip" -> {
					ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(action[1])));
					ListTag lore = new ListTag();
					lore.add(StringTag.valueOf("A lore line"));
					CompoundTag display = new CompoundTag();
					display.m_128365_("Lore", lore);
					stack.m_41784_().m_128365_("display", display);
					System.out.println("Tooltip of " + action[1] + ": " + stack.getTooltipLines(null, true).stream().map(Component::getString).toList());
				}
				case "--reload" -> {
					ServerStart.reload(server);
					System.out.println("Reloaded: " + server.m_129894_().m_44051_().size() + " recipes, " + server.m_278653_().m_278706_(LootDataType.f_278413_).size() + " loot tables");
				}
				case "--login" -> {
					ServerPlayer player = new ServerPlayer(level);
					Container[] containers = {player.m_150109_(), player.m_36327_()};
					for (Container container : containers)
						fill(container, action[1]);
					MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
					System.out.println("Login with " + action[1] + ": inventory keeps " + contents(containers[0]) + ", ender chest keeps " + contents(containers[1]));
				}
				case "--open" -> {
					SimpleContainer container = new SimpleContainer(27);
					fill(container, action[1]);
					new ServerPlayer(level).openMenu(container);
					System.out.println("Open a container with " + action[1] + ": it keeps " + contents(container));
				}
				case "--chunk" -> {
					ChestBlockEntity chest = new ChestBlockEntity(new BlockPos(16 * ++chunks, 64, 0), Blocks.f_50016_.m_49966_());
					fill(chest, action[1]);
					level.setBlockEntity(chest);
					System.out.print("Chest in a loaded chunk: holds " + contents(chest));
					server.tick();
					System.out.println(", after the next tick " + contents(chest));
				}
				case "--natural" -> {
					EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(action[1]));
					Mob mob = (Mob) type.m_20615_(level);
					mob.m_6034_(0.5, 64, 0.5);
					System.out.println("Natural spawn of " + action[1] + ": spawn " + (level.spawnMob(mob, MobSpawnType.NATURAL) ? "done" : "denied")
							+ ", join " + (level.addFreshEntity(new LivingEntity(type, level)) ? "done" : "cancelled"));
				}
				case "--set-block" -> {
					String[] place = action[1].split("@");
					int[] at = ints(place[1]);
					placed.add(new BlockPos(at[0], at[1], at[2]));
					level.setBlock(placed.get(placed.size() - 1), ForgeRegistries.BLOCKS.getValue(new ResourceLocation(place[0])).m_49966_(), 3);
				}
				case "--load-chunk" -> {
					int[] at = ints(action[1]);
					LevelChunk chunk = level.loadChunk(at[0], at[1]);
					System.out.println("Load chunk " + action[1] + (chunk.isUnsaved() ? " (changed)" : " (unchanged)") + ": " + placed.stream()
							.filter(p -> p.m_123341_() >> 4 == at[0] && p.m_123343_() >> 4 == at[1]).map(p -> p.m_123341_() + "," + p.m_123342_() + "," + p.m_123343_() + " "
									+ ForgeRegistries.BLOCKS.getKey(level.m_8055_(p).m_60734_())).toList());
				}
				case "--spawn-mob" -> {
					String[] spawn = action[1].split("@");
					int[] at = ints(spawn[2]);
					ServerLevel in = level(server, spawn.length > 3 ? spawn[3] : "overworld");
					Mob mob = (Mob) ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(spawn[0])).m_20615_(in);
					mob.m_6034_(at[0] + 0.5, at[1], at[2] + 0.5);
					if (mob instanceof Infected infected)
						infected.setEvoPoints(5);
					boolean joined = in.spawnMob(mob, MobSpawnType.valueOf(spawn[1]));
					System.out.println("Spawn " + spawn[0] + " " + spawn[1] + " at " + spawn[2] + " in " + in.m_46472_().m_135782_() + ": " + (joined ? "joins at y " + mob.m_20186_() : "cancelled")
							+ (mob instanceof Infected infected ? ", evolution points 5 -> " + infected.getEvoPoints() : ""));
				}
				case "--potential" -> {
					String[] potential = action[1].split("@");
					MobCategory category = MobCategory.valueOf(potential[0]);
					LevelEvent.PotentialSpawns event = new LevelEvent.PotentialSpawns(level(server, potential[1]), category, ForgeRegistries.ENTITY_TYPES.getValues().stream()
							.filter(t -> t.m_20674_() == category).map(t -> new MobSpawnSettings.SpawnerData(t, 10, 1, 4)).toList());
					MinecraftForge.EVENT_BUS.post(event);
					System.out.println("Natural " + action[1] + " spawns: " + event.getSpawnerDataList().stream().map(d -> ForgeRegistries.ENTITY_TYPES.getKey(d.type)).toList());
				}
				case "--spawner" -> {
					String[] spawner = action[1].split("@");
					CompoundTag tag = new CompoundTag(), data = new CompoundTag(), entity = new CompoundTag();
					entity.m_128359_("id", spawner[0]);
					data.m_128365_("entity", entity);
					tag.m_128365_("SpawnData", data);
					BaseSpawner loaded = new BaseSpawner();
					loaded.m_151328_(level(server, spawner[1]), new BlockPos(0, 64, 0), tag);
					System.out.println("Spawner of " + action[1] + " loaded: spawns " + loaded.save(new CompoundTag()).m_128469_("SpawnData").m_128469_("entity").m_128461_("id"));
				}
				case "--compound" -> {
					ServerPlayer player = new ServerPlayer(level);
					level.addFreshEntity(player);
					MineralCompounderGuiMenu menu = new MineralCompounderGuiMenu();
					player.f_36096_ = menu;
					String[] inputs = action[1].split(",");
					for (int i = 0; i < inputs.length; i++)
						menu.m_38853_(i).m_5852_(new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(inputs[i])), 2));
					for (int tick = 1; tick <= 3; tick++) {
						server.tick();
						System.out.println("Compounder after tick " + tick + ": " + menu.f_38839_.stream().map(s -> s.m_7993_().m_41619_() ? "empty" : s.m_7993_().toString()).toList());
					}
					level.getEntities().remove(player);
				}
				case "--backpack-ammo" -> BackpackAmmo.play(level, action[1]);
				default -> {
				}
			}
		}
	}

	private static void fill(Container container, String items) {
		String[] ids = items.split(",");
		for (int i = 0; i < ids.length; i++)
			container.m_6836_(i, new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(ids[i]))));
	}

	private static List<String> contents(Container container) {
		List<String> stacks = new ArrayList<>();
		for (int i = 0; i < container.m_6643_(); i++)
			if (!container.m_8020_(i).m_41619_())
				stacks.add(container.m_8020_(i).toString());
		return stacks;
	}
}
