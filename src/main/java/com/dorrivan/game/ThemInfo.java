package com.dorrivan.game;

import com.badlogic.gdx.graphics.Texture;

public class ThemInfo {

	public int cost;
	public boolean active = false;

	public Texture bgTexture;

	/**
	 * The third texture is a theme's own cell texture; no theme has one, so it is always null and
	 * is not kept.
	 */
	public ThemInfo(int cost, Texture bgTexture, Texture cellTexture) {
		this.cost = cost;
		this.bgTexture = bgTexture;
	}
}
