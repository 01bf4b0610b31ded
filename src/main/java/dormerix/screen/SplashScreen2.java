/*
 * Splash sequence that shows one image per page, centred on a full-screen fill in that page's
 * background colour. A page advances on any input press, on the FIRE key, or after more than 3000
 * ms of ticks, and each advance resets the timer. When the page index passes the last image, the
 * screen marks itself finished, releases the first image, clears the current screen and tells the
 * game the splash has ended.
 */
package dormerix.screen;

import dormerix.core.Game;
import dormerix.core.InputEvent;
import dormerix.core.KeyEvent;
import dormerix.graphics.Graphics;
import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;
import dormerix.ui.ScreenBase;

public final class SplashScreen2 extends ScreenBase
{
    private int pageIndex;
    /**
     * One image is loaded, so there is a single page; the colour array must have at least as many
     * entries as there are images, or paintOverlay would index past its end.
     */
    private Image[] images = new Image[1];
    private int[] backgroundColors = {-1,-1};
    private int frameTimer = 0;

    public SplashScreen2()
    {
        images[0] = ImageLoader.load("/logo_baltoro.png");
        //---------------------------------------------------------------------
        frameTimer = 0;
        pageIndex = 0;
    }

    public final void paint() {}
    public final void onEnter() {}

    //---------------------------------------

    public final void paintOverlay()
    {
        Graphics.setColor(backgroundColors[pageIndex]);
        Graphics.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
        //---------------------------------------------------------------------
        if (images[pageIndex] != null) {
            Graphics.drawImage(images[pageIndex], Game.screenWidth/2, Game.screenHeight/2, 3);
        }
    }

    //---------------------------------------

    public final boolean onEvent(InputEvent event)
    {
        // Releases are ignored but still reported as handled, so one tap advances only once, on
        // the press.
        if (event.released) return true;
        this.frameTimer = 0;
        this.pageIndex++;
        if (this.pageIndex >= images.length) {
            finished = true;
            if (images[0] != null) ImageLoader.release(images[0]);
            ScreenBase.setScreen(null);
            Game.onSplashFinished();
        }
        return true;
    }

    public final boolean onKeyEvent(KeyEvent event)
    {
        if (event.keyCode == KeyEvent.FIRE) {
            this.frameTimer = 0;
            this.pageIndex++;
            if (this.pageIndex >= images.length) {
                finished = true;
                if (images[0] != null) ImageLoader.release(images[0]);
                ScreenBase.setScreen(null);
                Game.onSplashFinished();
            }
            return true;
        }
        // Keys other than FIRE are reported as not handled.
        return false;
    }

    public final void onTick(int milliseconds)
    {
        this.frameTimer += milliseconds;
        // With 50 ms ticks the page changes on the 61st tick, when the timer reaches 3050; at
        // exactly 3000 it does not change yet.
        if (this.frameTimer > 3000) {
            this.frameTimer = 0;
            this.pageIndex++;
            if (this.pageIndex >= images.length) {
                finished = true;
                if (images[0] != null) ImageLoader.release(images[0]);
                ScreenBase.setScreen(null);
                Game.onSplashFinished();
            }
        }
    }
}
