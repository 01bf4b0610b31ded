/*
 * Reads a tab-separated text table once and answers lookups. A lookup tries the chosen language,
 * then English, then returns the key itself. Only the column for the language given at load time
 * is kept, so get with any other language returns English.
 */
package dormerix.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

// The game's texts in English and one other language. The file holds a line a key:
// the key, then its text in each language (see LanguageMenu for their order), separated by tabs
public final class TextLoader
{
    private final Map<String, String> english = new HashMap<String, String>();
    private final Map<String, String> translated = new HashMap<String, String>();
    private final int language;

    private TextLoader(int language)
    {
        this.language = language;
    }

    public static TextLoader load(String path, int language)
    {
        TextLoader texts = new TextLoader(language);
        InputStream in = TextLoader.class.getResourceAsStream(path);
        if (in == null) throw new IllegalStateException("missing texts " + path);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.isEmpty() || line.startsWith("#")) continue;
                // Column 0 is the key and column 1 is English; language n reads column n + 1, so
                // language 2 reads column 3.
                String[] fields = line.split("\t");
                texts.english.put(fields[0], fields[1]);
                // A line too short for the chosen column stores no translation, and get falls back
                // to English for that key.
                if (language + 1 < fields.length) texts.translated.put(fields[0], fields[language + 1]);
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read texts " + path, e);
        }
        return texts;
    }

    public String get(int language, String key)
    {
        String text = (language == this.language) ? translated.get(key) : null;
        if (text == null) text = english.get(key);
        // An unknown key comes back unchanged, so a missing text shows its key rather than null.
        return (text == null) ? key : text;
    }
}
