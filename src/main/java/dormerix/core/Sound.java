/*
 * Plays one looping music clip through javax.sound and keeps the on/off choice in step across the
 * game. load opens the clip once. playMusic starts the loop only when it is not already running.
 * enable and disable set the muted flag, the title screen's flag and the volume together.
 */
package dormerix.core;

import java.io.BufferedInputStream;
import java.io.InputStream;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;

import dormerix.system.Application;
import dormerix.system.GameApplication;
import dormerix.system.SoundSettings;
import dormerix.system.TitleScreen;

// The game's looping music, played with javax.sound while sound is on
public final class Sound
{
    private Clip music;

    public void load(String path)
    {
        // Once a clip is open, later loads are ignored, so only the first path takes effect.
        if (music != null) return;
        try (InputStream in = Sound.class.getResourceAsStream(path)) {
            Clip clip = AudioSystem.getClip();
            clip.open(AudioSystem.getAudioInputStream(new BufferedInputStream(in)));
            music = clip;
        } catch (Exception e) {
            // After a failure music stays null, so playMusic and stop do nothing.
            System.err.println("no music: " + e);
        }
    }

    // The sound choice is kept in one place for every screen that reads it
    public void enable() { setMuted(false); }

    public void disable()
    {
        setMuted(true);
        stop();
    }

    /**
     * Requires that Application.instance is a GameApplication, because of the cast.
     */
    private static void setMuted(boolean muted)
    {
        ((GameApplication) Application.instance).muted = muted;
        TitleScreen.soundEnabled = !muted;
        SoundSettings.volume = muted ? 0 : SoundSettings.defaultVolume;
    }

    public void playMusic()
    {
        if (music != null && !music.isRunning()) music.loop(Clip.LOOP_CONTINUOUSLY);
    }

    public void stop()
    {
        if (music != null) music.stop();
    }
}
