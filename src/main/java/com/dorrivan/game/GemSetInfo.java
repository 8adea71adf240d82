/*
 * Holds a gem set's cost and points, a background texture, six ball textures and a points label,
 * all set once in the constructor.
 */
package com.dorrivan.game;

import com.badlogic.gdx.graphics.Texture;

public class GemSetInfo {

	public int cost;
	public int points;
	/**
	 * Starts false; nothing in this class sets it.
	 */
	public boolean active = false;
	
	public Texture bgTexture;
	public String strCoins;
	
	public Texture ballOrange;
	public Texture ballBlue;
	public Texture ballRed;
	public Texture ballGreen;
	public Texture ballPurple;
	public Texture ballYellow;
	
	
	public GemSetInfo(int cost, int points, Texture bgTexture, Texture ballOrange, Texture ballBlue, Texture ballRed, Texture ballGreen, Texture ballPurple, Texture ballYellow) {
		this.cost = cost;
		this.points = points;
		
		this.bgTexture = bgTexture;
		// Built once, so points 50 gives "+50", and later changes to points leave this string
		// unchanged.
		strCoins = "+"+(points);
		
		this.ballOrange = ballOrange;
		this.ballBlue = ballBlue;
		this.ballRed = ballRed;
		this.ballGreen = ballGreen;
		this.ballPurple = ballPurple;
		this.ballYellow = ballYellow;
		
	}
}
