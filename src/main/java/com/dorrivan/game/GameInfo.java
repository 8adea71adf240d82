/*
 * Global constants and mutable static state: market and platform ids, screen ids, the current
 * screen and an airplane-mode flag. One instance is created eagerly during class initialization,
 * and that construction sets the current screen to the menu.
 */
package com.dorrivan.game;

public class GameInfo {
	
	//debug
	public static int DEBUG_SHARE = 0;
			
	public final static int CHINA_APPTUTTI = 0;
	public final static int ALIK_RELEASE = 1;
	
	//markets
	public final static int NaranyaMarket = 0; 

	//Platform
	public static int GOOGLE_PLAY = 0;

	//SCREEN Informations
	public static final int GAME_SCREEN_MENU = 0;
	public static final int GAME_SCREEN_MENU_SELECT = 1;
	public static final int GAME_SCREEN_GAME = 2;
	public static final int GAME_SCREEN_GAME_SELECT = 3;
	public static final int GAME_SCREEN_GAME_WIN = 4;
	public static final int GAME_SCREEN_GAME_PAUSE = 5;
	public static final int GAME_SCREEN_SCORES = 6;
	public static final int GAME_SCREEN_HELP = 7;
	public static final int GAME_SCREEN_RATE = 8;
	
	/**
	 * Holds one of the GAME_SCREEN_ ids above.
	 */
	public static int gameScreen;
	
	public static boolean isAirplaneModeEnabled;
	
	public static enum Market{
		MARKET_GOOGLE,
		MARKET_SAMSUNG,
		MARKET_LG,
		MARKET_NARANYA,
		MARKET_NUM;
		
		/**
		 * Each constant maps to its declaration position, 0 to 4, which fromInteger reverses.
		 */
		public static int toInt(Market value) {
			int valueInt = -1;
			switch (value) {
			case MARKET_GOOGLE:
				valueInt = 0;
				break;
			case MARKET_SAMSUNG:
				valueInt = 1;
				break;
			case MARKET_LG:
				valueInt = 2;
				break;
			case MARKET_NARANYA:
				valueInt = 3;
				break;
			case MARKET_NUM:
				valueInt = 4;
				break;
			}
			return valueInt;
		}
		
		/**
		 * Any value outside 0 to 4 returns null, so callers must check before use.
		 */
		public static Market fromInteger(int value) {
			switch(value) {
			case 0:
				return MARKET_GOOGLE;
			case 1:
				return MARKET_SAMSUNG;
			case 2:
				return MARKET_LG;
			case 3:
				return MARKET_NARANYA;
			case 4:
				return MARKET_NUM;
			}
			
			return null;
		}
	};
	
	/**
	 * Created while the class initializes, so gameScreen is reset to the menu before any other
	 * static member is reached.
	 */
	private static GameInfo instance = new GameInfo();
	
	private GameInfo() {
		gameScreen = GAME_SCREEN_MENU;
	}
	
	public static GameInfo getInstance() {
		return instance;
	}
}
