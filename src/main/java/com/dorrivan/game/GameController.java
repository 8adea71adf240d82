/*
 * Platform actions the game can request, such as rating, exiting and posting scores.
 */
package com.dorrivan.game;

public interface GameController {
    void rateApp();
    void exitGame();
    void setGlobalScore(int gameMode, int score);
    void showMoreGames();
    void showAppBrainOnExitAdd();
    void checkPhoneState();
}
