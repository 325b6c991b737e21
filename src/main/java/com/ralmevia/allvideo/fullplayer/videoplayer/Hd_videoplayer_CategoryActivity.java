/*
 * Shows the videos of one folder under a header bar, with an optional native ad above them.
 * onCreate reads the first entry of MyApp.adConfigs and, depending on its checkAdBanner value,
 * either asks AdMob for a native ad shown in a TemplateView or loads a com.facebook.ads native
 * banner whose views are built when onAdLoaded fires. Both loads finish asynchronously, after
 * onCreate has returned. It then takes the Track passed under "EXTRA_TRACK", shows its fileName as
 * the title and hands its filePath to a FolderVideosFragment placed in R.id.main.
 */
package com.ralmevia.allvideo.fullplayer.videoplayer;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.ralmevia.allvideo.fullplayer.videoplayer.Model.Track;
import com.ralmevia.allvideo.fullplayer.videoplayer.My_guide.AdIds;
import com.ralmevia.allvideo.fullplayer.videoplayer.app.MyApp;
import com.ralmevia.allvideo.fullplayer.videoplayer.fragment.FolderVideosFragment;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.List;

public class Hd_videoplayer_CategoryActivity extends AppSettings implements View.OnClickListener {
    /**
     * adContainer and adLayout stay null until the fb banner's onAdLoaded runs; they are filled
     * there and read nowhere else in this class.
     */
    NativeAdLayout adContainer;
    /**
     * Kept in a field so onAdLoaded can check that the loaded ad is this very banner object.
     */
    NativeBannerAd fbBannerAd;
    LinearLayout adLayout;
    /**
     * Read from the launching intent in onCreate; its fileName sets the title and its filePath
     * picks the folder shown.
     */
    private Track track;
    private TextView titleView;
    private ImageView titleImageView;
    private Intent intent;

    TemplateView admobTemplate;

