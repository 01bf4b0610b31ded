/*
 * Builds a vertical text menu on ScreenBase's scrolling fields. Items are added first, then
 * layoutItems sizes the rows from the font and sets the scroll length, and onTick eases the scroll
 * toward the selected row. Up and Down wrap around the list. A click selects an item on press and
 * reports id 1000 + index with false on release, but only if the release lands on the same item.
 * Subclasses receive that release through handleButton.
 */
package dormerix.ui;

import java.util.Vector;

import dormerix.core.Game;
import dormerix.core.KeyEvent;
import dormerix.core.TextRenderer;
import dormerix.graphics.Graphics;

// A list of items chosen with Up/Down or a click; items report to handleButton as 1000 + index
public abstract class MenuBase extends ScreenBase
{
    private static final float SCROLL_SPEED = 0.5f; // pixels a millisecond
    private final Vector items = new Vector();
    public int itemHeight;
    public int selectedIndex;
    private int pressedItem = -1;

    public void addItem(String text) { items.addElement(text); }

    public void layoutItems()
    {
        // Each row is the font height plus 16 pixels of padding.
        itemHeight = Game.font.getHeight() + 16;
        scrollLength = items.size() * itemHeight;
        layoutList();
    }

    // The list's place on the screen: centred by default
    public void layoutList()
    {
        x = 0;
        width = Game.screenWidth;
        // By default the view is as tall as the whole list, so nothing scrolls; subclasses can
        // override layoutList to make it smaller.
        height = scrollLength;
        y = (Game.screenHeight - height) / 2;
    }

    public void onTick(int elapsed)
    {
        super.onTick(elapsed);
        // keep the selected item in view
        int top = selectedIndex * itemHeight;
        if (top < scrollTarget) scrollTarget = top;
        // With rows of 40, a view of 200 and item 6 selected, top 240 plus 40 exceeds 0 + 200, so
        // the target becomes 240 + 40 - 200 = 80.
        if (top + itemHeight > scrollTarget + height) scrollTarget = top + itemHeight - height;
        // At least 1 pixel per tick, so the scroll still finishes when elapsed is 0 or 1 ms; at 16
        // ms it moves 8 pixels.
        int step = (int) Math.max(1, elapsed * SCROLL_SPEED);
        if (scrollPosition < scrollTarget) scrollPosition = Math.min(scrollTarget, scrollPosition + step);
        if (scrollPosition > scrollTarget) scrollPosition = Math.max(scrollTarget, scrollPosition - step);
    }

    public boolean onKeyEvent(KeyEvent event)
    {
        if (items.isEmpty()) return false;
        if (event.keyCode == KeyEvent.UP) {
            // Adding the size before subtracting keeps the index non-negative: from item 0 of 5,
            // Up gives 4.
            selectedIndex = (selectedIndex + items.size() - 1) % items.size();
            return true;
        }
        if (event.keyCode == KeyEvent.DOWN) {
            selectedIndex = (selectedIndex + 1) % items.size();
            return true;
        }
        return false;
    }

    public boolean handleButton(int id, boolean pressed)
    {
        if (pressed && id >= 1000) {
            selectedIndex = id - 1000;
            return true;
        }
        return super.handleButton(id, pressed);
    }

    public boolean onPointer(int px, int py, boolean released)
    {
        if (super.onPointer(px, py, released)) return true;
        int index = -1;
        // Screen y becomes a list row by adding the scroll offset: with the list at y 100, scroll
        // 40 and rows of 40, a click at 180 gives row (180 - 100 + 40) / 40 = 3.
        if (px >= x && px < x + width && py >= y && py < y + height) index = (py - y + scrollPosition) / itemHeight;
        if (index >= items.size()) index = -1;
        if (!released) {
            pressedItem = index;
            return index >= 0 && handleButton(1000 + index, true);
        }
        // A release counts only over the item that was pressed, so dragging off an item cancels
        // the choice.
        boolean same = index >= 0 && index == pressedItem;
        pressedItem = -1;
        return same && handleButton(1000 + index, false);
    }

    protected void drawContent()
    {
        // The clip is saved here and restored at the end, so clipping the rows to the list area
        // does not affect later drawing.
        java.awt.Shape clip = Graphics.target.getClip();
        Graphics.target.clipRect(x, y, width, height);
        for (int i = 0; i < items.size(); i++) {
            int top = y + i * itemHeight - scrollPosition;
            if (i == selectedIndex) Graphics.fillColorRect(0x6b4a1e, x + width / 6, top + 2, width * 2 / 3, itemHeight - 4);
            TextRenderer.drawText(Game.font.format((String) items.elementAt(i)), x + width / 2, top + itemHeight / 2, 3, 0);
        }
        Graphics.target.setClip(clip);
    }
}
