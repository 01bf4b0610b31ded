/*
 * Asks the player to confirm restarting the game. The dialog spans the screen width less a margin
 * on each side, and its header and text come from the current language's texts. Confirming sets
 * the game state to 3 and opens a loading screen. Declining goes back to the pause menu.
 */
package dormerix.screen;

import dormerix.core.Game;
import dormerix.system.Metrics;
import dormerix.system.Assets;
import dormerix.system.TitleScreen;
import dormerix.ui.MessageItem;
import dormerix.ui.ScreenBase;

public final class AbortDialog extends BoxDialog
{
    public AbortDialog()
    {
        // Width is the screen width less two margins, so a 240-pixel screen with a margin of 10
        // gives a box 220 wide starting at x = 10.
        super(Metrics.dialogMargin, 0, Game.screenWidth-Metrics.dialogMargin*2, Metrics.dialogHeight, false);
        resetScroll();
        setHeader(new MessageItem(Game.texts.get(TitleScreen.language, "ABORT_GAME_HEADER")));
        //---------------------------------------------------------------------
        setText(Game.texts.get(TitleScreen.language, "TID_SURE_RESTART"));
        setSoftKeys(Assets.yesIcon, Assets.yesIconPressed, Assets.noIcon, Assets.noIconPressed);
    }

    public final boolean onCancel() { ScreenBase.setScreen(new PauseMenu()); return true; }

    public final boolean onConfirm()
    {
        // The current screen is cleared first, and the state is set before the loading screen is
        // created, so that screen is built after the state change.
        ScreenBase.setScreen(null);
        //---------------------------------------------------------------------
        Game.state = 3;
        ScreenBase.setScreen(new LoadingScreen());
        return true;
    }
}
