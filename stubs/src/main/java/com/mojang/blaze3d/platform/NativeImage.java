// Stand-in for Mojang's NativeImage: an RGBA image read from a PNG (through javax.imageio).
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class NativeImage implements AutoCloseable {
	private final BufferedImage image;

	private NativeImage(BufferedImage image) {
		this.image = image;
	}

	/** read */
	public static NativeImage m_85058_(InputStream stream) throws IOException {
		BufferedImage image = ImageIO.read(stream);
		if (image == null)
			throw new IOException("Not an image");
		return new NativeImage(image);
	}

	/** getWidth */
	public int m_84982_() {
		return image.getWidth();
	}

	/** getHeight */
	public int m_85084_() {
		return image.getHeight();
	}

	/** getPixelRGBA: the pixel as ABGR, alpha in the top byte */
	public int m_84985_(int x, int y) {
		int argb = image.getRGB(x, y);
		return (argb & 0xFF00FF00) | (argb & 0xFF) << 16 | (argb >> 16) & 0xFF;
	}

	@Override
	public void close() {
	}
}
