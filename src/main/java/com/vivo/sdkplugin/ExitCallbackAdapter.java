/*
 * Routes exit-dialog outcomes to the test activity: confirming finishes it, while cancelling
 * leaves it running.
 */
package com.vivo.sdkplugin;

import com.vivo.unionsdk.open.VivoExitCallback;

class ExitCallbackAdapter implements VivoExitCallback {
    final TestActivity activity;

    ExitCallbackAdapter(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExitConfirm() {
        this.activity.finish();
    }

    @Override
    public void onExitCancel() {
    }
}
