/*
 * Wraps text into lines and draws them clipped to the box. update moves the scroll offset while
 * Game reports Down or Up held, stopping at either end.
 */
package dormerix.ui;

import java.util.Vector;

import dormerix.core.Game;
import dormerix.core.TextRenderer;
import dormerix.graphics.Graphics;

// Wrapped text in a box, scrolled while Down or Up is held
public final class TextBox
{
    /**
     * At 16 ms a frame this moves 3.2 px; offset is a float so such steps add up.
     */
    private static final float SCROLL_SPEED = 0.2f; // pixels a millisecond
    private final boolean centered;
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private Vector lines = new Vector();
    private float offset;

    public TextBox(boolean centered, int x, int y, int width, int height)
    {
        this.centered = centered;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void setText(String text)
    {
        lines = TextRenderer.splitText(text, "+", width - 16, 0);
        offset = 0;
    }

    /**
     * For example, 30 lines of 20 px in a 400 px box can scroll 200 px; text that fits gives 0.
     */
    private int maxOffset() { return Math.max(0, lines.size() * Game.font.getHeight() - height); }

    public boolean canScrollDown() { return offset < maxOffset(); }

    public boolean canScrollUp() { return offset > 0; }

    public void update(int elapsed)
    {
        if (Game.isDownHeld()) offset = Math.min(maxOffset(), offset + elapsed * SCROLL_SPEED);
        if (Game.isUpHeld()) offset = Math.max(0, offset - elapsed * SCROLL_SPEED);
    }

    public void draw()
    {
        // The old clip is restored afterwards so the box does not limit later drawing.
        java.awt.Shape clip = Graphics.target.getClip();
        Graphics.target.clipRect(x, y, width, height);
        int lineHeight = Game.font.getHeight();
        for (int i = 0; i < lines.size(); i++) {
            int top = y + i * lineHeight - (int) offset;
            // Anchor 17 is centre-top; 20 is left-top.
            if (centered) TextRenderer.drawText((String) lines.elementAt(i), x + width / 2, top, 17, 0);
            else TextRenderer.drawText((String) lines.elementAt(i), x + 8, top, 20, 0);
        }
        Graphics.target.setClip(clip);
    }
}
