package dormerix.screen;

import dormerix.core.Game;
import dormerix.system.Assets;
import dormerix.system.Metrics;
import dormerix.system.OptionsMenu;
import dormerix.ui.ScreenBase;

public final class ExitDialog extends BoxDialog {
   public ExitDialog() {
      super(Metrics.dialogMargin, 0, Game.screenWidth - Metrics.dialogMargin * 2, Metrics.dialogHeight, false);
      this.resetHelpState();
      Game.texts.getText(OptionsMenu.language, "TID_SURE_EXIT");
      this.setText(Game.texts.getText(OptionsMenu.language, "TID_SURE_EXIT"));
      this.setSoftKeys(Assets.yesIcon, Assets.yesIconPressed, Assets.noIcon, Assets.noIconPressed);
   }

   public final boolean onConfirm() {
      ScreenBase.setCurrent(new MainMenu());
      return true;
   }

   public final boolean onCancel() {
      Game.resumeGame();
      return true;
   }
}
