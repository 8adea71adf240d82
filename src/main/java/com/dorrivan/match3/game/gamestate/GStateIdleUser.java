/*
 * State for the wait before the user acts; it keeps the screen, and its doLogic does nothing.
 */
package com.dorrivan.match3.game.gamestate;

import com.dorrivan.match3.game.Match3GameScreen;

/** Состояние до начала действий пользователя */

public class GStateIdleUser implements GState {

  public Match3GameScreen reg;

  public GStateIdleUser(Match3GameScreen reg) {

    this.reg = reg;
  }

  @Override
  public void doLogic() {}
}
