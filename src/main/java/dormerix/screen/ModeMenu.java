/*
 * Menu for choosing the game mode from Normal, Survival and Turns. Each choice stores mode 0, 1 or
 * 2 in Game.mode and opens the board size menu, so the mode is set before the size is picked. Back
 * returns to the main menu. The constructor clears the image cache and reloads the menu
 * background, as the main menu does.
 */
package dormerix.screen;

import dormerix.core.Game;
import dormerix.core.TextRenderer;
import dormerix.graphics.ImageLoader;
import dormerix.system.Assets;
import dormerix.system.TitleScreen;
import dormerix.ui.MessageItem;
import dormerix.ui.ScreenBase;

public final class ModeMenu extends MenuScreen
{
    private int iNormal;
    private int iSurvival;
    private int iTurns;

    public ModeMenu()
    {
        // Item indices follow the addItem order below; a selection outside 0 to 2 leaves the mode
        // unchanged and stays here.
        iNormal = 0;
        iSurvival = 1;
        iTurns = 2;
        ImageLoader.clearCache();
        
        showBackground = true;
        showLogo = false;
        hasSubtitle = false;
        Assets.menuBackground = ImageLoader.load("/menu_bg.png");
        addItem(Game.texts.get(TitleScreen.language, "TID_NORMAL"));
        addItem(Game.texts.get(TitleScreen.language, "TID_SURVIVAL"));
        addItem(Game.texts.get(TitleScreen.language, "TID_TURNS"));
        //---------------------------------------------------------------------
        layoutItems();
        setSoftKeys(Assets.yesIcon, Assets.yesIconPressed, Assets.backIcon, Assets.backIconPressed);
        //---------------------------------------------------------------------
        setHeader(new MessageItem(Game.texts.get(TitleScreen.language, "ID_MAIN_MENU")));
    }

    public final void paint() { super.paint(); }

    public final void onEnter()
    {
        super.onEnter();
        // The prompt is centred horizontally a quarter of the way down plus one font line; a
        // 320-pixel screen with a 16-pixel font gives y = 96.
        int y = Game.screenHeight/4 + Game.font.getHeight();
        TextRenderer.drawText(Game.texts.get(TitleScreen.language, "TID_CHOOSE_MODE"), Game.screenWidth/2, y, 3, 0);
    }

    public final void onSelect(int action)
    {
        if (action == iNormal) {
            Game.mode = 0;
            ScreenBase.setScreen(new SizeMenu());
        } else if (action == iSurvival) {
            Game.mode = 1;
            ScreenBase.setScreen(new SizeMenu());
        } else if (action == iTurns) {   
            Game.mode = 2;
            ScreenBase.setScreen(new SizeMenu());
        }
    }

    public final boolean onConfirm() {  onSelect(selectedIndex); return true; }

    public final boolean onCancel() { ScreenBase.setScreen(new MainMenu()); return true; }
}
