/*
 * Spinner adapter that shows string labels, with one layout for the closed spinner and another for
 * its drop-down list. getView and getDropDownView both build a fresh view through createItemView.
 * createItemView sets the label and, when iconType is 2, a folder icon.
 */
package com.ralmevia.allvideo.fullplayer.videoplayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmevia.allvideo.fullplayer.videoplayer.R;

public final class SpinnerIconAdapter extends ArrayAdapter<String> {

    private final int iconType;
    private Context context;
    private LayoutInflater inflater;
    private static int itemLayout = R.layout.newxxsimple_spinner_item;
    private static int dropDownLayout = R.layout.newxxsimple_spinner_dropdown_item;

    private int listMode;

    /**
     * Holds the spinner mode values 1, 2 and 3, and VALUES keeps them in that order.
     */
    public static final class SpinnerMode {
        protected SpinnerMode() {
        }

        public static final int LIST = 1;
        public static final int GRID = 2;
        public static final int FOLDER = 3;

        private static final int[] VALUES = {LIST, GRID, FOLDER};


    }

    /**
     * The labels back getItem, so position n shows labels[n]; listMode and iconType are fixed for
     * the adapter's life.
     */
    public SpinnerIconAdapter(
            Context context,
            String[] labels,
            int listMode, int iconType) {
        super(context, itemLayout, labels);

        this.context = context;
        this.listMode = listMode;
        this.iconType = iconType;

        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    private View createItemView(int layout, int position, ViewGroup parent) {

        // A new view is inflated on every call, and convertView is never reused.
        View v = inflater.inflate(layout, parent, false);

        TextView label = (TextView) v.findViewById(R.id.text);
        ImageView icon = (ImageView) v.findViewById(R.id.img);

        label.setText(getItem(position));

        // Only iconType 2 changes the icon; any other value leaves whatever image the layout
        // defines.
        if (iconType == 2) {
            icon.setImageResource(R.drawable.icon_folder);
        }


        return v;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createItemView(dropDownLayout, position, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createItemView(itemLayout, position, parent);
    }
}
