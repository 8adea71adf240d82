/*
 * Draws a volume button whose icon is picked again each frame from the global sound setting, where
 * 0 means on, stretched over the actor's bounds.
 */
package com.dorrivan.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class SoundButtonActor extends Actor {

	private Texture soundOn = new Texture("buttons/btn_volume_on.png");
	private Texture soundOff = new Texture("buttons/btn_volume_off.png");

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Texture toDraw = (Assets.soundEnabled == 0) ? soundOn : soundOff;
		
		batch.draw(toDraw, getX(), getY(), getWidth(), getHeight());
	}

}
