/*
 * Shows the localized credits text in a scrolling box dialog whose only soft key is back.
 * Cancelling replaces it with a new TitleScreen, and confirm is reported as not handled.
 */
package dormerix.screen;

import dormerix.core.Game;
import dormerix.system.Assets;
import dormerix.system.Metrics;
import dormerix.system.TitleScreen;
import dormerix.ui.MessageItem;
import dormerix.ui.ScreenBase;

public final class CreditsMenu extends BoxDialog {
   public CreditsMenu() {
      // The box spans the screen width minus one dialog margin on each side; e.g. a 240-pixel
      // screen with a margin of 10 gives 240 - 2*10 = 220.
      super(Metrics.dialogMargin, -5, Game.screenWidth - Metrics.dialogMargin * 2, Metrics.dialogHeight, true);
      this.showBackground = false;
      this.resetScroll();
      this.setHeader(new MessageItem(Game.texts.get(TitleScreen.language, "ID_CREDITS")));
      this.setText(Game.texts.get(TitleScreen.language, "TID_CREDITS_TEXT_JAVA_128"));
      this.setSoftKeys(null, null, Assets.backIcon, Assets.backIconPressed);
   }

   public final boolean onCancel() {
      ScreenBase.setScreen(new TitleScreen());
      return true;
   }

   public final boolean onConfirm() {
      return false;
   }
}
