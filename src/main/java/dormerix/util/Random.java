package dormerix.util;

// The game's source of random numbers
public final class Random
{
    private static final java.util.Random source = new java.util.Random();

    public static int nextInt(int bound)
    {
        return source.nextInt(bound);
    }
}
