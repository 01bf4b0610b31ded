/*
 * A button drawn from up to three images at a fixed top-left point: normal, pressed, and a faded
 * disabled image. Its hit box comes from the normal image's size. press and release set the
 * pressed state and pass the id to the listener, with true for a press and false for a release.
 * contains, press and release ignore the enabled flag.
 */
package dormerix.ui;

import dormerix.graphics.Graphics;
import dormerix.graphics.Image;

// A clickable image; reports its presses and releases to its listener's handleButton
public class ImageButton
{
    protected int x;
    protected int y;
    private final Image image;
    private final Image pressedImage;
    private final Image disabledImage;
    private final int id;
    private ScreenBase listener;
    private boolean pressed;
    private boolean enabled = true;

    public ImageButton(int x, int y, Image image, Image pressedImage, Image disabledImage, int id)
    {
        this.x = x;
        this.y = y;
        this.image = image;
        this.pressedImage = pressedImage;
        this.disabledImage = disabledImage;
        this.id = id;
    }

    public final int getId() { return id; }

    public final void setListener(ScreenBase listener) { this.listener = listener; }

    public final void setEnabled(boolean enabled) { this.enabled = enabled; }

    public final boolean isEnabled() { return enabled; }

    public final void setPressed(boolean pressed) { this.pressed = pressed; }

    public final boolean isPressed() { return pressed; }

    public final boolean contains(int px, int py)
    {
        // Right and bottom edges are exclusive: a 40-pixel-wide image at x 100 covers 100 to 139.
        // With no normal image, nothing is hit.
        return image != null && px >= x && py >= y && px < x + image.getWidth() && py < y + image.getHeight();
    }

    public final void press()
    {
        pressed = true;
        if (listener != null) listener.handleButton(id, true);
    }

    public final void release()
    {
        pressed = false;
        if (listener != null) listener.handleButton(id, false);
    }

    public void draw()
    {
        drawAt(x, y);
    }

    /**
     * Anchor 20 is LEFT plus TOP, so left, top is the image's top-left corner.
     */
    protected final void drawAt(int left, int top)
    {
        if (!enabled) {
            // a disabled button is shown faded
            Graphics.setAlpha(0.3f);
            Graphics.drawImage(disabledImage, left, top, 20);
            Graphics.setAlpha(1f);
        } else {
            // A missing pressed image falls back to the normal one.
            Graphics.drawImage(pressed && pressedImage != null ? pressedImage : image, left, top, 20);
        }
    }
}
