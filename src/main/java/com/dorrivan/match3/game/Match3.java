/*
 * Libgdx Game that keeps a Match3GameScreen and passes resize and dispose to it, while render
 * defers to Game, which renders the current screen.
 */
package com.dorrivan.match3.game;

import com.badlogic.gdx.Game;

public class Match3 extends Game {
    public Match3GameScreen match3GameScreen;

    @Override
    public void create() {
    }

    @Override
    public void render() {
        super.render();
    }

    @Override
    public void resize(int width, int height) {
        match3GameScreen.viewport.update(width, height, true);
        super.resize(width, height);
    }

    @Override
    public void dispose() {
        match3GameScreen.dispose();
    }
}
