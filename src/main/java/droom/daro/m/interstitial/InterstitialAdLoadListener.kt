/*
 * Reports an interstitial load to the host; only on success is the same MaxInterstitialAd wrapped
 * in a new DaroMInterstitialAd.
 */
package droom.daro.m.interstitial

import com.applovin.mediation.ads.MaxInterstitialAd
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.listener.DaroAdLoadListener
import droom.daro.core.model.DaroInterstitialAd
import droom.daro.m.MaxLoadListener

internal class InterstitialAdLoadListener(
    adLoadListener: DaroAdLoadListener<DaroInterstitialAd>,
    ad: MaxInterstitialAd,
    adListenerForEventLog: DaroAdListener,
) : MaxLoadListener<DaroInterstitialAd>(adLoadListener, { DaroMInterstitialAd(ad, adListenerForEventLog) })
