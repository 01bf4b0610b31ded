package dormerix;

import static java.awt.event.KeyEvent.VK_ENTER;
import static java.awt.event.KeyEvent.VK_F2;

import dormerix.core.Game;
import dormerix.system.GameApplication;
import dormerix.ui.ScreenBase;

// Plays the game as a player would, without a window
final class Driver
{
    static GameApplication app;

    static void start()
    {
        // Game state is static and outlives each test, so it is reset before every start.
        Game.state = 3;
        Game.scene = null;
        app = new GameApplication();
        Game.start();
    }

    // Starts the program, answers no to sound and waits through both splashes
    static void toMainMenu()
    {
        start();
        key(VK_F2);
        // 6500 ms covers both splashes at 50 ms steps.
        run(6500);
    }

    static void run(int ms)
    {
        // Whole 50 ms steps, so ms is rounded up to a multiple of 50.
        for (int t = 0; t < ms; t += 50) app.step(50);
    }

    static void key(int awtKey)
    {
        Game.keyPressed(awtKey);
        Game.keyReleased(awtKey);
        // One short step lets the press take effect in a frame.
        app.step(20);
    }

    static void keys(int... awtKeys)
    {
        for (int key : awtKeys) key(key);
    }

    static void click(int x, int y)
    {
        Game.pointer(x, y, false);
        Game.pointer(x, y, true);
        app.step(20);
    }

    // From the loading screen into play, the cards settled
    static void startPlay()
    {
        run(1500);
        key(VK_ENTER);
        run(1500);
    }

    static ScreenBase screen()
    {
        return ScreenBase.getScreen();
    }
}
