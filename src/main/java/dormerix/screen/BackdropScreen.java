/*
 * Base screen that paints the shared menu background, centred, with the animated side icons when
 * the background is enabled and loaded. Otherwise it clears the screen to black. Subclasses
 * override paintOverlay, which is empty here, to draw their own content.
 */
package dormerix.screen;

import dormerix.core.Game;
import dormerix.graphics.Graphics;
import dormerix.system.Assets;
import dormerix.ui.ScreenBase;

public class BackdropScreen extends ScreenBase
{
    protected boolean showBackground = true;

    public void paintOverlay() {}

    //---------------------------------------

    public void paint()
    {
        if (showBackground && (Assets.menuBackground != null)) {
            Graphics.drawImage(Assets.menuBackground, Game.screenWidth/2, Game.screenHeight/2, 3);
            MenuScreen.drawSideIcons();
        } else {
            Graphics.setColor(0x000000);
            Graphics.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
        }
    }

    public void onEnter() {}
}
