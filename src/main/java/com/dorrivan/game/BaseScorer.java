package com.dorrivan.game;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.dorrivan.MyGame;

/**
 * Keeps the score of the game on the board and draws the best score; Draw shows the current and
 * total scores.
 */
public abstract class BaseScorer {

    protected int currentScore;

    private final GameLayout layout;
    private final BitmapFont font;
    private final int highScore;

    public BaseScorer(MyGame game, GameLayout layout, int highScore) {
        this.layout = layout;
        this.font = game.skin.getFont("font");
        this.highScore = highScore;
    }

    public int getCurrentScore() {
        return currentScore;
    }

    /**
     * Points for cleared tiles go to this score, to the one Draw shows and to the total, which is
     * saved at once.
     */
    public void addScore(int points) {
        currentScore += points;
        Assets.currentScore = currentScore;
        Assets.totalScore += points;
        // The total is written to storage on every call, so each scoring clear saves once.
        Assets.updateDB("totalScore", Assets.totalScore);
    }

    public abstract void saveScore();

    protected abstract boolean isNewRecord();

    public abstract boolean isGameOver();

    /**
     * The best score is the high score handed in at the start, or this score once it is higher.
     */
    public void draw(Batch batch) {
        // highScore stays as handed in, so the shown best follows currentScore only after passing
        // it. With highScore 500, a score of 320 shows 500 and a score of 610 shows 610.
        font.draw(batch, "Best: " + Math.max(highScore, currentScore), layout.bestScoreX, layout.bestScoreY);
    }
}