    @Override
    public void onClick(View view) {
        // The title image acts as the close button; it is the only view given this listener, in
        // onCreate.
        if (view.getId() == R.id.titleImage) {
            finish();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The layout must be set before any findViewById below, including the lookups inside the
        // ad callbacks.
        setContentView(R.layout.hdvideoplayer_activity_new_window);
        
        admobTemplate = (TemplateView) findViewById(R.id.admobnativetemplate);
        // With a null or empty config list no ad is requested, and the screen goes straight to the
        // track setup.
        if (MyApp.adConfigs != null && MyApp.adConfigs.size() > 0) {
            // checkAdBanner must be non-null here, since equals is called on it.
            if (MyApp.adConfigs.get(0).checkAdBanner.equals("admob")) {
                MobileAds.initialize(this, AdIds.admobAppId);
                new AdLoader.Builder(this, AdIds.admobNativeId)
                        .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                            @Override
                            public final void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                                // The template keeps its laid-out visibility until an ad arrives.
                                admobTemplate.setVisibility(View.VISIBLE);
                                com.google.android.ads.nativetemplates.NativeTemplateStyle styles =
                                        new com.google.android.ads.nativetemplates.NativeTemplateStyle.Builder().build();
                                // Finds the same view that admobTemplate already holds; either
                                // reference reaches the one template in the layout.
                                TemplateView template = findViewById(R.id.admobnativetemplate);
                                template.setStyles(styles);
                                template.setNativeAd(nativeAd);
                            }
                        })
                        .build()
                        .loadAd(new AdRequest.Builder().build());
            }
            // This is a separate if rather than an else-if, but checkAdBanner cannot equal both
            // strings, so at most one network is used; any other value leaves the screen without
            // an ad.
            if (MyApp.adConfigs.get(0).checkAdBanner.equals("fb")) {
                // The placement id comes from the config entry's nativeBanner2, not from AdIds.
                fbBannerAd = new NativeBannerAd(this, MyApp.adConfigs.get(0).nativeBanner2);
                fbBannerAd.setAdListener(new NativeAdListener() {

                    @Override
                    public void onMediaDownloaded(Ad ad) {
                        // Native ad finished downloading all assets
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Native ad failed to load

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Native ad is loaded and ready to be displayed
                        if (fbBannerAd == null || fbBannerAd != ad) {
                            // Ignores callbacks for any ad other than the one held in fbBannerAd.
                            return;
                        }

                        // Drops any earlier view registration before the new layout is registered
                        // at the end of this method.
                        fbBannerAd.unregisterView();

                        // Add the Ad view into the ad container.
                        adContainer = (NativeAdLayout) findViewById(R.id.native_banner_ad_container);
                        LayoutInflater inflater = LayoutInflater.from(Hd_videoplayer_CategoryActivity.this);
                        // Inflate the Ad view.
                        adLayout = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, adContainer, false);
                        // The layout was inflated with attachToRoot false, so its layout params
                        // come from adContainer, and it is attached explicitly here.
                        adContainer.addView(adLayout);

                        // Add the AdOptionsView
                        RelativeLayout adChoicesContainer = (RelativeLayout) adLayout.findViewById(R.id.ad_choices_container);
                        AdOptionsView adOptionsView = new AdOptionsView(Hd_videoplayer_CategoryActivity.this, fbBannerAd, adContainer);
                        // Clearing first keeps a single AdOptionsView even if onAdLoaded runs more
                        // than once; index 0 puts it first in the container.
                        adChoicesContainer.removeAllViews();
                        adChoicesContainer.addView(adOptionsView, 0);

                        // Create native UI using the ad metadata.
                        TextView nativeAdTitle = adLayout.findViewById(R.id.native_ad_title);
                        TextView nativeAdSocialContext = adLayout.findViewById(R.id.native_ad_social_context);
                        TextView sponsoredLabel = adLayout.findViewById(R.id.native_ad_sponsored_label);
                        AdIconView nativeAdIconView = adLayout.findViewById(R.id.native_icon_view);
                        Button nativeAdCallToAction = adLayout.findViewById(R.id.native_ad_call_to_action);

                        // Set the Text.
                        nativeAdCallToAction.setText(fbBannerAd.getAdCallToAction());
                        // INVISIBLE rather than GONE, so the button keeps its space when the ad
                        // has no call to action.
                        nativeAdCallToAction.setVisibility(
                                fbBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                        nativeAdTitle.setText(fbBannerAd.getAdvertiserName());
                        nativeAdSocialContext.setText(fbBannerAd.getAdSocialContext());
                        sponsoredLabel.setText(fbBannerAd.getSponsoredTranslation());

                        // Create a list of clickable views
                        List<View> clickableViews = new ArrayList<>();
                        // Only the title and the call-to-action button react to taps; the social
                        // context and sponsored label are display-only.
                        clickableViews.add(nativeAdTitle);
                        clickableViews.add(nativeAdCallToAction);

                        // Register the Title and CTA button to listen for clicks.
                        fbBannerAd.registerViewForInteraction(
                                adLayout,
                                nativeAdIconView,
                                clickableViews
                        );


                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Native ad clicked

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Native ad impression

                    }
                });
                // Load the Ad
                fbBannerAd.loadAd();
            }
        }

        // The caller must put a Track parcelable under "EXTRA_TRACK", because its fields are read
        // below with no null check.
        intent = getIntent();
        track = (Track) intent.getParcelableExtra("EXTRA_TRACK");

        titleView = (TextView) findViewById(R.id.title);
        titleImageView = (ImageView) findViewById(R.id.titleImage);
        titleImageView.setOnClickListener(this);

        titleView.setText(track.fileName);

        // The fragment gets the folder path and replaces whatever is in R.id.main; commit is
        // asynchronous, so the fragment attaches after onCreate returns.
        FolderVideosFragment fragment = FolderVideosFragment.newInstance(track.filePath);
        getSupportFragmentManager().beginTransaction().replace(R.id.main, fragment).commit();
    }
}
