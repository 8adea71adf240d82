package com.dorrivan.game;

/**
 * The host's ad service; the game only calls these methods. A rewarded video hands its reward back
 * through MyGame.addCoins or MyGame.addLive, then MyGame.closeRewardedVideoAd.
 */
public interface AdsController {
    void showInterstitialAd();
    boolean isRewardedVideoAdLoaded();
    /**
     * The type is handed to the host unchanged; this interface gives it no meaning.
     */
    void showRewardedVideoAd(int type);
}
