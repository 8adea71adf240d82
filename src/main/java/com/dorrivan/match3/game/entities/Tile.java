package com.dorrivan.match3.game.entities;

import com.dorrivan.match3.game.utility.TileType;

/** Фишка на поле: цвет, место и размер в пространстве 480x800 */

public class Tile {

  /**
   * x and y are the lower-left corner with y up, so row 0 sits highest.
   */
  public TileType type;
  public float x;
  public float y;
  public float sizeX;
  public float sizeY;

  public Tile(TileType type, float x, float y, float sizeX, float sizeY) {
    this.type = type;
    this.x = x;
    this.y = y;
    this.sizeX = sizeX;
    this.sizeY = sizeY;
  }
}
