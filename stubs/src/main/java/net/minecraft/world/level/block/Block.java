// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.server.ServerLifecycleHooks;

public class Block extends BlockBehaviour implements ItemLike {
	private final BlockState defaultState;

	public Block(BlockBehaviour.Properties properties) {
		super(properties);
		this.defaultState = new BlockState(this);
	}

	public BlockBehaviour.Properties properties() {
		return properties;
	}

	/** defaultBlockState */
	public final BlockState m_49966_() {
		return defaultState;
	}

	/** getLootTable: NAMESPACE:blocks/PATH. */
	public ResourceLocation getLootTable() {
		ResourceLocation id = ForgeRegistries.BLOCKS.getKey(this);
		return id == null ? null : new ResourceLocation(id.m_135827_(), "blocks/" + id.m_135815_());
	}

	/** dropResources: rolls the block's loot table and pops each stack at the position. */
	public static void dropResources(BlockState state, Level level, BlockPos pos, Entity entity, ItemStack tool) {
		// Unlike Minecraft, this stub takes no block entity and never calls spawnAfterBreak, so
		// breaking a block drops no experience.
		MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
		ResourceLocation table = state.m_60734_().getLootTable();
		if (server == null || table == null)
			return;
		LootContext context = new LootContext(level.m_213780_()).withParameter(LootContextParams.f_81461_, state)
				.withParameter(LootContextParams.ORIGIN, new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5))
				.withParameter(LootContextParams.f_81463_, tool).withParameter(LootContextParams.f_81455_, entity);
		server.m_278653_().m_278676_(table).getRandomItems(context).forEach(stack -> m_49840_(level, pos, stack));
	}

	/** popResource: the stack joins the level as an item entity at the block's centre. */
	public static void m_49840_(Level level, BlockPos pos, ItemStack stack) {
		// Unlike Minecraft, which offsets each stack slightly at random and honours the
		// doTileDrops game rule, this stub drops every stack at the exact block centre.
		if (!level.f_46443_ && !stack.m_41619_())
			level.addFreshEntity(new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, stack));
	}

	/** Forge: whether the player gets the block's drops; the plain rule goes through PlayerEvent.HarvestCheck. */
	public boolean canHarvestBlock(BlockState state, BlockGetter level, BlockPos pos, Player player) {
		PlayerEvent.HarvestCheck check = new PlayerEvent.HarvestCheck(player, state, !state.m_60834_() || player.m_21205_().m_41735_(state));
		MinecraftForge.EVENT_BUS.post(check);
		return check.canHarvest();
	}

	@Override
	public Item m_5456_() {
		return Item.f_41373_.get(this);
	}

	/** getDescriptionId */
	public String m_7705_() {
		ResourceLocation id = ForgeRegistries.BLOCKS.getKey(this);
		return id == null ? "block.unregistered" : "block." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
	}

	@Override
	public String toString() {
		ResourceLocation id = ForgeRegistries.BLOCKS.getKey(this);
		return id == null ? super.toString() : id.toString();
	}
}
