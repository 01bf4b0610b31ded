/*
 * Holds and advances the state of a square card grid in which a hero card moves one cell at a
 * time, with the hero's hp, shield, coins and turn and time limits all kept in shared static
 * fields. startGame must run first, because it sizes and fills the grid and places the hero. Input
 * from onTouch or moveBy reaches moveHeroTo. There checkTile predicts how the neighbouring card
 * reacts and applyTile changes the stats. On a move into the cell, cards slide to close the gap
 * and spawnTile makes the refill, and tick then advances per-turn counters before the game phase
 * is set. Each frame, animate advances card slides and the clock, and render draws the cards.
 */
package dormerix.board;

import dormerix.core.Game;
import dormerix.util.Random;

/**
 * All state is static, so only one board exists at a time, and every method reads and writes these
 * fields directly rather than through instances.
 */
public final class Board {

    // ms available in timed mode
    public static int maxTime = 60000;
    // time to slide cards (ms)
    private static int slideDuration = 300;
    
    // card size on screen
    public static float cellWidth = 154;
    /**
     * startGame rewrites both cell sizes: 154 by 198 for a 3-wide grid, and three quarters of
     * that, 115.5 by 148.5, for any other size.
     */
    public static float cellHeight = 198;
    /**
     * Left edge of the grid, recomputed by startGame; applyTile adds it to a card's posX for
     * particle positions, and onTouch subtracts it before dividing by cellWidth.
     */
    public static float boardX = 0; // left
    /**
     * Top edge of the grid; startGame centres it vertically and then lowers it by 32 units.
     */
    public static float boardY = 0; // top
    
    // width and height of cards grid
    public static int gridSize = 3;

    /**
     * Grid indexed as tiles[column][row]: onTouch derives the first index from the horizontal
     * touch position, and moveTo receives the same pair. It stays null until startGame allocates
     * it, so every method that walks the grid needs startGame to have run.
     */
    private static Card[][] tiles;
    /**
     * The hero's card, which also sits in tiles; moveHeroTo writes it into its new tiles slot
     * alongside each hero.moveTo call it makes, while shiftHero moves only its animation.
     */
    public static Card hero = null;
    /**
     * Potions raise it only up to maxHp; an attack whose value is at least hp plus shield sets it
     * to 0.
     */
    public static int hp;
    public static int maxHp;
    /**
     * Absorbs attack damage before hp does; a shield pickup either replaces it with a stronger
     * value or raises it by one.
     */
    public static int shield;
    /**
     * Score total: each coin card adds its value times the current level.
     */
    public static int coins;
    /**
     * Remaining moves in turn-limited mode; -1 means no limit. tick decrements only positive
     * values, so -1 stays put and the count stops at 0.
     */
    public static int turnsLeft;
    /**
     * Remaining milliseconds in timed mode, counted down by animate; -1 means untimed and is never
     * decremented.
     */
    public static int timeLeft;
    /**
     * Counts only defeated regular enemies of kinds 1 to 3; bosses and kind 14 are not counted.
     */
    public static int kills;
    
    // stage in the dungeon
    private static int stage;
    // dungeon level
    public static int level = 1;
    
    // a boss is spawned once this reaches 0
    private static int spawnTimer = 10;
    
    // cumulative weights of cards spawned
    private static int[] spawnWeights = new int[22];

    /**
     * Predicts, without changing anything, how the card the hero steps toward will react. 1 means
     * the hero takes the cell and the board slides, and -1 means the fight would leave hp at zero.
     * 0 means the hero stays put while the card reacts in place. moveHeroTo branches on this
     * result around its call to applyTile.
     */
    private static int checkTile(Card cell) {
        int kind = cell.kind;
        int value = cell.value;
                
        // enemies, traps ..
        if (kind == 13) {
            // Kind 13 never lets the hero in; onTouch and moveBy already refuse to target kind-13
            // cells.
            return 0;
        } else if (kind == 5) {
            // Kind 5 is opened where it lies: applyTile turns it into the kind it holds, so the
            // hero does not move.
            return 0;
        } else if (kind > 0 && kind <= 3) {
            // test if enemy can be smashed...
            if (hp + shield <= value) {
                // Lethal fight: with hp 4 and shield 1, an enemy of value 5 gives 4 + 1 <= 5, so
                // the result is -1.
                return -1;
            }
        } else if (kind == 4) {
            // test if boss can be smashed...
            if (hp + shield <= value) {
                return -1;
            }
        } else if (kind == 14) {
            if (hp + shield <= value) {
                return -1;
            }
        }
        
        // Pickups, beatable enemies, and kinds with no case here such as 12 and 15 are all walked
        // onto.
        return 1;
    }
    
    /**
     * Applies a card's effect to the hero's static stats, keyed by kind, with the card's value as
     * the amount. It never rearranges tiles; moveHeroTo does that afterwards according to
     * checkTile's answer. Kinds with no branch here, such as 12 and 15, have no effect.
     */
    private static void applyTile(Card cell) {
        int kind = cell.kind;
        int value = cell.value;

        // With shield 3, a value-5 shield gives 5, while a value-2 shield gives 4.
        if (kind >= 19 && kind <= 21) {
            // pickup shield
            if (value > shield) {
                // pickup stronger shield
                shield = value;
            } else {
                // pickup same or weaker shield
                shield++;
            }
        } else if (kind >= 8 && kind <= 11) {
            // pickup coins
            coins += value * level;
            // At level 2 a value-3 coin adds 6. The scene may be absent, in which case the
            // notification is skipped.
            if (Game.scene != null) {
                Game.scene.onScoreChanged(123);
            }
        } else if (kind >= 16 && kind <= 18) {
            // pickup health
            hp += value;
            // With hp 9 and maxHp 10, a value-4 potion gives 13, which is clamped to 10.
            if (hp > maxHp) {
                hp = maxHp;
            }
        } else if (kind > 0 && kind <= 3) {
            // attack enemy if reachable
            if (hp + shield <= value) {
                // Losing fight: hp and shield both drop to zero, and no kill is counted.
                hp = 0;
                shield = 0;
            } else {
                // Surviving fight, with the shield absorbing first. With hp 10, shield 2 and value
                // 5, the shield becomes 0 and hp takes the remaining 3, ending at 7. With shield
                // 6, the same enemy only cuts the shield to 1.
                if (shield >= value) {
                    shield -= value;
                } else {
                    int heroDamage = value - shield;
                    shield = 0;
                    hp -= heroDamage;
                }
                
                // Only a surviving fight counts as a kill.
                kills++;
            }
        } else if (kind == 4) { // boss
            // Same damage rule as regular enemies. The first boss has value 12, so with hp 10 the
            // hero needs at least 3 shield: hp 10 and shield 3 leave shield 0 and hp 1.
            if (hp + shield <= value) {
                hp = 0;
                shield = 0;
            } else {
                if (shield >= value) {
                    shield -= value;
                } else {
                    int heroDamage = value - shield;
                    shield = 0;
                    hp -= heroDamage;
                }
                
                // Beating a boss raises maxHp and level by one each, and level scales coin values
                // and spawn strengths. spawnTimer is set to 11 because this move's refill runs
                // before tick, which then lowers it to 10, the same count startGame starts from.
                maxHp += 1;
                stage += 1;
                level++; // increase dungeon difficulty
                spawnTimer = 11;
            }
        } else if (kind == 14) {
            // Kind 14 uses the enemy damage rule without counting a kill; its alternate kind 15
            // has no branch, so stepping onto it costs nothing.
            if (hp + shield <= value) {
                hp = 0;
                shield = 0;
            } else {
                if (shield >= value) {
                    shield -= value;
                } else {
                    int heroDamage = value - shield;
                    shield = 0;
                    hp -= heroDamage;
                }
            }
        } else if (kind == 6) {
            // Adds turns directly; spawnTile offers this kind only in turn-limited mode.
            turnsLeft += value;
        } else if (kind == 7) {
            // The value counts seconds: a value-5 card adds 5000 ms, and the total is capped at
            // maxTime, so 58000 becomes 60000 rather than 63000.
            timeLeft += value * 1000;
            if (timeLeft > maxTime) {
                timeLeft = maxTime;
            }
        } else if (kind == 5) {
            // posX and posY are relative to the board, so boardX and boardY are added to place the
            // particle.
            Particle.spawn(0,
                    boardX + cell.posX, // to absolute coordinates
                    boardY + cell.posY);
            // The card keeps its cell as a different kind, which is why checkTile keeps the hero
            // in place for kind 5.
            cell.setType(cell.heldKind); // turn into the card kind it holds
        }
    }

