package dormerix.screen;

import dormerix.core.Game;
import dormerix.core.TextRenderer;
import dormerix.graphics.ImageLoader;
import dormerix.system.Assets;
import dormerix.system.TitleScreen;
import dormerix.ui.MessageItem;
import dormerix.ui.ScreenBase;

public final class SizeMenu extends MenuScreen
{
    private int i3x3;
    private int i4x4;

    public SizeMenu()
    {
        // These indices must follow the addItem order below.
        i3x3 = 0;
        i4x4 = 1;
        ImageLoader.clearCache();

        showBackground = true;
        showLogo = false;
        hasSubtitle = false;
        Assets.menuBackground = ImageLoader.load("/menu_bg.png");
        addItem(Game.texts.get(TitleScreen.language, "TID_3X3"));
        addItem(Game.texts.get(TitleScreen.language, "TID_4X4"));       
        //---------------------------------------------------------------------
        layoutItems();
        setSoftKeys(Assets.yesIcon, Assets.yesIconPressed, Assets.backIcon, Assets.backIconPressed);
        //---------------------------------------------------------------------
        setHeader(new MessageItem(Game.texts.get(TitleScreen.language, "ID_MAIN_MENU")));
    }

    public final void paint()
    {
        super.paint();
    }

    public final void onEnter()
    {
        super.onEnter();
        // The prompt uses the same placement as ModeMenu: one font line below the upper quarter.
        int y = Game.screenHeight/4 + Game.font.getHeight();
        TextRenderer.drawText(Game.texts.get(TitleScreen.language, "TID_SELECT_SIZE"), Game.screenWidth/2, y, 3, 0);
    }

    public final void onSelect(int action)
    {
        if (action == i3x3) {
            // ResultScreen files any size other than 3 under the 4x4 records. Choosing a size
            // starts loading straight away.
            Game.gridSize = 3;
            ScreenBase.setScreen(new LoadingScreen());
        } else if (action == i4x4) {
            Game.gridSize = 4;
            ScreenBase.setScreen(new LoadingScreen());
        }
    }

    public final boolean onConfirm() { onSelect(selectedIndex); return true; }

    /**
     * Back returns to mode selection, and Game.mode keeps its value.
     */
    public final boolean onCancel() { ScreenBase.setScreen(new ModeMenu()); return true; }
}
