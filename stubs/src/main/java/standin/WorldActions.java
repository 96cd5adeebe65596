// Stand-in for playing the game on the launcher's server: adds other mods' items, rolls loot tables, breaks blocks and kills mobs, and prints what came of it.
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
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootDataType;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * "--items id,..." and "--entities id,..." plain items and entity types of other mods; "--hold item"
 * what the player or mob holds; "--roll table[@seed]" rolls a table;
 * "--break block" a survival player breaks the block, then the block's item drops there a tick later;
 * "--kill type" kills a mob of the type (or the player for minecraft:player);
 * "--backpack-ammo item=5+7" a player's nested backpacks hold the ammo, the loaded gun mods' guns find and take it.
 */
class WorldActions {
	private final List<String[]> actions = new ArrayList<>();
	private ItemStack held; // no ItemStack before the mod starts: its mixins apply as the class loads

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
				case "--backpack-ammo" -> BackpackAmmo.play(level, action[1]);
				default -> {
				}
			}
		}
	}
}
