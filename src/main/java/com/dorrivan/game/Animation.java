package com.dorrivan.game;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Frames shown one after another, each for frameDuration seconds. Play mode 0 loops; any other
 * mode stops on the last frame.
 */
public class Animation {
    public static final int ANIMATION_LOOPING = 0;

    private final com.badlogic.gdx.graphics.g2d.Animation<TextureRegion> frames;

    public Animation(float frameDuration, TextureRegion... keyFrames) {
        frames = new com.badlogic.gdx.graphics.g2d.Animation<>(frameDuration, keyFrames);
    }

    public TextureRegion getKeyFrame(float stateTime, int playMode) {
        // Any mode other than ANIMATION_LOOPING holds the last frame once stateTime passes
        // frameDuration times the frame count.
        return frames.getKeyFrame(stateTime, playMode == ANIMATION_LOOPING);
    }
}
