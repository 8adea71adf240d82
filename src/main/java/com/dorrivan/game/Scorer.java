/*
 * Keeps the current score for the score mode, with the best score stored through Assets. saveScore
 * writes a new best there and, when Google Play is enabled, submits it globally. The score pair
 * can be written to and read from a binary stream.
 */
package com.dorrivan.game;

import com.dorrivan.MyGame;
import com.dorrivan.serializer.BinSerializable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Scorer extends BaseScorer implements BinSerializable {

	private int highScore;
	private MyGame game;
	
	public Scorer(MyGame game, GameLayout gameLayout) {
		super(game, gameLayout, Assets.getMaxScore());
		this.game = game;
		this.highScore = Assets.getMaxScore();
	}

	@Override
	public void saveScore() {
	    if (isNewRecord()) {
	    	Assets.setMaxScore(currentScore);
	    	
	    	if (GameInfo.GOOGLE_PLAY == 1) {
	    		game.gameController.setGlobalScore(MyGame.GAME_MODE_SCORE, this.getCurrentScore());
	    	}
	    }
	}

	@Override
	protected boolean isNewRecord() {
		// Compares with the stored best, which saveScore keeps up to date.
		return currentScore > Assets.getMaxScore();
	}

	@Override
	public void write(DataOutputStream dos) throws IOException {
		// Two ints, current score then high score; read must consume them in the same order.
		dos.writeInt(currentScore);
		dos.writeInt(highScore);
	}

	@Override
	public void read(DataInputStream dis) throws IOException {
		currentScore = dis.readInt();
		highScore = dis.readInt();
	}

	@Override
	public boolean isGameOver() {
		return false;
	}
}
