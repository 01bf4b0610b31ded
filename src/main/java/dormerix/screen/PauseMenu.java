/*
 * Pauses play and lists four localized choices; confirming runs the selected one: resume, the
 * abort dialog, a new TitleScreen or the quit dialog. The constructor clears the image cache and
 * reloads the menu background before it builds and lays out the items, then stops the sound.
 */
package dormerix.screen;

import dormerix.core.Game;
import dormerix.graphics.ImageLoader;
import dormerix.system.Assets;
import dormerix.system.TitleScreen;
import dormerix.ui.ScreenBase;

public final class PauseMenu extends MenuScreen {
   public PauseMenu() {
      this.id = 1002;
      ImageLoader.clearCache();
      Assets.menuBackground = ImageLoader.load("/menu_bg.png");
      Game.paused = true;
      this.addItem(Game.texts.get(TitleScreen.language, "TID_RESUME"));
      this.addItem(Game.texts.get(TitleScreen.language, "TID_RESTART"));
      this.addItem(Game.texts.get(TitleScreen.language, "TID_OPTIONS"));
      this.addItem(Game.texts.get(TitleScreen.language, "TID_EXIT"));
      this.layoutItems();
      this.setSoftKeys(Assets.yesIcon, Assets.yesIconPressed, null, null);
      Game.sound.stop();
   }

   public final void onSelect(int index) {
      switch(index) {
      case 0:
         // Resuming unpauses the game and restarts the clock before going back to the stored game
         // scene.
         Game.paused = false;
         Game.restartClock();
         ScreenBase.setScreen(Game.scene);
         return;
      case 1:
         ScreenBase.setScreen(new AbortDialog());
         return;
      case 2:
         ScreenBase.setScreen(new TitleScreen());
         return;
      case 3:
         ScreenBase.setScreen(new QuitDialog());
      default:
      }
   }

   public final boolean onConfirm() {
      this.onSelect(this.selectedIndex);
      return true;
   }

   /**
    * Cancel is not consumed.
    */
   public final boolean onCancel() {
      return false;
   }
}
