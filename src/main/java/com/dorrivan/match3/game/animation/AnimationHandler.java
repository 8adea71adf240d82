/*
 * Receives each finished animation; the game screen removes it from its list.
 */
package com.dorrivan.match3.game.animation;

public interface AnimationHandler {
    public void onComplete(Animation animation);
}
