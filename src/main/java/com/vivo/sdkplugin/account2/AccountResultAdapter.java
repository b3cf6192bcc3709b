/*
 * Reacts to a finished account share by asking the manager to reload its accounts; the returned
 * open id is not used.
 */
package com.vivo.sdkplugin.account2;

import com.vivo.sdkplugin.account.AccountShareModel;

class AccountResultAdapter implements AccountShareModel.ShareResultCallback {
    final AccountManager accountManager;

    AccountResultAdapter(AccountManager manager) {
        this.accountManager = manager;
    }

    @Override
    public void onResult(String openId) {
        this.accountManager.refreshAccounts();
    }
}
