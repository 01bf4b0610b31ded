/*
 * Holds the one current screen in a static field and gives every screen a fixed draw order, a
 * header, soft keys and image buttons. Game calls onTick and draw each frame and routes keys and
 * clicks here. Clicks go to the buttons first. The soft keys get the screen as their listener, and
 * handleButton maps their ids onto onConfirm and handleBackKey.
 */
package dormerix.ui;

import java.util.Vector;

import dormerix.core.Game;
import dormerix.core.InputEvent;
import dormerix.core.KeyEvent;
import dormerix.core.TextRenderer;
import dormerix.graphics.Image;

// A screen: the game loop ticks and draws the current one and hands it the player's input
public abstract class ScreenBase
{
    public static final int LEFT_SOFT_KEY = -1;
    public static final int RIGHT_SOFT_KEY = -2;

    private static ScreenBase current;

    public int id;
    public boolean finished;
    public int totalTime;
    public int x;
    public int y;
    public int width = Game.screenWidth;
    public int height = Game.screenHeight;
    public int scrollLength;
    public int scrollPosition;
    public int scrollTarget;
    public int scrollOrigin;

    private MessageItem header;
    private ImageButton leftSoftKey;
    private ImageButton rightSoftKey;
    private final Vector buttons = new Vector();
    private ScreenBase previous;

    /**
     * Swaps the screen at once. The old screen gets no call, and Game picks up the new one on its
     * next read.
     */
    public static void setScreen(ScreenBase screen) { current = screen; }

    public static ScreenBase getScreen() { return current; }

    public abstract void paint();

    public abstract void onEnter();

    public void paintOverlay() {}

    public void onTick(int elapsed) { totalTime += elapsed; }

    public void resetScroll()
    {
        scrollPosition = 0;
        scrollTarget = scrollOrigin;
    }

    public void setPrevious(ScreenBase previous) { this.previous = previous; }

    //---------------------------------------
    // input

    public boolean onConfirm() { return false; }

    public boolean onCancel() { return false; }

    public boolean onFire() { return onConfirm(); }

    /**
     * By default fire confirms and back cancels, so overriding onConfirm and onCancel covers both
     * keys.
     */
    public boolean handleBackKey() { return onCancel(); }

    public boolean pressLeftButton() { return false; }

    public boolean pressRightButton() { return false; }

    public boolean onKeyEvent(KeyEvent event) { return false; }

    public boolean onEvent(InputEvent event) { return false; }

    public boolean handleButton(int id, boolean pressed)
    {
        if (pressed) return false;
        if (id == LEFT_SOFT_KEY) return onConfirm();
        if (id == RIGHT_SOFT_KEY) return handleBackKey();
        return false;
    }

    // A click on a button or soft key; false where none took it
    public boolean onPointer(int px, int py, boolean released)
    {
        Vector all = allButtons();
        for (int i = 0; i < all.size(); i++) {
            ImageButton button = (ImageButton) all.elementAt(i);
            // A release goes to the first pressed button. Inside it, the button is released;
            // outside it, the button is only unpressed. Either way the click is taken.
            if (released && button.isPressed()) {
                if (button.contains(px, py)) button.release();
                else button.setPressed(false);
                return true;
            }
            // A press goes to the first enabled button under the point; soft keys are checked
            // after the screen's own buttons.
            if (!released && button.isEnabled() && button.contains(px, py)) {
                button.press();
                return true;
            }
        }
        return false;
    }

    // Releases the buttons pressed by a key, as the key is let go
    public void releasePressedButtons()
    {
        Vector all = allButtons();
        for (int i = 0; i < all.size(); i++) {
            ImageButton button = (ImageButton) all.elementAt(i);
            if (button.isPressed()) button.release();
        }
    }

    //---------------------------------------
    // parts

    public void setHeader(MessageItem header) { this.header = header; }

    public void setSoftKeys(Image left, Image leftPressed, Image right, Image rightPressed)
    {
        leftSoftKey = softKey(left, leftPressed, 0, LEFT_SOFT_KEY);
        // Both keys sit on the bottom edge, and the right one is flush with the right edge: an
        // image 96 wide starts at x 384.
        rightSoftKey = softKey(right, rightPressed, (right == null) ? 0 : Game.screenWidth - right.getWidth(), RIGHT_SOFT_KEY);
    }

    private ImageButton softKey(Image image, Image pressed, int left, int id)
    {
        if (image == null) return null;
        ImageButton key = new ImageButton(left, Game.screenHeight - image.getHeight(), image, pressed, image, id);
        key.setListener(this);
        return key;
    }

    public void addButton(ImageButton button) { buttons.addElement(button); }

    /**
     * Searches only the added buttons, not the soft keys, and returns the first one with the id.
     */
    public ImageButton findButton(int id)
    {
        for (int i = 0; i < buttons.size(); i++) {
            if (((ImageButton) buttons.elementAt(i)).getId() == id) return (ImageButton) buttons.elementAt(i);
        }
        return null;
    }

    public void releaseButtons()
    {
        // Unlike releasePressedButtons, this clears the pressed look without releasing, and leaves
        // the soft keys alone.
        for (int i = 0; i < buttons.size(); i++) ((ImageButton) buttons.elementAt(i)).setPressed(false);
    }

    private Vector allButtons()
    {
        // A fresh copy on each call, with the soft keys last so they are drawn on top.
        Vector all = new Vector(buttons);
        if (leftSoftKey != null) all.addElement(leftSoftKey);
        if (rightSoftKey != null) all.addElement(rightSoftKey);
        return all;
    }

    //---------------------------------------

    // One frame of the screen, drawn in this order
    public final void draw()
    {
        paint();
        // onEnter runs on every frame, between paint and the overlay.
        onEnter();
        paintOverlay();
        if (header != null) {
            // The header is drawn one font line above the screen's top edge y.
            TextRenderer.drawText(Game.font.format(header.text), Game.screenWidth / 2, y - Game.font.getHeight(), 3, 0);
        }
        drawContent();
        Vector all = allButtons();
        for (int i = 0; i < all.size(); i++) ((ImageButton) all.elementAt(i)).draw();
    }

    // The screen's items or text
    protected void drawContent() {}
}
