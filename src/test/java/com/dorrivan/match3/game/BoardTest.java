/*
 * Sets an 8 by 8 board to known colours and drives it by touching tile centres. It then runs
 * frames until no animation is left and the state is back to waiting for the user. The tests cover
 * a swap that makes a line (cleared, scored, refilled, total kept across a restart), a swap that
 * makes none and goes back, touches that select or deselect, the logic's dry run, line finding and
 * the fall. They also cover the board's sound and vibration buttons and the coins added by the
 * pause menu. Tiles are 56 units square; the board's left edge is at x 16 and its lower edge at y
 * 120, with row 0 at the top.
 */
package com.dorrivan.match3.game;

import com.dorrivan.GameHarness;
import com.dorrivan.game.Assets;
import com.dorrivan.match3.game.animation.AnimationSwap;
import com.dorrivan.match3.game.entities.Tile;
import com.dorrivan.match3.game.gamestate.GStateIdleUser;
import com.dorrivan.match3.game.utility.TileType;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static com.dorrivan.match3.game.utility.TileType.*;
import static org.junit.jupiter.api.Assertions.*;

/**
 * Play on the board, opened from the menu's Play, and the rules it rests on. Every test starts
 * from a board with no line: colour (row + column) mod 6, with a red at row 7 column 3, so that
 * swapping (6,2) and (7,2) makes one line, red at row 7 columns 1 to 3.
 */
class BoardTest {
    /**
     * Indexed by (row + col) mod 6, so neighbours in a row or column always differ by one index;
     * (6,2) gets 8 mod 6 = 2, RED, and (7,2) gets 3, GREEN.
     */
    static final TileType[] COLORS = {ORANGE, BLUE, RED, GREEN, PURPLE, YELLOW};

    GameHarness harness;
    Match3GameScreen board;

    @BeforeEach
    void start() {
        harness = new GameHarness();
        harness.click(133, 626); // Play
        board = harness.game.match3GameScreen;
        // Overwrites the colours the board dealt when Play opened it.
        for (int row = 0; row < 8; row++) {
            for (int col = 0; col < 8; col++) {
                board.tiles[row][col].type = COLORS[(row + col) % 6];
            }
        }
        board.tiles[7][3].type = RED;
        harness.frames(GameHarness.FRAME);
    }

    @AfterEach
    void stop() {
        harness.close();
    }

    /**
     * Touches the centre of a cell: row 6, column 2 lands at x 16 + 112 + 28 = 156 and y 120 + 56
     * + 28 = 204; the row is flipped because row 7 is lowest on screen.
     */
    void touchTile(int row, int col) {
        harness.touchDown(16 + col * 56 + 28, 120 + (7 - row) * 56 + 28);
    }

    void playUntilIdle() {
        // Runs at most 300 frames, stopping as soon as nothing animates and the board waits for
        // the user; the assertion after it makes a board that never settles fail.
        for (int frame = 0; frame < 300 && !(board.animations.isEmpty() && board.gameState instanceof GStateIdleUser); frame++) {
            harness.frames(GameHarness.FRAME);
        }
        assertTrue(board.animations.isEmpty() && board.gameState instanceof GStateIdleUser);
    }

    @Test
    void swapMakingALineClearsScoresRefillsAndWaitsAgain() {
        assertInstanceOf(GStateIdleUser.class, board.gameState);
        Tile red = board.tiles[6][2];
        touchTile(6, 2);
        touchTile(7, 2);
        // The tiles trade places in the array at the touch, before the swap animation plays;
        // swapBack is false because this swap makes the red line.
        assertSame(red, board.tiles[7][2]);
        assertFalse(((AnimationSwap) board.animations.get(0)).swapBack);

        playUntilIdle();
        // After the line clears and the column refills, no cell may be left EMPTY, and the red
        // tile that moved to (7,2) must have been replaced.
        for (Tile[] row : board.tiles) {
            for (Tile tile : row) {
                assertNotEquals(EMPTY, tile.type);
            }
        }
        assertNotSame(red, board.tiles[7][2]);
        // A line of three earns at least 3 times the gem set's points; the assertion allows more
        // from further lines, as long as the score is a whole multiple of points.
        int points = Assets.gemsSetInfo[Assets.gemsSetIdx].points;
        int score = Assets.currentScore;
        assertTrue(score >= 3 * points && score % points == 0, "score " + score);
        assertEquals(score, Assets.totalScore);

        // The total, not only the current score, must be read back after a restart.
        harness.restart();
        assertEquals(score, Assets.totalScore);
    }

    @Test
    void swapMakingNoLinePlaysAndGoesBack() {
        // (0,0) ORANGE and (0,1) BLUE make no line when swapped, so the animation is marked to
        // swap back and the tile ends where it began, at x 16, with nothing scored.
        Tile first = board.tiles[0][0];
        touchTile(0, 0);
        touchTile(0, 1);
        assertTrue(((AnimationSwap) board.animations.get(0)).swapBack);
        playUntilIdle();
        assertSame(first, board.tiles[0][0]);
        assertEquals(16, first.x);
        assertEquals(0, Assets.currentScore);
    }

