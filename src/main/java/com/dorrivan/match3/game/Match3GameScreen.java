/*
 * Runs one match-3 play session: it builds the camera, the board, the handlers, the scorer, the
 * pause menu and the sound and vibro buttons, then on each frame advances the current GState,
 * redraws, and steps the queued animations. Logic and Input get this screen through their reg
 * field, and Draw gets it through its constructor; the public fields such as tiles and animations
 * are the state they share. The game state advances only while the animation list is empty, so a
 * swap animation holds the board until onComplete removes it. startGame must run before the first
 * frame so that a state and the input processor are set. The back key, or Escape on desktop,
 * toggles the pause menu, which banks score as money when it opens.
 */
package com.dorrivan.match3.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.dorrivan.MyGame;
import com.dorrivan.game.Assets;
import com.dorrivan.game.BaseScorer;
import com.dorrivan.game.GameLayout;
import com.dorrivan.game.Scorer;
import com.dorrivan.game.SoundButtonActor;
import com.dorrivan.game.VibroButtonActor;
import com.dorrivan.match3.game.animation.Animation;
import com.dorrivan.match3.game.animation.AnimationHandler;
import com.dorrivan.match3.game.animation.AnimationSwap;
import com.dorrivan.match3.game.draw.Draw;
import com.dorrivan.match3.game.entities.Tile;
import com.dorrivan.match3.game.gamestate.GState;
import com.dorrivan.match3.game.gamestate.GStateFindMatch;
import com.dorrivan.match3.game.input.Input;
import com.dorrivan.match3.game.logic.Logic;
import com.dorrivan.match3.game.utility.TileType;
import com.dorrivan.screens.PauseMenuStage;

import java.util.ArrayList;
import java.util.List;

public class Match3GameScreen extends ScreenAdapter implements AnimationHandler {
    private final MyGame game;

    /** Settings */
    public final static int TILESIZE = 56;

    public String windowName = "Match 3 Game";
    public int windowWidth = 480;
    public int windowHeight = 800;
    public OrthographicCamera camera;
    public FitViewport viewport;
    /** Tile map */
    public float tilesXOffset = 16;
    /**
     * World y of the bottom row; rows stack upward from here, so the top row starts at 120 + 7 *
     * 56 = 512.
     */
    public float tilesYOffset = 120;

    /**
     * Indexed [row][col]; refreshTiles fills every cell and trySwapTiles exchanges entries in
     * place.
     */
    public Tile[][] tiles;
    public boolean tileIsActive = false;
    public int activeCol = 0;
    public int activeRow = 0;
    /**
     * Together with activeCol and activeRow, the pair of cells last passed to trySwapTiles, kept
     * after the call returns.
     */
    public int activeColToSwap = 0;
    public int activeRowToSwap = 0;
    /**
     * While this list is non-empty, logic() skips the game state; onComplete removes each finished
     * entry.
     */
    public List<Animation> animations = new ArrayList<>();
    public boolean swapOccurred = false;

    /** Handlers */
    public Draw draw;
    public Logic logic;
    public Input input;
    public SpriteBatch batch;
    public GState gameState;


    /**
     * Decides which way the next back press toggles: false shows the menu, true hides it.
     */
    private boolean isPauseMenuShown = false;
    /** Blocks back-key toggles for 0.25 s after each one. */
    private boolean isPauseMenuInProcess = false;
    private final PauseMenuStage pauseMenu;
    private final BaseScorer scorer;
    /**
     * A ninth of the screen width, used as the horizontal unit for placing both buttons.
     */
    private int btnWidth;
    SoundButtonActor btnSound;
    public Rectangle soundBounds;

    VibroButtonActor btnVibro;
    public Rectangle vibroBounds;
    private Stage bgStage;

