/*
 * Fills the screen and draws the splash image, a loading label and, on trial builds, a banner. It
 * advances the shared loader on every paint. Game.onLoaded runs on the second painted frame, and
 * after the waiting period the screen is cleared, the menu is shown and music starts unless the
 * application is muted.
 */
package dormerix.screen;

import dormerix.core.Game;
import dormerix.core.TextRenderer;
import dormerix.graphics.Graphics;
import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;
import dormerix.system.Application;
import dormerix.system.GameApplication;
import dormerix.system.TitleScreen;
import dormerix.ui.ScreenBase;

public final class SplashScreen extends ScreenBase {
   private Image splashImage = null;
   private int elapsed = 0;
   private int frames = 0;

   public SplashScreen() {
      this.splashImage = ImageLoader.load("/splash.png");
      this.elapsed = 0;
   }

   public final void onEnter() {
   }

   public final void paintOverlay() {
   }

   public final void paint() {
      Graphics.setColor(0);
      Graphics.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
      if(this.splashImage != null) {
         Graphics.drawImage(this.splashImage, Game.screenWidth / 2, Game.screenHeight / 2, 3);
      }

      int lineHeight = Game.font.getHeight();
      TextRenderer.drawText(Game.texts.get(TitleScreen.language, "TID_LOADING"), Game.screenWidth / 2, Game.screenHeight - 3 * lineHeight / 2, 17, 0);
      Game.updateLoader();
      if(Game.freeTrial) {
         Graphics.setColor(-1);
         Graphics.fillRect(0, Game.screenHeight / 2, Game.screenWidth, lineHeight);
         TextRenderer.drawText(Game.texts.get(TitleScreen.language, "ID_FREE_TRIAL"), Game.screenWidth / 2, Game.screenHeight / 2, 17, 0);
      }

      ++this.frames;
      // Runs once, because frames keeps counting past 2.
      if(this.frames == 2) {
         Game.onLoaded();
      }

   }

   public final void onTick(int delta) {
      this.elapsed += delta;
      // After three seconds go to the menu and read the demo limits of a trial build.
      if(this.elapsed > 3000) {
         ScreenBase.setScreen(null);
         Game.restartClock();
         Game.toMenu();
         if(!((GameApplication)Application.instance).muted) {
            Game.sound.playMusic();
         }

         if(Game.freeTrial) {
            // The value -1 means the limit has not been read yet, so it is taken from the
            // settings. A value that is already set just turns the flag on.
            if(Game.demoTimeLimit == -1) {
               Game.demoTimeLimit = Application.getSettings().getInt("DemoTimeLimit", -1);
               if(Game.demoTimeLimit != -1) {
                  Game.timeLimited = true;
                  // The settings value is scaled by 1000, e.g. 120 becomes 120000; a value that is
                  // already set is not scaled again.
                  Game.demoTimeLimit *= 1000;
               }
            } else {
               Game.timeLimited = true;
            }

            if(Game.demoGameLimit == -1) {
               // The game limit is used as read, without scaling.
               Game.demoGameLimit = Application.getSettings().getInt("DemoGameLimit", -1);
               if(Game.demoGameLimit != -1) {
                  Game.gameLimited = true;
               }
            } else {
               Game.gameLimited = true;
            }
         }

      }
   }
}
