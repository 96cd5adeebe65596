/*
 * Tests listed pickaxe harvest levels: a listed tool harvests by its listed level instead of its
 * tier, reports a matching tier and shows that level in its tooltip. Setup registers three tiers
 * above netherite, ore and soil blocks, and tools built with the wood tier, so any result above
 * wood comes from the listing. Harvest checks and break speed are posted as player events for a
 * player in the started overworld. Silent Gear tools are judged by the gear tier stored in their
 * data.
 */
package net.mcreator.vtxtweaks;

import static net.mcreator.vtxtweaks.PickaxeHarvestLevelsTest.Play.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeTier;
import net.minecraftforge.common.TierSortingRegistry;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Host;

/** The other mods' tiers, blocks and tools live in Play, which loads after the start (so mixins reach their classes). */
class PickaxeHarvestLevelsTest {
	@BeforeAll
	static void start() throws Exception {
		// These four mods count as loaded; their items are registered by Play.setUp only after the
		// start.
		System.setProperty(ModList.PROPERTY, "allthemodium,deeperdarker,armageddon_mod,silentgear");
		Host.start(Dist.DEDICATED_SERVER, Map.of());
		Play.setUp();
	}

	@Test
	void listedToolHasItsListedLevel() {
		// The allthemodium pickaxe is listed 7: the vibranium ore (7) yes, the unobtainium ore (8) no and slowed.
		assertTrue(harvest(vibraniumOre, "allthemodium:allthemodium_pickaxe", false));
		assertFalse(harvest(unobtainiumOre, "allthemodium:allthemodium_pickaxe", true));
		// From the starting speed 5.0, a listed tool below the block's level is cut to 0.3.
		assertEquals(0.3F, breakSpeed(unobtainiumOre, "allthemodium:allthemodium_pickaxe"));
		// A block needing 8 by the needs_vibranium_tool tag.
		assertFalse(harvest(hardSoil, "allthemodium:allthemodium_shovel", true));
		// The allthemodium shovel is refused and the vibranium one allowed, matching their steps 7
		// and 8 in the tier ladder.
		assertTrue(harvest(hardSoil, "allthemodium:vibranium_shovel", false));
		// getTier: vanilla up to 6, then the registered tier at that counted step, else the named one.
		assertEquals(Tiers.NETHERITE, tier("deeperdarker:warden_pickaxe"));
		assertEquals("allthemodium:allthemodium", TierSortingRegistry.getName(tier("allthemodium:allthemodium_pickaxe")).toString());
		assertEquals("allthemodium:vibranium", TierSortingRegistry.getName(tier("allthemodium:vibranium_shovel")).toString());
		assertEquals("allthemodium:unobtainium", TierSortingRegistry.getName(tier("armageddon_mod:bloody_pickaxe")).toString());
		// The -1 level line is rewritten to the listed 7; the name and the other line stay in
		// place.
		assertEquals(List.of("Allthemodium Pickaxe", "Harvest Level: 7", "Attack -1"),
				tooltip("allthemodium:allthemodium_pickaxe", "Allthemodium Pickaxe", "Harvest Level: -1", "Attack -1"));
	}

	@Test
	void toolKindUnneededLevelsAndGear() {
		assertFalse(harvest(vibraniumOre, "allthemodium:allthemodium_sword", true));
		// This check starts true and stays true: a block with no needed level is left alone even
		// for a sword.
		assertTrue(harvest(softSoil, "allthemodium:allthemodium_sword", true));
		// A Silent Gear tool's level line is left unchanged.
		assertEquals(List.of("Harvest Level: -1"), tooltip("silentgear:pickaxe", "Harvest Level: -1"));
		// A Silent Gear tool counts by its gear tier: netherite (6) harvests the allthemodium ore (6), wood does not.
		assertFalse(OrePickaxeRequirements.canHarvestListed(gear(null), allthemodiumOre));
		assertTrue(OrePickaxeRequirements.canHarvestListed(gear("minecraft:netherite"), allthemodiumOre));
		// The allthemodium gear tier reads as 7, the step after netherite's 6.
		assertEquals(7, PickaxeHarvestLevels.getHeldForgeHarvestLevel(gear("allthemodium:allthemodium")));
	}

	/**
	 * Fields filled by setUp and read as bare names through the static import.
	 */
	static final class Play {
		static Block vibraniumOre, unobtainiumOre, allthemodiumOre, hardSoil, softSoil;
		static ServerLevel level;

