/*
 * Plain data with public fields and no logic. The ad managers read only the first entry, taking
 * admobInterId for AdMob and fbInter1 for Facebook. checkLocalAd is a boolean, unlike the string
 * check fields.
 */
package com.ralmevia.allvideo.fullplayer.videoplayer.My_guide;

/**
 * One entry of the ad service's answer, filled by the splash screen and kept in MyApp.adConfigs.
 * The check* fields name the network of each place ("admob", "fb", "off"); the others are ad unit
 * ids.
 */
public class AdConfig {

    public boolean checkLocalAd;
    public String admobInterId;
    public String admobAppId;
    public String checkAdBanner;
    public String checkAdNative;
    public String checkAdSplash;
    public String checkAdGetStarted;
    public String checkAdTapToStart;
    public String checkAdPlayVideo;
    public String fbInter1;
    public String fbInter2;
    public String fbInter3;
    public String fbInter4;
    public String nativeBanner1;
    public String nativeBanner2;
    public String nativeBanner3;
    public String nativeBanner4;
    public String fbNative1;
}
