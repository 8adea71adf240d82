package com.dorrivan.game;

import com.badlogic.gdx.graphics.Texture;

public class ThemInfo {

	/**
	 * The theme's price, which Theme.getPrice reads.
	 */
	public int cost;
	public boolean active = false;

	public Texture bgTexture;

	/**
	 * Every theme passes null as the third texture, so it is not kept.
	 */
	public ThemInfo(int cost, Texture bgTexture, Texture extraTexture) {
		this.cost = cost;
		this.bgTexture = bgTexture;
	}
}
