package dormerix.screen;

import dormerix.core.Game;
import dormerix.game.GameSession;
import dormerix.graphics.ImageLoader;
import dormerix.system.Assets;
import dormerix.system.OptionsMenu;
import dormerix.ui.ScreenBase;

public final class PauseMenu extends MenuScreen {
   public PauseMenu() {
      this.id = 1002;
      ImageLoader.clearCache();
      Assets.menuBackground = ImageLoader.load("/menu_bg.png");
      GameSession.paused = true;
      this.addItem(Game.texts.getText(OptionsMenu.language, "TID_RESUME"));
      this.addItem(Game.texts.getText(OptionsMenu.language, "TID_RESTART"));
      this.addItem(Game.texts.getText(OptionsMenu.language, "TID_OPTIONS"));
      this.addItem(Game.texts.getText(OptionsMenu.language, "TID_EXIT"));
      this.layoutItems();
      this.setSoftKeys(Assets.yesIcon, Assets.yesIconPressed, null, null);
      Game.sound.stop();
   }

   public final void onSelect(int index) {
      switch(index) {
      case 0:
         GameSession.paused = false;
         Game.newGame();
         ScreenBase.setCurrent(GameSession.scene);
         return;
      case 1:
         ScreenBase.setCurrent(new AbortDialog());
         return;
      case 2:
         ScreenBase.setCurrent(new OptionsMenu());
         return;
      case 3:
         ScreenBase.setCurrent(new QuitDialog());
      default:
      }
   }

   public final boolean onCancel() {
      this.onSelect(this.selectedIndex);
      return true;
   }

   public final boolean onConfirm() {
      return false;
   }
}
