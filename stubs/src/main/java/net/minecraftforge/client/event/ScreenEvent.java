// Stand-in for Forge's ScreenEvent: the screen init events, with the screen's widget list.
package net.minecraftforge.client.event;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/**
 * Only the Init events exist here, where Forge's class has many more, such as Opening and Render.
 */
public abstract class ScreenEvent extends Event {
	private final Screen screen;

	protected ScreenEvent(Screen screen) {
		this.screen = screen;
	}

	public Screen getScreen() {
		return screen;
	}

	public abstract static class Init extends ScreenEvent {
		private final List<GuiEventListener> listenerList;
		private final Consumer<GuiEventListener> add, remove;

		protected Init(Screen screen, List<GuiEventListener> listenerList, Consumer<GuiEventListener> add, Consumer<GuiEventListener> remove) {
			super(screen);
			this.listenerList = Collections.unmodifiableList(listenerList);
			this.add = add;
			this.remove = remove;
		}

		public List<GuiEventListener> getListenersList() {
			return listenerList;
		}

		public void addListener(GuiEventListener listener) {
			add.accept(listener);
		}

		public void removeListener(GuiEventListener listener) {
			remove.accept(listener);
		}

		@Cancelable
		public static class Pre extends Init {
			public Pre(Screen screen, List<GuiEventListener> list, Consumer<GuiEventListener> add, Consumer<GuiEventListener> remove) {
				super(screen, list, add, remove);
			}
		}

		public static class Post extends Init {
			public Post(Screen screen, List<GuiEventListener> list, Consumer<GuiEventListener> add, Consumer<GuiEventListener> remove) {
				super(screen, list, add, remove);
			}
		}
	}
}
