package dormerix.board;

// A card of the board: its kind, its value, and where it stands and slides to.
// Positions are relative to the board's top-left corner
public final class Card
{
    public int kind;
    public int value;
    // the kind a chest holds
    public int heldKind;
    public boolean selected;

    public float posX;
    public float posY;
    public float prevX;
    public float prevY;
    public float targetX;
    public float targetY;
    // ms into the current slide (below 0: waiting to start); the slide lasts moveSteps ms
    public int moveTimer;
    public int moveSteps;

    private int gridX;
    private int gridY;

    // Puts the card at a cell, with kind, held kind and value packed as kind << 24 | held << 16 | value
    public void placeCard(int x, int y, int packed)
    {
        gridX = x;
        gridY = y;
        posX = targetX = x * Board.cellWidth;
        posY = targetY = y * Board.cellHeight;
        // The unsigned shift keeps a kind of 128 or more positive. The value keeps only the low 16
        // bits, so the held kind sits in bits 16 to 23: kind 5, held 20, value 2 packs as
        // 0x05140002.
        kind = packed >>> 24;
        heldKind = (packed >> 16) & 0xff;
        value = packed & 0xffff;
    }

    // Slides the card to a cell in duration ms, or puts it there at once
    public void moveTo(int x, int y, boolean instant, int duration)
    {
        gridX = x;
        gridY = y;
        prevX = posX;
        prevY = posY;
        targetX = x * Board.cellWidth;
        targetY = y * Board.cellHeight;
        // Restarting at 0 drops any waiting time (a negative timer) left from an earlier slide.
        moveTimer = 0;
        // With zero steps the slide is already over, matching the position set just below.
        moveSteps = instant ? 0 : duration;
        if (instant) {
            posX = targetX;
            posY = targetY;
        }
    }

    public void setType(int kind)
    {
        this.kind = kind;
    }

    public int getGridX() { return gridX; }

    public int getGridY() { return gridY; }
}
