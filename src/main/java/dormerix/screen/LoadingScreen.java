/*
 * Stops the sound, then shows the splash image over a progress bar while a counter that onTick
 * raises by one selects loading steps in paint. At progress 3, paint clears the image cache and
 * opens the loader; at 5, 6, 8 and 10 it passes the map resource to the loader; at 20 it shows a
 * prompt. Once progress passes 20, either a fire key or any input event closes the loader, sets
 * Game.state to 4 and marks the screen finished.
 */
package dormerix.screen;

import dormerix.core.Game;
import dormerix.core.InputEvent;
import dormerix.core.TextRenderer;
import dormerix.graphics.Graphics;
import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;
import dormerix.system.Assets;
import dormerix.system.TitleScreen;
import dormerix.ui.TextBox;

public final class LoadingScreen extends BackdropScreen {
   private int backgroundColor = 1454379;
   /**
    * The outer bar height. The 22-pixel inner bar leaves (30 - 22) / 2 = 4-pixel border strips
    * above and below.
    */
   private int barHeight = 30;
   private int barColor = 39168;
   private int barInnerHeight = 22;
   private int progress = 0;
   private Image splashImage;
   private TextBox loadingTextBox;
   private String loadingText;

   public LoadingScreen() {
      this.id = 1110;
      this.showBackground = false;
      Game.sound.stop();
      this.progress = 0;
      this.splashImage = ImageLoader.load("/splash.png");
      this.loadingText = Game.texts.get(TitleScreen.language, "TID_LOADING");
      // The prompt box is five lines tall and sits above the bar. If it would start lower than two
      // lines above the middle of the screen, it is lifted to there.
      int boxHeight = 5 * Game.font.getHeight();
      int boxY = Game.screenHeight - Assets.yesIcon.getHeight() / 2 - this.barHeight - 5 * Game.font.getHeight();
      if(boxY > Game.screenHeight / 2 - 2 * Game.font.getHeight()) {
         boxY = Game.screenHeight / 2 - 2 * Game.font.getHeight();
      }

      if(this.loadingTextBox == null) {
         this.loadingTextBox = new TextBox(true, 0, boxY, Game.screenWidth, boxHeight);
      }

   }

   public final void onShow() {
   }

   public final void paintOverlay() {
   }

   public final void paint() {
      int barY = Game.screenHeight - Assets.yesIcon.getHeight() / 2 - this.barHeight;
      if(this.splashImage != null) {
         Graphics.drawImage(this.splashImage, Game.screenWidth / 2, Game.screenHeight / 2, 3);
      }

      Graphics.setColor(this.backgroundColor);
      // Only the top and bottom border strips are filled, so the splash stays visible behind the
      // inner band until the progress fill covers it.
      Graphics.fillRect(0, barY, Game.screenWidth, (this.barHeight - this.barInnerHeight) / 2);
      Graphics.fillRect(0, barY + this.barHeight - (this.barHeight - this.barInnerHeight) / 2, Game.screenWidth, (this.barHeight - this.barInnerHeight) / 2);
      Graphics.setColor(this.barColor);
      barY += (this.barHeight - this.barInnerHeight) / 2;
      // The fill grows by one twentieth of the screen width per progress step, so it spans the
      // full width at 20; e.g. progress 10 on a 240-pixel screen gives 120.
      Graphics.fillRect(0, barY, this.progress * Game.screenWidth / 20, this.barInnerHeight);
      TextRenderer.drawText(this.loadingText, Game.screenWidth / 2, barY + this.barInnerHeight / 2, 3, 0);
      // The loading work is spread over successive frames.
      if(this.progress == 3) {
         ImageLoader.clearCache();
         Game.loader.open();
      }

      if(this.progress == 5) {
         Game.loader.load("/map.lrs");
      }

      if(this.progress == 6) {
         Game.loader.load("/map.lrs");
      }

      if(this.progress == 8) {
         Game.loader.load("/map.lrs");
      }

      if(this.progress == 10) {
         Game.loader.load("/map.lrs");
      }

      if(this.progress == 20) {
         // The prompt text is set on the single frame where progress equals 20, and later frames
         // reuse it.
         this.loadingTextBox.setText(Game.texts.get(TitleScreen.language, "TID_PRESS_5"));
         this.loadingTextBox.draw();
      }

      if(this.progress > 20) {
         this.loadingTextBox.draw();
      }

   }

   public final void onTick(int elapsed) {
      // Progress counts ticks regardless of the elapsed time.
      ++this.progress;
   }

   public final boolean onFire() {
      if(this.progress > 20) {
         Game.loader.close();
         Game.state = 4;
         this.finished = true;
         return true;
      } else {
         return false;
      }
   }

   public final boolean onEvent(InputEvent event) {
      if(this.progress > 20) {
         Game.loader.close();
         Game.state = 4;
         this.finished = true;
         return true;
      } else {
         return false;
      }
   }
}
