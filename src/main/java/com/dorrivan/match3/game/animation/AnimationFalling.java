package com.dorrivan.match3.game.animation;

import com.dorrivan.match3.game.entities.Tile;

/** The tile falls at a steady speed until it stands on targetY, the bottom of its cell. */

public class AnimationFalling implements Animation {
  /**
   * At 800 units per second, a drop of 160 takes 0.2 s.
   */
  private static final float SPEED = 800f;

  private final Tile tile;
  private final float targetY;
  private final AnimationHandler handler;

  public AnimationFalling(Tile tile, float targetY, AnimationHandler handler) {
    this.tile = tile;
    this.targetY = targetY;
    this.handler = handler;
  }

  @Override
  public void update(float delta) {
    // Clamping keeps the tile from passing targetY, so the equality check below holds exactly.
    tile.y = Math.max(targetY, tile.y - SPEED * delta);
    if (tile.y == targetY) {
      handler.onComplete(this);
    }
  }
}
