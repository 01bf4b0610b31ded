/*
 * Walks a fresh start through the sound question and both splashes to the main menu. It then opens
 * the exit dialog from two menu positions, cancels once with F2 and finally confirms, which stops
 * the app.
 */
package dormerix;

import static dormerix.Driver.*;
import static java.awt.event.KeyEvent.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import dormerix.screen.ExitDialog;
import dormerix.screen.MainMenu;
import dormerix.screen.SoundMenu;
import dormerix.screen.SplashScreen;
import dormerix.screen.SplashScreen2;
import dormerix.system.TitleScreen;

class StartTest
{
    @Test
    void startsThroughTheSplashesToTheMainMenuAndExits()
    {
        start();
        assertInstanceOf(SoundMenu.class, screen());
        click(20, 780); // yes
        assertTrue(TitleScreen.soundEnabled);
        assertFalse(app.muted);
        assertInstanceOf(SplashScreen2.class, screen());
        key(VK_ENTER);
        assertInstanceOf(SplashScreen.class, screen());
        // The first splash is still showing at 2900 ms and gone by 3100 ms.
        run(2900);
        assertInstanceOf(SplashScreen.class, screen());
        run(200);
        assertInstanceOf(MainMenu.class, screen());

        keys(VK_DOWN, VK_DOWN, VK_ENTER);
        assertInstanceOf(ExitDialog.class, screen());
        key(VK_F2);
        assertInstanceOf(MainMenu.class, screen());
        // After F2 returns to the main menu, one step up reaches exit again.
        keys(VK_UP, VK_ENTER);
        assertInstanceOf(ExitDialog.class, screen());
        assertTrue(app.running);
        // The same click spot that answered yes to sound confirms the exit.
        click(20, 780);
        assertFalse(app.running);
    }
}
