/*
 * Wraps one bold 20-point sans-serif AWT font, with metrics taken from a 1x1 offscreen image so
 * sizes are known before any frame is drawn. drawString sets the font and colour on the shared
 * Graphics.target, places the text box by the anchor, and then draws it.
 */
package dormerix.core;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

import dormerix.graphics.Graphics;

// The game's font: white Java2D text
public final class TextFont
{
    private final Font font = new Font(Font.SANS_SERIF, Font.BOLD, 20);
    private final FontMetrics metrics =
        new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics().getFontMetrics(font);

    public int getHeight() { return metrics.getHeight(); }

    public int width(String s) { return metrics.stringWidth(s); }

    // Replaces the characters this font cannot show
    public String format(String s)
    {
        StringBuilder out = new StringBuilder(s);
        for (int i = 0; i < out.length(); i++) {
            if (!font.canDisplay(out.charAt(i))) out.setCharAt(i, '?');
        }
        return out.toString();
    }

    public void drawString(String s, int x, int y, int anchor)
    {
        drawString(s, x, y, anchor, 0xffffff);
    }

    void drawString(String s, int x, int y, int anchor, int rgb)
    {
        Graphics.target.setFont(font);
        Graphics.target.setColor(new Color(rgb));
        int left = Graphics.anchorX(x, width(s), anchor);
        int top = Graphics.anchorY(y, getHeight(), anchor);
        // Java2D draws text from its baseline, so the ascent is added to the anchored top edge.
        Graphics.target.drawString(s, left, top + metrics.getAscent());
    }
}
