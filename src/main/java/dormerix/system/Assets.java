/*
 * Holds shared images in static fields, filled by two loading passes through ImageLoader's cache.
 * load fetches the normal and pressed image of each soft-key and arrow icon. loadMenu fetches the
 * menu background, the title and eight side icons. Fields stay null until their pass runs, and an
 * image that cannot be loaded stays null; Graphics.drawImage skips null images.
 */
package dormerix.system;

import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;

// Images shared by the screens: soft keys and buttons at start, the menu's look during the splash
public final class Assets
{
    /**
     * Each icon comes in a pair, normal and pressed, matching ImageButton's image and pressedImage
     * arguments.
     */
    public static Image yesIcon;
    public static Image yesIconPressed;
    public static Image noIcon;
    public static Image noIconPressed;
    public static Image backIcon;
    public static Image backIconPressed;
    public static Image retryIcon;
    public static Image retryIconPressed;
    public static Image menuIcon;
    public static Image menuIconPressed;
    public static Image upIcon;
    public static Image upIconPressed;
    public static Image downIcon;
    public static Image downIconPressed;
    public static Image leftArrow;
    public static Image leftArrowPressed;
    public static Image rightArrow;
    public static Image rightArrowPressed;

    public static Image menuBackground;
    public static Image titleImage;
    /**
     * Eight entries; index i is loaded from side_(i + 1), so index 0 holds side_1.
     */
    public static Image[] sideIcons;

    public static void load()
    {
        yesIcon = ImageLoader.load("/icons/yes.png");
        yesIconPressed = ImageLoader.load("/icons/yes_pressed.png");
        noIcon = ImageLoader.load("/icons/no.png");
        noIconPressed = ImageLoader.load("/icons/no_pressed.png");
        backIcon = ImageLoader.load("/icons/back.png");
        backIconPressed = ImageLoader.load("/icons/back_pressed.png");
        retryIcon = ImageLoader.load("/icons/retry.png");
        retryIconPressed = ImageLoader.load("/icons/retry_pressed.png");
        menuIcon = ImageLoader.load("/icons/menu.png");
        menuIconPressed = ImageLoader.load("/icons/menu_pressed.png");
        upIcon = ImageLoader.load("/icons/up.png");
        upIconPressed = ImageLoader.load("/icons/up_pressed.png");
        downIcon = ImageLoader.load("/icons/down.png");
        downIconPressed = ImageLoader.load("/icons/down_pressed.png");
        leftArrow = ImageLoader.load("/icons/left.png");
        leftArrowPressed = ImageLoader.load("/icons/left_pressed.png");
        rightArrow = ImageLoader.load("/icons/right.png");
        rightArrowPressed = ImageLoader.load("/icons/right_pressed.png");
    }

    public static void loadMenu()
    {
        menuBackground = ImageLoader.load("/menu_bg.png");
        titleImage = ImageLoader.load("/title.png");
        // Each call makes a new array, while the images inside come from the cache.
        sideIcons = new Image[8];
        for (int i = 0; i < sideIcons.length; i++) {
            sideIcons[i] = ImageLoader.load("/side/side_" + (i + 1) + ".png");
        }
    }
}
