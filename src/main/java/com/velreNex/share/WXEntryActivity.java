/*
 * Takes all its behaviour from WXCallbackActivity and adds nothing.
 */
package com.velreNex.share;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
