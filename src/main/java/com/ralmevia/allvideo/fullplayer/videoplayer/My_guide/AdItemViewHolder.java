/*
 * Looks up the two child views once, when the holder is made, so that binding a recycled row only
 * sets their content again.
 */
package com.ralmevia.allvideo.fullplayer.videoplayer.My_guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralmevia.allvideo.fullplayer.videoplayer.R;

/**
 * One item of the trending apps grid (adview_listitem_horizontal): the app's icon and name.
 */
final class AdItemViewHolder extends RecyclerView.ViewHolder {

    final ImageView appIcon;
    final TextView appName;

    AdItemViewHolder(View itemView) {
        super(itemView);
        appIcon = itemView.findViewById(R.id.app_icon);
        appName = itemView.findViewById(R.id.app_name);
    }
}
