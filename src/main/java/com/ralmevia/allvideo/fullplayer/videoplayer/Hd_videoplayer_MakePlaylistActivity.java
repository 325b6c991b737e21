/*
 * Asks the user for a playlist name in a small window without a title bar and returns it to the
 * caller. Tapping create with non-empty text finishes with RESULT_OK and the name under
 * "EXTRA_ALBUM_TITLE". An empty field shows a toast and keeps the window open, and cancel finishes
 * without setting a result, so the caller sees RESULT_CANCELED.
 */
package com.ralmevia.allvideo.fullplayer.videoplayer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

@SuppressLint("StringFormatInvalid")
public class Hd_videoplayer_MakePlaylistActivity extends Activity {
    private TextView promptView;
    private EditText playlistInput;
    private Button createButton;

    /**
     * The text is not trimmed, so a name of only spaces passes: "  " has length 2.
     */
    private View.OnClickListener createClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            final String name = playlistInput.getText().toString();
            if (name != null && name.length() > 0) {
                setResult(RESULT_OK, new Intent().putExtra("EXTRA_ALBUM_TITLE", name));
                finish();
            } else {
                Toast.makeText(Hd_videoplayer_MakePlaylistActivity.this, R.string.empty_field, Toast.LENGTH_LONG).show();
            }
        }
    };

    @Override
    public void onCreate(final Bundle icicle) {
        super.onCreate(icicle);
        // The hardware volume keys adjust media volume while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Must come before setContentView, because window features cannot be requested after the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.hdvideoplayer_activity_make_playlist);

        promptView = (TextView) findViewById(R.id.prompt);
        playlistInput = (EditText) findViewById(R.id.playlist);
        // Delayed by 200 ms so the keyboard request comes after the input view has been laid out
        // and attached.
        playlistInput.postDelayed(new Runnable() {

            @Override
            public void run() {
                final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(playlistInput, 0);
            }
        }, 200);

        createButton = ((Button) findViewById(R.id.create));
        createButton.setOnClickListener(createClickListener);
        ((Button) findViewById(R.id.cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                finish();
            }
        });

        final String template = getString(R.string.create_playlist);
        // The create_playlist string is formatted with an empty argument, so any string
        // placeholder in it becomes empty text.
        final String format = String.format(template, "");
        promptView.setText(format);
    }

}
