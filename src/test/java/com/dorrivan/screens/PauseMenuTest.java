/*
 * Opens the board from the menu's Play and drives its pause menu with Escape and clicks. It checks
 * whether the menu is shown or hiding, which processor takes input, and where its three buttons
 * lead. The last test drives Scorer directly: a new best is saved only when the current score is
 * above the stored one, including after a load from BinSerializer.
 */
package com.dorrivan.screens;

import com.badlogic.gdx.Input;
import com.dorrivan.GameHarness;
import com.dorrivan.MyGame;
import com.dorrivan.game.Assets;
import com.dorrivan.game.GameLayout;
import com.dorrivan.game.Scorer;
import com.dorrivan.match3.game.Match3GameScreen;
import com.dorrivan.serializer.BinSerializer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import static org.junit.jupiter.api.Assertions.*;

/** The board's pause menu, opened with Escape on the game as the launcher builds it. */
class PauseMenuTest {
    GameHarness harness;
    MyGame game;
    Match3GameScreen board;
    PauseMenuStage menu;

    @BeforeEach
    void start() {
        harness = new GameHarness();
        game = harness.game;
        harness.click(133, 626); // Play
        board = game.match3GameScreen;
    }

    @AfterEach
    void stop() {
        harness.close();
    }

    /** Escape, once the 0.25 s in which the board ignores a second Back has passed. */
    void escape() throws InterruptedException {
        Thread.sleep(500);
        harness.press(Input.Keys.ESCAPE);
        // The processor is read only when it is the pause menu, so menu keeps the last menu seen
        // after an Escape that closes it.
        if (harness.input.processor instanceof PauseMenuStage) {
            menu = (PauseMenuStage) harness.input.processor;
        }
    }

    /** Escape, then the time the menu takes to slide down over the board. */
    void openMenu() throws InterruptedException {
        escape();
        harness.frames(0.3f);
    }

    @Test
    void escapeOpensTheMenuWithANewBestAndEscapeClosesIt() throws Exception {
        // Opening the menu makes the current score, at least the 120 added, the best.
        board.addScore(120);
        escape();
        assertTrue(menu.isShown());
        assertTrue(Assets.currentScore >= 120);
        assertEquals(Assets.currentScore, Assets.getMaxScore());

        // Closing gives input back to the board at once while the menu is still sliding away; 0.4
        // s later it has stopped hiding.
        escape();
        assertFalse(menu.isShown());
        assertTrue(menu.isHiding());
        assertSame(board.input, harness.input.processor);
        harness.frames(0.4f);
        assertFalse(menu.isHiding());
    }

    @Test
    void continueGoesBackToTheBoardAndEscapeOpensTheMenuAgain() throws Exception {
        openMenu();
        // Continue, Home and Themes sit at x 120, 240 and 360 on one row at y 330.
        harness.click(120, 330);
        assertFalse(menu.isShown());
        assertSame(board.input, harness.input.processor);
        escape();
        assertTrue(menu.isShown());
    }

    @Test
    void homeGoesToTheMenuAndTheNextGameOpensThePauseMenuAgain() throws Exception {
        openMenu();
        harness.click(240, 330);
        assertSame(game.menuScreen, game.getScreen());
        harness.click(133, 626);
        escape();
        assertTrue(menu.isShown());
    }

    @Test
    void themesOpensTheShopWhoseExitComesBackToTheBoard() throws Exception {
        openMenu();
        harness.click(360, 330);
        assertSame(game.themScreen, game.getScreen());
        // Opened from the pause menu, the shop's exit returns to the board, not to the main menu
        // as it does when opened from there.
        harness.tap(441, 726); // exit
        assertSame(board, game.getScreen());
        escape();
        assertTrue(menu.isShown());
    }

    @Test
    void onlyAScoreAboveTheBestIsSavedAsTheNewRecord() throws IOException {
        // A score of 50 equals the best of 50, so saving it changes nothing.
        Assets.setMaxScore(50);
        Scorer scorer = new Scorer(game, new GameLayout());
        scorer.addScore(50);
        scorer.saveScore();
        assertEquals(50, Assets.getMaxScore());
        // A second scorer holding 55 is saved to bytes for loading later.
        Scorer earlier = new Scorer(game, new GameLayout());
        earlier.addScore(55);
        ByteArrayOutputStream save = new ByteArrayOutputStream();
        BinSerializer.serialize(earlier, save);

        // 50 + 10 = 60 is above 50, so it becomes the best and is read back after a restart.
        scorer.addScore(10);
        scorer.saveScore();
        harness.restart();
        assertEquals(60, Assets.getMaxScore());

        // A game of 55 loaded into the same scorer is below the record of 60 it saved.
        BinSerializer.deserialize(scorer, new ByteArrayInputStream(save.toByteArray()));
        scorer.saveScore();
        assertEquals(60, Assets.getMaxScore());
    }
}
