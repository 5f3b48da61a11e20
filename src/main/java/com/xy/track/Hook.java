/*
 * Connects the tracking module to the uni-app host's lifecycle: both hooks store the application
 * context in UmUtils, but only the sub-process hook also registers UmUtils as the TrackModule JS
 * module.
 */
package com.xy.track;

import android.app.Application;
import android.util.Log;

import io.dcloud.feature.uniapp.UniAppHookProxy;
import io.dcloud.feature.uniapp.UniSDKEngine;

public class Hook implements UniAppHookProxy {

    @Override
    public void onSubProcessCreate(Application application) {
        // Any exception is printed and swallowed, so a failure here does not stop app startup.
        try{
            UniSDKEngine.registerModule("TrackModule", UmUtils.class, false);
            UmUtils.initContext(application.getApplicationContext());
            Log.d("==``","初始化成功");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Application application) {
        try{
            UmUtils.initContext(application.getApplicationContext());
            Log.d("==``","初始化成功");
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
