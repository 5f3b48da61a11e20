/*
 * Empty subclass of the uni-app WeChat Pay callback activity.
 */
package com.brilavan.app.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

public class WXPayEntryActivity extends AbsWXPayCallbackActivity {

}
