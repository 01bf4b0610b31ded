package dormerix.core;

// A click or touch on the screen: pressed, or released when released is set
public final class InputEvent
{
    public final int x;
    public final int y;
    public final boolean released;

    public InputEvent(int x, int y, boolean released)
    {
        this.x = x;
        this.y = y;
        this.released = released;
    }
}
