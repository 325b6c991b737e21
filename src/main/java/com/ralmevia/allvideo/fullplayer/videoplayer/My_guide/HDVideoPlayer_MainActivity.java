/*
 * Start screen that does its ad and list setup only when at least one ad config exists. It
 * prepares Facebook and AdMob interstitials and native ads, shows a KProgressHUD spinner that is
 * dismissed after 4.5 s, and reports the package name once per install. It then sets a load
 * callback on the application before asking the application to fetch its app list. The callback's
 * success path builds a c.a.a.a.d from the fetched privacy URL and fixed texts, requests trending
 * apps and may load an AdMob native ad; its failure path builds the same object with a fixed URL.
 * Every exit to the tab activity uses CLEAR_TOP and finishes this screen. onDestroy undoes the
 * receiver and callback registration.
 */
package com.ralmevia.allvideo.fullplayer.videoplayer.My_guide;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.a.a.a.n;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.ralmevia.allvideo.fullplayer.videoplayer.R;
import com.ralmevia.allvideo.fullplayer.videoplayer.app.AppListHandler;
import com.ralmevia.allvideo.fullplayer.videoplayer.app.MyApp;
import com.ralmevia.allvideo.fullplayer.videoplayer.ads.InterstitialAdsSetupB;
import com.google.android.ads.nativetemplates.TemplateView1;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class HDVideoPlayer_MainActivity extends AppCompatActivity {
    /**
     * Assigned the same list object as MyApp.apps in the success callback, not a copy, so its
     * entry 0 is whatever the application list holds at that moment.
     */
    public static ArrayList<MyApp.AppInfo> policyApps = new ArrayList<>();
    /**
     * Filled only by TrendingAppsResponseHandler and read by position in TrendingAdapter and
     * TrendingItemClickListener, so grid positions and click positions index the same list. It is
     * static, so it outlives this activity instance, and the success callback clears it before
     * each trending request.
     */
    public static ArrayList<TrendingApp> trendingApps = new ArrayList<>();
    ImageView startButton;
    Context context;
    RecyclerView trendingRecycler;
    /**
     * Carries the trending request issued from the success callback.
     */
    com.a.a.a.a_2 adsRequestClient = new com.a.a.a.a_2();
    com.a.a.a.a_2 unusedRequestClient = new com.a.a.a.a_2();
    /**
     * Used only for the first-launch package-name report, whose DownloadCountResponseHandler
     * writes successFlag.
     */
    com.a.a.a.a_2 downloadCountClient = new com.a.a.a.a_2();
    /**
     * Starts at 0 and is overwritten by whichever response handler runs last with the reply's
     * "success" integer; TrendingAppsResponseHandler fills the grid only when it reads 1.
     */
    int successFlag = 0;
    /**
     * Found in onCreate before any ad loads; AdmobTemplateLoadListener makes it visible only once
     * an AdMob native ad arrives.
     */
    TemplateView1 admobTemplate;
    /**
     * Kept so NativeAdLoadListener can match load events against this exact object and ignore any
     * other ad.
     */
    NativeAd nativeAd;
    /**
     * Both are set by NativeAdLoadListener: the container comes from the layout and the ad unit is
     * inflated into it.
     */
    LinearLayout nativeAdContainer;
    LinearLayout adUnitView;
    /**
     * Facebook interstitial used when checkAdGetStarted is "fb"; the start button checks it for
     * null and for a loaded ad before showing it.
     */
    private InterstitialAd interstitialAd;
    /**
     * Stays null when no ad config exists; onDestroy unregisters only a non-null receiver.
     */
    private FinishReceiver finishReceiver;

    /**
     * Does not call super, so the back key is ignored. The screen is left only through the start
     * button, an interstitial listener, the ACTION_CLOSE broadcast or a c.a.a.a.d listener's a().
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getstart_main);
        context = this;
        // Looked up once here so AdmobTemplateLoadListener can make it visible later.
        admobTemplate = findViewById(R.id.admobnativetemplate1);

        // Everything up to the start button setup runs only when MyApp.adConfigs has at least one
        // entry. All later config reads take entry 0, so a list with more entries still uses only
        // the first.
        if (MyApp.adConfigs != null && MyApp.adConfigs.size() > 0) {


            // Constructed before the static InterstitialAdsSetupB.interstitialAd gets its listener
            // below.
            new InterstitialAdsSetupB(this);

            KProgressHUD hudBuilder = KProgressHUD.create(this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("Please wait");
            hudBuilder.f_3 = 100;
            final KProgressHUD hud = hudBuilder.b();
            hud.a.a();
            if (hud.isShowing()) {
                hud.a();
            }

            // The spinner is closed after a fixed 4500 ms on this thread's looper, whether or not
            // any ad has finished loading.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hud.dismiss();
                }
            }, 4500);

            // Uses the fbInter2 id of config entry 0; exceptions from setting the listener or
            // loading are swallowed so the rest of setup still runs.
            interstitialAd = new InterstitialAd(this, MyApp.adConfigs.get(0).fbInter2);
            try {
                interstitialAd.setAdListener(new InterstitialDismissListener(HDVideoPlayer_MainActivity.this));
                interstitialAd.loadAd();
            } catch (Exception e) {
            }
            // Listener on the static AdMob interstitial. The a() override opens the tab activity
            // with CLEAR_TOP, finishes this screen, then calls
            // InterstitialAdsSetupB.loadInterstitial; b() does nothing.
            InterstitialAdsSetupB.interstitialAd.a(new com.google.android.gms.ads.b_2() {

                @Override
                public final void a() {
                    Intent intent = new Intent(HDVideoPlayer_MainActivity.this, HDVideoPlayer_Tap_Main_Activity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                    InterstitialAdsSetupB.loadInterstitial();
                }

                @Override
                public final void b() {
                }
            });
            // The Facebook native ad is loaded here only for checkAdNative "fb"; the "admob" value
            // is handled later, inside the success callback.
            if (MyApp.adConfigs.get(0).checkAdNative.equals("fb")) {
                nativeAd = new NativeAd(this, MyApp.adConfigs.get(0).fbNative1);
                nativeAd.setAdListener(new NativeAdLoadListener(HDVideoPlayer_MainActivity.this));
                nativeAd.loadAd();
            }
            try {
                // Any ACTION_CLOSE broadcast received while the activity exists finishes it; the
                // receiver is unregistered in onDestroy.
                IntentFilter intentFilter = new IntentFilter("ACTION_CLOSE");
                finishReceiver = new FinishReceiver();
                registerReceiver(finishReceiver, intentFilter);
                SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
                // The install_pref_vd flag limits the package-name report to the first launch that
                // has an ad config. The flag is written in the same pass right after
                // downloadCountClient.a is called, whatever its handler later receives, so the
                // report is not repeated.
                if (!sharedPrefs.getBoolean("install_pref_vd", false)) {
                    n params = new n();
                    params.a("packagename", context.getPackageName());
                    downloadCountClient.a("http://ads.example/localadservice/updatedownloadcount.php", params,
                            new DownloadCountResponseHandler(HDVideoPlayer_MainActivity.this));
                    SharedPreferences.Editor ed = sharedPrefs.edit();
                    ed.putBoolean("install_pref_vd", true);
                    ed.apply();
                }

                final MyApp application = (MyApp) getApplication();
                // Set before the list request at the end of this block and set back to null in
                // onDestroy; the anonymous class holds a reference to this activity.
                application.callback = new MyApp.LoadCallback() {
                    @Override
                    public void onSuccess() {
                        // Called on callback success
                        policyApps = MyApp.apps;
                        try {
                            c.a.a.a.d policyDialog = new c.a.a.a.d(HDVideoPlayer_MainActivity.this, policyApps.get(0).privacyUrl, policyApps.get(0).privacyUrl);
                            // The PolicyRejectListenerTwo stored in e_3 finishes this activity
                            // from its a().
                            policyDialog.e_3 = new PolicyRejectListenerTwo(HDVideoPlayer_MainActivity.this);
                            policyDialog.a("We DO NOT collect or gather any personal information while you visit, download or upgrade any application, your personal " +
                                    "information like your first name and last name, physical addresses, telephone numbers, fax numbers and " +
                                    "information stored within your device. We will not collect or store your Personal Information and we will not use, transfer or disclose your Personal Information, " +
                                    "excepting the personal information that you submit to us when you create a user account, send an error report or participate in " +
                                    "online surveys and other activities. " +
                                    "In the following circumstances, we may disclose your personal information according to your wish or regulations by law:");
                            policyDialog.a("Protecting your privacy is important to us. We hope the following statement will help you understand " +
                                    "how InstaShot deals with the personal identifiable information ('PII') you may occasionally provide to us via Internet (the'Google Play'Platform)");
                            policyDialog.a("1. Your prior permission.");
                            policyDialog.a("2. By the applicable law within or outside your country of residence, legal process, litigation requests.");
                            policyDialog.a("3. By requests from public and governmental authorities.");
                            policyDialog.a("2. Ad Networks and Cross Promotion Ads\n" +
                                    "\n" +
                                    "We welcome the third parties ad networks for accepting advertisements (banners, interstitials and girlchat ads etc…). In our apps and games, " +
                                    "these advertisements authorized to be displayed. Advertisers may use cookies and other web-tracking technologies to collect data, in case that user clicks on any of these advertisements.\n" +
                                    "\n" +
                                    "We promote third parties games, apps and services in different types of ways. That might include cross promoting of third parties games or com while " +
                                    "you are using a different games or apps of ours.\n" +
                                    "\n" +
                                    "We display ads to cross promote apps and games of third parties.\n" +
                                    "\n" +
                                    "We do not gather or share any of your personal identification information to display ads.");
                            policyDialog.a("Privacy Policy Changes.");
                            policyDialog.a("Our Privacy Policy may change from time to time, we will post any privacy policy changes on this page, " +
                                    "so please review it periodically. We may provide you additional forms of notice of modifications or updates as appropriate under the circumstances.");
                            policyDialog.a = Color.parseColor("#222222");
                            policyDialog.b_4 = androidx.core.a.a_2.a(HDVideoPlayer_MainActivity.this);
                            policyDialog.c_4 = "Terms of Service";
                            policyDialog.d_3 = "If you click on {accept}, you acknowledge that it makes the content present and all the content of our {terms}Terms of Service{/terms} and implies that you have read our {privacy}Privacy Policy{/privacy}.";
                            policyDialog.a();
                        } catch (Exception e) {

                        }
                        // Cleared first because TrendingAppsResponseHandler only appends;
                        // otherwise a repeated callback would list each app twice.
                        trendingApps.clear();
                        n params = new n();
                        params.a("packagename", context.getPackageName());
                        // The handler receives this activity and fills trendingApps and the grid
                        // on it.
                        adsRequestClient.a("http://ads.example/localadservice/getalladsnew.php", params,
                                new TrendingAppsResponseHandler(HDVideoPlayer_MainActivity.this));

                        // Config is checked again inside the callback. AdMob is initialised and a
                        // native ad requested only for checkAdNative "admob", and the ad is
                        // delivered to AdmobTemplateLoadListener.
                        if (MyApp.adConfigs != null && MyApp.adConfigs.size() > 0) {
                            if (MyApp.adConfigs.get(0).checkAdNative.equals("admob")) {
                                MobileAds.initialize(context, AdIds.admobAppId);
                                AdLoader adLoader = new AdLoader.Builder(context, AdIds.admobNativeId)
                                        .forUnifiedNativeAd(new AdmobTemplateLoadListener(HDVideoPlayer_MainActivity.this))
                                        .build();
                                adLoader.loadAd(new AdRequest.Builder().build());
                            }
                        }

                    }

                    @Override
                    public void onFailure() {
                        Log.e("hello","dvfdfvdvf");
                        try {
                            // Same c.a.a.a.d setup as onSuccess, but with the fixed
                            // AdIds.privacyUrl and PolicyRejectListenerOne. This path requests no
                            // trending apps and loads no AdMob native ad.
                            c.a.a.a.d policyDialog = new c.a.a.a.d(HDVideoPlayer_MainActivity.this, AdIds.privacyUrl, AdIds.privacyUrl);
                            policyDialog.e_3 = new PolicyRejectListenerOne(HDVideoPlayer_MainActivity.this);
                            policyDialog.a("We DO NOT collect or gather any personal information while you visit, download or upgrade any application, your personal " +
                                    "information like your first name and last name, physical addresses, telephone numbers, fax numbers and " +
                                    "information stored within your device. We will not collect or store your Personal Information and we will not use, transfer or disclose your Personal Information, " +
                                    "excepting the personal information that you submit to us when you create a user account, send an error report or participate in " +
                                    "online surveys and other activities. " +
                                    "In the following circumstances, we may disclose your personal information according to your wish or regulations by law:");
                            policyDialog.a("Protecting your privacy is important to us. We hope the following statement will help you understand " +
                                    "how InstaShot deals with the personal identifiable information ('PII') you may occasionally provide to us via Internet (the'Google Play'Platform)");
                            policyDialog.a("1. Your prior permission.");
                            policyDialog.a("2. By the applicable law within or outside your country of residence, legal process, litigation requests.");
                            policyDialog.a("3. By requests from public and governmental authorities.");
                            policyDialog.a("2. Ad Networks and Cross Promotion Ads\n" +
                                    "\n" +
                                    "We welcome the third parties ad networks for accepting advertisements (banners, interstitials and girlchat ads etc…). In our apps and games, " +
                                    "these advertisements authorized to be displayed. Advertisers may use cookies and other web-tracking technologies to collect data, in case that user clicks on any of these advertisements.\n" +
                                    "\n" +
                                    "We promote third parties games, apps and services in different types of ways. That might include cross promoting of third parties games or com while " +
                                    "you are using a different games or apps of ours.\n" +
                                    "\n" +
                                    "We display ads to cross promote apps and games of third parties.\n" +
                                    "\n" +
                                    "We do not gather or share any of your personal identification information to display ads.");
                            policyDialog.a("Privacy Policy Changes.");
                            policyDialog.a("Our Privacy Policy may change from time to time, we will post any privacy policy changes on this page, " +
                                    "so please review it periodically. We may provide you additional forms of notice of modifications or updates as appropriate under the circumstances.");
                            policyDialog.a = Color.parseColor("#222222");
                            policyDialog.b_4 = androidx.core.a.a_2.a(HDVideoPlayer_MainActivity.this);
                            policyDialog.c_4 = "Terms of Service";
                            policyDialog.d_3 = "If you click on {accept}, you acknowledge that it makes the content present and all the content of our {terms}Terms of Service{/terms} and implies that you have read our {privacy}Privacy Policy{/privacy}.";
                            policyDialog.a();
                        }catch (Exception e){

                        }
                    }
                };

                // The application list is emptied before the request; onSuccess later reads entry
                // 0 of this same list.
                application.apps.clear();
                n params = new n();
                params.a("packagename", application.getApplicationContext().getPackageName());
                // Uses the application's own client with AppListHandler. The outer catch swallows
                // any exception from the receiver, preferences or requests, and the start button
                // still works afterwards.
                application.httpClient.a("http://ads.example/localadservice/getalladsnew.php", params, new AppListHandler(application));
            } catch (Exception e) {

            }
        }

        startButton = findViewById(R.id.btn_strt);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes on checkAdGetStarted of config entry 0: "admob" or "fb" show that
                // network's interstitial if it is loaded and leave navigation to the listener set
                // in onCreate. Otherwise, and for "off", any other value or no config, the tab
                // activity opens at once. For example, "fb" with the Facebook ad still loading
                // goes straight to the tab activity.
                if (MyApp.adConfigs != null && MyApp.adConfigs.size() > 0) {
                    if (MyApp.adConfigs.get(0).checkAdGetStarted.equals("admob")) {

                        if (InterstitialAdsSetupB.interstitialAd.isLoaded()) {
                            InterstitialAdsSetupB.interstitialAd.show();
                        } else {
                            Intent intent = new Intent(HDVideoPlayer_MainActivity.this, HDVideoPlayer_Tap_Main_Activity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();


                        }


                    } else if (MyApp.adConfigs.get(0).checkAdGetStarted.equals("fb")) {
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                        } else {
                            Intent intent = new Intent(HDVideoPlayer_MainActivity.this, HDVideoPlayer_Tap_Main_Activity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();


                        }
                    } else if (MyApp.adConfigs.get(0).checkAdGetStarted.equals("off")) {
                        Intent intent = new Intent(HDVideoPlayer_MainActivity.this, HDVideoPlayer_Tap_Main_Activity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    } else {

                        Intent intent = new Intent(HDVideoPlayer_MainActivity.this, HDVideoPlayer_Tap_Main_Activity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    Intent intent = new Intent(HDVideoPlayer_MainActivity.this, HDVideoPlayer_Tap_Main_Activity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();

                }
            }
        });
    }

    /**
     * Unregisters only when onCreate registered a receiver, and clears the application callback so
     * it no longer references this finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (finishReceiver != null) {
            unregisterReceiver(finishReceiver);
        }
        ((MyApp) getApplication()).callback = null;
    }

    /**
     * One grid entry built by TrendingAppsResponseHandler; its fields are empty strings until the
     * parsed values are set.
     */
    public static final class TrendingApp {
        public String appName = "";
        String packageName = "";
        String iconUrl = "";
    }

    /**
     * Registered in onCreate with a filter for ACTION_CLOSE only; on that action it finishes the
     * activity.
     */
    final class FinishReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("FirstReceiver", "FirstReceiver");
            if (intent.getAction().equals("ACTION_CLOSE")) {
                finish();
            }
        }
    }

    /**
     * An inner class, so it can pass this activity to Picasso. It holds the static trendingApps
     * list itself, so its positions match the indexes TrendingItemClickListener reads.
     */
    public final class TrendingAdapter extends RecyclerView.Adapter {

        Context context;
        ArrayList<TrendingApp> items;

        public TrendingAdapter(Context context, ArrayList<TrendingApp> items) {
            this.items = items;
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adview_listitem_horizontal, parent, false);
            return new AdItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            AdItemViewHolder holder = (AdItemViewHolder) viewHolder;

            TrendingApp appInfo = items.get(i);
            try {
                // Picasso fetches the icon asynchronously. Exceptions while binding are swallowed,
                // so a bad entry leaves its row partly filled instead of failing.
                Picasso.with(HDVideoPlayer_MainActivity.this).load(appInfo.iconUrl).into(holder.appIcon, null);
                holder.appName.setText(appInfo.appName);
                holder.appName.setSelected(true);
            } catch (Exception e) {
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
