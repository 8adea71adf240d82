package com.dorrivan.desktop;

import com.badlogic.gdx.Gdx;
import com.dorrivan.MyGame;
import com.dorrivan.game.GameController;

/**
 * Stand-in for the phone host (app store, leaderboard, exit ad and phone state). Store and
 * leaderboard calls only print what they were asked; exit really ends the program.
 */
public class DesktopGameController implements GameController {

    @Override
    public void rateApp() {
        System.out.println("Host: rate the app in the store");
    }

    @Override
    public void exitGame() {
        Gdx.app.exit();
    }

    @Override
    public void setGlobalScore(int gameMode, int score) {
        System.out.println("Host: leaderboard score " + score + " for game mode " + gameMode);
    }

    @Override
    public void showMoreGames() {
        System.out.println("Host: show more games in the store");
    }

    /**
     * Shows no ad and hands control back at once, as a closed ad does: through the game's resume.
     */
    @Override
    public void showAppBrainOnExitAdd() {
        System.out.println("Host: exit ad closed");
        MyGame.getInstance().resume();
    }

    /**
     * A desktop has no airplane mode: GameInfo.isAirplaneModeEnabled is left as it is.
     */
    @Override
    public void checkPhoneState() {
    }
}