    public Match3GameScreen(MyGame game) {
        this.game = game;

        Gdx.graphics.setTitle(windowName);
        Gdx.graphics.setWindowedMode(windowWidth, windowHeight);

        camera = new OrthographicCamera(windowWidth, windowHeight);
        camera.setToOrtho(false, windowWidth, windowHeight);
        // FitViewport keeps the 480x800 world aspect and letterboxes when the window shape
        // differs.
        viewport = new FitViewport(windowWidth, windowHeight, camera);
        viewport.apply();

        GameLayout layout = new GameLayout();


        scorer = new Scorer(game,layout);

        batch = new SpriteBatch();
        draw = new Draw(game, this);
        logic = new Logic();
        // Logic and Input reach back to this screen through reg, so it is set right after each is
        // built.
        logic.reg = this;
        input = new Input();
        input.reg = this;

        pauseMenu = new PauseMenuStage(layout, game, scorer, MyGame.GAME_MODE_SCORE, MyGame.GAME_TYPE_MATCH3);

        // The board is fixed at 8x8; refreshTiles relies on it being square.
        tiles = new Tile[8][8];
        refreshTiles();

        // On a 480x800 display btnWidth is 53, the buttons are 53 by 47 after integer division,
        // and the sound button sits at x 374, y 747, near the top right.
        btnWidth = Gdx.graphics.getWidth() / 9;

        //init sound button
        btnSound = new SoundButtonActor();
        btnSound.setSize(Gdx.graphics.getHeight() / 15, Gdx.graphics.getHeight() / 17);
        btnSound.setPosition(
                Gdx.graphics.getWidth() - btnWidth * 2
                , Gdx.graphics.getHeight() - Gdx.graphics.getHeight() / 15
        );

        //init sound button bounds
        soundBounds = new Rectangle(
                        Gdx.graphics.getWidth() - btnWidth * 2
                        , 0
                        , Gdx.graphics.getHeight() / 15
                        , Gdx.graphics.getHeight() / 17);

        //init vibro button if vibro exists
        if (MyGame.getInstance().isVibroExists()) {
            btnVibro = new VibroButtonActor();
            btnVibro.setSize(Gdx.graphics.getHeight() / 15, Gdx.graphics.getHeight() / 17);
            btnVibro.setPosition(
                    btnWidth,
                    Gdx.graphics.getHeight() - Gdx.graphics.getHeight() / 15);
        }

        //init vibro button bounds
        vibroBounds = new Rectangle(
                    btnWidth
                    , 0
                    , Gdx.graphics.getHeight() / 15
                    , Gdx.graphics.getHeight() / 17);

        // The buttons live on their own stage that shares this batch, with a StretchViewport so
        // they fill the window whatever its aspect.
        bgStage = new Stage(new StretchViewport(windowWidth, windowHeight), batch);
        bgStage.addActor(btnSound);
        if (btnVibro != null) {
            bgStage.addActor(btnVibro);
        }

    }

    /**
     * Hands input back to the game's Input and clears both pause flags, so the next back press
     * opens the menu rather than hiding it.
     */
    public void resumeInputProcessor(){
        draw.updateBG();
        Gdx.input.setInputProcessor(input);
        isPauseMenuShown = false;
        isPauseMenuInProcess = false;
    }
    /** Match3GameScreen System methods */
    public void refreshTiles() {
        // Both loops stop at tiles.length; on the 8x8 board, row 0 col 0 lands at x 16, y 512 and
        // row 7 col 7 lands at x 408, y 120.
        for (int row = 0; row < tiles.length; row++) {
            for (int col = 0; col < tiles.length; col++) {
                // Each cell's type is drawn independently, so a fresh board can already hold
                // matches.
                TileType type = TileType.getRandom();
                float x = tilesXOffset + col * TILESIZE;

                // row 0 is the top row, so y grows as the row index shrinks
                float y = TILESIZE * ((tiles.length - 1) - row) + tilesYOffset;
                tiles[row][col] = new Tile(
                        type
                        , x
                        , y
                        , TILESIZE
                        , TILESIZE);

                System.out.println("Tiles: " + row + " " + col +" with type "+tiles[row][col].type);

            }
        }
    }

    public void logic() {
        // Holds the state machine still while any animation plays, so the state acts only after
        // the queued animations finish.
        if (animations.size() > 0) {
            return;
        }

        // gameState is null until startGame or changeGameState sets it.
        gameState.doLogic();
    }

    /**
     * Sets GStateFindMatch as the first state and routes input to Input; render cannot advance the
     * game before this runs.
     */
    public void startGame(){
        System.out.println("Match3GameScreen: startGame:");
        draw.updateBG();
        changeGameState(new GStateFindMatch(this));
        Gdx.input.setInputProcessor(input);
        draw.update();

    }

    /**
     * Banks only the score gained since the last call; savedMoneyScore starts at 0, so a score of
     * 150 at the first pause adds 150, and 200 at the next adds 50.
     */
    private void saveMoney(){
        int nowScore = scorer.getCurrentScore();
        System.out.println("Money: savedMoneyScore:" + savedMoneyScore + " nowScore:" +nowScore);
        int addScore =  nowScore- savedMoneyScore;
        savedMoneyScore = nowScore;
        System.out.println("Money: Add Money From Score:" + addScore);
        Assets.addMoneyFromScore(addScore);
    }

    private int savedMoneyScore;
    private void save(){
        if (MyGame.getInstance().gameMode == MyGame.GAME_MODE_SCORE)
            if (scorer.getCurrentScore() == 0)
                ;
    }

