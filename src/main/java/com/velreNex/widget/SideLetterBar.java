/*
 * Draws a fading strip of section letters on a ListView's right edge and jumps the list to the
 * section under a touch. The host view forwards its draw, touch and size callbacks here, and
 * onSizeChanged must run first because it creates bounds. Visibility cycles through IDLE, FADE_IN,
 * SELECTED, FADE_OUT and back to IDLE, with SideLetterBarHandler stepping alpha on what-0
 * messages. show starts the cycle, a touch holds it in SELECTED, and release starts the fade-out.
 */
package com.velreNex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

public class SideLetterBar {

    /**
     * state and alpha are shared with SideLetterBarHandler; alpha runs from 0 to 1 and scales the
     * opacity of everything drawn.
     */
    int state = STATE_IDLE;
    float alpha;
    ListView listView;
    static final int STATE_IDLE = 0;
    static final int STATE_FADE_IN = 1;
    static final int STATE_SELECTED = 2;
    static final int STATE_FADE_OUT = 3;

    private float density;
    private float scaledDensity;

    private float sectionWidth;
    private float verticalPadding;
    private float bubblePadding;

    private RectF bounds;
    private int width;
    private int height;

    private int selectedSection = -1;
    private boolean touchActive = false;
    private SectionIndexer indexer = null;
    private String[] sections = null;
    private Handler handler = new SideLetterBarHandler(this);

    /**
     * Sizes are dp multiplied by density: at density 2 the strip is 40 px wide and each padding is
     * 10 px.
     */
    public SideLetterBar(Context context, ListView listView) {
        density = context.getResources().getDisplayMetrics().density;
        scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        this.listView = listView;
        // Only the adapter present now is read here; a later adapter must be passed through
        // setAdapter.
        this.setAdapter(this.listView.getAdapter());
        sectionWidth = 20 * density;
        verticalPadding = 5 * density;
        bubblePadding = 5 * density;
    }

