/*
 * First-run question asking whether to enable sound, shown as wrapped lines over the backdrop. Yes
 * or fire enables sound, restores the default volume if it was zero and records the choice. No
 * disables sound and sets the volume to zero. Both answers then load career data and open the
 * splash screen.
 */
package dormerix.screen;

import java.util.Vector;

import dormerix.core.Game;
import dormerix.core.TextFont;
import dormerix.core.TextRenderer;
import dormerix.board.CareerData;
import dormerix.system.Assets;
import dormerix.system.SoundSettings;
import dormerix.system.TitleScreen;
import dormerix.ui.ScreenBase;

public final class SoundMenu extends BackdropScreen
{
    private Vector messages = new Vector();

    public SoundMenu()
    {
        showBackground = true;
        setSoftKeys(Assets.yesIcon, Assets.yesIconPressed, Assets.noIcon, Assets.noIconPressed);
        // The prompt is split with '+' as the separator and the screen width as the limit,
        // producing the lines painted below.
        messages = TextRenderer.splitText(Game.texts.get(TitleScreen.language, "TID_ENABLESOUND"), "+", Game.screenWidth, 0);
    }

    public final void paintOverlay()
    {
        TextFont font = Game.font;
        int lineHeight = font.getHeight();
        for (int i = 0; i < messages.size(); i++) {
            // Line i is drawn i font heights below the vertical middle, centred on half the width
            // field; with 16-pixel lines on a 320-pixel screen, the third line is at y = 192.
            TextRenderer.drawText((String)messages.elementAt(i), width>>1, Game.screenHeight/2 + i*lineHeight, 3, 0);
        }
    }

    public final boolean onConfirm()
    {
        Game.sound.enable();
        if (SoundSettings.volume == 0) SoundSettings.volume = SoundSettings.defaultVolume;
        TitleScreen.soundEnabled = true;
        openSplash();
        return true;
    }

    public final boolean onCancel()
    {
        Game.sound.disable();
        if (SoundSettings.volume != 0) SoundSettings.volume = 0;
        TitleScreen.soundEnabled = false;
        openSplash();
        return true;
    }

    /**
     * The menu key is handled the same way as back.
     */
    public final boolean onMenuKey() { return handleBackKey(); }

    public final boolean onFire() { return onConfirm(); }

    //------------------------------------------------

    private static void openSplash()
    {
        CareerData.load();
        ScreenBase.setScreen(new SplashScreen2());
    }
}
