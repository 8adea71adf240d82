/*
 * Contract for a time-stepped animation, advanced by each frame's elapsed delta.
 */
package com.dorrivan.match3.game.animation;

public interface Animation {
    void update(float delta);
}
