/*
 * Volume shared by screens; Sound sets it to 0 or defaultVolume.
 */
package dormerix.system;

public final class SoundSettings
{
    public static final int defaultVolume = 100;
    public static int volume = 0;
}
