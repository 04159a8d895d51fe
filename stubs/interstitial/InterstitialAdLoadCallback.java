// Stands in for the Google Mobile Ads SDK's InterstitialAdLoadCallback.
package interstitial;

import ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {

    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
