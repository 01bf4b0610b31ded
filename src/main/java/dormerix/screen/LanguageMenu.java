/*
 * Menu listing eight languages in a fixed order, where an item's index becomes the language
 * number. Confirming reloads the game texts for that language unless the index is 0. It then
 * stores the index as the current language and asks the game to refresh its language-dependent
 * content. Cancel is refused, so a language must be chosen.
 */
package dormerix.screen;

import dormerix.core.Game;
import dormerix.core.TextLoader;
import dormerix.system.Assets;
import dormerix.system.TitleScreen;

public final class LanguageMenu extends MenuScreen
{
    public LanguageMenu()
    {
        showBackground = true;
        hasSubtitle = false;
        addItem(Game.texts.get(TitleScreen.language, "TID_LANGUAGE_ENGLISH"));
        addItem(Game.texts.get(TitleScreen.language, "TID_LANGUAGE_GERMAN"));
        addItem(Game.texts.get(TitleScreen.language, "TID_LANGUAGE_FRENCH"));
        addItem(Game.texts.get(TitleScreen.language, "TID_LANGUAGE_ITALIAN"));
        addItem(Game.texts.get(TitleScreen.language, "TID_LANGUAGE_SPANISH"));
        addItem(Game.texts.get(TitleScreen.language, "TID_LANGUAGE_PORTUGUESE"));
        addItem(Game.texts.get(TitleScreen.language, "TID_LANGUAGE_BRASIL"));
        addItem(Game.texts.get(TitleScreen.language, "TID_LANGUAGE_TURKISH"));
        layoutItems();
        setSoftKeys(Assets.yesIcon, Assets.yesIconPressed, null, null);
    }

    // Places the list along the bottom edge of the screen
    public final void layoutList()
    {
        // The list is one item tall and sits 6 pixels above the bottom edge; a 320-pixel screen
        // with 40-pixel items puts its top at y = 274.
        int topY = Game.screenHeight - 6 - itemHeight;
        x = 0;
        y = topY;
        width = Game.screenWidth;
        height = itemHeight;
        //---------------------------------------------------------------------
    }

    public final void onSelect(int action)
    {
        // Index 0 keeps the texts already loaded; every other index loads that language's table
        // before the language number changes.
        if (action != 0) Game.texts = TextLoader.load("/gameTexts.EEE", action);
        TitleScreen.language = action;
        Game.refreshLanguage();
    }

    public final boolean onCancel() { return false; }

    public final boolean onConfirm() { onSelect(selectedIndex); return true; }
}
