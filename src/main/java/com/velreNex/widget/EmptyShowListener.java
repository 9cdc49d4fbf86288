/*
 * Show listener with an empty callback; supplying it adds no work when a dialog appears.
 */
package com.velreNex.widget;

import android.content.DialogInterface;

final class EmptyShowListener implements DialogInterface.OnShowListener {

    EmptyShowListener() {}

    @Override
    public void onShow(DialogInterface dialog) {
        //Do Nothing
    }
}
