/*
 * Callback that ModeListenerRegistry invokes with a RequestError on each notification.
 */
package com.velreNex.listener;

import com.velreNex.mode.RequestError;

/**
 * 事件监听器，接口
 */
public interface ModeListener {
    void onModeUpdate(RequestError error);
}
