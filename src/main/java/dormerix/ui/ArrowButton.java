package dormerix.ui;

import dormerix.graphics.Image;

// An image button that nudges back and forth in the direction it points
public final class ArrowButton extends ImageButton
{
    private float direction;

    public ArrowButton(int x, int y, Image image, Image pressedImage, int id)
    {
        super(x, y, image, pressedImage, image, id);
    }

    public void setDirection(float direction) { this.direction = direction; }

    public void draw()
    {
        double phase = (System.currentTimeMillis() % 1000) / 1000.0 * 2 * Math.PI;
        drawAt(x + (int) (direction * 4 * Math.sin(phase)), y);
    }
}
