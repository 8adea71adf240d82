/*
 * Draws a vibration toggle icon that picks its on or off texture each frame from
 * Assets.vibroState, and sizes itself from the screen height.
 */
package com.dorrivan.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class VibroButtonActor extends Actor {

    private Texture btnOn = new Texture("vibroOn.png");
    private Texture btnOff = new Texture("vibroOff.png");

    public VibroButtonActor(){
        // Integer division: a height of 800 gives a size of 53 by 47.
        setSize( Gdx.graphics.getHeight()/15,  Gdx.graphics.getHeight()/17);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.setColor(getColor());
        // A state of 0 shows the on image; any other value shows off.
        if (Assets.vibroState == 0) {
            batch.draw(btnOn, this.getX(), this.getY(), this.getWidth(), this.getHeight());
        } else {
            batch.draw(btnOff, this.getX(), this.getY(), this.getWidth(), this.getHeight());
        }
    }
}
