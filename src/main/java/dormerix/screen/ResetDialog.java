/*
 * Confirmation dialog for wiping saved progress, with the same size and placement as the restart
 * dialog. Confirming resets the career records, all achievement flags and the title screen's
 * progress, in that order, then returns to the title screen. Declining returns there with nothing
 * changed.
 */
package dormerix.screen;

import dormerix.core.Game;
import dormerix.board.AchievementFlags;
import dormerix.board.CareerData;
import dormerix.system.Metrics;
import dormerix.system.Assets;
import dormerix.system.TitleScreen;
import dormerix.ui.MessageItem;
import dormerix.ui.ScreenBase;

public final class ResetDialog extends BoxDialog
{
    public ResetDialog()
    {
        super(Metrics.dialogMargin, 0, Game.screenWidth-Metrics.dialogMargin*2, Metrics.dialogHeight, false);
        resetScroll();
        setHeader(new MessageItem(Game.texts.get(TitleScreen.language, "TID_SURE_RESETGAME")));
        //---------------------------------------------------------------------
        setText(Game.texts.get(TitleScreen.language, "TID_SURE_RESETGAME"));
        setSoftKeys(Assets.yesIcon, Assets.yesIconPressed, Assets.noIcon, Assets.noIconPressed);
    }

    public final boolean onCancel() { ScreenBase.setScreen(new TitleScreen()); return true; }

    public final boolean onConfirm()
    {
        // All three resets run before the screen switch, so the new title screen is built from the
        // cleared data.
        CareerData.reset();
        AchievementFlags.resetAll();
        TitleScreen.resetProgress();
        ScreenBase.setScreen(new TitleScreen());
        return true;
    }
}
