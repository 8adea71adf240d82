package com.dorrivan.screens;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.dorrivan.MyGame;
import com.dorrivan.game.Assets;

/**
 * Shows the change from one screen to the next: the old one darkens to black, the next one comes
 * up out of it, and then the game is handed the next screen.
 */
public class TransitionScreen extends ScreenAdapter {
    private static final float HALF_DURATION = 0.3f;

    private final MyGame game;
    private final Screen from;
    private final Screen to;
    private final SpriteBatch batch;
    private float time;

    /**
     * With stage, the change runs in two stages, out of the old screen and into the next one;
     * without it, only the next screen comes up.
     */
    public TransitionScreen(MyGame game, Screen from, Screen to, boolean stage) {
        this.game = game;
        this.from = from;
        this.to = to;
        this.batch = game.batch;
        // Without stage, time starts halfway, which skips the darkening: 0.3 s in all instead of
        // 0.6 s.
        time = stage ? 0 : HALF_DURATION;
    }

    @Override
    public void render(float delta) {
        time += delta;
        // After 0.6 s the next screen is handed over, and nothing is drawn in this frame.
        if (time >= 2 * HALF_DURATION) {
            game.setScreen(to);
            return;
        }

        // The old screen shows until 0.3 s. At 0.45 s the next screen shows under a darkness of 2
        // - 1.5 = 0.5.
        boolean goingOut = time < HALF_DURATION;
        Screen shown = goingOut ? from : to;
        // Either screen may be null, and then only the black is drawn.
        if (shown != null) {
            shown.render(delta);
        }

        // Black over the shown screen: 0 to 1 going out, 1 to 0 coming in.
        float darkness = goingOut ? time / HALF_DURATION : 2 - time / HALF_DURATION;
        // The batch is the game's shared one, and the shown screen may have changed its
        // projection.
        batch.getProjectionMatrix().setToOrtho2D(0, 0, Assets.scrW, Assets.scrH);
        batch.begin();
        batch.setColor(0, 0, 0, darkness);
        batch.draw(MyGame.theme.cellTexture, 0, 0, Assets.scrW, Assets.scrH);
        // White is restored so that later users of the shared batch are not drawn black.
        batch.setColor(1, 1, 1, 1);
        batch.end();
    }
}
