/*
 * Contract for a game state, whose per-step logic runs in doLogic.
 */
package com.dorrivan.match3.game.gamestate;

public interface GState {

  void doLogic();
}
