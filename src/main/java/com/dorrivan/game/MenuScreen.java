/*
 * Builds the main menu: six buttons on one Scene2D stage, a spinning theme background on a second
 * stage drawn first, and animated stars drawn last with the shared SpriteBatch. Button listeners
 * switch screens through MyGame, toggle sound, or go through the game controller for more games
 * and exit. Exiting takes two steps: ExitGame sets isExitPressed and asks the controller for an
 * exit ad, and the next resume calls gameController.exitGame. Play-button presses are counted in
 * Preferences so that a rate screen replaces the game on a fixed cycle until the player has rated.
 */
package com.dorrivan.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.dorrivan.MyGame;

import java.util.ArrayList;
import java.util.List;

public class MenuScreen implements Screen {
    SpriteBatch batch;
    /**
     * Read once from Gdx.graphics at construction; resize does nothing, so the layout keeps these
     * values.
     */
    private final int scrW;
    private final int scrH;
    /**
     * One third of the screen width, used for both sides, so buttons are square.
     */
    private final float btnWidth;
    private final float btnHeight;

    private TextureActor startGame;
    SoundButtonActor btnSound;
    private TextureActor btnShowThemes;
    private TextureActor btnShowEffects;
    private TextureActor btnMoreGames;
    private TextureActor exitGame;

    private Stage stage;
    private Stage bgStage;
    private GameController gameController;
    private BackTextureSpinActor bkTexture;

    // флаг запроса выхода (Back или Exit): после показа рекламы при resume игра закрывается
    private boolean isExitPressed;

    private List<Star> stars;

    /**
     * Static, so shared by every MenuScreen instance and overwritten by each addStars call.
     */
    static Texture starTexture;
    static Animation animStar;

    /**
     * Loads an internal asset as a new Texture on each call.
     */
    public static Texture loadTexture(String file) {
        return new Texture(Gdx.files.internal(file));
    }

    public void notifyGameMode() {
    }

    /**
     * Sets the flag that resume checks, then asks the controller for the exit ad; the game itself
     * ends only in resume.
     */
    public void ExitGame() {
        isExitPressed = true;
        gameController.showAppBrainOnExitAdd();
    }

    public MenuScreen(GameController gameCntlr, SpriteBatch sb) {
        gameController = gameCntlr;
        isExitPressed = false;

        batch = sb;
        scrW = Gdx.graphics.getWidth();
        scrH = Gdx.graphics.getHeight();
        // Layout is a 2x3 grid of square buttons computed with int division. With scrW 480 and
        // scrH 800 this gives btnWidth 160 and heightStep 40, columns at x 53 and 265 (scrW/9 is
        // floored before the times 5), and rows at y 546, 306 and 66, each row scrW/2 below the
        // last.
        btnWidth = scrW / 3;
        btnHeight = btnWidth;
        float heightStep = scrH / 20;

        startGame = new TextureActor(new Texture("buttons/btn_play.png"));
        startGame.setSize(btnWidth, btnHeight);
        startGame.setPosition( scrW / 9, heightStep +  scrH/3 + scrW/2);
        startGame.addListener(new GoToGameListener());

        btnSound = new SoundButtonActor();
        btnSound.setSize(btnWidth, btnHeight);
        btnSound.setPosition(scrW / 9 * 5, heightStep + scrH / 3 + scrW / 2);
        btnSound.addListener(new VolumeInputListener());

        btnShowThemes = new TextureActor(new Texture("buttons/btn_themes.png"));
        btnShowThemes.setSize(btnWidth, btnHeight);
        btnShowThemes.setPosition(scrW / 9, heightStep + scrH / 3);
        btnShowThemes.addListener(new MoreThemesListener());

        btnShowEffects = new TextureActor(new Texture("buttons/btn_effects.png"));
        btnShowEffects.setSize(btnWidth, btnHeight);
        btnShowEffects.setPosition(scrW / 9 * 5, heightStep + scrH / 3);
        btnShowEffects.addListener(new MoreEffectsListener());

        btnMoreGames = new TextureActor(new Texture("buttons/btn_more_games.png"));
        btnMoreGames.setSize(btnWidth, btnHeight);
        btnMoreGames.setPosition(scrW / 9, heightStep + scrH / 3 - scrW / 2);
        btnMoreGames.addListener(new MoreGameListener());

        exitGame = new TextureActor(new Texture("buttons/btn_exit.png"));
        exitGame.setSize( btnWidth, btnHeight);
        exitGame.setPosition(scrW / 9 * 5, heightStep + scrH / 3 - scrW / 2);
        exitGame.addListener(new ExitGameListener(gameCntlr));

        // Both stages stretch to the screen size and share the caller's batch with renderStars;
        // stage.draw begins and ends the batch itself, which is why render opens it only
        // afterwards for the stars.
        stage = new Stage(new StretchViewport(scrW, scrH), sb);
        stage.addActor(startGame);
        stage.addActor(btnMoreGames);
        stage.addActor(btnShowThemes);
        stage.addActor(btnShowEffects);
        stage.addActor(btnSound);
        stage.addActor(exitGame);

        bgStage = new Stage(new StretchViewport(scrW, scrH), sb);
        bkTexture = new BackTextureSpinActor( Assets.MENU_SCREEN, new TextureRegion(Assets.themInfo[Assets.currentThemeIdx].bgTexture), true);
        bkTexture.toBack();
        bgStage.addActor(bkTexture);
        addStars();
    }

