package com.dorrivan.game;

import com.badlogic.gdx.math.Vector2;

/**
 * One twinkling star of the menu; stateTime picks its frame of MenuScreen.animStar.
 */
public class Star {
    public final Vector2 position;
    public float stateTime;

    public Star(float x, float y) {
        position = new Vector2(x, y);
    }

    public void update(float delta) {
        // stateTime only ever grows; nothing here resets it, so the frame follows elapsed time.
        stateTime += delta;
    }
}
