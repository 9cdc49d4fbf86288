/*
 * Keeps the header's two top tabs mutually exclusive and reports the newly checked tab to the
 * header listener as index 0 or 1.
 */
package com.velreNex.widget;

import android.widget.CompoundButton;

import com.velreNex.R;

class HeaderTabCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final HeaderView headerView;

    HeaderTabCheckedListener(HeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.top_tab1) {
            // Unchecked events are ignored, so unchecking the other tab below reports nothing.
            if (isChecked) {
                headerView.secondTab.setChecked(false);
                // The tabs are kept in sync even when no listener is set.
                if (headerView.headerListener != null) {
                    headerView.headerListener.onTabSelected(0);
                }
            }
        } else if (buttonView.getId() == R.id.top_tab2) {
            if (isChecked) {
                headerView.firstTab.setChecked(false);
                if (headerView.headerListener != null) {
                    headerView.headerListener.onTabSelected(1);
                }
            }
        }
    }

}
