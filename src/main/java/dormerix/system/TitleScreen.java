/*
 * Builds the options menu and carries out the chosen item: the sound toggle, the language, help
 * and credits screens, or the reset dialog. The five items are added in the order onSelect numbers
 * them, so a new item must go in both places.
 */
package dormerix.system;

import dormerix.board.CareerData;
import dormerix.core.Game;
import dormerix.screen.CreditsMenu;
import dormerix.screen.HelpScreen;
import dormerix.screen.LanguageMenu;
import dormerix.screen.MainMenu;
import dormerix.screen.MenuScreen;
import dormerix.screen.PauseMenu;
import dormerix.screen.ResetDialog;
import dormerix.ui.MessageItem;
import dormerix.ui.ScreenBase;

// The options: sound, language, help, credits and reset
public final class TitleScreen extends MenuScreen
{
    /**
     * Index of the language the texts are read in; Game.start loads them with it.
     */
    public static int language = 0;
    public static boolean soundEnabled = false;

    public TitleScreen()
    {
        showBackground = true;
        // The label is chosen when the screen is built, which is why the sound toggle below builds
        // a new screen.
        addItem(Game.texts.get(language, soundEnabled ? "TID_SOUND_ON" : "TID_SOUND_OFF"));
        addItem(Game.texts.get(language, "TID_LANGUAGE"));
        addItem(Game.texts.get(language, "TID_HELP"));
        addItem(Game.texts.get(language, "ID_CREDITS"));
        addItem(Game.texts.get(language, "TID_RESET"));
        layoutItems();
        setSoftKeys(Assets.yesIcon, Assets.yesIconPressed, Assets.backIcon, Assets.backIconPressed);
        setHeader(new MessageItem(Game.texts.get(language, "TID_OPTIONS")));
    }

    public static void resetProgress()
    {
        // Writes the records, as they stand in memory, to the records file.
        CareerData.save();
    }

    public final void onSelect(int index)
    {
        if (index == 0) {
            if (soundEnabled) {
                Game.sound.disable();
            } else {
                Game.sound.enable();
                // in a game the music comes back when it resumes
                if (Game.state != 4) Game.sound.playMusic();
            }
            ScreenBase.setScreen(new TitleScreen());
        } else if (index == 1) {
            ScreenBase.setScreen(new LanguageMenu());
        } else if (index == 2) {
            ScreenBase.setScreen(new HelpScreen());
        } else if (index == 3) {
            ScreenBase.setScreen(new CreditsMenu());
        } else if (index == 4) {
            ScreenBase.setScreen(new ResetDialog());
        }
    }

    public final boolean onConfirm() { onSelect(selectedIndex); return true; }

    // back to where the options were opened from
    public final boolean onCancel()
    {
        // A running game (state 4) returns to the pause menu; otherwise it goes to the main menu.
        ScreenBase.setScreen((Game.state == 4) ? new PauseMenu() : new MainMenu());
        return true;
    }
}
