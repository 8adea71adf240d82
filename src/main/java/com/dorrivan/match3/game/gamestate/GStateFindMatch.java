package com.dorrivan.match3.game.gamestate;

import com.dorrivan.game.Assets;
import com.dorrivan.match3.game.Match3GameScreen;
import com.dorrivan.match3.game.animation.AnimationDisappear;
import com.dorrivan.match3.game.utility.TileType;

/** Поиск линий: совпавшие фишки исчезают и дают очки, пока на поле есть линии */

public class GStateFindMatch implements GState {

  public Match3GameScreen reg;

  public GStateFindMatch(Match3GameScreen reg) {
    this.reg = reg;
  }

  /**
   * Runs only while no animation is queued. A board with an empty cell waits for Logic.update to
   * fill it; a full board with no line hands the turn to the player.
   */
  @Override
  public void doLogic() {
    for (int row = 0; row < reg.tiles.length; row++) {
      // The board is square, so the row count is also used as the column count.
      for (int col = 0; col < reg.tiles.length; col++) {
        if (reg.tiles[row][col].type == TileType.EMPTY) {
          return;
        }
      }
    }

    // All lines are cleared together, and a cell in both a row line and a column line counts once.
    boolean[][] matched = reg.logic.findMatches();
    int cleared = 0;
    for (int row = 0; row < reg.tiles.length; row++) {
      for (int col = 0; col < reg.tiles.length; col++) {
        if (matched[row][col]) {
          reg.animations.add(new AnimationDisappear(reg.tiles[row][col], reg));
          cleared++;
        }
      }
    }

    if (cleared == 0) {
      reg.changeGameState(new GStateIdleUser(reg));
    } else {
      // Points per tile come from the gem set in use: 4 cells at 10 points give 40.
      reg.addScore(cleared * Assets.gemsSetInfo[Assets.gemsSetIdx].points);
    }
  }
}
