/*
 * Hosts the app's four-tab home screen. A CommonTabLayout switches a fragment container between
 * the video list, the folder list and search, while the fourth tab opens SettingsActivity. When
 * MyApp.adConfigs has entries, onCreate first starts interstitial setup and a timed loading
 * spinner, then loads either an AdMob native ad or a com.facebook.ads native banner according to
 * the first config's checkAdBanner. It next builds the tab data, installs the tab listener, starts
 * SetupService, sets up the toolbar and shows SortFragment as the first page. Each tab change
 * stores the chosen tab in default shared preferences before swapping the fragment, and Back opens
 * HDVideoPlayer_Tap_Main_Activity instead of closing this screen.
 */
package com.ralmevia.allvideo.fullplayer.videoplayer;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.flyco.tablayout.CommonTabLayout;
import com.ralmevia.allvideo.fullplayer.videoplayer.My_guide.AdIds;
import com.ralmevia.allvideo.fullplayer.videoplayer.My_guide.HDVideoPlayer_Tap_Main_Activity;
import com.ralmevia.allvideo.fullplayer.videoplayer.Model.PreferenceKeys;
import com.ralmevia.allvideo.fullplayer.videoplayer.ads.InterstitialAdsSetupE;
import com.ralmevia.allvideo.fullplayer.videoplayer.app.MyApp;
import com.ralmevia.allvideo.fullplayer.videoplayer.app.SettingsActivity;
import com.ralmevia.allvideo.fullplayer.videoplayer.entity.TabEntity;
import com.ralmevia.allvideo.fullplayer.videoplayer.fragment.CategoriesFragment;
import com.ralmevia.allvideo.fullplayer.videoplayer.fragment.SearchFragment;
import com.ralmevia.allvideo.fullplayer.videoplayer.fragment.SortFragment;
import com.ralmevia.allvideo.fullplayer.videoplayer.service.SetupService;
import com.google.android.ads.nativetemplates.TemplateViewSmall;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.List;

public class Hd_videoplayer_MainActivity extends AppCompatActivity {
    /**
     * Static and volatile, so a value written elsewhere is visible here; it is read only in
     * onCreate, so changing it later does not affect a window that already exists.
     */
    public static volatile boolean keepScreenOn;
    NativeAdLayout adContainer;
    NativeBannerAd fbBannerAd;
    LinearLayout adLayout;
    CommonTabLayout tabLayout;
    /**
     * The fragment that showFragment puts in R.id.container; a new instance is assigned on each
     * tab change except the settings tab.
     */
    androidx.fragment.app.Fragment currentFragment = null;

    TemplateViewSmall admobTemplate;
    Toolbar toolbar;
    /**
     * Rewritten on every Back press from the connectivity check in onBackPressed.
     */
    boolean networkConnected = false;
    /**
     * selectedPosition and currentTab both receive the selected position in the tab listener; only
     * currentTab is saved to preferences.
     */
    int selectedPosition;
    /**
     * titles, icons and selectedIcons are parallel arrays read with the same index when the tab
     * entities are built, so all three need the same order and at least titles.length entries; tab
     * i uses titles[i], selectedIcons[i] and icons[i].
     */
    private String[] titles = {"All Video", "Folder", "SEARCH", "SETTING"};
    private ArrayList<com.flyco.tablayout.listener.CustomTabEntity> tabEntities = new ArrayList<>();
    private ArrayList<androidx.fragment.app.Fragment> fragments = new ArrayList<>();
    private int[] icons = {R.mipmap.add_img_allvideo, R.mipmap.add_img_folder, R.mipmap.add_img_search, R.mipmap.add_img_setting};
    private int[] selectedIcons = {R.mipmap.radd_img_allvideo, R.mipmap.radd_img_folder, R.mipmap.radd_img_search, R.mipmap.radd_img_setting};
    int currentTab;
    String text = "";
    private Context context = this;
    private Context appContext;
    private View decorView;
    private Activity activity;
    private boolean firstLaunch = true;
    private Handler handler = new Handler();

