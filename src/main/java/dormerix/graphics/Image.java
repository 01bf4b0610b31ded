/*
 * Wraps a BufferedImage whose pixels Graphics, in the same package, draws directly.
 */
package dormerix.graphics;

import java.awt.image.BufferedImage;

public final class Image
{
    final BufferedImage pixels;

    Image(BufferedImage pixels)
    {
        this.pixels = pixels;
    }

    public int getWidth() { return pixels.getWidth(); }

    public int getHeight() { return pixels.getHeight(); }
}
