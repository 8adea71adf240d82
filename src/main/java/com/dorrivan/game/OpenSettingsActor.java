/*
 * Draws one texture stretched over the actor's bounds, starting as a sound-on or sound-off icon
 * chosen from an integer state where 0 means on; UpdateState swaps that icon, and setTextureToDraw
 * substitutes any texture and resizes.
 */
package com.dorrivan.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class OpenSettingsActor extends Actor {

	private Texture toDraw;

	private Texture soundOn = new Texture("volOn.png");
	private Texture soundOff = new Texture("volOff.png");

	public void setTextureToDraw(Texture texToDraw, int flag) {
		this.toDraw = texToDraw;

		setSize(Gdx.graphics.getWidth() / 3, Gdx.graphics.getHeight() / 15);
		setBounds(getX(), getY(), getWidth(), getHeight());

		setTouchable(Touchable.enabled);
	}

	public OpenSettingsActor(Integer soundEnabled) {
		// Comparing the Integer with 0 unboxes it, so a null argument throws.
		if (soundEnabled == 0) {
			this.toDraw = soundOn;
		} else {
			this.toDraw = soundOff;
		}

		// Both sides come from screen height with integer division, e.g. a height of 1200 gives 80
		// by 70.
		setSize(Gdx.graphics.getHeight() / 15, Gdx.graphics.getHeight() / 17);

	}

	public void UpdateState(Integer soundEnabled) {

		if (soundEnabled == 0) {
			this.toDraw = soundOn;
		} else {
			this.toDraw = soundOff;
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {

		batch.setColor(getColor());
		batch.draw(toDraw, getX(), getY(), getWidth(), getHeight());
	}

}
