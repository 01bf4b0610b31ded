package dormerix.system;

// Sizes of the dialogs on the 480x800 screen
public final class Metrics
{
    public static final int dialogMargin = 24;
    public static final int dialogHeight = 320;
}