    /**
     * Advances per-turn state and is called at the end of every branch of moveHeroTo that reaches
     * applyTile. It flips kinds 14 and 15, counts kind 13 down, uses up a turn, counts the move
     * and brings the boss spawn closer. Any refill card placed in the same move is already in
     * tiles when it runs.
     */
    private static void tick() {
        for (int y = 0; y < gridSize; y++) {
            for (int x = 0; x < gridSize; x++) {
                Card p;
                if ((p = tiles[y][x]) != null) {
                    // kinds 14 and 15 alternate every turn
                    if (p.kind == 15) {
                        // Kind 14 deals damage in applyTile and kind 15 does not, so each move
                        // switches such a card between dangerous and harmless.
                        p.setType(14);
                    } else if (p.kind == 14) {
                        p.setType(15);
                    } else if (p.kind == 13) {
                        // kind 13 counts down, then turns into kind 12
                        p.value--;
                        // A kind-13 card with value 3 becomes kind 12 after three moves, and kind
                        // 12 can then be walked onto for no effect.
                        if (p.value <= 0) {
                            p.setType(12);
                        }
                    }
                }
            }
        }
        
        // -1 marks no turn limit, and 0 is never driven below zero.
        if (turnsLeft > 0) {
            turnsLeft--;
        }
        Game.moves++;
        
        // Not clamped: after reaching 0 it keeps falling while a boss stands on the board, and
        // spawnTile only tests for <= 0.
        spawnTimer--;
    }

    /**
     * Starts a new run on a size-by-size grid. It resets score and hero stats and sets the
     * mode-dependent limit from Game.mode. It then fills the grid with spawned cards that slide in
     * one after another, and puts the hero at cell (1,1).
     */
    public static void startGame(int size) {
        level = 1;
        coins = 0;
        kills = 0;

        gridSize = size;
        // gridSize was just set to size, so the grid is square.
        tiles = new Card[size][gridSize];
        // Both layouts span the same area: 3 * 154 = 462 and 4 * 115.5 = 462 wide, and 3 * 198 =
        // 594 and 4 * 148.5 = 594 tall.
        if (gridSize == 3) {
            cellWidth = 154;
            cellHeight = 198;
        } else {
            cellWidth = 154 * 0.75f;
            cellHeight = 198 * 0.75f;
        }
        // Centres the grid in a 480 by 800 space: (480 - 462) / 2 = 9 and (800 - 594) / 2 = 103,
        // so boardY ends at 135 for both sizes.
        boardX = (480 - gridSize * cellWidth) / 2; // center
        boardY = (800 - gridSize * cellHeight) / 2; // center
        boardY += 32;
        
        maxHp = 10;
        hp = 10; // initial hero hp
        shield = 0; // initial hero shield
        // -1 switches both limits off, and the mode check below turns at most one of them on.
        timeLeft = -1;
        turnsLeft = -1;
        
        if (Game.mode == 2) {
            // limited turns
            turnsLeft = 50;
        } else if (Game.mode == 1) {
            // limited time
            timeLeft = maxTime;
        }
        
        // After ten moves tick has brought this to 0, so the next refill may produce a boss,
        // provided none is on the board.
        spawnTimer = 10;
        
        int delay = 0;
        for (int y = 0; y < gridSize; y++) {
            for (int x = 0; x < gridSize; x++) {
                tiles[y][x] = new Card();
                // spawnTile runs while the grid is still being filled, so its counts see only
                // cells created so far in this loop. Each card starts at grid position (-3, 8),
                // off the board and the same point reset sends cards to, and slides in over 400
                // ms.
                tiles[y][x].placeCard(-3, 8, spawnTile());
                tiles[y][x].moveTo(y, x, false, 400);
                tiles[y][x].selected = false;

                delay += 30;
                // Staggers the slide-ins. A negative moveTimer is a wait that animate counts up,
                // so the first card waits 30 ms, the ninth of a 3 by 3 grid 270 ms and the
                // sixteenth of a 4 by 4 grid 480 ms.
                tiles[y][x].moveTimer = -delay;
            }
        }

        // spawn first hero card
        hero = tiles[1][1];
        // The hero replaces whatever card was spawned at (1,1), which is the centre of a 3 by 3
        // grid.
        hero.setType(0);
    }

    /**
     * Sends every card back to the off-board point (-3, 8) over 600 ms, staggered by 50 ms per
     * card, with the first card leaving at once. tiles and the hero's stats are left as they are.
     */
    public static void reset() {
        int delay = 0;
        for (int y = 0; y < gridSize; y++) {
            for (int x = 0; x < gridSize; x++) {
                tiles[y][x].moveTo(-3, 8, false, 600);
                tiles[y][x].selected = false;
                tiles[y][x].moveTimer = -delay;

                delay += 50;
            }
        }
    }

    /**
     * Moves only the hero's animation one cell by (dx, dy), leaving its tiles slot unchanged.
     * moveHeroTo uses it after a losing fight, and selected makes render draw the hero above the
     * card it moves onto.
     */
    private static void shiftHero(int dx, int dy) {
        hero.moveTo(hero.getGridX() + dx, hero.getGridY() + dy, false, slideDuration);
        hero.selected = true;
    }

    /**
     * Per-frame update, with dt in the same units as moveTimer and moveSteps. Cards with a move in
     * progress slide linearly from their previous to their target position, while cards with a
     * negative moveTimer are still waiting to start. It also counts the timed-mode clock down.
     */
    public static void animate(int dt) {
        for (int y = 0; y < gridSize; y++) {
            for (int x = 0; x < gridSize; x++) {
                if (tiles[y][x] != null) {
                    Card p = tiles[y][x];

                    // tile move animation
                    if (p.moveSteps > 0 && p.moveTimer >= 0 && p.moveTimer < p.moveSteps) {
                        p.moveTimer += dt;
                        // Once moveTimer reaches moveSteps, the card snaps exactly to its target
                        // and both counters are cleared. This ends the move and returns the card
                        // to render's normal pass.
                        if (p.moveTimer >= p.moveSteps) {
                            p.moveTimer = p.moveSteps;
                            p.posX = p.targetX;
                            p.posY = p.targetY;

                            // end
                            p.moveSteps = 0;
                            p.moveTimer = 0;
                            p.selected = false;
                        } else {
                            // Fraction of the move done: with moveSteps 300 and moveTimer 150, t
                            // is 0.5 and the card sits halfway between its previous and target
                            // positions.
                            float t = (float) p.moveTimer / (float) p.moveSteps;

                            // linear
                            p.posX = p.prevX + (p.targetX - p.prevX) * t;
                            p.posY = p.prevY + (p.targetY - p.prevY) * t;
                        }
                    } else if (p.moveTimer < 0) {
                        // delayed start
                        p.moveTimer += dt;
                        // A wait that lands exactly on 0 is bumped to 1, so once the wait ends
                        // moveTimer is positive and counts as time already spent sliding.
                        if (p.moveTimer == 0) {
                            p.moveTimer = 1; // start ...
                        }
                    }
                }
            }
        }
        
        // Only a positive clock runs, so -1 (untimed) and 0 (expired) stay as they are, and any
        // overshoot below zero is clamped to 0.
        if (timeLeft > 0) {
            timeLeft -= dt;
            if (timeLeft <= 0) {
                timeLeft = 0;
            }
        }
    }

