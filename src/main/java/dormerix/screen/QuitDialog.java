package dormerix.screen;

import dormerix.core.Game;
import dormerix.system.Assets;
import dormerix.system.Metrics;
import dormerix.system.OptionsMenu;
import dormerix.ui.MessageItem;
import dormerix.ui.ScreenBase;

public final class QuitDialog extends BoxDialog {
   public QuitDialog() {
      super(Metrics.dialogMargin, 0, Game.screenWidth - Metrics.dialogMargin * 2, Metrics.dialogHeight, false);
      this.resetHelpState();
      this.setHeader(new MessageItem(Game.texts.getText(OptionsMenu.language, "ABORT_GAME_HEADER")));
      this.setText(Game.texts.getText(OptionsMenu.language, "TID_SURE_QUIT"));
      this.setSoftKeys(Assets.yesIcon, Assets.yesIconPressed, Assets.noIcon, Assets.noIconPressed);
   }

   public final boolean onConfirm() {
      ScreenBase.setCurrent(new PauseMenu());
      return true;
   }

   public final boolean onCancel() {
      ScreenBase.setCurrent((ScreenBase)null);
      Game.state = 3;
      Game.newGame();
      Game.toMenu();
      return true;
   }
}
