/*
 * Base for confirmation boxes that passes its position, size and backdrop flag to DialogBase and
 * loads a box image when built. Its paint fills the whole screen with the menu background and
 * animated side icons, or with black when the background is off or not loaded. Because onEnter and
 * paint are final, subclasses keep this behaviour and cannot replace it.
 */
package dormerix.screen;

import dormerix.core.Game;
import dormerix.graphics.Graphics;
import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;
import dormerix.system.Assets;
import dormerix.ui.DialogBase;

public class BoxDialog extends DialogBase
{
    protected boolean flagEnabled = false;
    private Image boxImage = null;

    //----------------------------------------------
    public BoxDialog(int x, int y, int w, int h, boolean backdrop)
    {
        super(x, y, w, h, backdrop);
        this.boxImage = ImageLoader.load("/bg_box_1.png");
    }

    public final void onEnter() {}

    //----------------------------------------------

    public final void paint()
    {
        if (this.showBackground && (Assets.menuBackground != null)) {
            Graphics.drawImage(Assets.menuBackground, Game.screenWidth/2, Game.screenHeight/2, 3);
            MenuScreen.drawSideIcons();
        } else {
            Graphics.setColor(0x000000);
            Graphics.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
        }
    }

}
