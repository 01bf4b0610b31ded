/*
 * Draws the in-game heads-up overlay: an animated coin with the coin count, a high-score line, the
 * level multiplier and, per mode, the moves, the turns left or a time bar, plus hit points and
 * shield on wide screens. The constructor loads the images and sixteen coin frames and builds the
 * high-score line. onScoreChanged rebuilds that line, while onTick adds up the elapsed time that
 * picks the coin frame. Every other value is read from the static Board and Game state at paint
 * time, and cancel opens a PauseMenu that keeps this screen as its previous one.
 */
package dormerix.screen;

import dormerix.core.Game;
import dormerix.core.TextRenderer;
import dormerix.board.Board;
import dormerix.board.CareerData;
import dormerix.board.Renderer;
import dormerix.graphics.Graphics;
import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;
import dormerix.system.Assets;
import dormerix.system.TitleScreen;
import dormerix.ui.ScreenBase;

public final class HudScreen extends ScreenBase {
   private Image background;
   private Image[] coinFrames;
   /**
    * Sum of tick deltas since construction; it only drives the coin animation.
    */
   private int elapsedTicks;
   private String highScoreText;
   private Image hpIcon;
   private Image armorIcon;
   /**
    * Shows the larger of the current coins and the stored record for the running mode and grid
    * size. Modes 0 and 1 have their own records, every other mode uses the turns records, and any
    * grid size other than 3 uses the 4x4 record. E.g. 150 coins against a record of 120 gives the
    * label followed by ': 150'.
    */
   private void updateHighScore() {
      int best;
      if(Game.mode == 0) {
         if(Game.gridSize == 3) {
            if(Board.coins > CareerData.normal3x3) {
               best = Board.coins;
            } else {
               best = CareerData.normal3x3;
            }

            StringBuffer text = (new StringBuffer()).append(Game.texts.get(TitleScreen.language, "TID_HIGHSCORE"));
            StringBuffer value = new StringBuffer(": ");
            // Only the ': value' part goes through the font's format; the localized label is
            // appended as it is.
            this.highScoreText = text.append(Game.font.format(value.append(best).toString())).toString();
            return;
         }

         if(Board.coins > CareerData.normal4x4) {
            best = Board.coins;
         } else {
            best = CareerData.normal4x4;
         }

         StringBuffer text = (new StringBuffer()).append(Game.texts.get(TitleScreen.language, "TID_HIGHSCORE"));
         StringBuffer value = new StringBuffer(": ");
         this.highScoreText = text.append(Game.font.format(value.append(best).toString())).toString();
      } else if(Game.mode == 1) {
         if(Game.gridSize == 3) {
            if(Board.coins > CareerData.survival3x3) {
               best = Board.coins;
            } else {
               best = CareerData.survival3x3;
            }

            StringBuffer text = (new StringBuffer()).append(Game.texts.get(TitleScreen.language, "TID_HIGHSCORE"));
            StringBuffer value = new StringBuffer(": ");
            this.highScoreText = text.append(Game.font.format(value.append(best).toString())).toString();
            return;
         }

         if(Board.coins > CareerData.survival4x4) {
            best = Board.coins;
         } else {
            best = CareerData.survival4x4;
         }

         StringBuffer text = (new StringBuffer()).append(Game.texts.get(TitleScreen.language, "TID_HIGHSCORE"));
         StringBuffer value = new StringBuffer(": ");
         this.highScoreText = text.append(Game.font.format(value.append(best).toString())).toString();
      } else {
         if(Game.gridSize == 3) {
            if(Board.coins > CareerData.turns3x3) {
               best = Board.coins;
            } else {
               best = CareerData.turns3x3;
            }

            StringBuffer text = (new StringBuffer()).append(Game.texts.get(TitleScreen.language, "TID_HIGHSCORE"));
            StringBuffer value = new StringBuffer(": ");
            this.highScoreText = text.append(Game.font.format(value.append(best).toString())).toString();
            return;
         }

         if(Board.coins > CareerData.turns4x4) {
            best = Board.coins;
         } else {
            best = CareerData.turns4x4;
         }

         StringBuffer text = (new StringBuffer()).append(Game.texts.get(TitleScreen.language, "TID_HIGHSCORE"));
         StringBuffer value = new StringBuffer(": ");
         this.highScoreText = text.append(Game.font.format(value.append(best).toString())).toString();
      }

   }

   public final void onEnter() {
   }

