/*
 * Test helper that swaps a chosen card into the board's private static tiles array, reached by
 * reflection on each call, and reads tiles back.
 */
package dormerix;

import java.lang.reflect.Field;

import dormerix.board.Board;
import dormerix.board.Card;

// Lays chosen cards on the board, which is otherwise dealt at random
final class Cards
{
    static Card put(int x, int y, int kind, int value)
    {
        Card card = new Card();
        // Kind goes in the top byte above the value: kind 8, value 2 packs to 0x08000002.
        card.placeCard(x, y, kind << 24 | value);
        tiles()[x][y] = card;
        return card;
    }

    static Card at(int x, int y)
    {
        return tiles()[x][y];
    }

    private static Card[][] tiles()
    {
        try {
            Field field = Board.class.getDeclaredField("tiles");
            field.setAccessible(true);
            return (Card[][]) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
