/*
 * Empty subclass of the uni-app WeChat share callback activity.
 */
package com.brilavan.app.wxapi;

import io.dcloud.share.mm.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity {

}
