/*
 * Asks the player to confirm leaving the game: the yes soft key calls Game.quit, and the no soft
 * key goes back to a fresh MainMenu.
 */
package dormerix.screen;

import dormerix.core.Game;
import dormerix.system.Assets;
import dormerix.system.Metrics;
import dormerix.system.TitleScreen;
import dormerix.ui.ScreenBase;

public final class ExitDialog extends BoxDialog {
   public ExitDialog() {
      // Same sizing as the other box dialogs: the screen width minus a margin on both sides,
      // placed at y 0.
      super(Metrics.dialogMargin, 0, Game.screenWidth - Metrics.dialogMargin * 2, Metrics.dialogHeight, false);
      this.resetScroll();
      this.setText(Game.texts.get(TitleScreen.language, "TID_SURE_EXIT"));
      this.setSoftKeys(Assets.yesIcon, Assets.yesIconPressed, Assets.noIcon, Assets.noIconPressed);
   }

   public final boolean onCancel() {
      ScreenBase.setScreen(new MainMenu());
      return true;
   }

   public final boolean onConfirm() {
      Game.quit();
      return true;
   }
}
