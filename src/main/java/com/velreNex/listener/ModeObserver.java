/*
 * A separate type with ModeListener's method shape, and ModeListenerRegistry accepts only
 * ModeListener.
 */
package com.velreNex.listener;

import com.velreNex.mode.RequestError;

/**
 * 事件观察者，接口
 */
public interface ModeObserver {
    void onModeUpdate(RequestError error);
}
