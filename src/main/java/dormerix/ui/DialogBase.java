/*
 * Lays out a dialog box and draws its text centred in it, optionally on a dark backdrop.
 */
package dormerix.ui;

import java.util.Vector;

import dormerix.core.Game;
import dormerix.core.TextRenderer;
import dormerix.graphics.Graphics;

// A box w wide and h high, centred and moved down by y, with wrapped text
public abstract class DialogBase extends ScreenBase
{
    public boolean showBackground = true;
    private boolean backdrop;
    private Vector lines = new Vector();

    public DialogBase(int x, int y, int w, int h, boolean backdrop)
    {
        this.x = x;
        // Centres the box vertically: with h 320 on the 800 screen, the box starts at 240 + y.
        this.y = (Game.screenHeight - h) / 2 + y;
        this.width = w;
        this.height = h;
        this.backdrop = backdrop;
    }

    public void setText(String text)
    {
        // A '+' starts a new line, and 16 px of the width are kept as margin.
        lines = TextRenderer.splitText(Game.font.format(text), "+", width - 16, 0);
    }

    protected void drawContent()
    {
        if (backdrop) Graphics.fillColorRect(0x1a1a2e, x, y, width, height);
        int lineHeight = Game.font.getHeight();
        // Text taller than the box starts at the box's top rather than above it.
        int top = y + Math.max(0, (height - lines.size() * lineHeight) / 2);
        for (int i = 0; i < lines.size(); i++) {
            TextRenderer.drawText((String) lines.elementAt(i), x + width / 2, top + i * lineHeight, 17, 0);
        }
    }
}
