/*
 * End-of-game score screen that builds its text lines once, when created, from the mode, the
 * board's coins and kills, and either the move count or the play time. While building them, it
 * updates the career best for the current mode and board size if the coin total beats it, and
 * marks a new record. paintOverlay draws the lines on a score panel centred over the backdrop,
 * with a medal beside the gold line when there is a new record. The cancel key, shown with the
 * retry icon, and fire both start a new load. Confirm goes to the main menu.
 */
package dormerix.screen;

import dormerix.core.Game;
import dormerix.core.TextRenderer;
import dormerix.board.Board;
import dormerix.board.CareerData;
import dormerix.graphics.Graphics;
import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;
import dormerix.system.Assets;
import dormerix.system.TitleScreen;
import dormerix.ui.ScreenBase;

public final class ResultScreen extends BackdropScreen
{
    /**
     * Each line is assembled once in the constructor, so painting only draws these ready-made
     * strings.
     */
    private String titleText;
    private String modeText;
    private String goldText;
    private String killsText;
    private String timeText;
    private Image scoreBackground;
    private Image medalImage;
    private boolean newRecord = false;

    /**
     * Row numbers on the score panel, which is divided into seven equal rows; rows 0 and 3 stay
     * empty.
     */
    private static final int LINE_TITLE = 1;
    private static final int LINE_MODE = 2;
    private static final int LINE_GOLD = 4;
    private static final int LINE_KILLS = 5;
    private static final int LINE_TIME = 6;

    public ResultScreen()
    {
        ImageLoader.clearCache();
        //---------------------------------------------------------------------
        ImageLoader.load("/gameplay/background.png");
        this.scoreBackground = ImageLoader.load("/score_bg.png");
        this.medalImage = ImageLoader.load("/medal.png");
        this.showBackground = true;
        //---------------------------------------------------------------------
        if (Game.mode == 0) {
            this.titleText = Game.texts.get(TitleScreen.language, "TID_RESULTS");
            this.modeText = Game.texts.get(TitleScreen.language, "TID_NORMAL");
            this.goldText = Game.texts.get(TitleScreen.language, "TID_GOLD") + Game.font.format(": " + Board.coins);
            this.killsText = Game.texts.get(TitleScreen.language, "TID_KILLS") + Game.font.format(": " + Board.kills);
            this.timeText = Game.texts.get(TitleScreen.language, "TID_TURNS") + Game.font.format(": " + Game.moves);
            // Grid size 3 uses the 3x3 record and any other size uses the 4x4 one. A record is
            // replaced only by a strictly higher coin total: with a best of 120, a total of 120
            // leaves newRecord false and 121 sets it.
            if (Game.gridSize == 3) {
                if (Board.coins > CareerData.normal3x3) {
                    CareerData.normal3x3 = Board.coins;
                    this.newRecord = true;
                }
            } else if (Board.coins > CareerData.normal4x4) {
                CareerData.normal4x4 = Board.coins;
                this.newRecord = true;
            }
            //---------------------------------------------------------------------
        } else if (Game.mode == 1) {
            this.titleText = Game.texts.get(TitleScreen.language, "TID_RESULTS");
            this.modeText = Game.texts.get(TitleScreen.language, "TID_SURVIVAL");
            this.goldText = Game.texts.get(TitleScreen.language, "TID_GOLD") + Game.font.format(": " + Board.coins);
            this.killsText = Game.texts.get(TitleScreen.language, "TID_KILLS") + Game.font.format(": " + Board.kills);
            this.timeText = Game.texts.get(TitleScreen.language, "TID_TIME") + Game.font.format(": " + formatTime(Game.timePlayed));
            if (Game.gridSize == 3) {
                if (Board.coins > CareerData.survival3x3) {
                    CareerData.survival3x3 = Board.coins;
                    this.newRecord = true;
                }
            } else if (Board.coins > CareerData.survival4x4) {
                CareerData.survival4x4 = Board.coins;
                this.newRecord = true;
            }
            //---------------------------------------------------------------------
        } else {
            this.titleText = Game.texts.get(TitleScreen.language, "TID_RESULTS");
            this.modeText = Game.texts.get(TitleScreen.language, "TID_TURNS");
            this.goldText = Game.texts.get(TitleScreen.language, "TID_GOLD") + Game.font.format(": " + Board.coins);
            this.killsText = Game.texts.get(TitleScreen.language, "TID_KILLS") + Game.font.format(": " + Board.kills);
            this.timeText = Game.texts.get(TitleScreen.language, "TID_TURNS") + Game.font.format(": " + Game.moves);
            if (Game.gridSize == 3) {
                if (Board.coins > CareerData.turns3x3) {
                    CareerData.turns3x3 = Board.coins;
                    this.newRecord = true;
                }
            } else if (Board.coins > CareerData.turns4x4) {
                CareerData.turns4x4 = Board.coins;
                this.newRecord = true;
            }
        }
        setSoftKeys(Assets.yesIcon, Assets.yesIconPressed, Assets.retryIcon, Assets.retryIconPressed);
    }

