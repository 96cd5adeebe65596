// Stand-in for Jade's client side: loads the @WailaPlugin classes and builds the tooltip of a looked-at block.
package snownee.jade.impl;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.Block;
import snownee.jade.addon.harvest.HarvestToolProvider;
import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.config.IPluginConfig;
import snownee.jade.api.ui.IElement;

public class WailaClientRegistration implements IWailaClientRegistration {
	public static final WailaClientRegistration INSTANCE = new WailaClientRegistration();
	private final List<Map.Entry<IBlockComponentProvider, Class<? extends Block>>> blockProviders = new ArrayList<>();

	private WailaClientRegistration() {
		registerBlockComponent(HarvestToolProvider.INSTANCE, Block.class);
	}

	@Override
	public void registerBlockComponent(IBlockComponentProvider provider, Class<? extends Block> blockClass) {
		blockProviders.add(Map.entry(provider, blockClass));
	}

	/** As Jade does on the client start: constructs each plugin class and calls its registerClient. */
	public static void loadPlugins(List<String> classNames) throws ReflectiveOperationException {
		for (String name : classNames)
			((IWailaPlugin) Class.forName(name).getConstructor().newInstance()).registerClient(INSTANCE);
	}

	/** The lines Jade shows for the block: the providers of its class, by priority; each line's elements joined by spaces. */
	public List<String> tooltip(BlockAccessor accessor, IPluginConfig config) {
		List<List<IElement>> lines = new ArrayList<>();
		ITooltip tooltip = new ITooltip() {
			@Override
			public void add(Component component) {
				add(List.of(component::getString));
			}

			@Override
			public void add(List<IElement> elements) {
				lines.add(new ArrayList<>(elements));
			}

			@Override
			public void append(int index, List<IElement> elements) {
				if (index < lines.size())
					lines.get(index).addAll(elements);
				else
					add(elements);
			}
		};
		blockProviders.stream().filter(entry -> entry.getValue().isInstance(accessor.getBlock()))
				.sorted(Comparator.comparingInt(entry -> entry.getKey().getDefaultPriority()))
				.forEach(entry -> entry.getKey().appendTooltip(tooltip, accessor, config));
		return lines.stream().map(line -> String.join(" ", line.stream().map(IElement::getMessage).toList())).toList();
	}
}
