/*
 * Base for list menus. paint draws the shared background and side icons, or black, then the title
 * logo at the top centre when showLogo is set. A released button code of 1000 or more selects an
 * item directly through onSelect, which subclasses override. All other input goes to MenuBase.
 */
package dormerix.screen;

import dormerix.core.Game;
import dormerix.graphics.Graphics;
import dormerix.system.Assets;
import dormerix.ui.MenuBase;

public class MenuScreen extends MenuBase
{
    protected boolean showLogo = false;
    protected boolean showBackground = true;
    protected boolean hasSubtitle = false;


    public void onSelect(int index) {}

    public void onEnter() {}

    //---------------------------------------

    // Two animated icons on both sides of the menu, half an animation cycle apart
    public static void drawSideIcons()
    {
        // Icons sit 13% of the width in from each edge at 47% of the height, then move 4 pixels
        // outward and 7 down; a 240x320 screen gives off = 27 and y = 157.
        int off = (Game.screenWidth * 13) / 100;
        int y = (Game.screenHeight * 47) / 100;
        // On a 360x640 screen the inset is 10% instead, giving 36 - 4 = 32 pixels.
        if ((Game.screenWidth == 360) && (Game.screenHeight == 640))
            off = (Game.screenWidth * 10) / 100;

        off-=4;
        y+=7;
        // The frame changes every 120 ms, and the right icon runs half the frame count ahead; with
        // 8 frames and i0 = 3, the right side shows frame 7.
        int t = Math.abs((int) System.currentTimeMillis());
        int i0 = (t / 120) % Assets.sideIcons.length;
        int i1 = (i0+Assets.sideIcons.length/2) % Assets.sideIcons.length;
        Graphics.drawImage(Assets.sideIcons[i0], off, y, 3);
        Graphics.drawImage(Assets.sideIcons[i1], Game.screenWidth-off, y, 3);
    }

    //---------------------------------------

    public void paint()
    {
        if (showBackground && (Assets.menuBackground != null)) {
            Graphics.drawImage(Assets.menuBackground, Game.screenWidth/2, Game.screenHeight/2, 3);
            drawSideIcons();
        } else {
            Graphics.setColor(0x000000);
            Graphics.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
        }
        if (showLogo && (Assets.titleImage != null)) {
            Graphics.drawImage(Assets.titleImage, Game.screenWidth/2, 0, 17);
        }
    }

    public boolean handleButton(int code, boolean pressed)
    {
        if (pressed) return super.handleButton(code, pressed);
        // codes from 1000 up pick a menu item directly
        if (code >= 1000) {
            onSelect(code-1000);
            return true;
        }
        return super.handleButton(code, pressed);
    }
}
