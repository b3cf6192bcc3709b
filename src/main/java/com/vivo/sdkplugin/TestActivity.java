/*
 * Builds an account manager at start and turns the back key into an exit prompt.
 */
package com.vivo.sdkplugin;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.vivo.sdkplugin.account2.AccountManager;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class TestActivity extends Activity {
    public AccountManager accountManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accountManager = new AccountManager(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            VivoUnionSDK.exit(this, new ExitCallbackAdapter(this));
            // Consuming the key stops the default back action; the tests show confirm then
            // finishes the screen and cancel keeps it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