    @Test
    void touchOffTheBoardOrOnAFarTileSwapsNothing() {
        // Selects (6,2); the touch below the board then drops the selection.
        touchTile(6, 2);
        harness.touchDown(240, 60); // below the board
        assertFalse(board.tileIsActive);
        // (4,2) is two rows from (6,2), so no swap starts, and the touch makes row 4 the selected
        // one instead.
        touchTile(6, 2);
        touchTile(4, 2);
        assertTrue(board.animations.isEmpty());
        assertTrue(board.tileIsActive);
        assertEquals(4, board.activeRow);
    }

    @Test
    void boardSoundAndVibroButtonsToggle() {
        harness.input.processor.touchDown(400, 23, 0, 0);
        assertEquals(1, (int) Assets.soundEnabled);
        harness.input.processor.touchDown(400, 23, 0, 0);
        assertEquals(0, (int) Assets.soundEnabled);

        // Without a vibrator the button does nothing; once the game reports one, and after a
        // restart with the board shown again, the same touch sets vibroState to 1.
        harness.input.processor.touchDown(80, 23, 0, 0); // no vibrator: nothing there
        assertEquals(0, (int) Assets.vibroState);
        harness.game.setVibroExists(true);
        harness.restart();
        harness.game.showGame();
        harness.input.processor.touchDown(80, 23, 0, 0);
        assertEquals(1, (int) Assets.vibroState);
    }

    @Test
    void dryRunNeedsNeighboursAndALineAndLeavesTheBoard() {
        // The dry run still refuses (4,2) with (7,2), even though that swap would make the line,
        // because the two cells are not neighbours.
        board.tiles[4][2].type = RED; // would make the same line from two rows up
        // The order of the two cells does not matter, and the dry runs leave both types as they
        // were, as the last two checks show.
        assertTrue(board.logic.isSwapSuccessfulDryRun(6, 2, 7, 2));
        assertTrue(board.logic.isSwapSuccessfulDryRun(7, 2, 6, 2));
        assertFalse(board.logic.isSwapSuccessfulDryRun(4, 2, 7, 2));
        assertFalse(board.logic.isSwapSuccessfulDryRun(0, 0, 0, 1));
        assertEquals(RED, board.tiles[6][2].type);
        assertEquals(GREEN, board.tiles[7][2].type);
    }

    @Test
    void linesOfThreeOrMoreAreFoundInRowsAndColumnsButNotPairsOrEmptyCells() {
        for (int col = 0; col < 4; col++) {
            board.tiles[0][col].type = GREEN;
        }
        for (int row = 3; row < 6; row++) {
            board.tiles[row][7].type = ORANGE;
        }
        board.tiles[5][1].type = YELLOW; // pairs with (5,0) and with (4,1)
        for (int col = 4; col < 7; col++) {
            board.tiles[2][col].type = EMPTY;
        }
        boolean[][] matched = board.logic.findMatches();
        int count = 0;
        for (int row = 0; row < 8; row++) {
            for (int col = 0; col < 8; col++) {
                if (matched[row][col]) {
                    count++;
                }
            }
        }
        assertEquals(7, count);
        assertTrue(matched[0][0] && matched[0][3] && matched[3][7] && matched[5][7]);
        assertFalse(matched[2][4] || matched[5][0] || matched[5][1]);
    }

    @Test
    void clearedCellsAreFilledByTilesFallingAndNewOnesFromTheTop() {
        // Keeps column 0's tiles in their old order so that their new rows can be checked after
        // the fall.
        Tile[] column = new Tile[8];
        for (int row = 0; row < 8; row++) {
            column[row] = board.tiles[row][0];
        }
        column[5].type = EMPTY;
        column[6].type = EMPTY;

        // With two empty cells, the five tiles above fall two rows, (7,0) stays, and two new tiles
        // enter, giving 5 + 2 = 7 animations; the new top tile starts above the board's top edge
        // at 120 + 8 × 56 = 568.
        board.logic.update();
        assertEquals(7, board.animations.size());
        for (int row = 0; row < 5; row++) {
            assertSame(column[row], board.tiles[row + 2][0]);
        }
        assertSame(column[7], board.tiles[7][0]);
        assertNotEquals(EMPTY, board.tiles[0][0].type);
        assertTrue(board.tiles[0][0].y > 120 + 8 * 56);

        playUntilIdle();
        // Once settled, each tile's y is back on its row: row 0 at 120 + 7 × 56 = 512, and row 7
        // at 120.
        for (int row = 0; row < 8; row++) {
            assertEquals(120 + (7 - row) * 56, board.tiles[row][0].y);
        }
    }

    @Test
    void pauseMenuAddsTheScoreEarnedSinceLastTimeToTheCoins() {
        // Escape opens the pause menu, which turns the 257 points earned since the last count into
        // 25 coins, starting from none.
        board.addScore(257);
        harness.press(com.badlogic.gdx.Input.Keys.ESCAPE);
        assertEquals(25, Assets.getMoney());
    }
}