   public final void paintOverlay() {
      Graphics.drawImage(this.background, 0, 0, 20);
      Graphics.drawImage(this.background, Game.screenWidth, 0, 24);
      // The coin sits 1.3 coin widths in from the right edge; e.g. 240 - 13*20/10 = 214 for a
      // 20-pixel coin.
      int coinX = Game.screenWidth - 13 * this.coinFrames[0].getWidth() / 10;
      int rowY = this.background.getHeight() / 2 - 11 * this.coinFrames[0].getHeight() / 20;
      // Each frame lasts 80 time units and the 16 frames loop; e.g. elapsedTicks 1000 gives
      // 1000/80 = 12, so frame 12 is drawn.
      int frame = this.elapsedTicks / 80 % this.coinFrames.length;
      Graphics.drawImage(this.coinFrames[frame], coinX, rowY, 20);
      int x = coinX - 2 * this.coinFrames[0].getWidth() / 10;
      // rowY moves down to the coin's vertical middle. The coin count, the multiplier and the mode
      // label all share that row.
      rowY += this.coinFrames[0].getHeight() / 2;
      StringBuffer coinsText = (new StringBuffer()).append(Board.coins);
      TextRenderer.drawText(Game.font.format(coinsText.toString()), x, rowY, 10, 0);
      x += this.coinFrames[0].getWidth() / 3;
      TextRenderer.drawText(this.highScoreText, x, this.background.getHeight() + 7 * Game.font.getHeight() / 10, 10, 0);
      x = Game.screenWidth - this.background.getWidth() + 3 * this.coinFrames[0].getWidth() / 10;
      StringBuffer multiplierText = (new StringBuffer("x")).append(Board.level);
      TextRenderer.drawText(Game.font.format(multiplierText.toString()), x, rowY, 6, 0);
      // Mode 0 shows moves, mode 2 the turns left and mode 1 the time bar. The moves and turns
      // counters are drawn at the fixed point (6, 23).
      if(Game.mode == 0) {
         x = 3 * this.coinFrames[0].getWidth() / 10;
         TextRenderer.drawText(Game.texts.get(TitleScreen.language, "TID_MOVES"), x, rowY, 6, 0);
         x = Game.screenWidth - this.background.getWidth();
         TextRenderer.drawText(Game.font.format((new StringBuffer()).append(Game.moves).toString()), 6, 23, 6, 0);
      } else if(Game.mode == 2) {
         x = 3 * this.coinFrames[0].getWidth() / 10;
         TextRenderer.drawText(Game.texts.get(TitleScreen.language, "TID_TURNS"), x, rowY, 6, 0);
         x = Game.screenWidth - this.background.getWidth();
         TextRenderer.drawText(Game.font.format((new StringBuffer()).append(Board.turnsLeft).toString()), 6, 23, 6, 0);
      } else if(Game.mode == 1) {
         // Time bar: dark background with the remaining share drawn over it
         x = 8 * this.coinFrames[0].getWidth() / 10;
         int barCenterY = this.background.getHeight() / 2 - 11 * this.coinFrames[0].getHeight() / 20 + this.coinFrames[0].getHeight() / 2;
         int barWidth = this.background.getWidth() - 2 * x;
         int barHeight = barWidth / 20;
         int barTop = barCenterY - barHeight / 2;
         Graphics.fillColorRect(0, x, barTop, barWidth, barHeight);
         // The filled share is timeLeft/maxTime of the bar, computed in float. E.g. 30 of 60 on a
         // 200-pixel bar fills 100 pixels, and the bar is 200/20 = 10 pixels tall.
         Graphics.fillColorRect(39168, x, barTop, (int)((float)Board.timeLeft / Board.maxTime * (float)barWidth), barHeight);
      }

      // Hit points and shield are drawn only on wide screens.
      if(Renderer.wideScreen) {
         x = 3 * this.hpIcon.getWidth() / 2;
         int textY = Game.screenHeight - 3;
         int hpX = x + 1;
         if(this.hpIcon != null) {
            Graphics.drawImage(this.hpIcon, hpX, Game.screenHeight, 36);
            hpX += this.hpIcon.getWidth();
            // The text goes half an icon width above the bottom, then down one font line. If that
            // would put it below screenHeight - 1, it falls back to screenHeight - 3. E.g. 320 -
            // 10 + 14 = 324 becomes 317.
            textY = Game.screenHeight - this.hpIcon.getWidth() / 2 + Game.font.getHeight();
            if(textY > Game.screenHeight - 1) {
               textY = Game.screenHeight - 3;
            }
         }

         StringBuffer hpText = (new StringBuffer()).append(Board.hp).append("/");
         Game.font.drawString(Game.font.format(hpText.append(Board.maxHp).toString()), hpX, textY, 36);
         int armorX = Game.screenWidth - 15 * Assets.menuIcon.getWidth() / 10;
         // Without the armor icon, the shield count is placed from the menu icon width instead.
         if(this.armorIcon != null) {
            x = armorX + 25 - 5 * this.armorIcon.getWidth() / 2;
            Graphics.drawImage(this.armorIcon, x, Game.screenHeight, 40);
            x += this.armorIcon.getWidth() / 4;
            StringBuffer shieldText = (new StringBuffer()).append(Board.shield);
            Game.font.drawString(Game.font.format(shieldText.toString()), x, textY, 33);
         } else {
            x = Game.screenWidth - 12 * Assets.menuIcon.getWidth() / 10;
            StringBuffer shieldText = (new StringBuffer()).append(Board.shield);
            Game.font.drawString(Game.font.format(shieldText.toString()), x, textY, 40);
         }
      }

   }

   public final void onTick(int elapsed) {
      super.totalTime += elapsed;
      this.elapsedTicks += elapsed;
   }

   public final void paint() {
   }

   public final boolean onConfirm() {
      return false;
   }

   public final boolean onCancel() {
      // The pause menu gets this HUD as its previous screen before it is shown.
      PauseMenu pauseMenu;
      (pauseMenu = new PauseMenu()).setPrevious(this);
      ScreenBase.setScreen(pauseMenu);
      return true;
   }

   /**
    * The line is rebuilt from Board.coins and the stored records.
    */
   public final void onScoreChanged(int score) {
      this.updateHighScore();
   }

   public HudScreen() {
      this.id = 1001;
      this.background = ImageLoader.load("/hud_bg.png");
      this.hpIcon = ImageLoader.load("/hud_hp.png");
      this.armorIcon = ImageLoader.load("/hud_armor.png");
      this.coinFrames = new Image[16];

      // Frames are loaded from coin_atlas_1.png through coin_atlas_16.png, with index i taking
      // file i + 1.
      for(int i = 0; i < this.coinFrames.length; ++i) {
         StringBuffer path = (new StringBuffer()).append("/coins/coin_atlas_");
         this.coinFrames[i] = ImageLoader.load(path.append(i + 1).append(".png").toString());
      }

      // Built here so that paintOverlay has a line to draw before the first score change.
      this.updateHighScore();
      this.setSoftKeys(null, null, Assets.menuIcon, Assets.menuIconPressed);
   }
}
