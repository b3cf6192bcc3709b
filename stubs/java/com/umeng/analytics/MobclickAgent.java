// Stand-in for Umeng's analytics SDK (an outside analytics service): it only logs the calls.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static void setScenarioType(Context context, EScenarioType type) {
        // Only logs here. Nothing is recorded or sent, unlike Umeng's SDK.
        Log.d("MobclickAgent", "setScenarioType " + type);
    }

    public static void onPause(Context context) {
        Log.d("MobclickAgent", "onPause " + context);
    }

    public static void onResume(Context context) {
        Log.d("MobclickAgent", "onResume " + context);
    }
}
