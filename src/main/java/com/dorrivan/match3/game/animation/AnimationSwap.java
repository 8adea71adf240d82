package com.dorrivan.match3.game.animation;

import com.dorrivan.match3.game.entities.Tile;

/** Each tile moves to the other's place, and with swapBack returns to its own after that. */

public class AnimationSwap implements Animation {
  private static final float DURATION = 0.2f;

  public final boolean swapBack;

  private final Tile tile1;
  private final Tile tile2;
  private final float x1, y1, x2, y2;
  private final AnimationHandler handler;
  private float time;

  public AnimationSwap(Tile tile1, Tile tile2, boolean swapBack, AnimationHandler handler) {
    this.tile1 = tile1;
    this.tile2 = tile2;
    this.swapBack = swapBack;
    this.handler = handler;
    x1 = tile1.x;
    y1 = tile1.y;
    x2 = tile2.x;
    y2 = tile2.y;
  }

  @Override
  public void update(float delta) {
    time += delta;
    // With swapBack the move takes 0.4 s, 0.2 s out and 0.2 s back, and it ends where it began.
    float end = swapBack ? 2 * DURATION : DURATION;
    if (time >= end) {
      // Clamping lands the last frame exactly on the end place and makes the equality check below
      // hold.
      time = end;
    }
    // Share of the way from the tile's own place to the other's: up to 1, then back to 0.
    float progress = time <= DURATION ? time / DURATION : 2 - time / DURATION;
    tile1.x = x1 + (x2 - x1) * progress;
    tile1.y = y1 + (y2 - y1) * progress;
    tile2.x = x2 + (x1 - x2) * progress;
    tile2.y = y2 + (y1 - y2) * progress;
    if (time == end) {
      handler.onComplete(this);
    }
  }
}
