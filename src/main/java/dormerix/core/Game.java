/*
 * Runs the game one frame at a time. frame starts a game when a finished screen meets state 4,
 * advances the board and particles, ticks the current screen, then draws the board and the screen
 * over it. keyPressed, keyReleased and pointer hand input to the screen first, and it reaches the
 * board only when canMove allows. judge ends a game over two still frames: one notices an end, and
 * a later one shows the results and saves the records.
 */
package dormerix.core;

import dormerix.board.Board;
import dormerix.board.CareerData;
import dormerix.board.Particle;
import dormerix.board.Renderer;
import dormerix.graphics.Graphics;
import dormerix.graphics.ImageLoader;
import dormerix.screen.HudScreen;
import dormerix.screen.MainMenu;
import dormerix.screen.ResultScreen;
import dormerix.screen.SoundMenu;
import dormerix.screen.SplashScreen;
import dormerix.system.Application;
import dormerix.system.Assets;
import dormerix.system.GameApplication;
import dormerix.system.TitleScreen;
import dormerix.ui.ScreenBase;

// The game loop: ticks and draws the board and the current screen, and hands them the player's input
public final class Game
{
    public static final int screenWidth = 480;
    public static final int screenHeight = 800;
    public static float scale = 1;

    public static TextLoader texts;
    public static TextFont font;
    public static Sound sound;
    public static final ResourceLoader loader = new ResourceLoader();

    // 3 while no game runs, 4 while one does
    public static int state = 3;
    // mode: 0 normal, 1 survival, 2 turns
    public static int mode;
    // size of the board
    public static int gridSize = 3;
    // moves made in this game
    public static int moves;
    // ms played when the game ended
    public static int timePlayed;
    public static boolean paused;
    public static HudScreen scene;

    public static final boolean freeTrial = true;
    public static int demoTimeLimit = -1;
    public static int demoGameLimit = -1;
    public static boolean timeLimited;
    public static boolean gameLimited;

    // time of the loop's last frame
    public static long clock;

    // 1 waiting for a move, 2 a move was made, 3 the hero walked into death
    private static int phase;
    private static int playTime;
    private static int gamesStarted;
    private static boolean ending;
    private static boolean upHeld;
    private static boolean downHeld;

    public static void start()
    {
        texts = TextLoader.load("/gameTexts.EEE", TitleScreen.language);
        font = new TextFont();
        Assets.load();
        sound = new Sound();
        ScreenBase.setScreen(new SoundMenu());
    }

    // One frame of elapsed ms
    public static void frame(int elapsed)
    {
        ScreenBase screen = ScreenBase.getScreen();
        // startPlay puts a new HudScreen in place, so this fires once for each start.
        if (screen != null && screen.finished && state == 4) startPlay();
        boolean playing = state == 4 && !paused && scene != null;
        if (playing) {
            Board.animate(elapsed);
            Particle.update(elapsed);
            if (!ending) playTime += elapsed;
            if (!((GameApplication) Application.instance).muted) sound.playMusic();
        }
        // Read again because startPlay may just have replaced the screen.
        screen = ScreenBase.getScreen();
        if (screen != null) screen.onTick(elapsed);

        Graphics.fillColorRect(0x000000, 0, 0, screenWidth, screenHeight);
        if (playing) {
            Graphics.drawImage(ImageLoader.load("/gameplay/background.png"), screenWidth / 2, screenHeight / 2, 3);
            // Cleared before drawing so drawCard sets it for any card still sliding this frame.
            // judge, run after it, then sees this frame's motion.
            Renderer.cardsMoving = false;
            Board.render();
            Particle.render();
            judge();
        }
        screen = ScreenBase.getScreen();
        if (screen != null) screen.draw();
    }

    private static void startPlay()
    {
        // With a game limit of 2, the third start finds gamesStarted at 2 and goes back to the
        // menu.
        if (gameLimited && gamesStarted >= demoGameLimit) {
            // the trial's games are used up
            state = 3;
            toMenu();
            return;
        }
        gamesStarted++;
        Board.startGame(gridSize);
        moves = 0;
        playTime = 0;
        phase = 1;
        paused = false;
        ending = false;
        scene = new HudScreen();
        ScreenBase.setScreen(scene);
    }

    // Ends the game once the cards stand still and one of its ends is reached
    private static void judge()
    {
        // Nothing ends while a card slides, so the last move is seen in full.
        if (Renderer.cardsMoving) return;
        if (ending) {
            ending = false;
            state = 3;
            scene = null;
            ScreenBase.setScreen(new ResultScreen());
            CareerData.save();
            return;
        }
        // The tests show turnsLeft and timeLeft at -1 in modes that don't use them, so only a
        // count that reached 0 ends the game. A trapped hero is checked only in the still frame
        // after a move (phase 2).
        if (phase == 3 || Board.timeLeft == 0 || Board.turnsLeft == 0 || (phase == 2 && Board.isTrapped())
                || (timeLimited && playTime >= demoTimeLimit)) {
            timePlayed = playTime;
            ending = true;
            Board.reset();
        }
        // Each still frame returns to waiting, so phase 2 is looked at once per move.
        phase = 1;
    }