    /**
     * Draws unselected cards first and then the selected one, so it appears above the others. At
     * most one selected card, the last found in the scan, is drawn in the second pass.
     */
    public static void render() {
        // first pass: render unselected cards
        int selx = -1;
        int sely = -1;
        for (int y = 0; y < gridSize; y++) {
            for (int x = 0; x < gridSize; x++) {
                if (tiles[y][x] != null) {
                    if (tiles[y][x].selected == false) {
                        Renderer.drawCard(tiles[y][x]);
                    } else {
                        // Records the first and second array indices of the selected card for the
                        // second pass.
                        selx = y;
                        sely = x;
                    }
                }
            }
        }
        
        // second pass: render selected
        if (selx >= 0) {
            Renderer.drawCard(tiles[selx][sely]);
        }
    }
    
    /**
     * Returns true when the hero cannot step anywhere, meaning each of the four neighbours is
     * either off the board or a kind-13 card. The checks run in turn and stop at the first open
     * side. For example, a hero at column 0, row 0 with kind-13 cards at (1,0) and (0,1) is
     * trapped.
     */
    public static boolean isTrapped() {
        boolean canMove = hero.getGridX() != 0 // left
                && (tiles[hero.getGridX() - 1][hero.getGridY()] == null
                || tiles[hero.getGridX() - 1][hero.getGridY()].kind != 13);
        
        if (!canMove) {
            canMove = hero.getGridX() != Board.gridSize - 1 // right
                    && (tiles[hero.getGridX() + 1][hero.getGridY()] == null
                    || tiles[hero.getGridX() + 1][hero.getGridY()].kind != 13);
            if (!canMove) {
                canMove = hero.getGridY() != 0 // up
                        && (tiles[hero.getGridX()][hero.getGridY() - 1] == null
                        || tiles[hero.getGridX()][hero.getGridY() - 1].kind != 13);
                if (!canMove) {
                    canMove = hero.getGridY() != Board.gridSize - 1 // down
                            && (tiles[hero.getGridX()][hero.getGridY() + 1] == null
                            || tiles[hero.getGridX()][hero.getGridY() + 1].kind != 13);
                    if (!canMove) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // touch in screen coordinates
    public static void onTouch(int x, int y) {
        // Removes the renderer's offset and the game scale, giving coordinates in the same logical
        // space as boardX and boardY.
        final float ax = (x - Renderer.offsetX) / Game.scale;
        final float ay = (y - Renderer.offsetY) / Game.scale;
        // Cell indices come from truncation: on a 3 by 3 board with boardX 9, a logical x of 200
        // gives (200 - 9) / 154 = 1.24, so column 1.
        final int selx = (int) ((ax - boardX) / cellWidth);
        final int sely = (int) ((ay - boardY) / cellHeight);

        // inside board ?
        if (selx >= 0 && selx < gridSize
                && sely >= 0 && sely < gridSize
                && (tiles[selx][sely] == null || tiles[selx][sely].kind != 13)) {
            // same row / column touched?
            if (hero == null || (hero.getGridX() == selx || hero.getGridY() == sely)) {
                // Only a touch in the hero's own row or column is passed on, and moveHeroTo acts
                // only on the four adjacent cells. Taps farther away, or on the hero itself,
                // therefore do nothing.
                moveHeroTo(selx, sely);
            }
        }
    }

    /**
     * Moves by a column and row offset from the hero. A diagonal offset such as (1, 1) passes
     * these checks but matches neither branch of moveHeroTo, so nothing happens.
     */
    public static void moveBy(int x, int y) {
        final int selx = hero.getGridX() + x; // hero -1,0,1
        final int sely = hero.getGridY() + y; // hero -1,0,1
        if (selx >= 0 && selx < gridSize
                && sely >= 0 && sely < gridSize
                && (tiles[selx][sely] == null || tiles[selx][sely].kind != 13)) {
                moveHeroTo(selx, sely);
        }
    }

    /**
     * Performs one move toward an adjacent cell (x, y), with checkTile choosing among three
     * outcomes. On 1 the card is consumed, the hero takes its cell, the cards behind the hero
     * slide after it, spawnTile fills the freed cell at the edge, and the phase becomes 2. On -1
     * applyTile zeroes hp, the hero only lunges via shiftHero, and the phase becomes 3. On 0 the
     * card reacts in place and the phase becomes 2. Each outcome then calls tick, and cells that
     * are not orthogonal neighbours are ignored.
     */
    private static void moveHeroTo(int x, int y) {
        if (x >= 0 && x < gridSize && y >= 0 && y < gridSize) {
            int hx = hero.getGridX();
            int hy = hero.getGridY();

            // Same column means a vertical move, decided by whether y is one row below or one row
            // above the hero.
            if (hx == x) {
                // up/down move?                 
                if (y == hy + 1) {
                    // down
                    Card p = tiles[x][y];
                    // applyTile runs before any card moves, while p still holds the target's kind
                    // and value; afterwards the hero overwrites the target's slot and the card
                    // leaves the grid.
                    if (checkTile(p) > 0) {
                        applyTile(p);

                        // Size 4 has its own cases; any other size follows the 3 by 3 cases in the
                        // else branch.
                        if (gridSize == 4) {
                            hx = hero.getGridX();
                            hy = hero.getGridY();                            
                            
                            if (hy == 1) {
                                // the card above follows the hero, a new card fills the top
                                tiles[hx][hy + 1] = null;
                                // Writing the hero into the target slot drops the consumed card
                                // from the grid before spawnTile runs, so spawnTile's counts no
                                // longer include it.
                                tiles[hx][hy + 1] = hero;
                                hero.moveTo(hx, hy + 1, false, slideDuration);

                                tiles[hx][hy] = tiles[hx][hy - 1];
                                tiles[hx][hy].moveTo(hx, hy, false, slideDuration);
                                
                                tiles[hx][hy - 1] = null;
                                tiles[hx][hy - 1] = new Card();
                                tiles[hx][hy - 1].placeCard(-3, 8, spawnTile());
                                tiles[hx][hy - 1].moveTo(hx, hy - 1, false, slideDuration);
                            } else if (hy == 2) {
                                // the two cards above follow the hero, a new card fills the top
                                tiles[hx][hy + 1] = null;
                                tiles[hx][hy + 1] = hero;
                                hero.moveTo(hx, hy + 1, false, slideDuration);

                                tiles[hx][hy] = tiles[hx][hy - 1];
                                tiles[hx][hy].moveTo(hx, hy, false, slideDuration);
                                
                                tiles[hx][hy - 1] = tiles[hx][hy - 2];
                                tiles[hx][hy - 1].moveTo(hx, hy - 1, false, slideDuration);

                                tiles[hx][hy - 2] = null;
                                tiles[hx][hy - 2] = new Card();
                                tiles[hx][hy - 2].placeCard(-3, 8, spawnTile());
                                tiles[hx][hy - 2].moveTo(hx, hy - 2, false, slideDuration);
                            } else if (hy == 0) {
                                // hero leaves the top row
                                tiles[hx][hy + 1] = null;
                                tiles[hx][hy + 1] = hero;
                                hero.moveTo(hx, hy + 1, false, slideDuration);
                                
                                // refill the hero's old cell from its row
                                if (hx == 0) {
                                    // From the top row, column 0 is refilled from the right:
                                    // columns 1 to 3 each shift left and the new card enters at
                                    // column 3. Columns 1 to 3 are refilled from the left instead,
                                    // with the new card entering at column 0.
                                    tiles[hx][hy] = tiles[hx + 1][hy];
                                    tiles[hx][hy].moveTo(hx, hy, false, slideDuration);

                                    tiles[hx + 1][hy] = tiles[hx + 2][hy];
                                    tiles[hx + 1][hy].moveTo(hx + 1, hy, false, slideDuration);

                                    tiles[hx + 2][hy] = tiles[hx + 3][hy];
                                    tiles[hx + 2][hy].moveTo(hx + 2, hy, false, slideDuration);
                                    
                                    tiles[hx + 3][hy] = null;
                                    tiles[hx + 3][hy] = new Card();
                                    tiles[hx + 3][hy].placeCard(-3, 8, spawnTile());
                                    tiles[hx + 3][hy].moveTo(hx + 3, hy, false, slideDuration);
                                } else if (hx == 1) {
                                    // Only column 0 lies to the left, so one card shifts and
                                    // column 0 gets the new card.
                                    tiles[hx][hy] = tiles[hx - 1][hy];
                                    tiles[hx][hy].moveTo(hx, hy, false, slideDuration);

                                    tiles[hx - 1][hy] = null;
                                    tiles[hx - 1][hy] = new Card();
                                    tiles[hx - 1][hy].placeCard(-3, 8, spawnTile());
                                    tiles[hx - 1][hy].moveTo(hx - 1, hy, false, slideDuration);
                                } else if (hx == 2) {
                                    tiles[hx][hy] = tiles[hx - 1][hy];
                                    tiles[hx][hy].moveTo(hx, hy, false, slideDuration);

                                    tiles[hx - 1][hy] = tiles[hx - 2][hy];
                                    tiles[hx - 1][hy].moveTo(hx - 1, hy, false, slideDuration);

                                    tiles[hx - 2][hy] = null;
                                    tiles[hx - 2][hy] = new Card();
                                    tiles[hx - 2][hy].placeCard(-3, 8, spawnTile());
                                    tiles[hx - 2][hy].moveTo(hx - 2, hy, false, slideDuration);
                                } else if (hx == 3) {
                                    tiles[hx][hy] = tiles[hx - 1][hy];
                                    tiles[hx][hy].moveTo(hx, hy, false, slideDuration);

                                    tiles[hx - 1][hy] = tiles[hx - 2][hy];
                                    tiles[hx - 1][hy].moveTo(hx - 1, hy, false, slideDuration);

                                    tiles[hx - 2][hy] = tiles[hx - 3][hy];
                                    tiles[hx - 2][hy].moveTo(hx - 2, hy, false, slideDuration);

                                    tiles[hx - 3][hy] = null;
                                    tiles[hx - 3][hy] = new Card();
                                    tiles[hx - 3][hy].placeCard(-3, 8, spawnTile());
                                    tiles[hx - 3][hy].moveTo(hx - 3, hy, false, slideDuration);
                                }
                            }
                        } else {
                            hx = hero.getGridX();
                            hy = hero.getGridY();

                            if (hy == 1) {
                                // the card above follows the hero, a new card fills the top
                                tiles[hx][hy + 1] = null;
                                tiles[hx][hy + 1] = hero;
                                hero.moveTo(hx, hy + 1, false, slideDuration);

                                tiles[hx][hy] = tiles[hx][hy - 1];
                                tiles[hx][hy].moveTo(hx, hy, false, slideDuration);
                                
                                tiles[hx][hy - 1] = null;
                                tiles[hx][hy - 1] = new Card();
                                tiles[hx][hy - 1].placeCard(-3, 8, spawnTile());
                                tiles[hx][hy - 1].moveTo(hx, hy - 1, false, slideDuration);
                            } else if (hy == 0) {
                                // hero leaves the top row
                                tiles[hx][hy + 1] = null;
                                tiles[hx][hy + 1] = hero;
                                hero.moveTo(hx, hy + 1, false, slideDuration);
                                
                                // refill the hero's old cell from its row
                                if (hx == 0) {
                                    // On a 3 by 3 board, column 0 pulls from the right and column
                                    // 2 from the left, while the middle column gets the new card
                                    // directly in the vacated cell.
                                    tiles[hx][hy] = tiles[hx + 1][hy];
                                    tiles[hx][hy].moveTo(hx, hy, false, slideDuration);

                                    tiles[hx + 1][hy] = tiles[hx + 2][hy];
                                    tiles[hx + 1][hy].moveTo(hx + 1, hy, false, slideDuration);

                                    tiles[hx + 2][hy] = null;
                                    tiles[hx + 2][hy] = new Card();
                                    tiles[hx + 2][hy].placeCard(-3, 8, spawnTile());
                                    tiles[hx + 2][hy].moveTo(hx + 2, hy, false, slideDuration);
                                } else if (hx == 1) {
                                    // Middle column: nothing shifts, and the new card is created
                                    // straight into the hero's old cell.
                                    tiles[hx][hy] = null;
                                    tiles[hx][hy] = new Card();
                                    tiles[hx][hy].placeCard(-3, 8, spawnTile());
                                    tiles[hx][hy].moveTo(hx, hy, false, slideDuration);
                                } else if (hx == 2) {
                                    tiles[hx][hy] = tiles[hx - 1][hy];
                                    tiles[hx][hy].moveTo(hx, hy, false, slideDuration);

                                    tiles[hx - 1][hy] = tiles[hx - 2][hy];
                                    tiles[hx - 1][hy].moveTo(hx - 1, hy, false, slideDuration);

                                    tiles[hx - 2][hy] = null;
                                    tiles[hx - 2][hy] = new Card();
                                    tiles[hx - 2][hy].placeCard(-3, 8, spawnTile());
                                    tiles[hx - 2][hy].moveTo(hx - 2, hy, false, slideDuration);
                                }
                            }
                        }

                        // tick comes after the refill, so the new card is already in tiles when
                        // kinds 14 and 15 flip and kind-13 counts drop, and spawnTile saw
                        // spawnTimer before this move's decrement.
                        tick();
                        Game.setPhase(2);
                    } else {
                        // Here checkTile is -1 or 0. On -1 applyTile zeroes hp and the hero only
                        // lunges at the card through shiftHero, with tiles unchanged, and phase 3
                        // follows.
                        if (checkTile(p) != 0) {
                            applyTile(p);
                            shiftHero(0, 1);
                            
                            tick();
                            Game.setPhase(3);
                        } else {
                            // checkTile 0 (kind 5 or 13): the card reacts in place and the hero
                            // keeps its cell, but the move still costs a tick.
                            applyTile(p);

                            tick();
                            Game.setPhase(2);
                        }
                    }
                } else if (y == hy - 1) {
                    // up
                    Card p = tiles[x][y];
                    // Mirror of the downward case: cards below the hero move up after it, and
                    // refills come in at the bottom.
                    if (checkTile(p) > 0) {
                        applyTile(p);
                        
                        if (gridSize == 4) {
                            hx = hero.getGridX();
                            hy = hero.getGridY();                            
                            
                            if (hy == 1) {
                                // the two cards below follow the hero, a new card fills the bottom
                                tiles[hx][hy - 1] = null;
                                tiles[hx][hy - 1] = hero;
                                hero.moveTo(hx, hy - 1, false, slideDuration);

                                tiles[hx][hy] = tiles[hx][hy + 1];
                                tiles[hx][hy].moveTo(hx, hy, false, slideDuration);

                                tiles[hx][hy + 1] = tiles[hx][hy + 2];
                                tiles[hx][hy + 1].moveTo(hx, hy + 1, false, slideDuration);

                                tiles[hx][hy + 2] = null;
                                tiles[hx][hy + 2] = new Card();
                                tiles[hx][hy + 2].placeCard(-3, 8, spawnTile());
                                tiles[hx][hy + 2].moveTo(hx, hy + 2, false, slideDuration);
                            } else if (hy == 2) {
                                // the card below follows the hero, a new card fills the bottom
                                tiles[hx][hy - 1] = null;
                                tiles[hx][hy - 1] = hero;
                                hero.moveTo(hx, hy - 1, false, slideDuration);

                                tiles[hx][hy] = tiles[hx][hy + 1];
                                tiles[hx][hy].moveTo(hx, hy, false, slideDuration);

                                tiles[hx][hy + 1] = null;
                                tiles[hx][hy + 1] = new Card();
                                tiles[hx][hy + 1].placeCard(-3, 8, spawnTile());
                                tiles[hx][hy + 1].moveTo(hx, hy + 1, false, slideDuration);
                            } else if (hy == 3) {
                                // hero leaves the bottom row
                                tiles[hx][hy - 1] = null;
                                tiles[hx][hy - 1] = hero;
                                hero.moveTo(hx, hy - 1, false, slideDuration);
                                
                                // refill the hero's old cell from its row
                                if (hx == 0) {
                                    // From the bottom row, columns 0 to 2 pull from the right with
                                    // the new card entering at column 3, while column 3 pulls from
                                    // the left with the new card entering at column 0.
                                    tiles[hx][hy] = tiles[hx + 1][hy];
                                    tiles[hx][hy].moveTo(hx, hy, false, slideDuration);

                                    tiles[hx + 1][hy] = tiles[hx + 2][hy];
                                    tiles[hx + 1][hy].moveTo(hx + 1, hy, false, slideDuration);

                                    tiles[hx + 2][hy] = tiles[hx + 3][hy];
                                    tiles[hx + 2][hy].moveTo(hx + 2, hy, false, slideDuration);
                                    
                                    tiles[hx + 3][hy] = null;
                                    tiles[hx + 3][hy] = new Card();
                                    tiles[hx + 3][hy].placeCard(-3, 8, spawnTile());
                                    tiles[hx + 3][hy].moveTo(hx + 3, hy, false, slideDuration);
                                } else if (hx == 1) {
                                    tiles[hx][hy] = tiles[hx + 1][hy];
                                    tiles[hx][hy].moveTo(hx, hy, false, slideDuration);

                                    tiles[hx + 1][hy] = tiles[hx + 2][hy];
                                    tiles[hx + 1][hy].moveTo(hx + 1, hy, false, slideDuration);

                                    tiles[hx + 2][hy] = null;
                                    tiles[hx + 2][hy] = new Card();
                                    tiles[hx + 2][hy].placeCard(-3, 8, spawnTile());
                                    tiles[hx + 2][hy].moveTo(hx + 2, hy, false, slideDuration);
                                } else if (hx == 2) {
                                    tiles[hx][hy] = tiles[hx + 1][hy];
                                    tiles[hx][hy].moveTo(hx, hy, false, slideDuration);

                                    tiles[hx + 1][hy] = null;
                                    tiles[hx + 1][hy] = new Card();
                                    tiles[hx + 1][hy].placeCard(-3, 8, spawnTile());
                                    tiles[hx + 1][hy].moveTo(hx + 1, hy, false, slideDuration);
                                } else if (hx == 3) {
                                    tiles[hx][hy] = tiles[hx - 1][hy];
                                    tiles[hx][hy].moveTo(hx, hy, false, slideDuration);

                                    tiles[hx - 1][hy] = tiles[hx - 2][hy];
                                    tiles[hx - 1][hy].moveTo(hx - 1, hy, false, slideDuration);

                                    tiles[hx - 2][hy] = tiles[hx - 3][hy];
                                    tiles[hx - 2][hy].moveTo(hx - 2, hy, false, slideDuration);

                                    tiles[hx - 3][hy] = null;
                                    tiles[hx - 3][hy] = new Card();
                                    tiles[hx - 3][hy].placeCard(-3, 8, spawnTile());
                                    tiles[hx - 3][hy].moveTo(hx - 3, hy, false, slideDuration);
                                }
                            }
                        } else {
                            hx = hero.getGridX();
                            hy = hero.getGridY();

                            if (hy == 1) {
                                // the card below follows the hero, a new card fills the bottom
                                tiles[hx][hy - 1] = null;
                                tiles[hx][hy - 1] = hero;
                                hero.moveTo(hx, hy - 1, false, slideDuration);

                                tiles[hx][hy] = tiles[hx][hy + 1];
                                tiles[hx][hy].moveTo(hx, hy, false, slideDuration);

                                tiles[hx][hy + 1] = null;
                                tiles[hx][hy + 1] = new Card();
                                tiles[hx][hy + 1].placeCard(-3, 8, spawnTile());
                                tiles[hx][hy + 1].moveTo(hx, hy + 1, false, slideDuration);
                            } else if (hy == 2) {
                                // hero leaves the bottom row
                                tiles[hx][hy - 1] = null;
                                tiles[hx][hy - 1] = hero;
                                hero.moveTo(hx, hy - 1, false, slideDuration);
                                
                                // refill the hero's old cell from its row
                                if (hx == 0) {
                                    // As for the top row on a 3 by 3 board: column 0 pulls from
                                    // the right, column 2 from the left, and the middle column
                                    // gets a new card in place.
                                    tiles[hx][hy] = tiles[hx + 1][hy];
                                    tiles[hx][hy].moveTo(hx, hy, false, slideDuration);

                                    tiles[hx + 1][hy] = tiles[hx + 2][hy];
                                    tiles[hx + 1][hy].moveTo(hx + 1, hy, false, slideDuration);

                                    tiles[hx + 2][hy] = null;
                                    tiles[hx + 2][hy] = new Card();
                                    tiles[hx + 2][hy].placeCard(-3, 8, spawnTile());
                                    tiles[hx + 2][hy].moveTo(hx + 2, hy, false, slideDuration);
                                } else if (hx == 1) {
                                    tiles[hx][hy] = null;
                                    tiles[hx][hy] = new Card();
                                    tiles[hx][hy].placeCard(-3, 8, spawnTile());
                                    tiles[hx][hy].moveTo(hx, hy, false, slideDuration);
                                } else if (hx == 2) {
                                    tiles[hx][hy] = tiles[hx - 1][hy];
                                    tiles[hx][hy].moveTo(hx, hy, false, slideDuration);

                                    tiles[hx - 1][hy] = tiles[hx - 2][hy];
                                    tiles[hx - 1][hy].moveTo(hx - 1, hy, false, slideDuration);

                                    tiles[hx - 2][hy] = null;
                                    tiles[hx - 2][hy] = new Card();
                                    tiles[hx - 2][hy].placeCard(-3, 8, spawnTile());
                                    tiles[hx - 2][hy].moveTo(hx - 2, hy, false, slideDuration);
                                }
                            }
                        }

                        tick();
                        Game.setPhase(2);
                    } else {
                        if (checkTile(p) != 0) {
                            applyTile(p);
                            shiftHero(0, -1);
                            
                            tick();
                            Game.setPhase(3);
                        } else {
                            applyTile(p);

                            tick();
                            Game.setPhase(2);
                        }
                    }
                }
            } else if (hy == y) {
                // left / right move? 
                if (x == hx + 1) {
                    // move right
                    Card p = tiles[x][y];
                    // Horizontal moves mirror the vertical ones, with one difference: when the
                    // hero leaves an edge column, the cards above its old cell drop one row and
                    // the new card appears at row 0 of that column.
                    if (checkTile(p) > 0) {
                        applyTile(p);
                        
                        if (gridSize == 4) {
                            hx = hero.getGridX();
                            hy = hero.getGridY();                            
                            
                            if (hx == 1) {
                                // the card to the left follows the hero, a new card fills the left edge
                                tiles[hx + 1][hy] = null;
                                tiles[hx + 1][hy] = hero;
                                hero.moveTo(hx + 1, hy, false, slideDuration);

                                tiles[hx][hy] = tiles[hx - 1][hy];
                                tiles[hx][hy].moveTo(hx, hy, false, slideDuration);

                                tiles[hx - 1][hy] = null;
                                tiles[hx - 1][hy] = new Card();
                                tiles[hx - 1][hy].placeCard(-3, 8, spawnTile());
                                tiles[hx - 1][hy].moveTo(hx - 1, hy, false, slideDuration);
                            } else if (hx == 2) {
                                // the two cards to the left follow the hero, a new card fills the left edge
                                tiles[hx + 1][hy] = null;
                                tiles[hx + 1][hy] = hero;
                                hero.moveTo(hx + 1, hy, false, slideDuration);

                                tiles[hx][hy] = tiles[hx - 1][hy];
                                tiles[hx][hy].moveTo(hx, hy, false, slideDuration);
                                
                                tiles[hx - 1][hy] = tiles[hx - 2][hy];
                                tiles[hx - 1][hy].moveTo(hx - 1, hy, false, slideDuration);

                                tiles[hx - 2][hy] = null;
                                tiles[hx - 2][hy] = new Card();
                                tiles[hx - 2][hy].placeCard(-3, 8, spawnTile());
                                tiles[hx - 2][hy].moveTo(hx - 2, hy, false, slideDuration);
                            } else if (hx == 0) {
                                // hero leaves the left column
                                tiles[hx + 1][hy] = null;
                                tiles[hx + 1][hy] = hero;
                                hero.moveTo(hx + 1, hy, false, slideDuration);
                                
                                // refill the hero's old cell from its column
                                if (hy == 2) {
                                    // Cards above the hero's old cell each drop one row, from the
                                    // bottom up, so no card is overwritten before it has been
                                    // copied.
                                    tiles[hx][hy] = tiles[hx][hy - 1];
                                    tiles[hx][hy].moveTo(hx, hy, false, slideDuration);

                                    tiles[hx][hy - 1] = tiles[hx][hy - 2];
                                    tiles[hx][hy - 1].moveTo(hx, hy - 1, false, slideDuration);
                                }
                                // This is a separate if rather than an else-if after the hy == 2
                                // test, but hy can match only one of the tests, so each drop
                                // happens once.
                                if (hy == 3) {
                                    tiles[hx][hy] = tiles[hx][hy - 1];
                                    tiles[hx][hy].moveTo(hx, hy, false, slideDuration);

                                    tiles[hx][hy - 1] = tiles[hx][hy - 2];
                                    tiles[hx][hy - 1].moveTo(hx, hy - 1, false, slideDuration);

                                    tiles[hx][hy - 2] = tiles[hx][hy - 3];
                                    tiles[hx][hy - 2].moveTo(hx, hy - 2, false, slideDuration);
                                } else if (hy == 1) {
                                    tiles[hx][hy] = tiles[hx][hy - 1];
                                    tiles[hx][hy].moveTo(hx, hy, false, slideDuration);
                                }
                                
                                // Row 0 of the old column receives the new card; for hy 0 no shift
                                // ran, so that cell is the hero's old cell itself.
                                tiles[hx][0] = new Card();
                                tiles[hx][0].placeCard(-3, 8, spawnTile());
                                tiles[hx][0].moveTo(hx, 0, false, slideDuration);
                            }
                        } else {
                            hx = hero.getGridX();
                            hy = hero.getGridY();

                            // Size 3 uses literal column indices here: column 0 shifts into column
                            // 1, and column 0 gets the new card.
                            if (hx == 1) {
                                // the card to the left follows the hero, a new card fills the left edge
                                tiles[2][hy] = null;
                                tiles[2][hy] = hero;
                                hero.moveTo(2, hy, false, slideDuration);

                                tiles[1][hy] = tiles[0][hy];
                                tiles[1][hy].moveTo(1, hy, false, slideDuration);

                                tiles[0][hy] = null;
                                tiles[0][hy] = new Card();
                                tiles[0][hy].placeCard(-3, 8, spawnTile());
                                tiles[0][hy].moveTo(0, hy, false, slideDuration);
                            } else if (hx == 0) {
                                // hero leaves the left column
                                tiles[hx + 1][hy] = null;
                                tiles[hx + 1][hy] = hero;
                                hero.moveTo(hx + 1, hy, false, slideDuration);
                                
                                // refill the hero's old cell from its column
                                if (hy == 2) {
                                    tiles[hx][hy] = tiles[hx][hy - 1];
                                    tiles[hx][hy].moveTo(hx, hy, false, slideDuration);

                                    tiles[hx][hy - 1] = tiles[hx][hy - 2];
                                    tiles[hx][hy - 1].moveTo(hx, hy - 1, false, slideDuration);
                                } else if (hy == 1) {
                                    tiles[hx][hy] = tiles[hx][hy - 1];
                                    tiles[hx][hy].moveTo(hx, hy, false, slideDuration);
                                }
                                
                                tiles[hx][0] = new Card();
                                tiles[hx][0].placeCard(-3, 8, spawnTile());
                                tiles[hx][0].moveTo(hx, 0, false, slideDuration);
                            }
                        }
                        
                        tick();
                        Game.setPhase(2);
                    } else {
                        if (checkTile(p) != 0) {
                            applyTile(p);
                            shiftHero(1, 0);
                            
                            tick();
                            Game.setPhase(3);
                        } else {
                            applyTile(p);

                            tick();
                            Game.setPhase(2);
                        }
                    }
                } else if (x == hx - 1) {
                    // move left
                    Card p = tiles[x][y];
                    // Mirror of the rightward move: cards to the right of the hero follow it, and
                    // new cards enter at the right edge, or at row 0 of the right column when the
                    // hero leaves that column.
                    if (checkTile(p) > 0) {
                        applyTile(p);
                        
                        if (gridSize == 4) {
                            hx = hero.getGridX();
                            hy = hero.getGridY();                            
                            
                            if (hx == 1) {
                                // the two cards to the right follow the hero, a new card fills the right edge
                                tiles[hx - 1][hy] = null;
                                tiles[hx - 1][hy] = hero;
                                hero.moveTo(hx - 1, hy, false, slideDuration);

                                tiles[hx][hy] = tiles[hx + 1][hy];
                                tiles[hx][hy].moveTo(hx, hy, false, slideDuration);

                                tiles[hx + 1][hy] = tiles[hx + 2][hy];
                                tiles[hx + 1][hy].moveTo(hx + 1, hy, false, slideDuration);

                                tiles[hx + 2][hy] = null;
                                tiles[hx + 2][hy] = new Card();
                                tiles[hx + 2][hy].placeCard(-3, 8, spawnTile());
                                tiles[hx + 2][hy].moveTo(hx + 2, hy, false, slideDuration);
                            } else if (hx == 2) {
                                // the card to the right follows the hero, a new card fills the right edge
                                tiles[hx - 1][hy] = null;
                                tiles[hx - 1][hy] = hero;
                                hero.moveTo(hx - 1, hy, false, slideDuration);

                                tiles[hx][hy] = tiles[hx + 1][hy];
                                tiles[hx][hy].moveTo(hx, hy, false, slideDuration);
                                
                                tiles[hx + 1][hy] = null;
                                tiles[hx + 1][hy] = new Card();
                                tiles[hx + 1][hy].placeCard(-3, 8, spawnTile());
                                tiles[hx + 1][hy].moveTo(hx + 1, hy, false, slideDuration);
                            } else if (hx == 3) {
                                // hero leaves the right column
                                tiles[hx - 1][hy] = null;
                                tiles[hx - 1][hy] = hero;
                                hero.moveTo(hx - 1, hy, false, slideDuration);

                                // refill the hero's old cell from its column
                                if (hy == 3) {
                                    tiles[hx][hy] = tiles[hx][hy - 1];
                                    tiles[hx][hy].moveTo(hx, hy, false, slideDuration);

                                    tiles[hx][hy - 1] = tiles[hx][hy - 2];
                                    tiles[hx][hy - 1].moveTo(hx, hy - 1, false, slideDuration);

                                    tiles[hx][hy - 2] = tiles[hx][hy - 3];
                                    tiles[hx][hy - 2].moveTo(hx, hy - 2, false, slideDuration);
                                } else if (hy == 2) {
                                    tiles[hx][hy] = tiles[hx][hy - 1];
                                    tiles[hx][hy].moveTo(hx, hy, false, slideDuration);

                                    tiles[hx][hy - 1] = tiles[hx][hy - 2];
                                    tiles[hx][hy - 1].moveTo(hx, hy - 1, false, slideDuration);
                                } else if (hy == 1) {
                                    tiles[hx][hy] = tiles[hx][hy - 1];
                                    tiles[hx][hy].moveTo(hx, hy, false, slideDuration);
                                }
                                
                                // For hy 0 none of the branches above matched, so the new card
                                // lands directly in the hero's old cell.
                                tiles[hx][0] = new Card();
                                tiles[hx][0].placeCard(-3, 8, spawnTile());
                                tiles[hx][0].moveTo(hx, 0, false, slideDuration);
                            }
                        } else {
                            hx = hero.getGridX();
                            hy = hero.getGridY();
                            
                            if (hx == 1) {
                                // the card to the right follows the hero, a new card fills the right edge
                                tiles[hx - 1][hy] = null;
                                tiles[hx - 1][hy] = hero;
                                hero.moveTo(hx - 1, hy, false, slideDuration);

                                tiles[hx][hy] = tiles[hx + 1][hy];
                                tiles[hx][hy].moveTo(hx, hy, false, slideDuration);

                                tiles[hx + 1][hy] = null;
                                tiles[hx + 1][hy] = new Card();
                                tiles[hx + 1][hy].placeCard(-3, 8, spawnTile());
                                tiles[hx + 1][hy].moveTo(hx + 1, hy, false, slideDuration);
                            } else if (hx == 2) {
                                // hero leaves the right column
                                tiles[hx - 1][hy] = null;
                                tiles[hx - 1][hy] = hero;
                                hero.moveTo(hx - 1, hy, false, slideDuration);

                                // refill the hero's old cell from its column
                                if (hy == 2) {
                                    tiles[hx][hy] = tiles[hx][hy - 1];
                                    tiles[hx][hy].moveTo(hx, hy, false, slideDuration);

                                    tiles[hx][hy - 1] = tiles[hx][hy - 2];
                                    tiles[hx][hy - 1].moveTo(hx, hy - 1, false, slideDuration);
                                } else if (hy == 1) {
                                    tiles[hx][hy] = tiles[hx][hy - 1];
                                    tiles[hx][hy].moveTo(hx, hy, false, slideDuration);
                                }
                                
                                tiles[hx][0] = new Card();
                                tiles[hx][0].placeCard(-3, 8, spawnTile());
                                tiles[hx][0].moveTo(hx, 0, false, slideDuration);
                            }
                        }
                        
                        tick();
                        Game.setPhase(2);
                    } else {
                        // Here the 0 case is tested first, but the outcomes match those of the
                        // other three directions.
                        if (checkTile(p) == 0) {
                            applyTile(p);
                            
                            tick();
                            Game.setPhase(2);
                        } else {
                            applyTile(p);
                            shiftHero(-1, 0);
                        
                            tick();
                            Game.setPhase(3);
                        }
                    }
                }
            }
        }
    }

    /**
     * Number of non-null cells whose kind equals type; spawnTile uses it for kinds 5, 6 and 7.
     */
    private static int countType(int type) {
        int count1 = 0;
        for (int y = 0; y < gridSize; y++) {
            for (int x = 0; x < gridSize; x++) {
                if (tiles[y][x] != null) {
                    Card p = tiles[y][x];
                    if (p.kind == type) {
                        count1++;
                    }
                }
            }
        }
        
        return count1;
    }
    
    /**
     * Chooses the next card and packs it into one int, with kind shifted left by 24, style by 16
     * and power in the low bits. A boss is forced when spawnTimer has run out and none is on the
     * board. Otherwise each kind gets a weight that shrinks as more cards of its group are already
     * in tiles, and a weighted draw picks one. Power then depends on kind and level.
     */
    private static int spawnTile() {
        int count1, count2, count3, count4;

        // count bosses ...
        count2 = 0;
        for (int y = 0; y < gridSize; y++) {
            for (int x = 0; x < gridSize; x++) {
                if (tiles[y][x] != null) {
                    Card p = tiles[y][x];
                    if (p.kind == 4) {
                        count2++;
                    }
                }
            }
        }
        
        // The boss's power is 12 at level 1 and grows by one per level. While a boss is on the
        // board, spawnTimer keeps dropping but no second boss is made.
        if (spawnTimer <= 0 && count2 <= 0) {
            // spawn new boss
            return (4 << 24)
                    | (12 + (level - 1));
        }
                
        // count enemies
        count3 = 0;
        for (int y = 0; y < gridSize; y++) {
            for (int x = 0; x < gridSize; x++) {
                if (tiles[y][x] != null) {
                    Card p = tiles[y][x];
                    if (p.kind == 1
                            || p.kind == 2
                            || p.kind == 3) {
                        count3++;
                    }
                }
            }
        }
        // enemies keeps the count of kinds 1 to 3, because count2 and count3 are reused just below
        // for kinds 6 and 7.
        int enemies = count3;

        count1 = countType(5);
        count2 = countType(6); // turns
        count3 = countType(7); // time
        
        // count coins ...
        count4 = 0;
        for (int y = 0; y < gridSize; y++) {
            for (int x = 0; x < gridSize; x++) {
                if (tiles[y][x] != null) {
                    Card p = tiles[y][x];
                    if (p.kind == 8
                            || p.kind == 9 
                            || p.kind == 10 
                            || p.kind == 11) {
                        count4++;
                    }
                }
            }
        }
        // This local hides the static coins score for the rest of the method; here it is the
        // number of coin cards, kinds 8 to 11, on the board.
        int coins = count4;
        
        // count traps ...
        count4 = 0;
        for (int y = 0; y < gridSize; y++) {
            for (int x = 0; x < gridSize; x++) {
                if (tiles[y][x] != null) {
                    Card p = tiles[y][x];
                    if (p.kind == 12
                            || p.kind == 13) {
                        count4++;
                    }
                }
            }
        }
        int traps = count4;
        
        // count spikes ...
        count4 = 0;
        for (int y = 0; y < gridSize; y++) {
            for (int x = 0; x < gridSize; x++) {
                if (tiles[y][x] != null) {
                    Card p = tiles[y][x];
                    if (p.kind == 14
                            || p.kind == 15) {
                        count4++;
                    }
                }
            }
        }
        int spikes = count4;
        
        // count potions ...
        count4 = 0;
        for (int y = 0; y < gridSize; y++) {
            for (int x = 0; x < gridSize; x++) {
                if (tiles[y][x] != null) {
                    Card p = tiles[y][x];
                    if (p.kind == 16
                            || p.kind == 17
                            || p.kind == 18) {
                        count4++;
                    }
                }
            }
        }
        int potions = count4;               
        
        // count shields ...
        count4 = 0;
        for (int y = 0; y < gridSize; y++) {
            for (int x = 0; x < gridSize; x++) {
                if (tiles[y][x] != null) {
                    Card p = tiles[y][x];
                    if (p.kind == 19
                            || p.kind == 20
                            || p.kind == 21) {
                        count4++;
                    }
                }
            }
        }
        int shields = count4;

        // Index i holds the weight of kind i. Kinds 0, 4, 12 and 15 get weight 0 and so are never
        // drawn: the hero is placed by startGame, bosses come from the branch above, and kinds 12
        // and 15 are produced by tick.
        spawnWeights[0] = 0;
        spawnWeights[1] = 7 - enemies;
        spawnWeights[2] = 7 - enemies;
        spawnWeights[3] = 7 - enemies;
        spawnWeights[4] = 0;
        spawnWeights[5] = 12 - count1;
        spawnWeights[6] = 10 - count2;
        spawnWeights[7] = 15 - count3;
        spawnWeights[8] = 4 - coins;
        spawnWeights[9] = 4 - coins;
        spawnWeights[10] = 4 - coins;
        spawnWeights[11] = 4 - coins;
        spawnWeights[12] = 0;
        // Any kind-12 or kind-13 card on the board makes this weight negative, and it is later
        // clamped to 0, so a new kind-13 card appears only when neither kind is present. Kind 14
        // is limited the same way by kinds 14 and 15.
        spawnWeights[13] = 15 - traps * 18;
        spawnWeights[14] = 15 - spikes * 18;
        spawnWeights[15] = 0;
        // Kind-5 cards on the board also lower the potion and shield weights, using integer
        // division: two kind-5 cards give 2 / 3 = 0 for kinds 16 and 17, but 2 / 2 = 1 for kind
        // 18.
        spawnWeights[16] = 6 - potions - count1 / 3;
        spawnWeights[17] = 6 - potions - count1 / 3;
        spawnWeights[18] = 6 - potions - count1 / 2;
        spawnWeights[19] = 6 - shields - count1 / 3;
        spawnWeights[20] = 6 - shields - count1 / 3;
        spawnWeights[21] = 6 - shields - count1 / 2;
        
        // add turns ?
        if (Game.mode != 2) {
            // Turn cards are offered only in mode 2.
            spawnWeights[6] = 0;
        } else {
            if (turnsLeft < 10 && count2 == 0) {
                // With fewer than 10 turns left and no turn card on the board, the weight grows by
                // 30 / turnsLeft; for example, 5 turns left adds 6.
                spawnWeights[6] += 30 / turnsLeft;
            }
        }
                
        // add time ?
        if (Game.mode != 1) {
            // Time cards are offered only in mode 1.
            spawnWeights[7] = 0;
        } else {
            if (timeLeft < 10000 && count3 == 0) {
                // The boost divides 30 by the whole seconds left, taking at least 1: 4500 ms gives
                // 30 / 4 = 7, and 500 ms gives 30 / 1 = 30.
                spawnWeights[7] += 30 / Math.max(1, timeLeft / 1000);
            }
        }
        
        // no negative weights
        for (int i = 0; i < spawnWeights.length; ++i) {
            // Clamping keeps the running totals from falling, so a negative raw weight cannot eat
            // into another kind's range.
            if (spawnWeights[i] < 0) {
                spawnWeights[i] = 0;
            }
        }
        // cumulative weights
        for (int i = 1; i < spawnWeights.length; ++i) {
            // After this loop, spawnWeights[i] is the sum of weights 0 to i, and the last entry is
            // the total.
            spawnWeights[i] += spawnWeights[i - 1];
        }
        
        // spawn card ...
        int kind = 1;
        // The kind is the first i whose running total exceeds r, so with totals 26 at index 7 and
        // 29 at index 8, r = 27 picks kind 8. A zero-weight kind repeats the previous total and is
        // never picked, and kind stays 1 if no total exceeds r. With r spread evenly below the
        // total, each kind's chance is proportional to its weight.
        int r = Random.nextInt(spawnWeights[spawnWeights.length - 1]);
        for (int i = 1; i < spawnWeights.length; ++i) {
            if (r < spawnWeights[i]) {
                kind = i;
                break;
            }
        }

        int power = 1;
        int style = 0;
        
        // Turn and time cards both carry 5: five turns, or five seconds once applyTile multiplies
        // by 1000.
        if (kind == 6) {
            power = 5; // +x turns
        } else if (kind == 7) {
            power = 5; // +x seconds
        } else if (kind == 8) {
            power = 1;
        } else if (kind == 9) {
            power = 2;
        } else if (kind == 10) {
            power = 3;
        } else if (kind == 11) {
            power = 4 + Random.nextInt(1 + level);
        } else if (kind == 19) {
            power = 1;
        } else if (kind == 20) {
            power = 2;
        } else if (kind == 21) {
            power = 3 + Random.nextInt(1 + (level / 2));
        } else if (kind > 0 && kind <= 3) {
            // Enemy, spike, trap and potion strength scales with level through (12 + level - 1) /
            // 2 - 1, which is 5 at level 1 and 6 at level 3. At level 1, a draw from 0 to 4 gives
            // power 1 to 5.
            power = 1 + Random.nextInt((12 + level - 1) / 2 - 1);
        } else if (kind == 14) {
            power = 1 + Random.nextInt((12 + level - 1) / 2 - 1);
        } else if (kind == 13) {
            power = 1 + Random.nextInt((12 + level - 1) / 2 - 1);
        } else if (kind >= 16 && kind <= 18) {
            power = 1 + Random.nextInt((12 + level - 1) / 2 - 1);
        } else if (kind == 5) {
            // Only kind 5 gets a non-zero style, either a shield kind (19 to 21) or a potion kind
            // (16 to 18), and its power follows that kind's own rule.
            if (Random.nextInt(10) >= 5) {
                // shield
                style = 19 + Random.nextInt(3);
                if (style == 19) {
                    power = 1;
                } else if (style == 20) {
                    power = 2;
                } else if (style == 21) {
                    power = 3 + Random.nextInt(1 + (level / 2));
                }
            } else {
                // potion
                style = 16 + Random.nextInt(3);
                power = 1 + Random.nextInt((12 + level - 1) / 2 - 1);
            }
        } 

        // Packing example: kind 11 with power 5 gives (11 << 24) | 5 = 184549381, and kind 5 with
        // style 20 and power 2 gives (5 << 24) | (20 << 16) | 2 = 85196802; placeCard receives
        // this int.
        return (kind << 24)
                | (style << 16)
                | power;
    }
}
