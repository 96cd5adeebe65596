// Stand-in for playing the game on the launcher's server: adds other mods' items, rolls loot tables, breaks blocks, kills and spawns mobs, fills containers, and prints what came of it.
package standin;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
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
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootDataType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * "--items id,..." and "--entities id,..." plain items and entity types of other mods; "--hold item"
 * what the player or mob holds; "--roll table[@seed]" rolls a table;
 * "--break block" a survival player breaks the block, then the block's item drops there a tick later;
 * "--kill type" kills a mob of the type (or the player for minecraft:player);
 * "--login item,..." a player with the items in the inventory and the ender chest logs in;
 * "--open item,..." a player opens a container holding the items; "--chunk item,..." a chest holding the items
 * loads with its chunk, then the server ticks; "--natural type" a mob of the type spawns naturally, then joins;
 * "--backpack-ammo item=5+7" a player's nested backpacks hold the ammo, the loaded gun mods' guns find and take it.
 */
class WorldActions {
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
					player.breakBlock(pos);
					System.out.println("Break " + action[1] + " holding " + (held.m_41619_() ? "nothing" : held) + ": drops " + level.getEntities().subList(before, level.getEntities().size()));
					server.tick();
					boolean joined = level.addFreshEntity(new ItemEntity(level, 0.5, 64.5, 0.5, new ItemStack(block)));
					System.out.println("  its item dropped there a tick later " + (joined ? "joins the level" : "is cancelled"));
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
