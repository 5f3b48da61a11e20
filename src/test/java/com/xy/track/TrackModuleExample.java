/*
 * Runs the tracking module end to end under Robolectric, as the uni-app runtime, a page and WeChat
 * would. It starts the app hooks and makes module calls through the bridge in call order. It then
 * prints what Umeng recorded and the latest toast. Last, it opens both WeChat callback activities
 * and reports whether each closed itself.
 */
package com.xy.track;

import static io.dcloud.feature.uniapp.UniSDKEngine.callModuleMethod;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

/** Plays the uni-app runtime, a page and WeChat: mvn test -Dtest=TrackModuleExample */
@RunWith(RobolectricTestRunner.class)
public class TrackModuleExample {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both hooks are needed: onCreate sets the module's context, and onSubProcessCreate
        // registers TrackModule, without which callModuleMethod finds no class.
        new Hook().onCreate(app);
        new Hook().onSubProcessCreate(app);

        String module = "TrackModule";
        callModuleMethod(module, "setDebug", true);
        callModuleMethod(module, "preInit", "example-key", "example", false);
        callModuleMethod(module, "init", "example-key", "example", true);
        callModuleMethod(module, "onRegisterEvent", "u1", false);
        callModuleMethod(module, "onSubmitPayEvent", "u1", "o1", "vip", "9.90", false);
        callModuleMethod(module, "onCustomEvent", "share", "{\"to\":\"wechat\"}");
        // The toast text comes from init, whose last argument true asks for a toast.
        System.out.println("Umeng app key: " + UMUtils.getAppkey(app) + ", channel: "
                + UMUtils.getChannel(app) + ", init status: " + UMConfigure.getInitStatus()
                + ", toast: " + ShadowToast.getTextOfLatestToast());

        for (String name : new String[] {"WXEntryActivity", "WXPayEntryActivity"}) {
            Class<? extends Activity> type = Class.forName("com.brilavan.app.wxapi." + name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, new Intent(app, type)).create().get();
            // "and closed" shows when the callback activity finished during create.
            System.out.println(name + " opened" + (activity.isFinishing() ? " and closed" : ""));
        }
    }
}
