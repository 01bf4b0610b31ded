package dormerix.board;

import dormerix.core.Game;
import dormerix.core.TextRenderer;
import dormerix.graphics.Graphics;
import dormerix.graphics.ImageLoader;

// Draws the cards of the board, and notes whether any of them is still sliding
public final class Renderer
{
    public static int offsetX = 0;
    public static int offsetY = 0;
    // the screen is tall enough for the HUD to show hp and shield
    public static boolean wideScreen = true;
    public static boolean cardsMoving;

    public static void drawCard(Card card)
    {
        if (card.moveSteps > 0) cardsMoving = true;
        int x = offsetX + (int) ((Board.boardX + card.posX) * Game.scale);
        int y = offsetY + (int) ((Board.boardY + card.posY) * Game.scale);
        int w = (int) (Board.cellWidth * Game.scale);
        int h = (int) (Board.cellHeight * Game.scale);
        Graphics.drawImage(ImageLoader.load("/gameplay/card_" + card.kind + ".png"), x + 3, y + 3, w - 6, h - 6);
        if (card.kind != 0) {
            TextRenderer.drawText(String.valueOf(card.value), x + w / 2, y + 3 * h / 4, 3, 0);
        }
    }
}