    //---------------------------------------

    public final void resetScroll()
    {

    }

    /**
     * Adds each tick's milliseconds to the inherited totalTime counter.
     */
    public final void onTick(int milliseconds)
    {
        totalTime += milliseconds;
    }

    //---------------------------------------

    public final void paintOverlay()
    {
        int cx = Game.screenWidth/2;
        int cy = Game.screenHeight/2;
        Graphics.drawImage(this.scoreBackground, cx, cy, 3);
        // y is the panel's top edge and lh is a seventh of its height; a 280-pixel panel on a
        // 320-pixel screen gives y = 20 and lh = 40, so the gold line lands at 180.
        int y = Game.screenHeight/2 - this.scoreBackground.getHeight()/2;
        int lh = this.scoreBackground.getHeight()/7;
        TextRenderer.drawText(this.titleText, cx, y + LINE_TITLE*lh, 3, 0);
        TextRenderer.drawText(this.modeText, cx, y + LINE_MODE*lh, 3, 0);
        TextRenderer.drawText(this.goldText, cx, y + LINE_GOLD*lh, 3, 0);
        TextRenderer.drawText(this.killsText, cx, y + LINE_KILLS*lh, 3, 0);
        TextRenderer.drawText(this.timeText, cx, y + LINE_TIME*lh, 3, 0);
        if (this.newRecord) {
            // The medal is placed two thirds of the gold text's width to the right of centre, so a
            // 90-pixel line puts it 60 pixels right of cx.
            int mx = (int)(cx + 2.0F * Game.font.width(this.goldText) / 3.0F);
            Graphics.drawImage(this.medalImage, mx, y + LINE_GOLD*lh, 6);
        }
    }

    // Formats a duration in milliseconds as hh:mm:ss
    private static String formatTime(int ms)
    {
        // Hours are not capped and always show at least two digits; 3,725,000 ms gives 3725 s,
        // which is 1 hour, 2 minutes and 5 seconds, or 01:02:05.
        int seconds = ms / 1000;
        int hours = seconds / 3600;
        seconds -= hours*60*60;
        int minutes = seconds / 60;
        seconds -= minutes*60;
        //---------------------------------------------------------------------
        String label = "";
        if (hours <= 9) label += "0";
        label += hours;
        //---------------------------------------------------------------------
        label += ":";
        if (minutes <= 9) label += "0";
        label += minutes;
        //---------------------------------------------------------------------
        label += ":";
        if (seconds <= 9) label += "0";
        label += seconds;
        //---------------------------------------------------------------------
        return label;
    }


    //---------------------------------------

    public final boolean onCancel()
    {
        // State 3 is set before the loading screen is created, in the same order the restart
        // dialog uses.
        Game.state = 3;
        ScreenBase.setScreen(new LoadingScreen());
        return true;
    }

    public final boolean onConfirm()
    {
        // Also sets state 3, but opens the main menu instead of starting a new load.
        Game.state = 3;
        //---------------------------------------------------------------------
        ScreenBase.setScreen(new MainMenu());
        return true;
    }

    /**
     * Fire acts like the cancel key and starts a new load.
     */
    public final boolean onFire() { return onCancel(); }
}
