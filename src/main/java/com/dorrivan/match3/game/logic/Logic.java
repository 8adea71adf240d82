package com.dorrivan.match3.game.logic;

import com.dorrivan.match3.game.Match3GameScreen;
import com.dorrivan.match3.game.animation.AnimationFalling;
import com.dorrivan.match3.game.entities.Tile;
import com.dorrivan.match3.game.utility.TileType;

/** Правила поля: линии из трёх и более фишек одного цвета, обмен и заполнение пустых клеток */

public class Logic {

  // ссылка на экран с игрой
  public Match3GameScreen reg;

  /**
   * True when the two cells are neighbours and swapping them puts one of them in a line. The
   * board is swapped to look and swapped back before this returns.
   */
  public boolean isSwapSuccessfulDryRun(int row1, int col1, int row2, int col2) {
    // Only side neighbours pass; a diagonal or the same cell gives a distance other than 1.
    if (Math.abs(row1 - row2) + Math.abs(col1 - col2) != 1) {
      return false;
    }
    swap(row1, col1, row2, col2);
    boolean[][] matched = findMatches();
    swap(row1, col1, row2, col2);
    // Only the two moved cells are checked, so lines already elsewhere on the board do not make a
    // swap succeed.
    return matched[row1][col1] || matched[row2][col2];
  }

  private void swap(int row1, int col1, int row2, int col2) {
    Tile tile = reg.tiles[row1][col1];
    reg.tiles[row1][col1] = reg.tiles[row2][col2];
    reg.tiles[row2][col2] = tile;
  }

  /** Marks every cell that stands in a row or column line of three or more of one colour. */
  public boolean[][] findMatches() {
    Tile[][] tiles = reg.tiles;
    int size = tiles.length;
    boolean[][] matched = new boolean[size][size];
    for (int row = 0; row < size; row++) {
      for (int col = 0; col < size; col++) {
        TileType type = tiles[row][col].type;
        if (type == TileType.EMPTY) {
          continue;
        }
        // A line is marked from its first cell, to the right and downwards.
        int right = col;
        while (right + 1 < size && tiles[row][right + 1].type == type) {
          right++;
        }
        // right - col >= 2 means three or more cells, so a run of two marks nothing.
        for (int c = col; right - col >= 2 && c <= right; c++) {
          matched[row][c] = true;
        }
        int down = row;
        // Every cell starts a scan, so the tail of a line is scanned again; marking a cell twice
        // changes nothing.
        while (down + 1 < size && tiles[down + 1][col].type == type) {
          down++;
        }
        for (int r = row; down - row >= 2 && r <= down; r++) {
          matched[r][col] = true;
        }
      }
    }
    return matched;
  }

  /**
   * Fills cleared cells once no animation runs: in each column the tiles above fall into them and
   * new random tiles come in from above the board.
   */
  public void update() {
    // Waiting for every animation keeps tiles from moving while they are still shrinking or
    // falling.
    if (!reg.animations.isEmpty()) {
      return;
    }
    int size = reg.tiles.length;
    for (int col = 0; col < size; col++) {
      // Row 0 is the top, so tiles are packed from the bottom row up.
      int target = size - 1;
      for (int row = size - 1; row >= 0; row--) {
        Tile tile = reg.tiles[row][col];
        if (tile.type == TileType.EMPTY) {
          continue;
        }
        // A tile already in its place gets no animation; only moved tiles fall.
        if (row != target) {
          reg.tiles[target][col] = tile;
          reg.animations.add(new AnimationFalling(tile, cellY(target), reg));
        }
        target--;
      }
      // missing is the number of empty cells left at the top, and new tiles start that many cells
      // above their targets. With 2 missing, rows 1 and 0 both fall 2 cells, stacked in order.
      int missing = target + 1;
      for (int row = target; row >= 0; row--) {
        Tile tile = new Tile(TileType.getRandom(), reg.tilesXOffset + col * Match3GameScreen.TILESIZE,
            cellY(row) + missing * Match3GameScreen.TILESIZE, Match3GameScreen.TILESIZE, Match3GameScreen.TILESIZE);
        reg.tiles[row][col] = tile;
        reg.animations.add(new AnimationFalling(tile, cellY(row), reg));
      }
    }
  }

  private float cellY(int row) {
    // Row 0 is the top. On 8 rows with TILESIZE 60, row 7 is at tilesYOffset and row 0 at
    // tilesYOffset + 420.
    return Match3GameScreen.TILESIZE * ((reg.tiles.length - 1) - row) + reg.tilesYOffset;
  }
}
