/*
 * Checks that naturally spawned cave gnomes are moved down onto ground with enough head room, are
 * cancelled where no such spot exists, and are left where they are for other spawn types. A
 * 1.8-high mob type is registered under the gnome's id, and a rock block is registered, on a
 * dedicated-server host. Each case row then spawns a fresh mob and compares the spawn result,
 * whether the mob is in the level, and its final y.
 */
package net.mcreator.vtxtweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.registries.ForgeRegistries;
import standin.Host;

class CaveGnomeGroundSpawnTest {
	@Test
	void naturalGnomesLandOnGroundWithRoom() throws Exception {
		Host host = Host.start(Dist.DEDICATED_SERVER, Map.of());
		EntityType<Mob> gnome = new EntityType<>(Mob::new, MobCategory.MONSTER, 1.8F);
		ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("terramity:cave_gnome"), gnome);
		Block rock = new Block(BlockBehaviour.Properties.m_284310_());
		ForgeRegistries.BLOCKS.register(new ResourceLocation("vtxtest:rock"), rock);
		ServerLevel level = host.startServer().overworld();
		level.setBlock(new BlockPos(0, 63, 0), rock.m_49966_(), 3);
		level.setBlock(new BlockPos(10, 63, 10), rock.m_49966_(), 3);
		level.setBlock(new BlockPos(10, 65, 10), rock.m_49966_(), 3);

		// x, spawn y, spawn type, y after the spawn (none: cancelled). At x 10 the ceiling leaves one
		// block of room for a mob 1.8 high; at x 20 there is no ground.
		String[][] cases = {{"0", "80", "NATURAL", "64"}, {"10", "64", "NATURAL", null}, {"20", "80", "NATURAL", null}, {"20", "80", "SPAWN_EGG", "80"}};
		for (String[] c : cases) {
			Mob mob = gnome.m_20615_(level);
			mob.m_6034_(Integer.parseInt(c[0]) + 0.5, Integer.parseInt(c[1]), Integer.parseInt(c[0]) + 0.5);
			// Each mob starts with a fall distance of 5, so the last check can see it cleared.
			mob.f_19789_ = 5F;
			assertEquals(c[3] != null, level.spawnMob(mob, MobSpawnType.valueOf(c[2])), c[0] + " " + c[2]);
			assertEquals(c[3] != null, level.getEntities().contains(mob));
			if (c[3] != null)
				assertEquals(Double.parseDouble(c[3]), mob.m_20186_());
		}
		// Only the x 0 natural row and the spawn-egg row join the level, so index 0 is the gnome
		// that landed at 64. Its fall distance must now be 0.
		assertEquals(0F, ((Mob) level.getEntities().get(0)).f_19789_);
	}
}
