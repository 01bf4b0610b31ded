/*
 * Top-level menu with Play, Options and Exit in that order. The constructor clears the image cache
 * and then reloads the menu background, so the shared background is loaded again each time this
 * menu is created. Play opens the mode menu, Options opens the title screen and Exit opens an exit
 * dialog. Cancel is refused.
 */
package dormerix.screen;

import dormerix.core.Game;
import dormerix.graphics.ImageLoader;
import dormerix.system.Assets;
import dormerix.system.TitleScreen;
import dormerix.ui.MessageItem;
import dormerix.ui.ScreenBase;

public final class MainMenu extends MenuScreen
{
    private int iPlay;
    private int iOptions;
    private int iExit;

    public MainMenu()
    {
        // These indices must match the order of the addItem calls below, because onSelect compares
        // them with the selected position; an action matching none of them does nothing.
        iPlay = 0;
        iOptions = 1;
        iExit = 2;    
        // Clearing the cache before the load below means the background is fetched again, not
        // reused from earlier screens.
        ImageLoader.clearCache();

        showBackground = true;
        showLogo = true;
        hasSubtitle = false;
        Assets.menuBackground = ImageLoader.load("/menu_bg.png");
        addItem(Game.texts.get(TitleScreen.language, "TID_PLAY"));
        addItem(Game.texts.get(TitleScreen.language, "TID_OPTIONS"));        
        addItem(Game.texts.get(TitleScreen.language,"TID_EXIT"));
        //---------------------------------------------------------------------
        layoutItems();
        setSoftKeys(Assets.yesIcon, Assets.yesIconPressed, null, null);
        //---------------------------------------------------------------------
        setHeader(new MessageItem(Game.texts.get(TitleScreen.language, "ID_MAIN_MENU")));
    }

    public final void paint() { super.paint(); }

    public final void onSelect(int action)
    {
        if (action == iPlay) {
            ScreenBase.setScreen(new ModeMenu());
        }  else if (action == iOptions) {
            ScreenBase.setScreen(new TitleScreen());
        } else if (action == iExit) {
            ScreenBase.setScreen(new ExitDialog());
        }
    }

    public final boolean onConfirm() { onSelect(selectedIndex); return true; }

    public final boolean onCancel() { return false; }
}
