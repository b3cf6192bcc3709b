package com.vivo.sdkplugin;

import com.vivo.unionsdk.open.VivoExitCallback;

class ExitCallbackAdapter implements VivoExitCallback {
    final TestActivity activity;

    ExitCallbackAdapter(TestActivity activity) {
        this.activity = activity;
    }

    @Override // com.vivo.unionsdk.open.VivoExitCallback
    public void onExitConfirm() {
        this.activity.finish();
    }

    @Override // com.vivo.unionsdk.open.VivoExitCallback
    public void onExitCancel() {
    }
}
