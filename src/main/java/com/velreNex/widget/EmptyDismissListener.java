/*
 * Dismiss listener with an empty callback; supplying it adds no work when a dialog closes.
 */
package com.velreNex.widget;

import android.content.DialogInterface;

final class EmptyDismissListener implements DialogInterface.OnDismissListener {

    EmptyDismissListener() {}

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
