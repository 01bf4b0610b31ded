package dormerix.screen;

import dormerix.core.Game;
import dormerix.board.AchievementFlags;
import dormerix.board.CareerData;
import dormerix.system.DialogLayout;
import dormerix.system.Resources;
import dormerix.system.TitleScreen;
import dormerix.ui.MessageItem;
import dormerix.ui.ScreenBase;

public final class ResetDialog extends BoxDialog
{
    public ResetDialog()
    {
        super(DialogLayout.margin, 0, Game.screenWidth-DialogLayout.margin*2, DialogLayout.height, false);
        onInit();
        addItem(new MessageItem(Game.texts.get(TitleScreen.language, "TID_SURE_RESETGAME")));
        //---------------------------------------------------------------------
        addItem(Game.texts.get(TitleScreen.language, "TID_SURE_RESETGAME"));
        setFrame(Resources.cornerTopLeft, Resources.cornerTopRight, Resources.cornerBottomLeft, Resources.cornerBottomRight);
    }

    public final boolean onCancel() { ScreenBase.setScreen(new TitleScreen()); return true; }

    public final boolean onConfirm()
    {
        CareerData.reset();
        AchievementFlags.resetAll();
        TitleScreen.resetProgress();
        ScreenBase.setScreen(new TitleScreen());
        return true;
    }
}
