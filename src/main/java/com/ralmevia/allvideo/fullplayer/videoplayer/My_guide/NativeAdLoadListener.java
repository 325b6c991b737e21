/*
 * Renders the Facebook native ad on the start screen once it loads. It inflates fb_ad_unit into
 * native_ad_container, fades it in and adds an AdChoices view. It then fills the title, body,
 * social context, sponsored label and call-to-action, and registers the unit for interaction. Only
 * the ad held in the activity's nativeAd field is accepted. Errors, clicks, impressions and media
 * downloads are ignored.
 */
package com.ralmevia.allvideo.fullplayer.videoplayer.My_guide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.ralmevia.allvideo.fullplayer.videoplayer.R;

import java.util.ArrayList;
import java.util.List;

final class NativeAdLoadListener implements NativeAdListener {
    final HDVideoPlayer_MainActivity activity;

    NativeAdLoadListener(HDVideoPlayer_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (activity.nativeAd == null || activity.nativeAd != ad) {
            // Only handle the ad currently held by the activity
            return;
        }
        // Unregister previously registered views
        NativeAd nativeAd = activity.nativeAd;
        // Unregistering first clears any earlier registration of this ad before
        // registerViewForInteraction binds it again at the end.
        nativeAd.unregisterView();

        activity.nativeAdContainer = activity.findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(activity.getApplicationContext());

        // Add ad to the ad container
        activity.adUnitView = (LinearLayout) inflater.inflate(R.layout.fb_ad_unit, activity.nativeAdContainer, false);
        // Inflated with attachToRoot false and then added explicitly, so the container's layout
        // params apply and the view is attached exactly once.
        activity.nativeAdContainer.addView(activity.adUnitView);

        // Fade in the ad unit view
        Animation animInUp = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade);
        activity.adUnitView.startAnimation(animInUp);

        // Create native UI using the ad metadata.
        LinearLayout adChoicesContainer = activity.findViewById(R.id.native_ad_container);
        AdChoicesView adChoicesView = new AdChoicesView(activity.getApplicationContext(), nativeAd, true);
        // The AdChoices view goes into the same native_ad_container at index 0, so it sits before
        // the ad unit added above.
        adChoicesContainer.addView(adChoicesView, 0);

        // These views are looked up through the activity after the unit is attached, so views
        // inside the inflated unit can be found.
        AdIconView nativeAdIcon = activity.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = activity.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = activity.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = activity.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = activity.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = activity.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = activity.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when there is no call
        // to action; its text is set either way.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                activity.adUnitView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
