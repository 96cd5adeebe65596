// Stand-in for Jade's ITooltip: the lines of a tooltip, each a row of elements.
package snownee.jade.api;

import java.util.List;

import net.minecraft.network.chat.Component;
import snownee.jade.api.ui.IElement;

public interface ITooltip {
	void add(Component component);

	void add(List<IElement> elements);

	/** Adds the elements to the end of line index (a new line past the last). */
	void append(int index, List<IElement> elements);
}
