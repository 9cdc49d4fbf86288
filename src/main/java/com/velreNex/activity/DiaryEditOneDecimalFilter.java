/*
 * An input filter that allows at most one digit after the decimal point, judged from the text
 * already in the field. A null result accepts the typed text, and an empty result drops it.
 */
package com.velreNex.activity;

import android.text.InputFilter;
import android.text.Spanned;

/** Limits input to one digit after the decimal point. */
class DiaryEditOneDecimalFilter implements InputFilter {
    final DiaryEditActivity activity;

    DiaryEditOneDecimalFilter(DiaryEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result;
        // A leading "." typed into an empty field is replaced by "0.".
        if(dest.length() == 0 && source.equals(".")) {
            result = "0.";
        } else {
            String[] parts = dest.toString().split("\\.");
            // For example, with "12.3" present, parts[1] is "3", so any further input is dropped.
            // A deletion still goes through, because its source is already empty.
            result = parts.length > 1 && parts[1].length() == 1?"":null;
        }

        return result;
    }
}
