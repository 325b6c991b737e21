// Stand-in for the tab bar of the flyco tab layout library: a row of tabs, each an icon above a
// title, one of them current.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * A row of equal-width tabs. The current tab shows its selected icon and a red title, the others
 * their unselected icon and a grey title. A tap makes that tab current, then tells the listener.
 */
public class CommonTabLayout extends LinearLayout {

    private final ArrayList<CustomTabEntity> tabs = new ArrayList<>();
    private OnTabSelectListener listener;
    private int currentTab;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds one tab per entity, in order, with tab 0 current.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabData) {
        // An empty list builds no tabs and leaves tab 0 current, whereas the library's setTabData
        // throws on null or empty data.
        tabs.clear();
        tabs.addAll(tabData);
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.addView(new ImageView(getContext()));
            TextView title = new TextView(getContext());
            title.setText(tabs.get(i).getTabTitle());
            tab.addView(title);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the tab that is already current reports onTabSelect again here,
                    // whereas the library reports onTabReselect then.
                    currentTab = position;
                    showCurrent();
                    if (listener != null) {
                        listener.onTabSelect(position);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        currentTab = 0;
        showCurrent();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    private void showCurrent() {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            // The title colours are fixed red and grey here, whereas the library takes its
            // selected and unselected text colours from the layout's attributes.
            boolean current = i == currentTab;
            ((ImageView) tab.getChildAt(0)).setImageResource(current ? tabs.get(i).getTabSelectedIcon() : tabs.get(i).getTabUnselectedIcon());
            ((TextView) tab.getChildAt(1)).setTextColor(current ? 0xFFE53935 : 0xFF9E9E9E);
            tab.setSelected(current);
        }
    }
}
