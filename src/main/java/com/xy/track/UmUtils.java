/*
 * Exposes Umeng analytics to uni-app JavaScript: each callable method logs its call, forwards its
 * arguments to UMConfigure or MobclickAgent and, when asked, shows a toast. Every method relies on
 * one static application context that Hook sets; until it is set, the Umeng calls are skipped.
 */
package com.xy.track;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.common.UniModule;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class UmUtils extends UniModule {

    /**
     * Static so that every module instance sees the context Hook stores; it stays null until
     * initContext runs.
     */
    private static Context context;

    public final static void initContext(Context appContext){
        context=appContext;
    }

    /**
     * Shows a toast only when status is true; the text says whether the shared context was set.
     */
    private void showToast(boolean status) {
        if (status){
            Toast.makeText(context,context != null ? "context存在,调用成功":"context不存在,调用成功",Toast.LENGTH_SHORT).show();
        }
    }

    @UniJSMethod(uiThread = true)
    public final void preInit(String appKey, String channel, boolean status) {
        Log.e("==``", "preInit调用成功");
        // Without a context the Umeng pre-init is skipped, yet the log and toast still happen.
        if (context != null) {
            UMConfigure.preInit(context, appKey, channel);
        }
        showToast(status);
    }

    @UniJSMethod(uiThread = true)
    public final void setDebug(Boolean status) {
        Log.e("==``", "setDebug调用成功");
        UMConfigure.setLogEnabled(status);
    }

    @UniJSMethod(uiThread = true)
    public final void init(String appKey,String channel,boolean status) {
        Log.e("==``", "init调用成功");
        // Registers as a phone device with an empty push secret, and is skipped when there is no
        // context.
        if (context != null) {UMConfigure.init(context, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, "");}
        showToast(status);
    }

    @UniJSMethod(uiThread = true)
    public final void onSubmitPayEvent(String userId, String orderId, String product, String amount, boolean status) {
        Log.e("==``", "onSubmitPayEvent调用成功");
        // The property keys are fixed as userid, orderid, item and amount, and every value is
        // passed as a string.
        Map<String, String> data = new HashMap<>();
        data.put("userid", userId);
        data.put("orderid", orderId);
        data.put("item",product);
        data.put("amount",amount);
        // Reported under the event ID __submit_payment; onPayEvent sends the same fields as
        // __finish_payment.
        if (context != null) {MobclickAgent.onEvent(context, "__submit_payment", data);}
        showToast(status);
    }

    @UniJSMethod(uiThread = true)
    public final void onPayEvent(String userId, String orderId, String product, String amount, boolean status) {
        Log.e("==``", "onPayEvent调用成功");
        Map<String, String> data = new HashMap<>();
        data.put("userid", userId);
        data.put("orderid", orderId);
        data.put("item",product);
        data.put("amount",amount);
        if (context != null) {MobclickAgent.onEvent(context, "__finish_payment", data);}
        showToast(status);
    }

    @UniJSMethod(uiThread = true)
    public final void onRegisterEvent(String userId,boolean status) {
        Log.e("==``", "onRegisterEvent调用成功");
        // Registration and login events carry only the user ID.
        Map<String, String> data = new HashMap<>();
        data.put("userid", userId);
        if (context != null) {MobclickAgent.onEvent(context, "__register", data);}
        showToast(status);
    }

    @UniJSMethod(uiThread = true)
    public final void onLoginEvent(String userId,boolean status) {
        Log.e("==``", "onLoginEvent调用成功");
        Map<String, String> data = new HashMap<>();
        data.put("userid", userId);
        if (context != null) {MobclickAgent.onEvent(context, "__login", data);}
        showToast(status);
    }

    @UniJSMethod(uiThread = true)
    public final void onCustomEvent(String eventName,String propertyJson) {
        Log.e("==``", "onCustomEvent调用成功");
        try {
            // Each top-level key becomes a string property, and getString converts values that are
            // not strings, so {"level":3} sends level="3".
            JSONObject jsonObject = new JSONObject(propertyJson);
            Iterator<String> iterator = jsonObject.keys();
            Map<String, String> data =new HashMap<>();
            while (iterator.hasNext()) {
                String key = iterator.next();
                data.put(key,jsonObject.getString(key));
            }
            if (context != null) {MobclickAgent.onEvent(context, eventName, data);}
        }catch (Exception e){
            // Malformed or null JSON ends up here, so the event is not sent and the error is only
            // logged.
            e.printStackTrace();
            Log.e("==``", "onCustomEvent异常：" + e.toString());
        }
    }
}
