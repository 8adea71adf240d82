package com.dorrivan.match3.game.utility;

import com.badlogic.gdx.math.MathUtils;

/** Цвета фишек; EMPTY — очищенная клетка, она не рисуется */

public enum TileType {
  ORANGE,
  BLUE,
  RED,
  GREEN,
  PURPLE,
  YELLOW,
  EMPTY;

  private static final TileType[] COLORS = {ORANGE, BLUE, RED, GREEN, PURPLE, YELLOW};

  /** One of the six colours, never EMPTY. */
  public static TileType getRandom() {
    // The upper bound of MathUtils.random is inclusive, so index 5 can come up and all six colours
    // appear.
    return COLORS[MathUtils.random(COLORS.length - 1)];
  }
}
