// Stand-in for playing the game on the launcher's server: adds other mods' items, rolls loot tables, breaks blocks, kills and spawns mobs, fills containers, and prints what came of it.
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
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
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootDataType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.TierSortingRegistry;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.registries.ForgeRegistries;
import snownee.jade.api.BlockAccessor;
import snownee.jade.impl.WailaClientRegistration;

/**
 * "--items id,..." and "--entities id,..." plain items and entity types of other mods; "--hold item"
 * what the player or mob holds; "--roll table[@seed]" rolls a table;
 * "--break block" a survival player breaks the block, then the block's item drops there a tick later;
 * "--kill type" kills a mob of the type (or the player for minecraft:player);
 * "--login item,..." a player with the items in the inventory and the ender chest logs in;
 * "--open item,..." a player opens a container holding the items; "--chunk item,..." a chest holding the items
 * loads with its chunk, then the server ticks; "--natural type" a mob of the type spawns naturally, then joins;
 * "--ores id,..." and "--tools id,..." other mods' ore blocks and tools (axes by "_axe", else pickaxes) of wood tier;
 * "--tree log@height" a survival player fells a trunk with a diagonal top log; "--tooltip item|line|..." the
 * item's tooltip lines after ItemTooltipEvent; "--jade block" the lines Jade shows for the block;
 * "--backpack-ammo item=5+7" a player's nested backpacks hold the ammo, the loaded gun mods' guns find and take it.
 */
class WorldActions {
	private static final Map<String, String> ORE_PACKAGES = Map.of("terramity", "net.mcreator.terramity.block.", "oreandmore", "net.mcreator.ore.block.",
			"lethality", "net.daphne.lethality.block.custom.");
	private final List<String[]> actions = new ArrayList<>();
	private ItemStack held; // no ItemStack before the mod starts: its mixins apply as the class loads
	private int chunks;

	void add(String option, String value) {
		actions.add(new String[]{option, value});
	}

	/** Registers the other mods' items and entity types before the mod starts. */
	void registerContent() {
		for (String[] action : actions)
			for (String id : action[1].split(","))
				if ("--items".equals(action[0]))
					ForgeRegistries.ITEMS.register(new ResourceLocation(id), new Item(new Item.Properties()));
				else if ("--entities".equals(action[0]))
					ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(id), new EntityType<>());
				else if ("--backpack-ammo".equals(action[0]))
					BackpackAmmo.register(new ResourceLocation(id.split("=")[0]));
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

	void run(MinecraftServer server) {
		System.out.println("Server data packs: " + server.m_177941_().packs().stream().map(PackResources::m_5542_).toList());
		System.out.println("Loot tables loaded: " + server.m_278653_().m_278706_(LootDataType.f_278413_).size());
		System.out.println("Loot modifiers loaded (" + server.getLootModifierManager().byId().size() + "):");
		server.getLootModifierManager().byId().forEach((id, modifier) -> System.out.println("  " + id + " = " + modifier.getClass().getName()));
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
					System.out.println("Natural spawn of " + action[1] + ": spawn " + (level.spawnNaturally(type, new BlockPos(0, 64, 0)) ? "done" : "denied")
							+ ", join " + (level.addFreshEntity(new LivingEntity(type, level)) ? "done" : "cancelled"));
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