    public void updateMenuBG() {
        bkTexture.updateBG();
    }

    /**
     * Loads the star sheet into the static fields and cuts nine 64 px frames row by row from its
     * 3x3 grid. It then places 14 stars at fixed percentages of the screen, where int arithmetic
     * floors each position, e.g. scrW 480 gives 480*15/100 = 72.
     */
    public void addStars(){
        starTexture = loadTexture("zvezda64.png");

        animStar = new Animation(0.3f, new TextureRegion(starTexture, 0, 0, 64, 64),
                new TextureRegion(starTexture, 64, 0, 64, 64),
                new TextureRegion(starTexture, 128, 0, 64, 64),
                new TextureRegion(starTexture, 0, 64, 64, 64),
                new TextureRegion(starTexture, 64, 64, 64, 64),
                new TextureRegion(starTexture, 128, 64, 64, 64),
                new TextureRegion(starTexture, 0, 128, 64, 64),
                new TextureRegion(starTexture, 64, 128, 64, 64),
                new TextureRegion(starTexture, 128, 128, 64, 64)
        );

        stars = new ArrayList<Star>();
        float[][] starPos = {
            {scrW*15/100, scrH*15/100},
            {scrW*85/100, scrH*80/100},
            {scrW*15/100, scrH*15/100},
            {scrW*20/100, scrH*85/100},
            {scrW*10/100, scrH*23/100},
            {scrW*20/100, scrH*47/100},
            {scrW*8/100, scrH*63/100},
            {scrW*12/100, scrH*90/100},
            {scrW*80/100, scrH*20/100},
            {scrW*88/100, scrH*32/100},
            {scrW*84/100, scrH*40/100},
            {scrW*90/100, scrH*63/100},
            {scrW*95/100, scrH*78/100},
            {scrW*82/100, scrH*94/100}
        };
        for (int i = 0; i < starPos.length; i++) {
            Star star = new Star(starPos[i][0], starPos[i][1]);
            stars.add(star);
        }
    }

    /**
     * Advances each star's timer by delta and draws the looping animation frame for that time at
     * the star's position; the caller must already have begun the batch.
     */
    private void renderStars( float delta) {
        for( int i = 0, n = stars.size(); i < n; i++) {
            Star star = stars.get(i);
            star.update(delta);
            TextureRegion frame = animStar.getKeyFrame(star.stateTime, Animation.ANIMATION_LOOPING);
            batch.draw(frame, star.position.x , star.position.y );
        }
    }


