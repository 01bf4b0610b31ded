/*
 * Pauses a running game and checks that resuming keeps the same hero, coins and moves while the
 * clock stood still during the pause. It also checks that F2 on the options screen and on the
 * abort and quit dialogs leads back to the pause menu, that a confirmed restart deals a fresh game
 * in the same mode, and that a confirmed quit returns to the main menu.
 */
package dormerix;

import static dormerix.Cards.put;
import static dormerix.Driver.*;
import static java.awt.event.KeyEvent.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import dormerix.board.Board;
import dormerix.board.Card;
import dormerix.core.Game;
import dormerix.screen.AbortDialog;
import dormerix.screen.HudScreen;
import dormerix.screen.LoadingScreen;
import dormerix.screen.MainMenu;
import dormerix.screen.PauseMenu;
import dormerix.screen.QuitDialog;
import dormerix.system.TitleScreen;

class PauseTest
{
    @Test
    void pausesResumesTheSameGameRestartsAndQuits()
    {
        toMainMenu();
        // The Down in this sequence selects the mode later checked as 1.
        keys(VK_ENTER, VK_DOWN, VK_ENTER, VK_ENTER);
        startPlay();
        // A kind 8 card worth 2 left of the hero; moving onto it adds 2 coins.
        put(0, 1, 8, 2);
        key(VK_LEFT);
        run(500);
        Card hero = Board.hero;
        int timeLeft = Board.timeLeft;

        click(450, 770); // the menu icon
        assertInstanceOf(PauseMenu.class, screen());
        // Five seconds paused must leave the time left unchanged.
        run(5000);
        assertEquals(timeLeft, Board.timeLeft);
        key(VK_ENTER);
        assertSame(Game.scene, screen());
        assertSame(hero, Board.hero);
        assertEquals(2, Board.coins);
        assertEquals(1, Game.moves);
        // After resuming, 50 ms of drift is allowed for the steps run since.
        assertEquals(timeLeft, Board.timeLeft, 50);

        key(VK_ESCAPE);
        // From the pause menu this opens the options; F2 returns to the pause menu, not the main
        // menu.
        keys(VK_DOWN, VK_DOWN, VK_ENTER);
        assertInstanceOf(TitleScreen.class, screen());
        key(VK_F2);
        assertInstanceOf(PauseMenu.class, screen());
        key(VK_ENTER);
        assertSame(Game.scene, screen());
        assertSame(hero, Board.hero);

        key(VK_ESCAPE);
        keys(VK_DOWN, VK_ENTER);
        assertInstanceOf(AbortDialog.class, screen());
        key(VK_F2);
        assertInstanceOf(PauseMenu.class, screen());
        // F1 confirms the abort and restarts: a new hero, zero coins, the same mode 1.
        keys(VK_DOWN, VK_ENTER, VK_F1);
        assertInstanceOf(LoadingScreen.class, screen());
        startPlay();
        assertInstanceOf(HudScreen.class, screen());
        assertNotSame(hero, Board.hero);
        assertEquals(0, Board.coins);
        assertEquals(1, Game.mode);

        key(VK_ESCAPE);
        keys(VK_UP, VK_ENTER);
        assertInstanceOf(QuitDialog.class, screen());
        key(VK_F2);
        assertInstanceOf(PauseMenu.class, screen());
        // Confirming quit sets state back to 3; the default entries then start a mode 0 game.
        keys(VK_UP, VK_ENTER, VK_F1);
        assertInstanceOf(MainMenu.class, screen());
        assertEquals(3, Game.state);
        keys(VK_ENTER, VK_ENTER, VK_ENTER);
        startPlay();
        assertInstanceOf(HudScreen.class, screen());
        assertEquals(0, Game.mode);
    }
}
