/*
 * Creates the application first so Application.instance is set, then starts the game and opens the
 * window.
 */
package dormerix.system;

import dormerix.core.Game;

// Starts Dormerix in its window
public final class GameApplication extends Application
{
    public boolean muted = true;

    public static void main(String[] args)
    {
        GameApplication application = new GameApplication();
        Game.start();
        application.open();
    }
}