    public void draw(Canvas canvas) {
        if (state == STATE_IDLE)
            return;

        Paint background = new Paint();
        background.setColor(0xFF000000);
        // Backdrop opacity follows alpha: at alpha 0.5 it is 0x40 * 0.5 = 32.
        background.setAlpha((int) (0x40 * alpha));
        background.setAntiAlias(true);
        canvas.drawRoundRect(bounds, 5 * density, 5 * density, background);

        if (sections == null || sections.length <= 0)
            return;

        // Large bubble with the currently selected letter in the middle of the list
        if (selectedSection >= 0) {
            Paint p = new Paint();
            p.setColor(0xFF000000);
            p.setAlpha(0x60);
            p.setAntiAlias(true);
            p.setShadowLayer(3, 0, 0, Color.argb(64, 0, 0, 0));

            Paint b = new Paint();
            b.setColor(0xFFFFFFFF);
            b.setAntiAlias(true);
            b.setTextSize(50 * scaledDensity);

            float w = b.measureText(sections[selectedSection]);
            // The bubble is a square whose side is the text height plus padding on both sides,
            // centred in the whole view.
            float l = bubblePadding * 2 + b.descent() - b.ascent();
            RectF rf = new RectF((width - l) / 2, (height - l) / 2, (width - l) / 2 + l, (height - l) / 2 + l);
            canvas.drawRoundRect(rf, 5 * density, 5 * density, p);
            canvas.drawText(sections[selectedSection], rf.left + (l - w) / 2 - 1, rf.top + bubblePadding - b.ascent() + 1, b);
        }

        Paint paint = new Paint();
        paint.setColor(0xFFFFFFFF);
        paint.setAlpha((int) (0xFF * alpha));
        paint.setAntiAlias(true);
        paint.setTextSize(12 * scaledDensity);
        // Each letter gets an equal row of the padded strip height; s centres the text in its row
        // and x centres it across sectionWidth.
        float h = (bounds.height() - 2 * verticalPadding) / sections.length;

        float s = (h - (paint.descent() - paint.ascent())) / 2;
        for (int i = 0; i < sections.length; i++) {
            float x = (sectionWidth - paint.measureText(sections[i])) / 2;
            canvas.drawText(sections[i], x + bounds.left, bounds.top + verticalPadding + i * h + s - paint.ascent(), paint);
        }
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (state == STATE_IDLE) {
                    return false;
                } else {
                    if (isInsideBar(event.getX(), event.getY())) {
                        // Entering SELECTED cancels pending fades, so the strip stays visible
                        // while it is pressed.
                        setState(STATE_SELECTED);
                        touchActive = true;
                        selectedSection = getSectionForY(event.getY());
                        listView.setSelection(indexer.getPositionForSection(selectedSection));
                        return true;
                    } else {
                        return false;
                    }
                }
            case MotionEvent.ACTION_UP:
                // Release hides the bubble and starts the fade-out, but the event is not consumed.
                if (touchActive) {
                    touchActive = false;
                    selectedSection = -1;
                }

                if (state == STATE_SELECTED) {
                    setState(STATE_FADE_OUT);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag that began on the strip keeps consuming moves even outside it, leaving
                // the last section selected.
                if (touchActive) {
                    if (isInsideBar(event.getX(), event.getY())) {
                        selectedSection = getSectionForY(event.getY());
                        listView.setSelection(indexer.getPositionForSection(selectedSection));
                    }
                    return true;
                }
                break;
        }

        return false;
    }

    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        width = w;
        height = h;
        // The strip sits on the right edge, inset by verticalPadding: with w 1080 and density 2 it
        // spans x 1030 to 1070.
        bounds = new RectF(w - verticalPadding - sectionWidth, verticalPadding, w - verticalPadding, h - verticalPadding);
    }

    /**
     * From IDLE a fade-in starts; from FADE_OUT the fade restarts at alpha 1 with a new 3-second
     * wait.
     */
    public void show() {
        if (state == STATE_IDLE)
            setState(STATE_FADE_IN);
        else if (state == STATE_FADE_OUT)
            setState(STATE_FADE_OUT);
    }

    public void hide() {
        if (state == STATE_SELECTED)
            setState(STATE_FADE_OUT);
    }

    public void setAdapter(Adapter adapter) {
        // Other adapters leave the earlier indexer and sections in place; getSections must return
        // a real String array or the cast throws.
        if (adapter instanceof SectionIndexer) {
            indexer = (SectionIndexer) adapter;
            sections = (String[]) indexer.getSections();
        }
    }

    void setState(int state) {
        if (state < STATE_IDLE || state > STATE_FADE_OUT)
            return;

        this.state = state;
        switch (this.state) {
            case STATE_IDLE:
                handler.removeMessages(0);
                break;
            case STATE_FADE_IN:
                alpha = 0;
                scheduleFade(0);
                break;
            case STATE_SELECTED:
                handler.removeMessages(0);
                break;
            case STATE_FADE_OUT:
                alpha = 1;
                // Full opacity is held for 3 seconds before the handler starts dimming.
                scheduleFade(3000);
                break;
        }

    }

    private boolean isInsideBar(float x, float y) {
        // Only the left edge is checked horizontally, so any x to the right of it counts.
        if (x < bounds.left)
            return false;

        if (y < bounds.top || y > bounds.top + bounds.height())
            return false;

        return true;
    }

    private int getSectionForY(float y) {
        if (sections == null || sections.length == 0)
            return 0;

        // Points above or below the letters clamp to the first or last section. For example, with
        // top 5, padding 5 and 20 px rows, y 100 gives (100 - 10) / 20 = 4.5, truncated to section
        // 4.
        if (y < bounds.top + verticalPadding) {
            return 0;
        } else if (y >= bounds.top + bounds.height() - verticalPadding) {
            return sections.length - 1;
        } else {
            float h = (bounds.height() - 2 * verticalPadding) / sections.length;
            return (int) ((y - bounds.top - verticalPadding) / h);
        }
    }

    void scheduleFade(long delay) {
        // Clearing queued steps first leaves at most one fade step pending.
        handler.removeMessages(0);
        handler.sendEmptyMessageAtTime(0, SystemClock.uptimeMillis() + delay);
    }
}
