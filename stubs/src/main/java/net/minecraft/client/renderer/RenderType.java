// Stand-in for Minecraft's RenderType: the chunk render layers, one instance each.
package net.minecraft.client.renderer;

public class RenderType {
	private static final RenderType SOLID = new RenderType("solid"), CUTOUT_MIPPED = new RenderType("cutout_mipped"),
			CUTOUT = new RenderType("cutout"), TRANSLUCENT = new RenderType("translucent"), TRIPWIRE = new RenderType("tripwire");
	/**
	 * Each layer here holds only its name, while vanilla render types also carry a vertex format,
	 * a draw mode and render state.
	 */
	private final String name;

	private RenderType(String name) {
		this.name = name;
	}

	/** solid */
	public static RenderType m_110451_() {
		return SOLID;
	}

	/** cutoutMipped */
	public static RenderType m_110457_() {
		return CUTOUT_MIPPED;
	}

	/** cutout */
	public static RenderType m_110463_() {
		return CUTOUT;
	}

	/** translucent */
	public static RenderType m_110466_() {
		return TRANSLUCENT;
	}

	public static RenderType tripwire() {
		return TRIPWIRE;
	}

	@Override
	public String toString() {
		return name;
	}
}
