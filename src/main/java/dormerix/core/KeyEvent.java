/*
 * Holds one key press as one of the game's codes below, which screens such as menus compare
 * against keyCode.
 */
package dormerix.core;

// A key pressed in the game's own codes
public final class KeyEvent
{
    public static final int FIRE = 1;
    public static final int UP = 2;
    public static final int DOWN = 3;
    public static final int LEFT = 4;
    public static final int RIGHT = 5;
    public static final int SOFT_LEFT = 6;
    public static final int SOFT_RIGHT = 7;

    public final int keyCode;

    public KeyEvent(int keyCode)
    {
        this.keyCode = keyCode;
    }
}
