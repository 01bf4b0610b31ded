/*
 * Plays whole games through to the result screen. A survival game is run past its time limit and
 * its coins are checked as stored in the career record, then replayed with a fresh clock. Separate
 * games end by the hero's death, by being trapped, and by running out of turns on a 4x4 board.
 */
package dormerix;

import static dormerix.Cards.put;
import static dormerix.Driver.*;
import static java.awt.event.KeyEvent.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import org.junit.jupiter.api.Test;

import dormerix.board.Board;
import dormerix.board.CareerData;
import dormerix.core.Game;
import dormerix.screen.HudScreen;
import dormerix.screen.LoadingScreen;
import dormerix.screen.MainMenu;
import dormerix.screen.ResultScreen;

class PlayTest
{
    @Test
    void aSurvivalGameIsPlayedToItsResultsAndItsRecordKept()
    {
        // The dormerix.career property must be set, or the File constructor throws; deleting the
        // file starts the records empty.
        new File(System.getProperty("dormerix.career")).delete();
        toMainMenu();
        keys(VK_ENTER, VK_DOWN, VK_ENTER, VK_ENTER);
        assertInstanceOf(LoadingScreen.class, screen());
        startPlay();
        assertInstanceOf(HudScreen.class, screen());
        assertEquals(4, Game.state);

        // A kind 8 card worth 5 is laid where the click lands.
        put(0, 1, 8, 5);
        click(86, 432); // the card left of the hero
        assertEquals(5, Board.coins);
        assertEquals(1, Game.moves);
        run(Board.maxTime + 1000);
        assertInstanceOf(ResultScreen.class, screen());
        assertEquals(3, Game.state);
        assertTrue(Game.timePlayed >= Board.maxTime);

        // Reset then load still gives 5, so the record was written to the file when the game
        // ended.
        CareerData.reset();
        CareerData.load();
        assertEquals(5, CareerData.survival3x3);
        assertEquals(0, CareerData.normal3x3);

        key(VK_ENTER); // the same mode and size again
        assertInstanceOf(LoadingScreen.class, screen());
        startPlay();
        // The new game's clock runs through the 1500 ms after Enter in startPlay, so time left is
        // about maxTime minus 1500.
        assertEquals(Board.maxTime, Board.timeLeft + 1500, 100);
        assertEquals(0, Game.moves);
        assertEquals(0, Board.coins);
    }

    @Test
    void aGameEndsWhenTheHeroDiesIsTrappedOrHasNoTurnsLeft()
    {
        toMainMenu();
        keys(VK_ENTER, VK_ENTER, VK_ENTER);
        startPlay();
        // A kind 1 card of value 20 takes hp to 0 on the move.
        put(0, 1, 1, 20);
        key(VK_LEFT);
        assertEquals(0, Board.hp);
        run(2500);
        assertInstanceOf(ResultScreen.class, screen());

        key(VK_ENTER);
        startPlay();
        put(0, 1, 12, 1);
        // Kind 13 cards at (0,0), (0,2) and (2,1), with kind 12 at (0,1), end the game after one
        // move left.
        put(0, 0, 13, 5);
        put(0, 2, 13, 5);
        put(2, 1, 13, 5);
        key(VK_LEFT);
        run(2500);
        assertInstanceOf(ResultScreen.class, screen());

        key(VK_F1);
        assertInstanceOf(MainMenu.class, screen());
        // This route picks a 4x4 game; turnsLeft is forced to 1 so a single move uses the last
        // turn.
        keys(VK_ENTER, VK_UP, VK_ENTER, VK_DOWN, VK_ENTER);
        startPlay();
        assertEquals(4, Board.gridSize);
        Board.turnsLeft = 1;
        put(0, 1, 12, 1);
        key(VK_LEFT);
        assertEquals(0, Board.turnsLeft);
        run(2500);
        assertInstanceOf(ResultScreen.class, screen());
    }
}
