/*
 * Runs as the single libGDX Game: create loads saved assets, the skin, theme and effect, then
 * builds the screens over one shared SpriteBatch and opens the menu, while the show and transition
 * methods switch screens later. Platform code injects the game, ads and share controllers through
 * setters, and the menu and rate screens receive whatever gameController holds when create runs.
 * Theme, effects and the active effect are static so other code can read them, and dispose
 * releases them after the base class hides the current screen.
 */
package com.dorrivan;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.dorrivan.game.AdsController;
import com.dorrivan.game.Assets;
import com.dorrivan.game.GameController;
import com.dorrivan.game.GemsScreen;
import com.dorrivan.game.MenuScreen;
import com.dorrivan.game.RateScreen;
import com.dorrivan.game.ThemScreen;
import com.dorrivan.match3.game.Match3GameScreen;
import com.dorrivan.screens.TransitionScreen;

public class MyGame extends Game
{
    public static final int GAME_MODE_SCORE = 0;
    public static final int GAME_MODE_TIME = 1;

    public static final int GAME_HEIGHT = 680;
    public static final int GAME_WIDTH = 408;

    public static final int GAME_TYPE_TENTEN_PUZZLE = 0;
    public static final int GAME_TYPE_MATCH3 = 1;

    public static Theme theme;
    public static Effect[] effects;
    public static Effect effect; // currently used effect

    // main menu screen
    public MenuScreen menuScreen;
    // setting screen. themes and effects
    public ThemScreen themScreen;
    public GemsScreen gemScreen;
    // game play screen
    public Match3GameScreen match3GameScreen;
    private RateScreen rateScreen;

    private static final float SCORE_TO_MONEY = 0.1f;

    public SpriteBatch batch;
    public Skin skin;

    public static boolean onDesktop;
    public GameController gameController;

    public ShareChallenge shareChallenge = null;

    public void setShareChallenge(ShareChallenge shareChallenge)
    {
        this.shareChallenge = shareChallenge;
    }

    public AdsController adsController;

    public void setAdsController(AdsController adsController)
    {
        this.adsController = adsController;
    }

    public void setGameController(GameController gameController)
    {
        this.gameController = gameController;
    }

    private boolean vibroExists = false;

    public void setVibroExists(boolean vibroExists)
    {
        this.vibroExists = vibroExists;
    }

    public boolean isVibroExists()
    {
        return vibroExists;
    }


    public int gameMode;


    /**
     * Built eagerly when the class loads; the private constructor leaves getInstance as the only
     * way to reach it.
     */
    private static MyGame instance = new MyGame();

    public static MyGame getInstance()
    {
        return instance;
    }

    private MyGame() { }

    @Override
    public void create()
    {

        // Static, so it is only meaningful once create has run.
        onDesktop = Gdx.app.getType().equals(Application.ApplicationType.Desktop);

        // Must run first, since the theme index, effect index and game mode below are all read
        // from Assets.
        Assets.load();

        skin = SkinLoader.loadSkin();
        // The skin is handed to Theme before any theme is looked up.
        Theme.skin = skin;
        theme = Theme.getThemeAt(Assets.currentThemeIdx);

        Gdx.input.setCatchBackKey(true);

        effects = Effect.getEffects();
        // The saved index picks directly from the array, so an index outside it throws here.
        effect = effects[Assets.activeEffectIdx];

        batch = new SpriteBatch();

        getInstance().gameMode = Assets.gameMode;

        menuScreen = new MenuScreen(gameController, batch);
        rateScreen = new RateScreen(gameController, batch);
        themScreen = new ThemScreen(this);
        gemScreen = new GemsScreen(this);
        match3GameScreen = new Match3GameScreen(this);

        setScreen(menuScreen);
    }

    public void showMenu()
    {
        menuScreen.updateMenuBG();
        setScreen(menuScreen);
    }

    public void showGame()
    {
        // Incremented before the ad check so that check counts this game too.
        Assets.adCnt++;

        // Starts a fresh game, whereas resumeGameScreen only restores input and keeps the current
        // game.
        match3GameScreen.startGame();
        Assets.checkInterstitialAdShow();

        setScreen(match3GameScreen);
    }

    public void resumeGameScreen()
    {
        Assets.adCnt++;

        match3GameScreen.resumeInputProcessor();
        Assets.checkInterstitialAdShow();

        setScreen(match3GameScreen);
    }

    public void transitionTo(Screen nextScreen)
    {
        transitionTo(nextScreen, true);
    }

    public void transitionTo(Screen nextScreen, boolean stage)
    {
        // The transition screen gets both the outgoing and incoming screen; the one-argument form
        // passes true for stage.
        setScreen(new TransitionScreen(this, getScreen(), nextScreen, stage));
    }


    @Override
    public void dispose()
    {
        super.dispose();
        skin.dispose();
        theme.dispose();
        effect.dispose();

        match3GameScreen.dispose();
        batch.dispose();
    }

    public void suspendGame()
    {
    }

    public void resumeGame()
    {
    }

    public void showThemScreen() { setScreen(this.themScreen); }

    public void showGemsScreen() { setScreen(this.gemScreen); }

    public void menuExitGame()
    {
        // A NullPointerException from the menu's exit is printed rather than passed on.
        try
        {
            menuScreen.ExitGame();
        }
        catch (NullPointerException e)
        {
            e.printStackTrace();
        }
    }

    public void showRateScreen()
    {
        setScreen(rateScreen);
    }

    public void closeRewardedVideoAd(int type)
    {
        // Only the coin video type hides the more-coins offer, on both the theme and gems screens;
        // other types change nothing.
        if (type == Assets.VIDEO_AD_COINS)
        {
            themScreen.hideDrawOfferMoreCoins();
            gemScreen.hideDrawOfferMoreCoins();
        }
    }

    public void addCoins()
    {
        // Adds a fixed 10 per call, so a balance of 35 becomes 45.
        Assets.setMoney(Assets.getMoney() + 10);
    }

    public void addLive () {
    }


}
