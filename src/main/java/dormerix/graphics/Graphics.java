package dormerix.graphics;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;

// Draws into the frame the game loop is painting. Anchors follow MIDP:
// HCENTER 1, VCENTER 2, LEFT 4, RIGHT 8, TOP 16, BOTTOM 32
public final class Graphics
{
    public static Graphics2D target;

    public static void setColor(int rgb) { target.setColor(new Color(rgb)); }

    public static void fillRect(int x, int y, int w, int h) { target.fillRect(x, y, w, h); }

    public static void fillColorRect(int rgb, int x, int y, int w, int h)
    {
        setColor(rgb);
        fillRect(x, y, w, h);
    }

    public static void setAlpha(float alpha)
    {
        target.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
    }

    public static int anchorX(int x, int width, int anchor)
    {
        if ((anchor & 1) != 0) return x - width / 2;
        if ((anchor & 8) != 0) return x - width;
        return x;
    }

    public static int anchorY(int y, int height, int anchor)
    {
        if ((anchor & 2) != 0) return y - height / 2;
        if ((anchor & 32) != 0) return y - height;
        return y;
    }

    public static void drawImage(Image img, int x, int y, int anchor)
    {
        if (img == null) return;
        target.drawImage(img.pixels, anchorX(x, img.getWidth(), anchor), anchorY(y, img.getHeight(), anchor), null);
    }

    // Draws the image stretched to w x h, top-left at x, y
    public static void drawImage(Image img, int x, int y, int w, int h)
    {
        if (img == null) return;
        target.drawImage(img.pixels, x, y, w, h, null);
    }
}