    /**
     * A null fragment is ignored; otherwise the fragment replaces the contents of R.id.container,
     * and the commit is applied asynchronously.
     */
    protected final void showFragment(androidx.fragment.app.Fragment fragment) {
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment)
                    .commit();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is acted on; on API 23 (M) and later it queries the overlay
        // permission through Settings.canDrawOverlays.
        if (requestCode == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Settings.canDrawOverlays(this);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions,
                                           int[] grantResults) {
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Back does not call super, so the default finish never happens here; instead the handler
     * refreshes networkConnected and starts HDVideoPlayer_Tap_Main_Activity.
     */
    @Override
    public void onBackPressed() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // A network counts as down when it is null or not CONNECTED. If mobile is null and Wi-Fi
        // is CONNECTED, the first clause is true and the second false, so networkConnected becomes
        // true; only when both are down does it become false.
        if ((mobile == null || !mobile.getState().equals(NetworkInfo.State.CONNECTED)) &&
                (wifi == null || !wifi.getState().equals(NetworkInfo.State.CONNECTED))) {
            // Here you know that you don't have internet connection
            networkConnected = false;
        } else {
            // Internet connection available
            networkConnected = true;
        }
        // FLAG_ACTIVITY_CLEAR_TOP means that if the target is already in the task, the activities
        // above it, this one included, are cleared and the target comes forward.
        Intent intent = new Intent(this, HDVideoPlayer_Tap_Main_Activity.class).addFlags(Intent
                .FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.hdvideoplayer_activity_main_topdrawer);

        // appContext and activity both alias this activity.
        appContext = this;
        activity = this;


        admobTemplate = (TemplateViewSmall) findViewById(R.id.admobnativetemplate1);
        if (MyApp.adConfigs != null && MyApp.adConfigs.size() > 0) {
            // Constructed only for its side effects; the instance is not stored.
            new InterstitialAdsSetupE(Hd_videoplayer_MainActivity.this);
            final KProgressHUD hudBuilder = KProgressHUD.create(this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("Loading Video");
            hudBuilder.f_3 = 100;
            final KProgressHUD hud = hudBuilder.b();

            hud.a.a();
            if (hud.isShowing()) {
                hud.a();
            }
            // A local Handler, separate from the handler field; the HUD is dismissed on its timer
            // whether or not an ad has loaded.
            Handler handler = new Handler();
            Runnable call = new Runnable() {
                @Override
                public void run() {
                    // hud.dismiss() runs 4500 ms after onCreate. Any exception it throws is caught and
                    // printed so the delayed call cannot crash the activity.
                    try {
                        hud.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            };
            handler.postDelayed(call, 4500);
            // Same ad choice as the category screen, but the AdMob ad goes into a
            // TemplateViewSmall at admobnativetemplate1.
            if (MyApp.adConfigs.get(0).checkAdBanner.equals("admob")) {
                MobileAds.initialize(this, AdIds.admobAppId);
                new com.google.android.gms.ads.AdLoader.Builder(this, AdIds.admobNativeId)
                        .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                            @Override
                            public final void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                                // The template stays at its layout visibility until an ad actually
                                // arrives.
                                admobTemplate.setVisibility(View.VISIBLE);
                                com.google.android.ads.nativetemplates.NativeTemplateStyle styles =
                                        new com.google.android.ads.nativetemplates.NativeTemplateStyle.Builder().build();
                                TemplateViewSmall template = findViewById(R.id.admobnativetemplate1);
                                template.setStyles(styles);
                                template.setNativeAd(nativeAd);
                            }
                        })
                        .build()
                        .loadAd(new AdRequest.Builder().build());
            }
            if (MyApp.adConfigs.get(0).checkAdBanner.equals("fb")) {
                // Uses nativeBanner1, a different id from the one the category screen uses.
                fbBannerAd = new NativeBannerAd(this, MyApp.adConfigs.get(0).nativeBanner1);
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

                        // Clears any earlier registration before the views are registered again at
                        // the end of this callback.
                        fbBannerAd.unregisterView();

                        // Add the Ad view into the ad container.
                        adContainer = (NativeAdLayout) findViewById(R.id.native_banner_ad_container);
                        LayoutInflater inflater = LayoutInflater.from(Hd_videoplayer_MainActivity.this);
                        // Inflate the Ad view.
                        adLayout = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, adContainer, false);
                        // Inflated with attachToRoot false and attached here, so adContainer's
                        // layout params apply.
                        adContainer.addView(adLayout);

                        // Add the AdOptionsView
                        RelativeLayout adChoicesContainer = (RelativeLayout) adLayout.findViewById(R.id.ad_choices_container);
                        AdOptionsView adOptionsView = new AdOptionsView(Hd_videoplayer_MainActivity.this, fbBannerAd, adContainer);
                        // Clearing first keeps exactly one AdOptionsView even if the callback
                        // repeats.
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
                        // INVISIBLE keeps the button's space when there is no call to action.
                        nativeAdCallToAction.setVisibility(
                                fbBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                        nativeAdTitle.setText(fbBannerAd.getAdvertiserName());
                        nativeAdSocialContext.setText(fbBannerAd.getAdSocialContext());
                        sponsoredLabel.setText(fbBannerAd.getSponsoredTranslation());

                        // Create a list of clickable views
                        List<View> clickableViews = new ArrayList<>();
                        // Only the title and the call-to-action button are clickable.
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

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        sharedPreferences.getBoolean("MyPrefs", true);

        // One SimpleTitleFragment is added to fragments for each title, in title order.
        for (String title : titles) {
            fragments.add(SimpleTitleFragment.newInstance("Switch ViewPager " + title));
        }
        // TabEntity takes the selected icon before the unselected one.
        for (int i = 0; i < titles.length; i++) {
            tabEntities.add(new TabEntity(titles[i], selectedIcons[i], icons[i]));
        }


        decorView = getWindow().getDecorView();
        // Found through the decor view; the tab layout is part of the content view set above.
        tabLayout = (CommonTabLayout) decorView.findViewById(R.id.tl_3);
        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public final void onTabSelect(final int position) {
                // The branch follows tabLayout.getCurrentTab(), while position is what gets
                // recorded. For example, the tab at index 2 builds a fresh SearchFragment and sets
                // the toolbar title to "Search".
                if (tabLayout.getCurrentTab() == 0) {
                    selectedPosition = position;
                    currentTab = position;
                    currentFragment = (new SortFragment());
                    toolbar.setTitle("All Video");
                } else if (tabLayout.getCurrentTab() == 1) {
                    selectedPosition = position;
                    currentTab = position;
                    currentFragment = (new CategoriesFragment());
                    toolbar.setTitle("Folder");
                } else if (tabLayout.getCurrentTab() == 2) {

                    selectedPosition = position;
                    currentTab = position;
                    currentFragment = (new SearchFragment());
                    toolbar.setTitle("Search");
                } else if (tabLayout.getCurrentTab() == 3) {
                    // Tab 3 starts SettingsActivity and leaves currentFragment unchanged, so
                    // showFragment below replaces the container with the last fragment shown.
                    selectedPosition = position;
                    currentTab = position;
                    final Intent intent = new Intent(Hd_videoplayer_MainActivity.this,
                            SettingsActivity.class).addFlags(Intent
                            .FLAG_ACTIVITY_CLEAR_TOP);
                    overridePendingTransition(0, 0);
                    startActivity(intent);
                } else {
                    tabLayout.getCurrentTab();
                }
                //下列代码是将tab_index存储到sharepreferences里
                final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences
                        (Hd_videoplayer_MainActivity.this);
                final SharedPreferences.Editor editor = pref.edit();
                // commit() writes synchronously; the stored value is currentTab, one of 0 to 3 for
                // the four tabs.
                editor.putInt(PreferenceKeys.lastOpenedPageKey, currentTab).commit();
                Log.i("onClick ", "menu");
                showFragment(currentFragment);
            }
        });

        // Runs on every onCreate, so recreating the activity sends the service another start
        // request.
        startService(new Intent(this, SetupService.class));

        // The toolbar is assigned only here, after the tab listener that uses it is installed, so
        // the listener relies on no tab selection arriving before this line.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().show();
        // The first page mirrors tab 0: currentTab 0, a SortFragment and the "All Video" title,
        // with no preference written.
        currentTab = 0;
        currentFragment = new SortFragment();
        toolbar.setTitle("All Video");
        showFragment(currentFragment);

        // The window resizes when the soft keyboard appears, so content such as the search page
        // stays visible above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (keepScreenOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // getActionBar returns the platform action bar, which is separate from the support toolbar
        // shown above; it is hidden only if it exists.
        final ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

    }


}
