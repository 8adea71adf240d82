package com.dorrivan.match3.game.input;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.math.Vector2;
import com.dorrivan.MyGame;
import com.dorrivan.game.Assets;
import com.dorrivan.match3.game.Match3GameScreen;
import com.dorrivan.match3.game.gamestate.GStateIdleUser;

/** Касания на экране игры: кнопки звука и вибрации, выбор фишки и обмен с соседней */

public class Input extends InputAdapter {

  // ссылка на экран с игрой
  public Match3GameScreen reg;

  private final Vector2 touch = new Vector2();
  private int touchedRow;
  private int touchedCol;

  @Override
  public boolean touchDown(int screenX, int screenY, int pointer, int button) {
    // The button bounds are in window pixels with y pointing down, as touches come in.
    if (reg.soundBounds.contains(screenX, screenY)) {
      Assets.vibro();
      Assets.playSound(Assets.clickSound);
      Assets.toggleSound();
      return true;
    }
    // Where the host has no vibrator, a touch on this button falls through to the board.
    if (MyGame.getInstance().isVibroExists() && reg.vibroBounds.contains(screenX, screenY)) {
      Assets.updateVibroState(Assets.vibroState == 0 ? 1 : 0);
      return true;
    }

    // Touches during animations or other states are swallowed, so the board does not change
    // mid-move.
    if (!waitsForPlayer()) {
      return true;
    }
    // A touch off the board drops the selection, and a touch on a tile that is not a neighbour
    // selects it instead.
    if (!findTile(screenX, screenY)) {
      reg.tileIsActive = false;
    } else if (!swapWithActive()) {
      reg.tileIsActive = true;
      reg.activeRow = touchedRow;
      reg.activeCol = touchedCol;
    }
    return true;
  }

  @Override
  public boolean touchDragged(int screenX, int screenY, int pointer) {
    // Dragging onto a neighbour swaps it with the tile selected on touchDown, without lifting.
    if (waitsForPlayer() && findTile(screenX, screenY)) {
      swapWithActive();
    }
    return true;
  }

  private boolean waitsForPlayer() {
    return reg.gameState instanceof GStateIdleUser && reg.animations.isEmpty();
  }

  /** Swaps the active tile with the touched one when they are neighbours. */
  private boolean swapWithActive() {
    if (!reg.tileIsActive
        || Math.abs(touchedRow - reg.activeRow) + Math.abs(touchedCol - reg.activeCol) != 1) {
      return false;
    }
    reg.tileIsActive = false;
    reg.trySwapTiles(reg.activeRow, reg.activeCol, touchedRow, touchedCol);
    return true;
  }

  /** Finds the cell under a touch, through the screen's viewport into its 480x800 space. */
  private boolean findTile(int screenX, int screenY) {
    reg.viewport.unproject(touch.set(screenX, screenY));
    float col = (touch.x - reg.tilesXOffset) / Match3GameScreen.TILESIZE;
    float rowFromBottom = (touch.y - reg.tilesYOffset) / Match3GameScreen.TILESIZE;
    int size = reg.tiles.length;
    if (col < 0 || col >= size || rowFromBottom < 0 || rowFromBottom >= size) {
      return false;
    }
    touchedCol = (int) col;
    // Rows count from the top and touches from the bottom, so on 8 rows rowFromBottom 0 is row 7.
    // The cast floors here because negatives were rejected above.
    touchedRow = size - 1 - (int) rowFromBottom;
    return true;
  }
}
