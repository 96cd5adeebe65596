/*
 * Checks that ammo lookups and reloads in scguns draw on ammo held in sophisticatedbackpacks
 * backpacks, under a client host that also starts the server. The first test finds 6 rounds in the
 * inventory plus 12 in a backpack and spends 10, taking the inventory's 6 first and 4 from the
 * backpack. It also counts one sync packet to clients, counts the packets the client sends while
 * it ticks, and confirms the two mixins applied. The second test covers a backpack as the only
 * source, and reloads given no stack or a partial stack.
 */
package net.mcreator.vtxtweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModList;
import net.p3pp3rf1y.sophisticatedbackpacks.network.SBPPacketHandler;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.BackpackAmmo;
import standin.Host;
import standin.mixin.MixinAgent;
import top.ribs.scguns.common.Gun;
import top.ribs.scguns.common.ReloadTracker;

/** No ItemStack in a field or method signature here: JUnit would load the class before the start, without its mixins. */
class ScorchedGunsBackpackAmmoTest {
	static MinecraftServer server;
	/**
	 * Set once in start and shared by both tests.
	 */
	static Item ammo;

	@BeforeAll
	static void start() throws Exception {
		System.setProperty(ModList.PROPERTY, "scguns,sophisticatedbackpacks");
		server = Host.start(Dist.CLIENT, Map.of()).startServer();
		// Both tests build their backpacks from this item.
		ammo = BackpackAmmo.register(new ResourceLocation("scguns:rifle_ammo"));
	}

	@Test
	void reloadTakesWhatTheInventoryLacksFromBackpacks() {
		SBPPacketHandler packets = SBPPacketHandler.INSTANCE;
		// The client packet count is taken as a baseline, since the other test may also send.
		int toClients = packets.sentToClients.size();
		ServerPlayer player = new ServerPlayer(server.overworld());
		// Two amounts, 5 and 7, for 12 in the backpack.
		ItemStack backpack = BackpackAmmo.backpack(ammo, 5, 7);
		player.m_150109_().f_35974_.set(0, new ItemStack(ammo, 6));
		player.m_150109_().f_35974_.set(1, backpack);
		// 6 in the inventory plus 12 in the backpack give 18.
		assertEquals(18, Gun.getReserveAmmoCount(player, ammo));
		// The inventory stack of 6 is found ahead of the backpack.
		assertEquals(6, Gun.findAmmo(player, ammo).stack().m_41613_());
		ItemStack[] pool = Gun.findAmmoStack(player, ammo);
		// The pool's second entry sums the backpack's 12.
		assertEquals(12, pool[1].m_41613_());
		// Spending 10 uses the inventory's 6 first, leaving 4 to take from the backpack; 12 minus
		// 4 is the 8 checked below.
		new ReloadTracker(new Gun(ammo)).shrinkFromAmmoPool(pool, player, 10);
		assertEquals(0, player.m_150109_().f_35974_.get(0).m_41613_());
		assertEquals(8, BackpackAmmo.stored(backpack, ammo, 1));
		// Exactly one packet to clients for the changed backpack.
		assertEquals(toClients + 1, packets.sentToClients.size());
		Minecraft mc = Minecraft.m_91087_();
		mc.f_91073_ = new ClientLevel();
		mc.f_91074_ = new LocalPlayer(mc.f_91073_);
		mc.f_91074_.m_150109_().f_35974_.set(0, backpack);
		// 40 client ticks with the backpack in the local player's first slot; the expected count
		// of 3 is absolute, not taken from a baseline.
		for (int tick = 0; tick < 40; tick++)
			mc.tick();
		assertEquals(3, packets.sentToServer.size());
		for (String mixin : new String[] {"GunAmmoMixin", "ReloadTrackerAmmoMixin"})
			assertEquals("applied", MixinAgent.mixins().get("net.mcreator.vtxtweaks.mixin." + mixin));
	}

	@Test
	void backpackOnlyFindsAndSingleStackReloads() {
		ServerPlayer player = new ServerPlayer(server.overworld());
		ItemStack backpack = BackpackAmmo.backpack(ammo, 20);
		player.m_150109_().f_35974_.set(4, backpack);
		assertEquals(20, Gun.findAmmo(player, ammo).stack().m_41613_());
		// With an empty inventory, both the found stack and the reserve equal the backpack's 20.
		assertEquals(20, Gun.getReserveAmmoCount(player, ammo));
		ReloadTracker tracker = new ReloadTracker(new Gun(ammo));
		// No stack given: the ammo item is the tracker's gun's projectile.
		tracker.shrinkFromAmmoPool((ItemStack) null, player, 3);
		assertEquals(17, BackpackAmmo.stored(backpack, ammo, 0));
		// A stack of 2 covers 2 of 5; an amount the stack covers takes nothing.
		tracker.shrinkFromAmmoPool(new ItemStack(ammo, 2), player, 5);
		tracker.shrinkFromAmmoPool(new ItemStack(ammo, 4), player, 4);
		// 17 less the 3 that the stack of 2 left uncovered is 14; the stack of 4 covered all 4.
		assertEquals(14, BackpackAmmo.stored(backpack, ammo, 0));
		// The server counts afresh after the extraction.
		assertEquals(14, Gun.getReserveAmmoCount(player, ammo));
	}
}
