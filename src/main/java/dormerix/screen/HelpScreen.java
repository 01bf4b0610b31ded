/*
 * Pages through five localized help texts with left and right arrow buttons, wrapping at both
 * ends, and scrolls the current page with up and down buttons. The constructor places the buttons,
 * derives the text top from the arrow row and builds the text box through updateText. Each tick
 * then advances the box's scrolling and enables up or down only while the text can still move that
 * way. Arrow presses only show the pressed look; the page changes in handleButton when the release
 * arrives.
 */
package dormerix.screen;

import dormerix.core.Game;
import dormerix.core.TextRenderer;
import dormerix.graphics.Graphics;
import dormerix.system.Assets;
import dormerix.system.TitleScreen;
import dormerix.ui.ArrowButton;
import dormerix.ui.ImageButton;
import dormerix.ui.ScreenBase;
import dormerix.ui.TextBox;

public final class HelpScreen extends BackdropScreen {
   private TextBox helpText;
   private int pageIndex = 0;
   private int textY = 0;
   private String[] touchTexts = new String[]{"TID_HELP_TEXT_1", "TID_HELP_TEXT_2_FORCE_TOUCH", "TID_HELP_TEXT_3", "TID_HELP_TEXT_4", "TID_HELP_TEXT_5"};
   private String[] noTouchTexts = new String[]{"TID_HELP_TEXT_1", "TID_HELP_TEXT_2_FORCE_NO_TOUCH", "TID_HELP_TEXT_3", "TID_HELP_TEXT_4", "TID_HELP_TEXT_5"};

   /**
    * Puts the scroll back at its start: position 0, with the target at the inherited scroll
    * origin.
    */
   public final void resetScroll() {
      this.scrollPosition = 0;
      this.scrollTarget = this.scrollOrigin;
   }

   public HelpScreen() {
      this.pageIndex = 0;
      this.showBackground = false;
      // The arrow row sits a third of the way down, lifted by half an arrow, two font lines and 8
      // pixels. E.g. a height of 320, an arrow of 30 and a font of 12 give 106 - 15 - 24 - 8 = 59.
      int arrowY = Game.screenHeight / 3 - Assets.rightArrow.getHeight() / 2 - 2 * Game.font.getHeight() - 8;
      // The press methods and handleButton look buttons up by these ids, 100 for left and 101 for
      // right. The arrows sit at one tenth and at nine tenths of the width.
      ArrowButton rightButton = new ArrowButton(9 * Game.screenWidth / 10 - Assets.rightArrow.getWidth() / 2, arrowY, Assets.rightArrow, Assets.rightArrowPressed, 101);
      rightButton.setListener(this);
      rightButton.setDirection(1.0F);
      this.addButton(rightButton);
      ArrowButton leftButton = new ArrowButton(Game.screenWidth / 10 - Assets.leftArrow.getWidth() / 2, arrowY, Assets.leftArrow, Assets.leftArrowPressed, 100);
      leftButton.setListener(this);
      leftButton.setDirection(-1.0F);
      this.addButton(leftButton);
      ImageButton upButton = new ImageButton(Game.screenWidth / 2 - Assets.upIcon.getWidth() - Assets.upIcon.getWidth() / 2, Game.screenHeight - Assets.upIcon.getHeight(), Assets.upIcon, Assets.upIconPressed, Assets.upIcon, 102);
      upButton.setListener(this);
      this.addButton(upButton);
      ImageButton downButton = new ImageButton(Game.screenWidth / 2 + Assets.downIcon.getWidth() - Assets.downIcon.getWidth() / 2, Game.screenHeight - Assets.downIcon.getHeight(), Assets.downIcon, Assets.downIconPressed, Assets.downIcon, 103);
      downButton.setListener(this);
      this.addButton(downButton);
      this.textY = arrowY + Assets.leftArrow.getHeight() + Game.font.getHeight();
      this.updateText();
      this.setSoftKeys(null, null, Assets.backIcon, Assets.backIconPressed);
   }

   // The pages are always shown with the non-touch texts.
   private void updateText() {
      int height = Game.screenHeight - Assets.backIcon.getHeight() - this.textY;
      // The box is created only once. Later page changes reuse it and just replace its text, and
      // it fills the area from textY down to the back icon.
      if(this.helpText == null) {
         this.helpText = new TextBox(true, 0, this.textY, Game.screenWidth, height);
      }

      this.helpText.setText(Game.texts.get(TitleScreen.language, this.noTouchTexts[this.pageIndex]));
   }

   public final void onTick(int elapsed) {
      super.onTick(elapsed);
      this.helpText.update(elapsed);
      ImageButton downButton = this.findButton(103);
      ImageButton upButton = this.findButton(102);
      if(downButton != null) {
         // Down is enabled only while the text can still scroll down. Only then does its pressed
         // look follow the held down key.
         downButton.setEnabled(this.helpText.canScrollDown());
         if(downButton.isEnabled()) {
            downButton.setPressed(Game.isDownHeld());
         }
      }

      if(upButton != null) {
         upButton.setEnabled(this.helpText.canScrollUp());
         if(upButton.isEnabled()) {
            upButton.setPressed(Game.isUpHeld());
         }
      }

   }

   public final void paint() {
      Graphics.drawImage(Assets.menuBackground, Game.screenWidth / 2, Game.screenHeight / 2, 3);
      MenuScreen.drawSideIcons();
      // The label is the one-based page over a fixed five; e.g. pageIndex 2 shows 3/5.
      StringBuffer pageLabel = (new StringBuffer()).append(this.pageIndex + 1).append("/5");
      TextRenderer.drawText(Game.font.format(pageLabel.toString()), Game.screenWidth / 2, Game.screenHeight / 3 - 2 * Game.font.getHeight() - 6, 3, 0);
      this.helpText.draw();
   }

   public final boolean onCancel() {
      ScreenBase.setScreen(new TitleScreen());
      return true;
   }

   public final boolean onConfirm() {
      return false;
   }

   /**
    * Wraps past the last page: e.g. index 4 becomes 5, which equals the length 5, so it resets to
    * 0.
    */
   public final boolean nextPage() {
      ++this.pageIndex;
      if(this.pageIndex >= this.touchTexts.length) {
         this.pageIndex = 0;
      }

      this.updateText();
      return true;
   }

   /**
    * Wraps before the first page: index 0 becomes -1 and is then set to the last index, 4.
    */
   public final boolean previousPage() {
      --this.pageIndex;
      if(this.pageIndex < 0) {
         this.pageIndex = this.touchTexts.length - 1;
      }

      this.updateText();
      return true;
   }

   public final boolean onFire() {
      return false;
   }

   public final boolean pressLeftButton() {
      ImageButton button;
      if((button = this.findButton(100)) != null) {
         button.setPressed(true);
         return true;
      } else {
         return false;
      }
   }

   public final boolean pressRightButton() {
      ImageButton button;
      if((button = this.findButton(101)) != null) {
         button.setPressed(true);
         return true;
      } else {
         return false;
      }
   }

   /**
    * The base class gets the id first. On a release of 100 or 101, all buttons are released before
    * the page moves, and presses are never consumed here.
    */
   public final boolean handleButton(int buttonId, boolean pressed) {
      if(super.handleButton(buttonId, pressed)) {
         return true;
      } else {
         if(!pressed) {
            this.releaseButtons();
            if(buttonId == 100) {
               this.previousPage();
               return true;
            }

            if(buttonId == 101) {
               this.nextPage();
               return true;
            }
         }

         return false;
      }
   }
}