		static void setUp() throws Exception {
			// Builds the ladder netherite, allthemodium, vibranium, unobtainium, since each new
			// tier is registered to sort after the one passed in.
			Tier allthemodium = tier("allthemodium", Tiers.NETHERITE);
			tier("unobtainium", tier("vibranium", allthemodium));
			vibraniumOre = block("allthemodium:vibranium_ore");
			unobtainiumOre = block("allthemodium:unobtainium_ore");
			allthemodiumOre = block("allthemodium:allthemodium_ore");
			hardSoil = block("vtxtest:hard_soil");
			softSoil = block("vtxtest:soft_soil");
			// Every tool uses the wood tier, so any higher result comes from the listing or gear
			// data.
			for (String id : List.of("allthemodium:allthemodium_pickaxe", "deeperdarker:warden_pickaxe", "armageddon_mod:bloody_pickaxe", "silentgear:pickaxe"))
				ForgeRegistries.ITEMS.register(new ResourceLocation(id), new PickaxeItem(Tiers.WOOD, 1, -2.8F, new Item.Properties()));
			for (String id : List.of("allthemodium:allthemodium_shovel", "allthemodium:vibranium_shovel"))
				ForgeRegistries.ITEMS.register(new ResourceLocation(id), new ShovelItem(Tiers.WOOD, 1.5F, -3.0F, new Item.Properties()));
			ForgeRegistries.ITEMS.register(new ResourceLocation("allthemodium:allthemodium_sword"), new SwordItem(Tiers.WOOD, 3, -2.4F, new Item.Properties()));
			level = Host.get().startServer().overworld();
		}

		static Tier tier(String name, Tier after) {
			// Every tier shares the same numbers and differs only in its name and its needs tag,
			// e.g. allthemodium:needs_vibranium_tool for vibranium.
			Tier tier = new ForgeTier(4, 3000, 10.0F, 5.0F, 15, BlockTags.create(new ResourceLocation("allthemodium", "needs_" + name + "_tool")), () -> Ingredient.f_43901_);
			// Registered after the given tier with nothing after it; the tier is returned so calls
			// can chain.
			return TierSortingRegistry.registerTier(tier, new ResourceLocation("allthemodium", name), List.of(after), List.of());
		}

		static Block block(String id) {
			Block block = new Block(BlockBehaviour.Properties.m_284310_().m_60913_(3.0F, 3.0F).m_60999_());
			ForgeRegistries.BLOCKS.register(new ResourceLocation(id), block);
			return block;
		}

		static ItemStack stack(String id) {
			// The id must already be registered by setUp.
			return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(id)));
		}

		static Tier tier(String id) {
			// Returns the tier as the running game reports it; the tests expect listed tools to
			// report tiers other than the wood they were built with.
			return ((TieredItem) stack(id).m_41720_()).m_43314_();
		}

		static ItemStack gear(String harvestTier) {
			ItemStack gear = stack("silentgear:pickaxe");
			// With a name, it is stored as HarvestTier inside an SGear_Data compound in the
			// stack's tag; with null the stack has no such data.
			if (harvestTier != null) {
				CompoundTag data = new CompoundTag();
				data.m_128359_("HarvestTier", harvestTier);
				gear.m_41784_().m_128365_("SGear_Data", data);
			}
			return gear;
		}

		static ServerPlayer holding(String tool) {
			ServerPlayer player = new ServerPlayer(level);
			player.setItemSlot(EquipmentSlot.MAINHAND, stack(tool));
			return player;
		}

		static boolean harvest(Block block, String tool, boolean before) {
			PlayerEvent.HarvestCheck check = new PlayerEvent.HarvestCheck(holding(tool), block.m_49966_(), before);
			// Posts the check with before as its starting value and returns what the handlers
			// leave.
			Host.post(check);
			return check.canHarvest();
		}

		static float breakSpeed(Block block, String tool) {
			// Starts at speed 5.0 and returns the speed the handlers set.
			PlayerEvent.BreakSpeed speed = new PlayerEvent.BreakSpeed(holding(tool), block.m_49966_(), 5.0F, new BlockPos(0, 64, 0));
			Host.post(speed);
			return speed.getNewSpeed();
		}

		static List<String> tooltip(String item, String... lines) {
			List<Component> tooltip = new ArrayList<>();
			for (String line : lines)
				tooltip.add(Component.m_237113_(line));
			// Posted with no player; the handlers edit the list in place, so it is read back
			// afterwards.
			Host.post(new ItemTooltipEvent(stack(item), null, tooltip));
			return tooltip.stream().map(Component::getString).toList();
		}
	}
}
