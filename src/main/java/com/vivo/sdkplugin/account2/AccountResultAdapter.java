package com.vivo.sdkplugin.account2;

import com.vivo.sdkplugin.account.AccountShareModel;

class AccountResultAdapter implements AccountShareModel.ShareResultCallback {
    final AccountManager accountManager;

    AccountResultAdapter(AccountManager manager) {
        this.accountManager = manager;
    }

    @Override // com.vivo.sdkplugin.account.AccountShareModel.ShareResultCallback
    public void onResult(String accountName) {
        this.accountManager.refreshAccounts();
    }
}
