// Stand-in for Minecraft's Level: block states by position, a list of entities, a difficulty, a game time and a random.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;

public class Level implements LevelAccessor {
	/** OVERWORLD */
	public static final ResourceKey<Level> OVERWORLD = ResourceKey.m_135785_(Registries.DIMENSION, new ResourceLocation("overworld"));
	/** NETHER */
	public static final ResourceKey<Level> NETHER = ResourceKey.m_135785_(Registries.DIMENSION, new ResourceLocation("the_nether"));
	/** END */
	public static final ResourceKey<Level> END = ResourceKey.m_135785_(Registries.DIMENSION, new ResourceLocation("the_end"));
	/** isClientSide */
	public final boolean f_46443_;
	private final ResourceKey<Level> dimension;
	/** random */
	public final RandomSource f_46441_ = RandomSource.m_216327_();
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	private final List<Entity> entities = new ArrayList<>();
	private long gameTime;
	private Difficulty difficulty = Difficulty.NORMAL;

	public Level(ResourceKey<Level> dimension, boolean clientSide) {
		this.dimension = dimension;
		this.f_46443_ = clientSide;
	}

	/** dimension */
	public ResourceKey<Level> m_46472_() {
		return dimension;
	}

	/** isClientSide */
	@Override
	public boolean m_5776_() {
		return f_46443_;
	}

	/** getDifficulty */
	public Difficulty m_46791_() {
		return difficulty;
	}

	public void setDifficulty(Difficulty difficulty) {
		this.difficulty = difficulty;
	}

	/** getGameTime */
	public long m_46467_() {
		return gameTime;
	}

	/** getRandom */
	public RandomSource m_213780_() {
		return f_46441_;
	}

	/** Levels span y -64 to 319. */
	@Override
	public int m_141937_() {
		return -64;
	}

	@Override
	public BlockState m_8055_(BlockPos pos) {
		return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
	}

	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		if (state.m_60713_(Blocks.f_50016_))
			blocks.remove(pos);
		else
			blocks.put(pos.m_7949_(), state);
		return true;
	}

	/** getRecipeManager: the recipes of the server */
	public net.minecraft.world.item.crafting.RecipeManager m_7465_() {
		return net.minecraftforge.server.ServerLifecycleHooks.getCurrentServer().m_129894_();
	}

	/** registryAccess */
	public net.minecraft.core.RegistryAccess m_9598_() {
		return net.minecraftforge.server.ServerLifecycleHooks.getCurrentServer().m_206579_();
	}

	/** sendBlockUpdated: tells the clients watching the block; the stand-in server has none. */
	public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
	}

	/** The entity joins unless a listener cancels EntityJoinLevelEvent. */
	public boolean addFreshEntity(Entity entity) {
		if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this)))
			return false;
		entities.add(entity);
		return true;
	}

	public List<Entity> getEntities() {
		return entities;
	}

	/** The entity leaves the level: EntityLeaveLevelEvent when it was in it. */
	public void removeEntity(Entity entity) {
		if (entities.remove(entity))
			MinecraftForge.EVENT_BUS.post(new EntityLeaveLevelEvent(entity, this));
	}

	/** getEntitiesOfClass: the entities of the class whose box meets the given one and that pass the filter */
	public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
		List<T> found = new ArrayList<>();
		for (Entity entity : entities)
			if (type.isInstance(entity) && entity.m_20191_().intersects(box) && filter.test(type.cast(entity)))
				found.add(type.cast(entity));
		return found;
	}

	/** clip: the first non-air block on the line, else a miss at its end (walked in eighth-block steps) */
	public HitResult m_45547_(ClipContext context) {
		Vec3 from = context.from(), step = context.to().m_82546_(from);
		int steps = (int) Math.ceil(Math.sqrt(step.m_82556_()) * 8);
		for (int i = 0; i <= steps; i++) {
			double t = steps == 0 ? 0 : (double) i / steps;
			Vec3 at = from.add(step.f_82479_ * t, step.f_82480_ * t, step.f_82481_ * t);
			if (!m_8055_(new BlockPos((int) Math.floor(at.f_82479_), (int) Math.floor(at.f_82480_), (int) Math.floor(at.f_82481_))).m_60713_(Blocks.f_50016_))
				return new HitResult(HitResult.Type.BLOCK);
		}
		return new HitResult(HitResult.Type.MISS);
	}

	/** One game tick: the game time advances and each entity ticks. */
	public void tick() {
		gameTime++;
		for (Entity entity : new ArrayList<>(entities))
			entity.tick();
	}
}
