package com.dorrivan.desktop;

import com.dorrivan.MyGame;
import com.dorrivan.game.AdsController;
import com.dorrivan.game.Assets;

/**
 * Stand-in for the phone's ad service. A rewarded video is always loaded; showing one plays
 * nothing and grants its reward at once through the game's own calls.
 */
public class DesktopAdsController implements AdsController {

    @Override
    public void showInterstitialAd() {
        System.out.println("Ads: interstitial shown");
    }

    @Override
    public boolean isRewardedVideoAdLoaded() {
        return true;
    }

    @Override
    public void showRewardedVideoAd(int type) {
        System.out.println("Ads: rewarded video " + type + " watched");
        if (type == Assets.VIDEO_AD_COINS) {
            MyGame.getInstance().addCoins();
        } else if (type == Assets.VIDEO_AD_LIVES) {
            MyGame.getInstance().addLive();
        }
        MyGame.getInstance().closeRewardedVideoAd(type);
    }
}
