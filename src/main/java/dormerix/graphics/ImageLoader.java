/*
 * Caches images by path so each resource is decoded once. A missing or unreadable path logs to
 * stderr and returns null. That null is not cached, so the path is tried again on the next call.
 * clearCache drops every entry, and release drops an entry that holds the given image.
 */
package dormerix.graphics;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

// Loads images from the classpath and keeps each one by its path until the cache is cleared
public final class ImageLoader
{
    private static final Map<String, Image> cache = new HashMap<String, Image>();

    public static Image load(String path)
    {
        Image image = cache.get(path);
        if (image != null) return image;
        try (InputStream in = ImageLoader.class.getResourceAsStream(path)) {
            if (in == null) {
                System.err.println("missing image " + path);
                return null;
            }
            image = new Image(ImageIO.read(in));
        } catch (IOException e) {
            System.err.println("cannot read image " + path + ": " + e);
            return null;
        }
        cache.put(path, image);
        return image;
    }

    public static void clearCache() { cache.clear(); }

    public static void release(Image image) { cache.values().remove(image); }
}
