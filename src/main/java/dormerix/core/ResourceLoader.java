/*
 * Loads, a part at a time, the images whose paths a list resource names, so a loading screen can
 * redraw between calls. open resets the state. Each load call reads the list on first use and then
 * loads the next part. close loads whatever is left. The images land in ImageLoader's cache.
 */
package dormerix.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

import dormerix.graphics.ImageLoader;

// Loads the images named in a list file, a part at each call, so that a loading screen can show its progress
public final class ResourceLoader
{
    private static final int PARTS = 4;
    private Vector paths;
    private int loaded;

    public void open()
    {
        paths = null;
        loaded = 0;
    }

    public void load(String list)
    {
        if (paths == null) paths = readList(list);
        // Part size rounds up: with 10 paths each call takes 3, so four calls load 3, 3, 3 and
        // then the last 1.
        int end = Math.min(paths.size(), loaded + (paths.size() + PARTS - 1) / PARTS);
        while (loaded < end) ImageLoader.load((String) paths.elementAt(loaded++));
    }

    // Loads what is left
    public void close()
    {
        while (paths != null && loaded < paths.size()) ImageLoader.load((String) paths.elementAt(loaded++));
    }

    private static Vector readList(String list)
    {
        Vector paths = new Vector();
        InputStream in = ResourceLoader.class.getResourceAsStream(list);
        if (in == null) throw new IllegalStateException("missing list " + list);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Blank lines are skipped, and spaces around a path are trimmed.
                if (!line.trim().isEmpty()) paths.addElement(line.trim());
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read list " + list, e);
        }
        return paths;
    }
}
