/*
 * Checks the free trial: the first game is cut off at demoTimeLimit and shows its result, and
 * after ten games have been started, one more start leaves the main menu showing. Each of the
 * later games is quit at once through the pause menu.
 */
package dormerix;

import static dormerix.Driver.*;
import static java.awt.event.KeyEvent.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import dormerix.core.Game;
import dormerix.screen.HudScreen;
import dormerix.screen.MainMenu;
import dormerix.screen.ResultScreen;

class TrialTest
{
    @Test
    void aTrialGameEndsAtTheTimeLimitAndNoGameStartsPastTheGameLimit()
    {
        toMainMenu();
        assertTrue(Game.freeTrial);
        keys(VK_ENTER, VK_ENTER, VK_ENTER);
        startPlay();
        // The game still runs 3 s before the limit and is over 1 s after it, with timePlayed
        // within 100 ms of 300000.
        run(Game.demoTimeLimit - 3000);
        assertInstanceOf(HudScreen.class, screen());
        run(4000);
        assertInstanceOf(ResultScreen.class, screen());
        assertEquals(300000, Game.timePlayed, 100);

        key(VK_F1);
        // Games 2 to 10 each start and are quit at once, bringing the count to ten.
        for (int game = 2; game <= 10; game++) {
            keys(VK_ENTER, VK_ENTER, VK_ENTER);
            startPlay();
            assertInstanceOf(HudScreen.class, screen());
            keys(VK_ESCAPE, VK_UP, VK_ENTER, VK_F1);
        }
        assertInstanceOf(MainMenu.class, screen());
        keys(VK_ENTER, VK_ENTER, VK_ENTER);
        // An eleventh start keeps the main menu showing with state 3.
        startPlay();
        assertInstanceOf(MainMenu.class, screen());
        assertEquals(3, Game.state);
    }
}
