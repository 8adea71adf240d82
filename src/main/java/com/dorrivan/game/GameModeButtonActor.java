package com.dorrivan.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.dorrivan.MyGame;

public class GameModeButtonActor extends Actor{

    private Texture modeScore;
    private Texture modeTime;

    /**
     * Each instance loads its own copies of both textures.
     */
    public GameModeButtonActor() {
        modeScore = new Texture("buttons/btn_mode_score.png");
        modeTime = new Texture("buttons/btn_mode_time.png");
    }

    @Override
    public void draw(Batch batch, float alpha) {
        // The score mode shows the score button; any other mode shows the time button.
        batch.draw(Assets.gameMode == MyGame.GAME_MODE_SCORE ? modeScore : modeTime, getX(), getY(), getWidth(), getHeight());
    }

}
