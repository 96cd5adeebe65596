// Stand-in for a player's backpacks full of gun ammo, as the launcher and the tests set them up, and the launcher's play of the gun jobs on them.
package standin;

import java.util.Arrays;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.BackpackItem;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.BackpackStorage;
import net.p3pp3rf1y.sophisticatedbackpacks.network.SBPPacketHandler;

public final class BackpackAmmo {
	public static final ResourceLocation BACKPACK = new ResourceLocation("sophisticatedbackpacks", "backpack");

	/** Registers the backpack item and the ammo item unless they are there. */
	public static Item register(ResourceLocation ammo) {
		if (!ForgeRegistries.ITEMS.containsKey(BACKPACK))
			ForgeRegistries.ITEMS.register(BACKPACK, new BackpackItem());
		if (!ForgeRegistries.ITEMS.containsKey(ammo))
			ForgeRegistries.ITEMS.register(ammo, new Item(new Item.Properties()));
		return ForgeRegistries.ITEMS.getValue(ammo);
	}

	/** A backpack holding counts[0] of the ammo (slot 0) and a backpack nested in it (slot 1) holding the rest the same way. */
	public static ItemStack backpack(Item ammo, int... counts) {
		ItemStack backpack = new ItemStack(ForgeRegistries.ITEMS.getValue(BACKPACK));
		UUID uuid = UUID.randomUUID();
		backpack.m_41784_().m_128365_("contentsUuid", NbtUtils.m_129226_(uuid));
		ListTag items = new ListTag();
		items.add(slot(0, new ItemStack(ammo, counts[0])));
		if (counts.length > 1)
			items.add(slot(1, backpack(ammo, Arrays.copyOfRange(counts, 1, counts.length))));
		CompoundTag inventory = new CompoundTag();
		inventory.m_128365_("Items", items);
		BackpackStorage.get().getOrCreateBackpackContents(uuid).m_128365_("inventory", inventory);
		return backpack;
	}

	/** Puts the stack as stored item in the slot of the backpack's contents. */
	public static CompoundTag slot(int slot, ItemStack stack) {
		CompoundTag tag = stack.m_41739_(new CompoundTag());
		tag.m_128405_("Slot", slot);
		return tag;
	}

	/** The ammo stored in the backpack and the backpacks nested in it, to the given depth. */
	public static int stored(ItemStack backpack, Item ammo, int depth) {
		UUID uuid = NbtUtils.m_129233_(backpack.m_41783_().m_128423_("contentsUuid"));
		ListTag items = BackpackStorage.get().getOrCreateBackpackContents(uuid).m_128469_("inventory").m_128437_("Items", 10);
		int total = 0;
		for (int i = 0; i < items.size(); i++) {
			ItemStack stack = ItemStack.m_41712_(items.m_128728_(i));
			total += stack.m_41720_() == ammo ? stack.m_41613_() : depth > 0 && stack.m_41720_() instanceof BackpackItem ? stored(stack, ammo, depth - 1) : 0;
		}
		return total;
	}

	/** "--backpack-ammo item=5+7": a player with such backpacks fires the guns of the loaded gun mods (server), then the client ticks 40 times. */
	static void play(ServerLevel level, String spec) {
		String[] parts = spec.split("=");
		Item ammo = ForgeRegistries.ITEMS.getValue(new ResourceLocation(parts[0]));
		int[] counts = Arrays.stream(parts[1].split("\\+")).mapToInt(Integer::parseInt).toArray();
		ServerPlayer player = new ServerPlayer(level);
		ItemStack backpack = backpack(ammo, counts);
		player.m_150109_().f_35974_.set(9, backpack);
		SBPPacketHandler packets = SBPPacketHandler.INSTANCE;
		System.out.println("Backpack ammo " + parts[0] + ": " + parts[1] + " in nested backpacks");
		if (ModList.get().isLoaded("jeg")) {
			ResourceLocation id = new ResourceLocation(parts[0]);
			ItemStack found = ttv.migami.jeg.common.Gun.findAmmo(player, id).stack();
			System.out.println("  JEG findAmmo: " + found + ", findAmmoStack: " + Arrays.toString(ttv.migami.jeg.common.Gun.findAmmoStack(player, id)));
			found.m_41774_(3);
			System.out.println("  JEG shrink 3: " + stored(backpack, ammo, 4) + " left in the backpacks; contents sent to the client " + packets.sentToClients.size() + " times");
		}
		if (ModList.get().isLoaded("scguns")) {
			System.out.println("  Scorched findAmmo: " + top.ribs.scguns.common.Gun.findAmmo(player, ammo).stack() + ", reserve count: "
					+ top.ribs.scguns.common.Gun.getReserveAmmoCount(player, ammo));
			new top.ribs.scguns.common.ReloadTracker(new top.ribs.scguns.common.Gun(ammo)).shrinkFromAmmoPool(top.ribs.scguns.common.Gun.findAmmoStack(player, ammo), player, 2);
			System.out.println("  Scorched reload of 2: " + stored(backpack, ammo, 4) + " left in the backpacks; contents sent to the client " + packets.sentToClients.size() + " times");
		}
		standin.mixin.MixinAgent.mixins().forEach((mixin, status) -> {
			if (mixin.contains("Jeg") || mixin.contains("Gun") || mixin.contains("ReloadTracker"))
				System.out.println("  Mixin " + mixin.substring(mixin.lastIndexOf('.') + 1) + ": " + status);
		});
		Minecraft mc = Minecraft.m_91087_();
		if (mc == null)
			return;
		mc.f_91073_ = new ClientLevel();
		mc.f_91074_ = new LocalPlayer(mc.f_91073_);
		mc.f_91074_.m_150109_().f_35974_.set(0, backpack);
		for (int tick = 0; tick < 40; tick++)
			mc.tick();
		System.out.println("  Client 40 ticks: backpack contents requested " + packets.sentToServer.size() + " times");
	}
}
