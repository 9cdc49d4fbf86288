/*
 * Steps the SideLetterBar fade: each what-0 message changes alpha according to the owner's state,
 * redraws the list and queues another step in 10 ms.
 */
package com.velreNex.widget;

import android.os.Handler;
import android.os.Message;

class SideLetterBarHandler extends Handler {

    final SideLetterBar owner;

    SideLetterBarHandler(SideLetterBar owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (owner.state) {
            case SideLetterBar.STATE_FADE_IN:
                // Alpha closes 20% of its gap to 1 per step (0, 0.2, 0.36, ...), exceeding 0.9 on
                // step 11.
                owner.alpha += (1 - owner.alpha) * 0.2;
                if (owner.alpha > 0.9) {
                    owner.alpha = 1;
                    owner.setState(SideLetterBar.STATE_SELECTED);
                }
                owner.listView.invalidate();
                owner.scheduleFade(10);
                break;
            case SideLetterBar.STATE_SELECTED:
                owner.setState(SideLetterBar.STATE_FADE_OUT);
                break;
            case SideLetterBar.STATE_FADE_OUT:
                owner.alpha -= owner.alpha * 0.2;
                // Fading out keeps 80% of alpha per step, so it drops below 0.1 on step 11; the
                // step queued after switching to IDLE does nothing.
                if (owner.alpha < 0.1) {
                    owner.alpha = 0;
                    owner.setState(SideLetterBar.STATE_IDLE);
                }
                owner.listView.invalidate();
                owner.scheduleFade(10);
                break;
        }
    }
}
