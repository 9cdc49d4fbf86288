/*
 * Shows text with spacing between letters. Every setText stores the raw text, lowercases each
 * character, puts a no-break space between neighbours and scales those spaces horizontally by
 * (ratio + 1) / 10. getText returns the stored raw text, not the spaced version. On its first draw
 * the view sets its line count to what its measured height holds.
 */
package com.velreNex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.widget.TextView;

public class SpacingTextView extends TextView {

    private boolean laidOut;
    /**
     * Assigned only after super() returns, so spacing applied during super() sees 0.
     */
    private float spacingRatio = SpacingRatios.LARGE;

    private CharSequence text;

    public SpacingTextView(Context context) {
        super(context);
    }

    public SpacingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Field initializers run only after super() returns. The text field has no initializer, so
        // the original text stored by setText during super() is kept and spaced again here.
        applySpacing();		// 应用字体间距
        invalidate();
    }

    public SpacingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public float getLetterSpacing1() {
        return spacingRatio;
    }

    /**
     * 设置字符间距
     *
     * @param spacingRatio like 0.05f
     */
    public void setLetterSpacing1(float spacingRatio) {
        this.spacingRatio = spacingRatio;
        applySpacing();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The raw text is kept so that a later ratio change can rebuild the spaced text from it.
        this.text = text;
        applySpacing();
    }

    @Override
    public CharSequence getText() {
        return text;
    }
    
    /**
     * 用于添加空格 --> 间距
     */
    private void applySpacing() {
        // With no text yet there is nothing to space, so the view is left as it is.
        if (this == null || this.text == null) return; // we can't do anything
        // with null strings.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < this.text.length(); i++) {
            builder.append(("" + this.text.charAt(i)).toLowerCase());
            if (i + 1 < this.text.length()) { // add common separator after each
                // letter except last
                builder.append("\u00A0");
            }
        }

        SpannableString finalText = new SpannableString(builder.toString());
        if (builder.toString().length() > 1) {
            // Spaces sit at odd indices; e.g. "Ab" becomes "a", space, "b", and index 1 is scaled
            // by (0.2 + 1) / 10 = 0.12.
            for (int i = 1; i < builder.toString().length(); i += 2) {
                finalText.setSpan(new ScaleXSpan((spacingRatio + 1) / 10), i,
                        i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Calling super.setText avoids going back through the overridden setText, which would
        // overwrite the raw text with the spaced one.
        super.setText(finalText, BufferType.SPANNABLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!laidOut) {
            fitLines();
            laidOut = true;
        }
        super.onDraw(canvas);
    }

    private void fitLines() {
        // Integer division; e.g. 130 px of height with 40 px lines gives 3 lines.
        setLines(getMeasuredHeight() / getLineHeight());
    }

    /**
     * Preset ratios for setLetterSpacing1; LARGE is the default.
     */
    public class SpacingRatios {
        public static final float NONE = 0f;
        public static final float SMALL = 0.025f;
        public static final float MEDIUM = 0.05f;
        public static final float LARGE = 0.2f;
    }
}
