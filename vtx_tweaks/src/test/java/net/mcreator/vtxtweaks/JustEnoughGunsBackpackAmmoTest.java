/*
 * Checks that a Just Enough Guns gun takes ammo out of Sophisticated Backpacks, nested ones
 * included, on both server and client. start loads both mods, starts a client-dist host with a
 * server and registers the ammo item through BackpackAmmo. The first test shrinks a combined ammo
 * stack and follows the backpack contents, the packet sent to the player and the client's periodic
 * requests. The second checks search order, nesting limits, caching and login. The
 * SBPPacketHandler packet lists are shared by both tests, so sentToClients is read relative to its
 * size at the start.
 */
package net.mcreator.vtxtweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModList;
import net.p3pp3rf1y.sophisticatedbackpacks.api.CapabilityBackpackWrapper;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.BackpackStorage;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.wrapper.BackpackWrapper;
import net.p3pp3rf1y.sophisticatedbackpacks.network.BackpackContentsMessage;
import net.p3pp3rf1y.sophisticatedbackpacks.network.RequestBackpackInventoryContentsMessage;
import net.p3pp3rf1y.sophisticatedbackpacks.network.SBPPacketHandler;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.BackpackAmmo;
import standin.Host;
import standin.mixin.MixinAgent;
import ttv.migami.jeg.common.Gun;

/** No ItemStack in a field or method signature here: JUnit would load the class before the start, without its mixins. */
class JustEnoughGunsBackpackAmmoTest {
	static final ResourceLocation AMMO_ID = new ResourceLocation("jeg:pistol_ammo");
	static final SBPPacketHandler PACKETS = SBPPacketHandler.INSTANCE;
	static MinecraftServer server;
	static Item ammo;

	@BeforeAll
	static void start() throws Exception {
		System.setProperty(ModList.PROPERTY, "jeg,sophisticatedbackpacks");
		server = Host.start(Dist.CLIENT, Map.of()).startServer();
		// The ammo item is registered only after the host and server are up.
		ammo = BackpackAmmo.register(AMMO_ID);
	}

	@Test
	void gunTakesAmmoFromNestedBackpacks() {
		// This is the baseline, since the other test also sends contents to clients.
		int toClients = PACKETS.sentToClients.size();
		ServerPlayer player = new ServerPlayer(server.overworld());
		// One backpack holding 5 ammo with a second one inside holding 7, as the sum checked below
		// shows.
		ItemStack backpack = BackpackAmmo.backpack(ammo, 5, 7);
		player.m_150109_().f_35974_.set(3, backpack);
		// The gun sees both backpacks' ammo as one stack: 5 + 7 = 12.
		ItemStack found = Gun.findAmmo(player, AMMO_ID).stack();
		assertEquals(12, found.m_41613_());
		BackpackWrapper wrapper = backpack.getCapability(CapabilityBackpackWrapper.BACKPACK_WRAPPER_CAPABILITY).orElseThrow();
		// Items is read as a list of compound tags, NBT type 10, and holds two entries before the
		// shrink.
		assertEquals(2, wrapper.getInventoryContents().m_128437_("Items", 10).size());
		CompoundTag removedMod = new CompoundTag();
		removedMod.m_128359_("id", "removedmod:gem");
		((ListTag) BackpackStorage.get().getOrCreateBackpackContents(wrapper.getContentsUuid().orElseThrow()).m_128469_("inventory").m_128423_("Items")).add(removedMod);
		// Taking 8 empties the outer 5 and takes 3 of the inner 7, leaving 4.
		found.m_41774_(8);
		assertEquals(4, BackpackAmmo.stored(backpack, ammo, 1));
		// The outer backpack's ammo is gone, a removed mod's item stays: the wrapper reloads, the client gets the contents.
		assertEquals("removedmod:gem", wrapper.getInventoryContents().m_128437_("Items", 10).m_128728_(1).m_128461_("id"));
		// The emptied ammo entry goes and the gem stays, so the list is still two long with the
		// gem second.
		assertEquals(2, wrapper.getInventoryContents().m_128437_("Items", 10).size());
		// Exactly one contents packet went out; it went to this player and carries the same
		// inventory the wrapper now holds.
		assertEquals(toClients + 1, PACKETS.sentToClients.size());
		BackpackContentsMessage sent = (BackpackContentsMessage) PACKETS.sentToClients.get(toClients).message();
		assertSame(player, PACKETS.sentToClients.get(toClients).player());
		assertEquals(wrapper.getInventoryContents().toString(), sent.backpackContents().m_128469_("inventory").toString());
		Minecraft mc = Minecraft.m_91087_();
		// The client instance gets a fresh client level and local player, with the backpack at
		// index 0, and then ticks 40 times.
		mc.f_91073_ = new ClientLevel();
		mc.f_91074_ = new LocalPlayer(mc.f_91073_);
		mc.f_91074_.m_150109_().f_35974_.set(0, backpack);
		for (int tick = 0; tick < 40; tick++)
			mc.tick();
		// Asked at ticks 1, 20 and 40: the caches clear every 20th tick
		assertEquals(3, PACKETS.sentToServer.size());
		// The first request asks for the backpack whose contents were sent.
		assertEquals(new RequestBackpackInventoryContentsMessage(sent.backpackUuid()), PACKETS.sentToServer.get(0));
		// Both JEG mixins report applied.
		for (String mixin : new String[] {"JegGunAmmoMixin", "JegBackpackAmmoShrinkMixin"})
			assertEquals("applied", MixinAgent.mixins().get("net.mcreator.vtxtweaks.mixin." + mixin));
	}

