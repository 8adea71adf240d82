package com.dorrivan.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.dorrivan.MyGame;
import com.dorrivan.game.Assets;

/**
 * Starts the game in a desktop window, with the stand-ins from stubs/ as its host and ad service.
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Match 3 Game");
        // The menu is built before the game screen sets this size, so the window opens at it.
        config.setWindowedMode((int) Assets.scrW, (int) Assets.scrH);

        // The Lwjgl3 backend runs the game loop inside this constructor and returns only when the
        // window closes.
        new Lwjgl3Application(createGame(), config);
    }

    /**
     * The game with its host and ad service handed in, ready for a backend to run.
     */
    public static MyGame createGame() {
        // This is the one shared instance, and its host and ad service must be set before the
        // backend calls create.
        MyGame game = MyGame.getInstance();
        game.setGameController(new DesktopGameController());
        game.setAdsController(new DesktopAdsController());
        // A desktop has no vibrator.
        game.setVibroExists(false);
        return game;
    }
}
