package dormerix.core;

import java.util.Vector;

// Draws and wraps texts in Game.font; the last argument is the index of the font, the game has one
public final class TextRenderer
{
    // White text with a dark outline, readable on any background
    public static void drawText(String s, int x, int y, int anchor, int font)
    {
        for (int i = 0; i < 4; i++) {
            Game.font.drawString(s, x + (i < 2 ? -1 : 1), y + (i % 2 == 0 ? -1 : 1), anchor, 0x000000);
        }
        Game.font.drawString(s, x, y, anchor);
    }

    // Splits at the delimiter, then wraps each part into lines that fit the width
    public static Vector splitText(String s, String delimiter, int width, int font)
    {
        Vector lines = new Vector();
        for (String part : s.split(java.util.regex.Pattern.quote(delimiter), -1)) {
            String line = "";
            for (String word : part.split(" ")) {
                String next = line.isEmpty() ? word : line + " " + word;
                if (!line.isEmpty() && Game.font.width(next) > width) {
                    lines.addElement(line);
                    next = word;
                }
                line = next;
            }
            lines.addElement(line);
        }
        return lines;
    }
}