    @Override
    public void render(float delta) {

        // Order sets depth: background stage, then buttons, then stars on top, with each act run
        // just before its draw.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        bgStage.act(delta);
        bgStage.draw();

        stage.act(delta);
        stage.draw();

        batch.begin();
        renderStars(delta);
        batch.end();

        // Re-assigned every frame so the buttons keep receiving input even if something else
        // replaced the processor.
        Gdx.input.setInputProcessor(stage);

        // Back key takes the same exit path as the exit button, without its counter update.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            Assets.playSound(Assets.clickSound);
            ExitGame();
        }
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void show() {
        Gdx.app.log("Menu", "MenuScreen show");
        GameInfo.gameScreen = GameInfo.GAME_SCREEN_MENU;
        Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void hide() {
        Gdx.app.log("Menu", "MenuScreen hide");
    }

    @Override
    public void pause() {
        Gdx.app.log("Menu", "MenuScreen pause");
    }

    @Override
    public void resume() {
        Gdx.app.log("Menu", "MenuScreen resume");
        Gdx.input.setInputProcessor(stage);
        // isExitPressed is set false only in the constructor, so once it is set every later resume
        // ends the game.
        if (isExitPressed) {
            Gdx.app.log("Menu", "MenuScreen resume - Exit was pressed");
            gameController.exitGame();
        }
    }

    @Override
    public void dispose() {
        Gdx.app.log("Menu", "MenuScreen dispose");
    }

    class GoToGameListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            Gdx.app.log("Menu", "Show Game");
            Assets.vibro();
            // Reads the start counter and the rated flag from the named preferences file.
            Preferences prefs = Gdx.app.getPreferences("com.dorrivan.match3lollipop");
            int cnt = prefs.getInteger("game_start_count",  0);
            int cr = prefs.getInteger("already_rated",  0);
            Gdx.app.log("Menu", "Show Game cnt " + cnt + " rated " + cr);
            if( cr == 1) {
                // уже проголосовали — просто покажем игру
                MyGame.getInstance().showGame();
                return;
            }
            // Counter cycles through 1..5 and then 0, and it is saved before the screen changes. A
            // stored 5 becomes 6, wraps to 0 and opens the rate screen, while a stored 2 becomes 3
            // and starts the game. From a fresh 0, the sixth press reaches the rate screen.
            cnt++;
            if( cnt == 6) cnt = 0;
            prefs.putInteger("game_start_count", cnt);
            prefs.flush();
            if( cnt == 0) {
                // каждый шестой запуск показываем экран оценки
                MyGame.getInstance().showRateScreen();
            } else {
                MyGame.getInstance().showGame();
            }
        }
    }

    class VolumeInputListener extends InputListener {
        /**
         * Reacts on touch down rather than click; returning true claims the touch so this listener
         * also gets the matching touch up. The click sound plays before the toggle.
         */
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            System.out.println("VolumeInputListener touchdown");
            Assets.vibro();
            Assets.playSound(Assets.clickSound);
            Assets.toggleSound();

            return true;
        }
    }

    private class MoreGameListener extends ClickListener {

        @Override
        public void clicked(InputEvent event, float x, float y) {
            System.out.println("More Games - clicked");
            Assets.vibro();
            gameController.showMoreGames();
        }
    }

    /**
     * Keeps its own controller reference, which shadows the outer field of the same name; the exit
     * itself goes through the outer ExitGame.
     */
    class ExitGameListener extends ClickListener {
        private GameController gameController;

        ExitGameListener(GameController gameController) {
            this.gameController = gameController;
        }

        @Override
        public void clicked(InputEvent event, float x, float y) {
            Assets.vibro();
            Preferences prefs = Gdx.app.getPreferences("com.dorrivan.tentenpuzzle");
            // Bumps a persisted exit counter before the exit request, reading 1 when none is
            // stored.
            int cnt =  prefs.getInteger("exit_count",  1);

            Gdx.app.log("Menu", "ExitGameListener cnt " + cnt);
            cnt++;
            prefs.putInteger("exit_count", (cnt == 1 ? 0 : cnt));
            prefs.flush();

            ExitGame();
        }
    }

    /**
     * Writes the rated flag only while it is still 0, then asks the controller to open rating.
     */
    private class RateNowListener extends ClickListener {

        @Override
        public void clicked(InputEvent event, float x, float y) {
            System.out.println("Rate now - clicked");
            Assets.vibro();
            Preferences prefs = Gdx.app.getPreferences("com.dorrivan.tentenpuzzle");
            int cnt = prefs.getInteger("already_rated",  0);
            if( cnt == 0) {
                prefs.putInteger("already_rated",1);
                prefs.flush();
            }
            gameController.rateApp();
        }
    }

    private class MoreEffectsListener extends ClickListener {

        @Override
        public void clicked(InputEvent event, float x, float y) {
            System.out.println("More Balls clicked");
            MyGame.getInstance().showGemsScreen();
        }
    }

    private class MoreThemesListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            System.out.println("More Themes clicked");
            // Tells the themes screen it was opened from the menu before switching to it.
            MyGame.getInstance().themScreen.setSource(ThemScreen.SRC_MENU_SCREEN);
            MyGame.getInstance().showThemScreen();
        }
    }

}
