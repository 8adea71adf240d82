/*
 * A stage drawn over the board: show takes the input, fills the score labels and slides the root
 * down from above the screen. hide hands input to the board's input processor and slides the root
 * back up, clearing hiding only when that slide ends. leaveBoard drops the menu at once for the
 * buttons that leave the board.
 */
package com.dorrivan.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.dorrivan.MyGame;
import com.dorrivan.game.Assets;
import com.dorrivan.game.BaseScorer;
import com.dorrivan.game.GameLayout;
import com.dorrivan.game.TextureActor;
import com.dorrivan.game.ThemScreen;

/**
 * The board's pause menu: it slides down over the board with the score and the best score, and
 * offers continue, home and themes. It slides back up when hidden.
 */
public class PauseMenuStage extends Stage {
    /**
     * One slide time for both directions.
     */
    private static final float SLIDE_DURATION = 0.25f;

    private final MyGame game;
    private final BaseScorer scorer;
    private final Label scoreLabel;
    private final Label bestLabel;
    private final Texture[] buttonTextures;
    /**
     * shown holds from show until hide or leaveBoard; hiding holds only while the upward slide
     * runs.
     */
    private boolean shown;
    private boolean hiding;

    /**
     * The last two are the game mode and the game type; the menu is the same for every one.
     */
    public PauseMenuStage(GameLayout layout, MyGame game, BaseScorer scorer, int gameMode, int gameType) {
        // Its own viewport over scrW x scrH, so the GameLayout rectangles land in the game space
        // whatever the window size.
        super(new StretchViewport(Assets.scrW, Assets.scrH));
        this.game = game;
        this.scorer = scorer;

        // The theme's plain white cell texture, stretched over the screen and tinted black at 0.7
        // alpha, dims the board behind the menu.
        TextureActor shade = new TextureActor(MyGame.theme.cellTexture);
        shade.setBounds(0, 0, Assets.scrW, Assets.scrH);
        shade.setColor(0, 0, 0, 0.7f);
        addActor(shade);

        Label.LabelStyle style = new Label.LabelStyle(game.skin.getFont("font"), Color.WHITE);
        scoreLabel = addLabel(style, layout.pauseScoreY);
        bestLabel = addLabel(style, layout.pauseBestY);

        buttonTextures = new Texture[] {
                new Texture("buttons/btn_play.png"),
                new Texture("buttons/btn_exit.png"),
                new Texture("buttons/btn_themes.png")
        };
        addButton(buttonTextures[0], layout.continueButton, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                hide();
                game.match3GameScreen.resumeInputProcessor();
            }
        });
        addButton(buttonTextures[1], layout.homeButton, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Reset before the screen change, so no slide is left running and the flags are
                // clear when the board is next paused.
                leaveBoard();
                game.showMenu();
            }
        });
        addButton(buttonTextures[2], layout.themesButton, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                leaveBoard();
                game.themScreen.setSource(ThemScreen.SRC_PAUSE_MENU_SCREEN);
                game.showThemScreen();
            }
        });
    }

    private Label addLabel(Label.LabelStyle style, float y) {
        Label label = new Label("", style);
        // Each label is a full-width band 40 high, so centred text sits in the middle of the
        // screen.
        label.setFontScale(2);
        label.setAlignment(Align.center);
        label.setBounds(0, y, Assets.scrW, 40);
        addActor(label);
        return label;
    }

    private void addButton(Texture texture, Rectangle bounds, ClickListener listener) {
        TextureActor button = new TextureActor(texture);
        button.setBounds(bounds.x, bounds.y, bounds.width, bounds.height);
        button.addListener(listener);
        addActor(button);
    }

    /**
     * Takes the input, saves a new record and shows the score with the best score.
     */
    public void show() {
        // Taken first, so touches reach the menu's buttons rather than the board.
        Gdx.input.setInputProcessor(this);
        // The labels are filled on every show because the score changes between pauses; the best
        // score is read after saveScore runs.
        scorer.saveScore();
        scoreLabel.setText("Score: " + scorer.getCurrentScore());
        bestLabel.setText("Best: " + Assets.getMaxScore());

        shown = true;
        hiding = false;
        // Cancels a half-done slide up, which would otherwise keep moving the root away.
        getRoot().clearActions();
        // Starts one full screen height up, entirely off screen, before sliding to 0.
        getRoot().setY(Assets.scrH);
        getRoot().addAction(Actions.moveTo(0, 0, SLIDE_DURATION));
    }

    /**
     * Hands the input back to the board and slides away.
     */
    public void hide() {
        Gdx.input.setInputProcessor(game.match3GameScreen.input);
        shown = false;
        hiding = true;
        // Stops a show slide still running, so two moves don't pull the root at once.
        getRoot().clearActions();
        getRoot().addAction(Actions.sequence(
                Actions.moveTo(0, Assets.scrH, SLIDE_DURATION),
                Actions.run(() -> hiding = false)));
    }

    /**
     * Gone at once, for a button that leaves the board; the board's next Back opens the menu again.
     */
    private void leaveBoard() {
        shown = false;
        hiding = false;
        // The root is left wherever it stopped; the next show puts it back at scrH before sliding.
        getRoot().clearActions();
        game.match3GameScreen.resumeInputProcessor();
    }

    public boolean isShown() {
        return shown;
    }

    public boolean isHiding() {
        return hiding;
    }

    @Override
    public void dispose() {
        super.dispose();
        // The three button textures were created by this stage, so it disposes them; the shade's
        // texture belongs to the theme and is left alone.
        for (Texture texture : buttonTextures) {
            texture.dispose();
        }
    }
}
