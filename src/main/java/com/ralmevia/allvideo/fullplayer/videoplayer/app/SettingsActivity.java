/*
 * Shows the preference screen from R.xml.settings inside a fragment, styles the action bar, and
 * handles the layout, share and rate entries. Changing layout updates AppSettings.layout at once
 * and sets the static restartApp flag. When this activity is destroyed, onDestroy sees the flag,
 * clears it and relaunches the app's launch activity with FLAG_ACTIVITY_CLEAR_TOP. The up button
 * just finishes the screen.
 */
package com.ralmevia.allvideo.fullplayer.videoplayer.app;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.widget.TextView;

import com.ralmevia.allvideo.fullplayer.videoplayer.AppSettings;
import com.ralmevia.allvideo.fullplayer.videoplayer.R;

public class SettingsActivity extends PreferenceActivity {

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(final Bundle savedInstanceState) {
        final ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            // Any failure while styling, such as no title view being found so tv is null, is
            // swallowed and the screen opens with default styling.
            try {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowTitleEnabled(true);
                TextView tv = (TextView) findViewById(getResources().getIdentifier("action_bar_title",
                        "id", "android"));
                actionBar.setBackgroundDrawable(new ColorDrawable(0xFFF2F2F2));
                tv.setTextColor(Color.BLACK);
            } catch (final Exception e) {
            }
        }

        super.onCreate(savedInstanceState);
        // Replaces the activity's content view with the settings fragment.
        getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();
    }



    public static final class SettingsFragment extends PreferenceFragment {
        @Override
        public final void onCreate(final Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.settings);

            String[] layoutEntries = getResources().getStringArray(R.array.entries_layout);
            final ListPreference layoutPreference = (ListPreference) findPreference("layout");
            // The stored value is an index into entries_layout as a string; e.g. "1" shows
            // entries_layout[1] as the summary, while a non-numeric or out-of-range value throws
            // here.
            layoutPreference.setSummary(layoutEntries[Integer.valueOf(layoutPreference.getValue())]);
            layoutPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public final boolean onPreferenceChange(final Preference preference, final Object newValue) {
                    // newValue is the chosen entry value as a string; parsing it gives the same
                    // index used for the summary below.
                    final Integer intValue = Integer.valueOf(newValue.toString());
                    // The flag is static, so it survives until the activity's onDestroy reads it.
                    restartApp = true;
                    AppSettings.layout = intValue;
                    layoutPreference.setSummary(layoutEntries[intValue]);
                    // Returning true lets the preference save the new value.
                    return true;
                }
            });



            final Spannable sbt = new SpannableString(getString(R.string.settings_video_viewer_summary));



            sbt.setSpan(new ForegroundColorSpan(Color.WHITE), 0, sbt.length(), 0);


            findPreference("share_app").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public final boolean onPreferenceClick(final Preference pref) {
                    final Intent share = new Intent(android.content.Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.settings_share_app_summary));
                    // The shared text is a store link built from this app's package name.
                    share.putExtra(Intent.EXTRA_TEXT, "https://market.android.com/details?id=" + getActivity().getPackageName());
                    startActivity(Intent.createChooser(share, getString(R.string.settings_share_app)));
                    // Returning false leaves the preference's default click handling in place.
                    return false;
                }


            });




            findPreference("rate_app").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public final boolean onPreferenceClick(final Preference pref) {
                    // Opens the same store link as the share entry, in whatever app handles
                    // ACTION_VIEW for it.
                    final String appUrl = "https://market.android.com/details?id=" + getActivity().getPackageName();
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl)));
                    return false;
                }
            });
        }
    }
    /**
     * Shared by the fragment's listener and onDestroy; it is reset before relaunching so a later
     * close does not restart again.
     */
    private static boolean restartApp;


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (restartApp) {
            restartApp = false;
            final Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(
                    getBaseContext().getPackageName());
            // With CLEAR_TOP, if the launch activity is already in the task, the activities above
            // it are closed.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The action bar's up arrow, enabled in onCreate, just closes this screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