    public void showPauseMenu() {
        System.out.println("TestInput"
                + " isPauseMenuInProcess:" + isPauseMenuInProcess
                + " isPauseMenuShown:" +isPauseMenuShown);

        // The guard drops any press inside the 0.25 s window; opening banks money first, while
        // closing banks nothing.
        if (!isPauseMenuInProcess){
            isPauseMenuInProcess = true;
            if (!isPauseMenuShown) {
                saveMoney();
                pauseMenu.show();
                isPauseMenuShown = true;
                save();
            } else {
                pauseMenu.hide();
                isPauseMenuShown = false;
            }

            // Clears the guard after 0.25 s, so two back presses within that time toggle only
            // once.
            Timer.schedule(new Timer.Task() {
                @Override
                public void run() {
                    isPauseMenuInProcess = false;
                    System.out.println("TestInput isPauseMenuInProcess set false");
                }
            },0.25f);
        }



    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // logic() may skip the state while animations run, but logic.update() is called on every
        // frame regardless.
        logic();
        logic.update();

        // draw.update() clears the screen first, so the sound and vibro buttons come after it.
        draw.update();

        bgStage.act(delta);
        bgStage.draw();

        // The scorer draws through the shared batch after the button stage has drawn.
        batch.begin();
        scorer.draw(batch);
        batch.end();


        //update animations
        for (int i = 0; i < animations.size(); i++) {
            animations.get(i).update(delta);
        }

       // A desktop keyboard has no Back key; Escape does its work there.
       if (Gdx.input.isKeyJustPressed(com.badlogic.gdx.Input.Keys.BACK)
               || (MyGame.onDesktop && Gdx.input.isKeyJustPressed(com.badlogic.gdx.Input.Keys.ESCAPE))) {
            System.out.println("TestInput => showPauseMenu");

            // The click sound plays on every press, including ones the 0.25 s guard then ignores.
            Assets.playSound(Assets.clickSound);

            showPauseMenu();
        }


        // Drawn last so the menu covers the board; it keeps acting while hiding so that its hide
        // can finish.
        if (pauseMenu.isShown() || pauseMenu.isHiding()) {
            pauseMenu.act(delta);
            pauseMenu.draw();
        }
    }

    /**
     * Always queues a swap animation, but changes the board and the state only when the dry run
     * reports success; on failure the board and state stay as they were.
     */
    public void trySwapTiles(int activeRow, int activeCol, int activeRowToSwap, int activeColToSwap)
    {
        Tile tmpTile1 = tiles[activeRow][activeCol];
        Tile tmpTile2 = tiles[activeRowToSwap][activeColToSwap];

        boolean swapSuccess = logic.isSwapSuccessfulDryRun(activeRow, activeCol, activeRowToSwap, activeColToSwap);

        // The third argument is true exactly when the dry run found the swap unsuccessful.
        animations.add(new AnimationSwap(
                tmpTile1
                , tmpTile2
                , !swapSuccess
                , this)
        );

        this.activeCol = activeCol;
        this.activeRow = activeRow;
        this.activeColToSwap = activeColToSwap;
        this.activeRowToSwap = activeRowToSwap;

        if (swapSuccess) {
            swapOccurred = true;
            System.out.println("Swapping with Match");
            // The array entries are exchanged at once, before the animation ends; GStateFindMatch
            // then runs once logic() sees an empty animation list.
            Tile tmpTile = tiles[this.activeRow][this.activeCol];
            tiles[this.activeRow][this.activeCol] = tiles[this.activeRowToSwap][this.activeColToSwap];
            tiles[this.activeRowToSwap][this.activeColToSwap] = tmpTile;



            swapOccurred = false;
            changeGameState(new GStateFindMatch(this));
        }
    }

    /** Animation Handler Methods */
    @Override
    public void onComplete(Animation animation) {
        // The class test only logs; every completed animation is removed, which lets logic()
        // resume once the list is empty.
        if (animation.getClass() == AnimationSwap.class) {
            System.out.println("Animation Swap completed.");
        }
        animations.remove(animation);
    }

    @Override
    public void resize(int width, int height) {
        viewport.update(width, height, true);
        super.resize(width, height);
    }

    /** Points for cleared tiles, the only access the match rules have to the scorer. */
    public void addScore(int points) {
        scorer.addScore(points);
    }

    /**
     * The new state runs on the next frame that has no pending animations.
     */
    public void changeGameState(GState gameState) {
        this.gameState = gameState;
    }

    @Override
    public void dispose() {
        // Releases the sprite batch, which bgStage also draws with, and the pause menu.
        batch.dispose();
        pauseMenu.dispose();
    }
}
