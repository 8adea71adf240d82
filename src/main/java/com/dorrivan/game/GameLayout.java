package com.dorrivan.game;

import com.badlogic.gdx.math.Rectangle;

/**
 * Where the scorer and the pause menu put their widgets, in the 480x800 game space (y up).
 */
public class GameLayout {

    // The best score, to the right of the current score that Draw shows.
    public final float bestScoreX = 330;
    public final float bestScoreY = 640;

    // The pause menu: the score and the best score above a row of three buttons.
    public final float pauseScoreY = 520;
    public final float pauseBestY = 460;
    /**
     * The buttons are 100 wide with 20 between them (70-170, 190-290, 310-410), centred on 240 in
     * the 480 width.
     */
    public final Rectangle continueButton = new Rectangle(70, 280, 100, 100);
    public final Rectangle homeButton = new Rectangle(190, 280, 100, 100);
    public final Rectangle themesButton = new Rectangle(310, 280, 100, 100);
}
