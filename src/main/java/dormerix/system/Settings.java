/*
 * Loads key-value settings from a properties file on the classpath; a missing or unreadable file
 * leaves them empty, so getInt returns its defaults.
 */
package dormerix.system;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

// The program's settings, read from a properties file shipped with it
public final class Settings
{
    private final Properties values = new Properties();

    Settings(String path)
    {
        try (InputStream in = Settings.class.getResourceAsStream(path)) {
            if (in != null) values.load(in);
        } catch (IOException e) {
            System.err.println("cannot read settings " + path + ": " + e);
        }
    }

    public int getInt(String name, int defaultValue)
    {
        String value = values.getProperty(name);
        // Spaces around the value are ignored; a value that is not a number throws
        // NumberFormatException.
        return (value == null) ? defaultValue : Integer.parseInt(value.trim());
    }
}
