// Stand-in for Minecraft's LevelRenderer: counts how often it rebuilt all chunk meshes.
package net.minecraft.client.renderer;

public class LevelRenderer {
	public int meshRebuilds;

	/** allChanged: drops every chunk mesh so each is built anew */
	public void m_109818_() {
		meshRebuilds++;
	}
}