    private static boolean canMove()
    {
        // Moves are taken only while the HUD is the current screen, no end is pending, the last
        // move has been judged and no card is sliding.
        return state == 4 && !paused && scene != null && ScreenBase.getScreen() == scene
                && !ending && phase == 1 && !Renderer.cardsMoving;
    }

    public static void setPhase(int phase) { Game.phase = phase; }

    //---------------------------------------
    // input

    public static void keyPressed(int awtKey)
    {
        // Held flags are set before any screen sees the key, so TextBox scrolling follows them on
        // any screen.
        int key = gameKey(awtKey);
        if (key == KeyEvent.DOWN) downHeld = true;
        if (key == KeyEvent.UP) upHeld = true;
        ScreenBase screen = ScreenBase.getScreen();
        if (screen == null || key == 0) return;
        if (screen.onKeyEvent(new KeyEvent(key))) return;
        // On the HUD the arrows belong to the board even when canMove refuses, so they never fall
        // through to the button handlers below. UP, for instance, gives moveBy(0, -1).
        if (screen == scene && key >= KeyEvent.UP && key <= KeyEvent.RIGHT) {
            if (canMove()) {
                Board.moveBy(key == KeyEvent.LEFT ? -1 : key == KeyEvent.RIGHT ? 1 : 0,
                        key == KeyEvent.UP ? -1 : key == KeyEvent.DOWN ? 1 : 0);
            }
            return;
        }
        if (key == KeyEvent.SOFT_LEFT) screen.onConfirm();
        else if (key == KeyEvent.SOFT_RIGHT) screen.handleBackKey();
        else if (key == KeyEvent.FIRE) screen.onFire();
        else if (key == KeyEvent.LEFT) screen.pressLeftButton();
        else if (key == KeyEvent.RIGHT) screen.pressRightButton();
    }

    public static void keyReleased(int awtKey)
    {
        int key = gameKey(awtKey);
        if (key == KeyEvent.DOWN) downHeld = false;
        if (key == KeyEvent.UP) upHeld = false;
        ScreenBase screen = ScreenBase.getScreen();
        if (screen != null && (key == KeyEvent.LEFT || key == KeyEvent.RIGHT)) screen.releasePressedButtons();
    }

    private static int gameKey(int awtKey)
    {
        // Enter and Space both fire, and F2 and Escape both go back. Any other key gives 0, which
        // keyPressed ignores.
        switch (awtKey) {
            case java.awt.event.KeyEvent.VK_ENTER:
            case java.awt.event.KeyEvent.VK_SPACE: return KeyEvent.FIRE;
            case java.awt.event.KeyEvent.VK_UP: return KeyEvent.UP;
            case java.awt.event.KeyEvent.VK_DOWN: return KeyEvent.DOWN;
            case java.awt.event.KeyEvent.VK_LEFT: return KeyEvent.LEFT;
            case java.awt.event.KeyEvent.VK_RIGHT: return KeyEvent.RIGHT;
            case java.awt.event.KeyEvent.VK_F1: return KeyEvent.SOFT_LEFT;
            case java.awt.event.KeyEvent.VK_F2:
            case java.awt.event.KeyEvent.VK_ESCAPE: return KeyEvent.SOFT_RIGHT;
            default: return 0;
        }
    }

    // A click at x, y: pressed, or released
    public static void pointer(int x, int y, boolean released)
    {
        ScreenBase screen = ScreenBase.getScreen();
        // Buttons and soft keys come first, then the screen's own handling. Only an unclaimed
        // press on the HUD reaches the board.
        if (screen == null || screen.onPointer(x, y, released)) return;
        if (screen.onEvent(new InputEvent(x, y, released))) return;
        if (!released && screen == scene && canMove()) Board.onTouch(x, y);
    }

    // Down is held
    public static boolean isDownHeld() { return downHeld; }

    // Up is held
    public static boolean isUpHeld() { return upHeld; }

    //---------------------------------------
    // flow

    public static void onSplashFinished() { ScreenBase.setScreen(new SplashScreen()); }

    // Loads the menu's images while the splash shows
    public static void updateLoader()
    {
        // Loads the menu's images once; later calls find them already in place.
        if (Assets.menuBackground == null) Assets.loadMenu();
    }

    public static void onLoaded() { sound.load("/music.wav"); }

    // Restarts the loop's clock and lets go of held keys
    public static void restartClock()
    {
        clock = System.currentTimeMillis();
        // Held keys are cleared along with the clock, so a release that went unseen does not leave
        // text scrolling.
        upHeld = false;
        downHeld = false;
    }

    public static void toMenu() { ScreenBase.setScreen(new MainMenu()); }

    public static void refreshLanguage() { ScreenBase.setScreen(new TitleScreen()); }

    public static void quit() { Application.instance.exit(); }
}
