package dormerix.screen;

import dormerix.core.Game;
import dormerix.core.TextRenderer;
import dormerix.game.Match;
import dormerix.graphics.ImageLoader;
import dormerix.system.Resources;
import dormerix.system.TitleScreen;
import dormerix.ui.MessageItem;
import dormerix.ui.ScreenBase;

public final class SizeMenu extends MenuScreen
{
    private int i3x3;
    private int i4x4;

    public SizeMenu()
    {
        i3x3 = 0;
        i4x4 = 1;
        ImageLoader.clearCache();

        showBackground = true;
        showLogo = false;
        hasSubtitle = false;
        Resources.menuBackground = ImageLoader.load("/menu_bg.png");
        addItem(Game.texts.get(TitleScreen.language, "TID_3X3"));
        addItem(Game.texts.get(TitleScreen.language, "TID_4X4"));       
        //---------------------------------------------------------------------
        layoutItems();
        setFrame(Resources.cornerTopLeft, Resources.cornerTopRight, Resources.buttonLeft, Resources.buttonRight);
        //---------------------------------------------------------------------
        addItem(new MessageItem(Game.texts.get(TitleScreen.language, "ID_MAIN_MENU")));
    }

    public final void paint()
    {
        super.paint();
    }

    public final void onEnter()
    {
        super.onEnter();
        int y = Game.screenHeight/4 + Game.font.lineHeight();
        TextRenderer.draw(Game.texts.get(TitleScreen.language, "TID_SELECT_SIZE"), Game.screenWidth/2, y, 3, 0);
    }

    public final void onSelect(int action)
    {
        if (action == i3x3) {
            Match.level = 3;
            ScreenBase.setScreen(new LoadingScreen());
        } else if (action == i4x4) {
            Match.level = 4;
            ScreenBase.setScreen(new LoadingScreen());
        }
    }

    public final boolean onConfirm() { onSelect(selectedIndex); return true; }

    public final boolean onCancel() { ScreenBase.setScreen(new ModeMenu()); return true; }
}
