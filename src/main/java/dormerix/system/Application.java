/*
 * Renders the game into an offscreen image and, once opened, shows it in an AWT window whose key
 * and mouse input go straight to Game. A background thread paces the loop, but each frame runs on
 * the AWT event thread through invokeAndWait, so frames and input handlers never overlap. step
 * points Graphics.target at the image, runs Game.frame, and then asks the canvas to repaint.
 */
package dormerix.system;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.event.KeyAdapter;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;

import dormerix.core.Game;
import dormerix.graphics.Graphics;

// The program: steps the game loop into a frame, and shows it in a window when opened
public class Application
{
    public static Application instance;
    private static Settings settings;

    public final BufferedImage screen = new BufferedImage(Game.screenWidth, Game.screenHeight, BufferedImage.TYPE_INT_RGB);
    public boolean running = true;
    private Frame window;
    private Canvas canvas;

    /**
     * Registers the newest instance as the global one that other classes, such as Sound, reach
     * through instance.
     */
    protected Application()
    {
        instance = this;
    }

    public static Settings getSettings()
    {
        // Read on first request and kept for the rest of the program.
        if (settings == null) settings = new Settings("/settings.properties");
        return settings;
    }

    // Advances the game by elapsed milliseconds and draws the frame
    public void step(int elapsed)
    {
        // A fresh Graphics2D is made for each frame and disposed after it; Graphics.target must be
        // set before Game.frame because the drawing helpers draw into it.
        Graphics2D g = screen.createGraphics();
        Graphics.target = g;
        Game.frame(elapsed);
        g.dispose();
        // Before open there is no canvas, so step only updates the image.
        if (canvas != null) canvas.repaint();
    }

    public void open()
    {
        window = new Frame("Dormerix");
        canvas = new Canvas() {
            // update is overridden to paint directly, which skips AWT's default clearing of the
            // background before each paint.
            public void paint(java.awt.Graphics g) { g.drawImage(screen, 0, 0, null); }
            public void update(java.awt.Graphics g) { paint(g); }
        };
        canvas.setPreferredSize(new Dimension(Game.screenWidth, Game.screenHeight));
        // Lets Tab reach the key listener instead of moving focus.
        canvas.setFocusTraversalKeysEnabled(false);
        canvas.addKeyListener(new KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent e) { Game.keyPressed(e.getKeyCode()); }
            public void keyReleased(java.awt.event.KeyEvent e) { Game.keyReleased(e.getKeyCode()); }
        });
        canvas.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) { Game.pointer(e.getX(), e.getY(), false); }
            public void mouseReleased(MouseEvent e) { Game.pointer(e.getX(), e.getY(), true); }
        });
        window.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) { exit(); }
        });
        window.add(canvas);
        window.setResizable(false);
        window.pack();
        window.setVisible(true);
        canvas.requestFocus();
        Thread loop = new Thread(this::run, "game loop");
        loop.start();
    }

    // The game loop: a frame about every 16 ms, run with the window's events
    private void run()
    {
        Game.clock = System.currentTimeMillis();
        while (running) {
            try {
                EventQueue.invokeAndWait(() -> {
                    long now = System.currentTimeMillis();
                    // Elapsed time is capped at 100 ms, so after a 2 s stall the game advances
                    // only 100 ms.
                    int elapsed = (int) Math.min(100, now - Game.clock);
                    Game.clock = now;
                    // Checked again on the event thread, since exit may clear running after the
                    // loop test.
                    if (running) step(elapsed);
                });
                Thread.sleep(16);
            } catch (Exception e) {
                // An interrupted sleep or an exception thrown by a frame ends the loop thread with
                // this exception.
                throw new IllegalStateException(e);
            }
        }
    }

    // Ends the program: closes the window and the process
    public void exit()
    {
        running = false;
        if (window != null) {
            window.dispose();
            // The process exits only when a window was opened; otherwise exit just stops the loop.
            System.exit(0);
        }
    }
}