	@Test
	void inventoryFirstNestingCacheAndLogin() {
		// Ammo in the inventory comes first; the backpack total is one more stack.
		ServerPlayer player = new ServerPlayer(server.overworld());
		// 2 loose ammo go at index 0 and a backpack holding 3 at index 1.
		player.m_150109_().f_35974_.set(0, new ItemStack(ammo, 2));
		player.m_150109_().f_35974_.set(1, BackpackAmmo.backpack(ammo, 3));
		assertEquals(2, Gun.findAmmo(player, AMMO_ID).stack().m_41613_());
		// findAmmoStack gives the loose stack first and the backpack total after it.
		ItemStack[] stacks = Gun.findAmmoStack(player, AMMO_ID);
		assertEquals(3, stacks[1].m_41613_());
		// Using up the loose 2 leaves the backpack's 3 as the next source.
		stacks[0].m_41774_(2);
		assertEquals(3, Gun.findAmmo(player, AMMO_ID).stack().m_41613_());

		// Nested backpacks count to depth 4, a backpack inside itself once.
		ServerPlayer nested = new ServerPlayer(server.overworld());
		// Seven nested backpacks hold one ammo each; the outermost one's stored list is then
		// fetched through its contentsUuid tag.
		ItemStack chain = BackpackAmmo.backpack(ammo, 1, 1, 1, 1, 1, 1, 1);
		ListTag items = (ListTag) BackpackStorage.get().getOrCreateBackpackContents(NbtUtils.m_129233_(chain.m_41783_().m_128423_("contentsUuid"))).m_128469_("inventory").m_128423_("Items");
		// The chain is added into its own contents, which makes a self-reference.
		items.add(BackpackAmmo.slot(2, chain));
		nested.m_150109_().f_35974_.set(0, chain);
		// Across the seven levels and the self-reference, 5 ammo are counted, and the call
		// returns.
		assertEquals(5, Gun.findAmmo(nested, AMMO_ID).stack().m_41613_());

		// The server counts afresh, so ammo taken out by hand is not offered to the gun again.
		items.add(BackpackAmmo.slot(3, new ItemStack(ammo, 10)));
		// The server sees 5 + 10 = 15 at once.
		assertEquals(15, Gun.findAmmo(nested, AMMO_ID).stack().m_41613_());
		items.remove(items.size() - 1);
		// Removing the 10 brings the server count back to 5 at once.
		assertEquals(5, Gun.findAmmo(nested, AMMO_ID).stack().m_41613_());
		// The client keeps its counts 5 ticks.
		ClientLevel clientLevel = new ClientLevel();
		LocalPlayer local = new LocalPlayer(clientLevel);
		local.m_150109_().f_35974_.set(0, chain);
		// The client takes its count here and then caches it.
		assertEquals(5, Gun.findAmmo(local, AMMO_ID).stack().m_41613_());
		items.add(BackpackAmmo.slot(3, new ItemStack(ammo, 10)));
		for (int tick = 0; tick < 4; tick++)
			clientLevel.tick();
		// Four ticks after the 10 are added, the client still reports 5; the fifth tick refreshes
		// the count to 15.
		assertEquals(5, Gun.findAmmo(local, AMMO_ID).stack().m_41613_());
		clientLevel.tick();
		assertEquals(15, Gun.findAmmo(local, AMMO_ID).stack().m_41613_());

		// Shrinking real ammo takes nothing from backpacks; logging in sends each backpack's contents.
		int sent = PACKETS.sentToClients.size();
		// A stack outside any inventory is shrunk from 4 to 2, and the backpack counts must not
		// change.
		new ItemStack(ammo, 4).m_41774_(2);
		Host.post(new PlayerEvent.PlayerLoggedInEvent(nested));
		// The nested player holds one backpack, so one packet is sent.
		assertEquals(sent + 1, PACKETS.sentToClients.size());
		// The outer level holds its own 1 plus the 10 added at slot 3 earlier: 11.
		assertEquals(11, BackpackAmmo.stored(chain, ammo, 0));
	}
}
