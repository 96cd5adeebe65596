// Stand-in for playing the game on the launcher's server and client near bosses: spawns mobs, moves a player, kills mobs, and prints the boss bars and music.
package standin;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * "--spawn type@x,z" a mob joins the overworld at (x, 64, z); "--player x,z" the survival player stands
 * there, the server ticks and the bars the player's client shows are printed; "--slay type" the spawned mob
 * of the type dies; "--music" (client side) the client shows the overworld's mobs and the player's bars,
 * ticks and prints the music playing, with the music slider at 0 and back, then with the bosses gone.
 */
class BossActions {
	private final List<String[]> actions = new ArrayList<>();
	private final List<LivingEntity> spawned = new ArrayList<>();
	private ServerPlayer player;
	private int dropped;

	void add(String option, String value) {
		actions.add(new String[]{option, value});
	}

	void run(MinecraftServer server) {
		ServerLevel level = server.overworld();
		for (String[] action : actions) {
			switch (action[0]) {
				case "--spawn" -> {
					String[] at = action[1].split("[@,]");
					EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(at[0]));
					LivingEntity mob = type == EntityType.WARDEN ? new Warden(level) : new LivingEntity(type, level);
					mob.m_6034_(Double.parseDouble(at[1]), 64, Double.parseDouble(at[2]));
					level.addFreshEntity(mob);
					spawned.add(mob);
				}
				case "--player" -> {
					String[] at = action[1].split(",");
					if (player == null)
						level.addFreshEntity(player = new ServerPlayer(level));
					player.m_6034_(Double.parseDouble(at[0]), 64, Double.parseDouble(at[1]));
					server.tick();
					System.out.println("Player at " + action[1] + " sees boss bars: " + player.bossBars().values());
				}
				case "--slay" -> spawned.stream().filter(e -> e.m_6084_() && action[1].equals(String.valueOf(ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_()))))
						.findFirst().ifPresent(LivingEntity::kill);
				case "--music" -> music(server);
				default -> {
				}
			}
		}
	}

	private void music(MinecraftServer server) {
		Minecraft mc = Minecraft.m_91087_();
		if (mc == null) {
			System.out.println("Music: client side only");
			return;
		}
		MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, false, PlaySoundEvent.class, e -> dropped += e.getSound() == null ? 1 : 0);
		ClientLevel level = new ClientLevel();
		mc.f_91073_ = level;
		mc.f_91074_ = new LocalPlayer(level);
		if (player != null)
			mc.f_91074_.m_6034_(player.m_20182_().f_82479_, 64, player.m_20182_().f_82481_);
		for (Entity entity : server.overworld().getEntities())
			if (entity instanceof LivingEntity mob && !(entity instanceof Player)) {
				LivingEntity copy = new LivingEntity(mob.m_6095_(), level);
				copy.m_6034_(mob.m_20182_().f_82479_, 64, mob.m_20182_().f_82481_);
				level.addFreshEntity(copy);
			}
		List<BossEvent> bars = player == null ? List.of() : List.copyOf(player.bossBars().values());
		bars.forEach(mc.f_91065_.m_93090_()::add);
		play(mc, 20, "with the bars " + bars);
		mc.f_91066_.setSoundSourceVolume(SoundSource.MUSIC, 0);
		play(mc, 1, "with the music slider at 0");
		mc.f_91066_.setSoundSourceVolume(SoundSource.MUSIC, 1);
		play(mc, 1, "with the music slider back at 1");
		new ArrayList<>(level.getEntities()).forEach(Entity::discard);
		bars.forEach(bar -> mc.f_91065_.m_93090_().remove(bar.getId()));
		play(mc, 2, "with the bosses gone");
	}

	private void play(Minecraft mc, int ticks, String what) {
		dropped = 0;
		for (int i = 0; i < ticks; i++)
			mc.tick();
		System.out.println("Music playing " + what + ": " + mc.m_91106_().playing() + "; sounds blocked in " + ticks + " ticks: " + dropped);
	}
}
