/*
 * Checks the board's rules by placing cards next to the hero with put, moving into them, then
 * reading Board's shared static state. Each test starts from a fresh 3x3 normal game, with 10 hp
 * at level 1.
 */
package dormerix;

import static dormerix.Cards.at;
import static dormerix.Cards.put;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import dormerix.board.Board;
import dormerix.board.Card;
import dormerix.core.Game;

// The rules of the board; the hero starts in the middle of a 3x3 board
class BoardTest
{
    @BeforeEach
    void deal()
    {
        Game.mode = 0;
        Board.startGame(3);
    }

    @Test
    void fightsCostShieldFirstThenHp()
    {
        // Kind 1 with value 3 against no shield: hp goes from 10 to 7, and the hero takes the
        // cell.
        put(0, 1, 1, 3);
        Board.moveBy(-1, 0);
        assertEquals(7, Board.hp);
        assertEquals(1, Board.kills);
        assertSame(Board.hero, at(0, 1));

        Board.shield = 5;
        put(0, 0, 2, 3);
        Board.moveBy(0, -1);
        assertEquals(2, Board.shield);
        assertEquals(7, Board.hp);

        // After shield 5 took all 3 above, leaving 2, this 4 is split: the shield soaks 2 and hp
        // loses the other 2, from 7 to 5.
        put(1, 0, 3, 4);
        Board.moveBy(1, 0);
        assertEquals(0, Board.shield);
        assertEquals(5, Board.hp);
        assertEquals(3, Board.kills);
    }

    @Test
    void anEnemyAsStrongAsHpAndShieldKillsTheHero()
    {
        Board.shield = 2;
        // 12 equals hp 10 plus shield 2, so both drop to 0, no kill is counted and the hero does
        // not move.
        put(0, 1, 1, 12);
        Board.moveBy(-1, 0);
        assertEquals(0, Board.hp);
        assertEquals(0, Board.shield);
        assertEquals(0, Board.kills);
        assertNotSame(Board.hero, at(0, 1));
    }

    @Test
    void aNewGameCountsFromZero()
    {
        put(0, 1, 1, 3);
        Board.moveBy(-1, 0);
        Board.startGame(4);
        assertEquals(0, Board.kills);
        assertEquals(0, Board.coins);
        assertEquals(10, Board.hp);
        assertEquals(1, Board.level);
    }

    @Test
    void pickupsAddGoldTimesLevelHealUpToMaxAndShield()
    {
        Board.level = 2;
        // Gold 3 times level 2 gives 6. A heal of 5 from 8 stops at maxHp 10. Shields add up: 3,
        // then 1 more.
        put(0, 1, 10, 3);
        Board.moveBy(-1, 0);
        assertEquals(6, Board.coins);

        Board.hp = 8;
        put(0, 0, 17, 5);
        Board.moveBy(0, -1);
        assertEquals(10, Board.hp);

        put(1, 0, 21, 3);
        Board.moveBy(1, 0);
        assertEquals(3, Board.shield);
        put(2, 0, 19, 1);
        Board.moveBy(1, 0);
        assertEquals(4, Board.shield);
    }

    @Test
    void aBossRaisesTheLevelAndMaxHp()
    {
        // A boss of 3 costs 3 hp, adds 1 to max hp and a level, and is not counted as a kill.
        put(0, 1, 4, 3);
        Board.moveBy(-1, 0);
        assertEquals(7, Board.hp);
        assertEquals(11, Board.maxHp);
        assertEquals(2, Board.level);
        assertEquals(0, Board.kills);
    }

    @Test
    void aChestTurnsIntoWhatItHolds()
    {
        // The chest becomes its held kind and the hero stays put; taking it on the next move gives
        // shield 2.
        put(0, 1, 5, 2).heldKind = 20;
        Board.moveBy(-1, 0);
        assertEquals(20, at(0, 1).kind);
        assertSame(Board.hero, at(1, 1));
        Board.moveBy(-1, 0);
        assertEquals(2, Board.shield);
    }

    @Test
    void aTrapBlocksUntilItCountsDownAndTrapsTheHero()
    {
        Card trap = put(0, 1, 13, 2);
        Board.moveBy(-1, 0);
        assertSame(Board.hero, at(1, 1));
        // Two moves onto other cells later, as many as the trap's value, it has turned into kind
        // 12.
        put(1, 2, 12, 1);
        Board.moveBy(0, 1);
        put(1, 1, 12, 1);
        Board.moveBy(0, -1);
        assertEquals(12, trap.kind);
        assertFalse(Board.isTrapped());

        put(0, 1, 13, 5);
        put(2, 1, 13, 5);
        put(1, 0, 13, 5);
        put(1, 2, 13, 5);
        assertTrue(Board.isTrapped());
    }

    @Test
    void spikesHurtOnlyWhileUpAndTurnEachMove()
    {
        put(0, 1, 14, 3);
        put(2, 1, 14, 3);
        Board.moveBy(-1, 0);
        assertEquals(7, Board.hp);
        // The spike now at the hero's old cell has turned to kind 15, and stepping onto it does
        // not hurt.
        assertEquals(15, at(1, 1).kind);
        Board.moveBy(1, 0);
        assertEquals(7, Board.hp);
    }

    @Test
    void turnsAndTimeRunDownAndAreAddedTo()
    {
        Game.mode = 2;
        Board.startGame(3);
        assertEquals(50, Board.turnsLeft);
        assertEquals(-1, Board.timeLeft);
        put(0, 1, 6, 5);
        Board.moveBy(-1, 0);
        // 50 turns, minus 1 for the move, plus 5 from kind 6.
        assertEquals(54, Board.turnsLeft);

        Game.mode = 1;
        Board.startGame(3);
        assertEquals(-1, Board.turnsLeft);
        Board.animate(1000);
        assertEquals(Board.maxTime - 1000, Board.timeLeft);
        put(0, 1, 7, 5);
        Board.moveBy(-1, 0);
        // Kind 7 refills the 1000 ms lost back to maxTime, and time stops at 0 rather than going
        // below it.
        assertEquals(Board.maxTime, Board.timeLeft);
        Board.animate(Board.maxTime + 1);
        assertEquals(0, Board.timeLeft);
    }
}
