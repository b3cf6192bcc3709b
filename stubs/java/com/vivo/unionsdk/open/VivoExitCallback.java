// Stand-in for the vivo union SDK's exit callback interface (not served by any registry).
package com.vivo.unionsdk.open;

public interface VivoExitCallback {
    void onExitConfirm();

    void onExitCancel();
}
