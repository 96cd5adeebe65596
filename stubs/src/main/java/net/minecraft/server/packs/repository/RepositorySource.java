// Stand-in for Minecraft's RepositorySource: offers packs to a consumer.
package net.minecraft.server.packs.repository;

import java.util.function.Consumer;

@FunctionalInterface
public interface RepositorySource {
	/** loadPacks */
	void m_7686_(Consumer<Pack> consumer);
}
