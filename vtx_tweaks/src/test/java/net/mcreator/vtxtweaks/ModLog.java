package net.mcreator.vtxtweaks;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Property;

/** The messages the mod logs, for the tests that check them. */
final class ModLog {
	private ModLog() {
	}

	/** From now on, each message of the mod's logger that starts with prefix ("" for all) is added to the list returned. */
	static List<String> capture(String prefix) {
		List<String> lines = new ArrayList<>();
		AbstractAppender appender = new AbstractAppender("test", null, null, true, Property.EMPTY_ARRAY) {
			@Override
			public void append(LogEvent event) {
				String message = event.getMessage().getFormattedMessage();
				if (message.startsWith(prefix))
					lines.add(message);
			}
		};
		appender.start();
		((Logger) VtxTweaksMod.LOGGER).addAppender(appender);
		return lines;
	}
}
