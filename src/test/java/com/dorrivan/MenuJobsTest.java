package com.dorrivan;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.dorrivan.game.Assets;
import com.dorrivan.screens.TransitionScreen;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** The main menu's jobs, the two shops and the rate prompt, on the game as the launcher builds it. */
class MenuJobsTest {
    // Centres of the menu's buttons in the 480x800 window.
    static final float LEFT = 133, RIGHT = 346, TOP = 626, MIDDLE = 386, BOTTOM = 146;

    GameHarness harness;
    MyGame game;

    /**
     * One frame before each test lets the first screen appear, so every test starts with the menu
     * shown.
     */
    @BeforeEach
    void start() {
        harness = new GameHarness();
        game = harness.game;
        harness.frames(GameHarness.FRAME);
    }

    @AfterEach
    void stop() {
        harness.close();
    }

    @Test
    void menuFillsTheWindowWithSixButtons() {
        assertSame(game.menuScreen, game.getScreen());
        // The menu's Stage receives input, so its actors are the buttons that the constants above
        // aim at.
        Stage stage = (Stage) harness.input.processor;
        assertEquals(6, stage.getActors().size);
        for (Actor button : stage.getActors()) {
            assertEquals(160, button.getWidth());
            assertTrue(button.getX() >= 0 && button.getX() + button.getWidth() <= 480);
            assertTrue(button.getY() >= 0 && button.getY() + button.getHeight() <= 800);
        }
    }

    @Test
    void playOpensTheBoard() {
        harness.click(LEFT, TOP);
        assertSame(game.match3GameScreen, game.getScreen());
    }

    @Test
    void themesShopBuysTheNextThemeWithCoinsAndChangesTheBackground() {
        // With 250 coins the second theme, priced 200, leaves 50: next moves to theme 1, and
        // select buys and activates it.
        Assets.setMoney(250);
        harness.click(LEFT, MIDDLE);
        assertSame(game.themScreen, game.getScreen());

        harness.tap(420, 50); // next
        harness.tap(240, 50); // select
        assertEquals(50, Assets.getMoney());
        assertEquals(1, Assets.currentThemeIdx);
        assertTrue(Assets.themInfo[1].active);

        harness.tap(441, 726); // exit
        assertSame(game.menuScreen, game.getScreen());
        // Both the bought theme and the coins left must be read back after a restart.
        harness.restart();
        assertEquals(1, Assets.currentThemeIdx);
        assertEquals(50, Assets.getMoney());

        // A reset of the progress stays reset after a later save.
        Assets.resetLevelInfoDB();
        Assets.saveDB();
        harness.restart();
        assertEquals(0, Assets.currentThemeIdx);
    }

    @Test
    void themeTooDearOffersAVideoThatAddsTenCoins() {
        harness.click(LEFT, MIDDLE);
        harness.tap(420, 50);
        harness.tap(240, 50); // 0 coins for a price of 200
        assertEquals(0, Assets.currentThemeIdx);

        harness.tap(160, 295); // yes, on the offer
        assertEquals(10, Assets.getMoney());
        // A second tap on the same spot adds nothing, because the offer closed when the reward was
        // granted.
        harness.tap(160, 295); // the offer closed with the reward
        assertEquals(10, Assets.getMoney());
    }

    @Test
    void gemsShopBonusVideoAndPurchaseChangeTheBoardsGems() {
        // 695 plus the 10-coin bonus video gives 705; buying gem set 1 then leaves 5, so that set
        // costs 700 here.
        Assets.setMoney(695);
        harness.click(RIGHT, MIDDLE);
        assertSame(game.gemScreen, game.getScreen());

        harness.tap(61, 726); // bonus
        harness.tap(160, 295); // yes
        assertEquals(705, Assets.getMoney());

        harness.tap(450, 67); // next
        harness.tap(200, 67); // select buys
        assertEquals(5, Assets.getMoney());
        assertEquals(1, Assets.gemsSetIdx);
        // Once the set is owned, select no longer charges and opens the board with it instead.
        harness.tap(200, 67); // select again plays with it
        assertSame(game.match3GameScreen, game.getScreen());
    }

    @Test
    void soundToggleIsKeptAfterARestart() {
        // Sound starts off, so the first touch on the sound button turns it on; a touchDown alone
        // is enough to toggle it.
        harness.touchDown(RIGHT, TOP);
        assertEquals(1, (int) Assets.soundEnabled);
        harness.restart();
        assertEquals(1, (int) Assets.soundEnabled);
        harness.touchDown(RIGHT, TOP);
        assertEquals(0, (int) Assets.soundEnabled);
    }

    @Test
    void moreGamesReachesTheHost() {
        String out = GameHarness.printed(() -> harness.click(LEFT, BOTTOM));
        assertTrue(out.contains("Host: show more games"), out);
    }

    @Test
    void exitEndsTheProgramAfterTheExitAd() {
        harness.click(RIGHT, BOTTOM);
        assertTrue(harness.app.exited);
    }

    @Test
    void sixthPlayShowsTheRatePromptAndItsAreasAct() {
        // The first five plays go straight to the board, and showMenu returns to the menu between
        // them.
        for (int play = 1; play <= 5; play++) {
            harness.click(LEFT, TOP);
            assertSame(game.match3GameScreen, game.getScreen(), "play " + play);
            game.showMenu();
        }
        harness.click(LEFT, TOP);
        // On the sixth play the rate prompt is shown in place of the board.
        assertNotSame(game.match3GameScreen, game.getScreen());

        // Remind later plays and leaves the prompt to come back six plays on.
        harness.tap(100, 220);
        assertSame(game.match3GameScreen, game.getScreen());
        assertEquals(0, Assets.prefs.getInteger("already_rated", 0));

        // showRateScreen opens the prompt directly, without counting plays; tapping its rate area
        // prints the store request and sets already_rated to 1.
        game.showRateScreen();
        String out = GameHarness.printed(() -> harness.tap(245, 180));
        assertTrue(out.contains("Host: rate the app"), out);
        assertEquals(1, Assets.prefs.getInteger("already_rated", 0));

        // Clearing the flag first shows that no thanks sets it to 1 by itself, as rate does, while
        // still going on to the board.
        Assets.prefs.putInteger("already_rated", 0).flush();
        harness.tap(390, 220); // no thanks
        assertSame(game.match3GameScreen, game.getScreen());
        assertEquals(1, Assets.prefs.getInteger("already_rated", 0));
    }

    @Test
    void transitionShowsTheChangeThenLandsOnTheNextScreen() {
        // The change is still running after 0.3 s and has finished by 0.7 s, when the themes
        // screen itself is current.
        game.transitionTo(game.themScreen);
        assertInstanceOf(TransitionScreen.class, game.getScreen());
        harness.frames(0.3f);
        assertInstanceOf(TransitionScreen.class, game.getScreen());
        harness.frames(0.4f);
        assertSame(game.themScreen, game.getScreen());
    }
}
