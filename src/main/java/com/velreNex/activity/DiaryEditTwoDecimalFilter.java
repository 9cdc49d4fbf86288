/*
 * An input filter that allows at most two digits after the decimal point, judged from the text
 * already in the field. A null result accepts the typed text, and an empty result drops it.
 */
package com.velreNex.activity;

import android.text.InputFilter;
import android.text.Spanned;

/** Limits input to two digits after the decimal point. */
class DiaryEditTwoDecimalFilter implements InputFilter {
    final DiaryEditActivity activity;

    DiaryEditTwoDecimalFilter(DiaryEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result;
        // A leading "." in an empty field becomes "0.".
        if(dest.length() == 0 && source.equals(".")) {
            result = "0.";
        } else {
            String[] parts = dest.toString().split("\\.");
            // For example, "3.14" gives parts[1] "14" of length 2, so input is dropped. "3."
            // splits to one part, because the trailing empty piece is removed, so input is
            // accepted.
            result = parts.length > 1 && parts[1].length() == 2?"":null;
        }

        return result;
    }
}
