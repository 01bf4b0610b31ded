package dormerix.screen;

import dormerix.core.Game;
import dormerix.system.DialogLayout;
import dormerix.system.Resources;
import dormerix.system.TitleScreen;
import dormerix.ui.MessageItem;
import dormerix.ui.ScreenBase;

public final class AbortDialog extends BoxDialog
{
    public AbortDialog()
    {
        super(DialogLayout.margin, 0, Game.screenWidth-DialogLayout.margin*2, DialogLayout.height, false);
        onInit();
        addItem(new MessageItem(Game.texts.get(TitleScreen.language, "ABORT_GAME_HEADER")));
        //---------------------------------------------------------------------
        addItem(Game.texts.get(TitleScreen.language, "TID_SURE_RESTART"));
        setFrame(Resources.cornerTopLeft, Resources.cornerTopRight, Resources.cornerBottomLeft, Resources.cornerBottomRight);
    }

    public final boolean onCancel() { ScreenBase.setScreen(new PauseMenu()); return true; }

    public final boolean onConfirm()
    {
        ScreenBase.setScreen((ScreenBase) null);
        //---------------------------------------------------------------------
        Game.state = 3;
        ScreenBase.setScreen(new LoadingScreen());
        return true;
    }
}
