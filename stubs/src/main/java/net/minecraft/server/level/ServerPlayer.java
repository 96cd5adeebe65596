// Stand-in for Minecraft's ServerPlayer: a player in a server level that can break, use and place blocks, open containers, change dimension and log out, with the boss bars its client shows.
package net.minecraft.server.level;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.BossEvent;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;

public class ServerPlayer extends Player {
	/** gameMode */
	public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode(this);
	private final Map<UUID, BossEvent> bossBars = new LinkedHashMap<>();

	public ServerPlayer(ServerLevel level) {
		super(level);
	}

	/** Opens the container's menu; PlayerContainerEvent.Open follows. */
	public void openMenu(Container container) {
		f_36096_ = new ChestMenu(m_150109_(), container);
		MinecraftForge.EVENT_BUS.post(new PlayerContainerEvent.Open(this, f_36096_));
	}

	/** The boss bars the player's client shows, by bar id (what the boss event packets carry). */
	public Map<UUID, BossEvent> bossBars() {
		return bossBars;
	}

	/** Moves to the other level, then PlayerChangedDimensionEvent. */
	public void changeDimension(ServerLevel to) {
		ServerLevel from = (ServerLevel) m_9236_();
		from.removeEntity(this);
		setLevel(to);
		to.addFreshEntity(this);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this, from.m_46472_(), to.m_46472_()));
	}

	/** Logs out: PlayerLoggedOutEvent, then the player leaves its level. */
	public void disconnect() {
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(this));
		m_9236_().removeEntity(this);
	}

	public boolean breakBlock(BlockPos pos) {
		return f_8941_.m_9280_(pos);
	}

	/**
	 * Right-clicks the block with the main hand item, as the game mode does: RightClickBlock first
	 * (cancelling answers its result); then, unless the item's use is denied, a block item places its
	 * block above the clicked one.
	 */
	public InteractionResult useItemOn(BlockPos pos) {
		PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(this, pos);
		if (MinecraftForge.EVENT_BUS.post(event))
			return event.getCancellationResult();
		if (event.getUseItem() != Event.Result.DENY && m_21205_().m_41720_() instanceof BlockItem item)
			return placeBlock(pos.m_6630_(1), item.m_40614_().m_49966_()) ? InteractionResult.SUCCESS : InteractionResult.FAIL;
		return InteractionResult.PASS;
	}

	/** Right-clicks with the main hand item in the air: RightClickItem (cancelling answers its result). */
	public InteractionResult useItem() {
		PlayerInteractEvent.RightClickItem event = new PlayerInteractEvent.RightClickItem(this);
		return MinecraftForge.EVENT_BUS.post(event) ? event.getCancellationResult() : InteractionResult.PASS;
	}

	/** Places the block unless EntityPlaceEvent is cancelled. */
	public boolean placeBlock(BlockPos pos, BlockState state) {
		if (MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(m_9236_(), pos, state)))
			return false;
		return m_9236_().setBlock(pos, state, 3);
	}
}
