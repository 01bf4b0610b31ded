/*
 * Keeps every live spark in one shared list. spawn adds a burst of 24 sparks at random points
 * inside a card. update moves and ages each spark and drops those that reach LIFE. render draws
 * the rest as 6x6 squares that fade as they age. Callers are expected to run update and render
 * each frame.
 */
package dormerix.board;

import java.util.Vector;

import dormerix.graphics.Graphics;
import dormerix.util.Random;

// Sparks that burst from a card, such as a chest that opens
public final class Particle
{
    /**
     * Indexed by spawn's type, so a type with no entry here throws an index error; with one entry
     * only type 0 works.
     */
    private static final int[] COLORS = {0xffd24a};
    private static final int LIFE = 700;
    private static final Vector particles = new Vector();

    private float x;
    private float y;
    private final float speedX;
    private final float speedY;
    private final int color;
    private int age;

    private Particle(float x, float y, int color)
    {
        this.x = x;
        this.y = y;
        // Speeds are in pixels per millisecond: speedX runs from -0.1 to 0.099 and speedY from
        // -0.15 to 0.049, so most sparks drift upward.
        this.speedX = (Random.nextInt(200) - 100) / 1000f;
        this.speedY = (Random.nextInt(200) - 150) / 1000f;
        this.color = color;
    }

    // A burst over the card whose top-left corner is at x, y
    public static void spawn(int type, float x, float y)
    {
        for (int i = 0; i < 24; i++) {
            particles.addElement(new Particle(x + Random.nextInt((int) Board.cellWidth),
                    y + Random.nextInt((int) Board.cellHeight), COLORS[type]));
        }
    }

    public static void update(int elapsed)
    {
        // Walks backwards so that removing element i does not skip the element after it.
        for (int i = particles.size() - 1; i >= 0; i--) {
            Particle p = (Particle) particles.elementAt(i);
            p.age += elapsed;
            p.x += p.speedX * elapsed;
            p.y += p.speedY * elapsed;
            if (p.age >= LIFE) particles.removeElementAt(i);
        }
    }

    public static void render()
    {
        for (int i = 0; i < particles.size(); i++) {
            Particle p = (Particle) particles.elementAt(i);
            // Opacity falls linearly with age: at 350 of 700 ms a spark is drawn half transparent.
            Graphics.setAlpha(1f - (float) p.age / LIFE);
            Graphics.fillColorRect(p.color, (int) p.x, (int) p.y, 6, 6);
        }
        // Restores full opacity so later drawing is not faded.
        Graphics.setAlpha(1f);
    }
}
