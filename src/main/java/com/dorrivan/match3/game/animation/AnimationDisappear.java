/*
 * Each update shrinks one tile from the place and size captured when it was built; the update that
 * reaches DURATION restores them, empties the tile and reports completion to the handler.
 */
package com.dorrivan.match3.game.animation;

import com.dorrivan.match3.game.entities.Tile;
import com.dorrivan.match3.game.utility.TileType;

/** The tile shrinks away to its centre; then its cell is empty, back at its full size. */

public class AnimationDisappear implements Animation {
  private static final float DURATION = 0.25f;

  private final Tile tile;
  private final float x, y, sizeX, sizeY;
  private final AnimationHandler handler;
  private float time;

  public AnimationDisappear(Tile tile, AnimationHandler handler) {
    this.tile = tile;
    this.handler = handler;
    x = tile.x;
    y = tile.y;
    sizeX = tile.sizeX;
    sizeY = tile.sizeY;
  }

  @Override
  public void update(float delta) {
    time += delta;
    if (time >= DURATION) {
      tile.type = TileType.EMPTY;
      tile.x = x;
      tile.y = y;
      tile.sizeX = sizeX;
      tile.sizeY = sizeY;
      handler.onComplete(this);
      return;
    }
    // At 0.1 s the scale is 0.6, so a 60-wide tile draws 36 wide, shifted 12 to the right to stay
    // centred.
    float scale = 1 - time / DURATION;
    tile.sizeX = sizeX * scale;
    tile.sizeY = sizeY * scale;
    tile.x = x + (sizeX - tile.sizeX) / 2;
    tile.y = y + (sizeY - tile.sizeY) / 2;
  }
}
