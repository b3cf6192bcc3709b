/*
 * Keeps accounts, keyed by name in the tests, in a public map that asynchronous callbacks fill:
 * the constructor starts an import from the shared store and refreshAccounts queries the local
 * one, each through an adapter holding this manager.
 */
package com.vivo.sdkplugin.account2;

import android.content.Context;

import com.vivo.sdkplugin.account.AccountShareModel;
import com.vivo.sdkplugin.account.UserInfoStore;
import com.vivo.sdkplugin.model.UserInfo;

import java.util.HashMap;

public class AccountManager {
    public final HashMap<String, UserInfo> accountMap = new HashMap<String, UserInfo>();
    private final Context context;

    public AccountManager(Context context) {
        this.context = context;
        AccountShareModel.queryUserInfoFromSdCard(context, null, null, new AccountResultAdapter(this));
    }

    // Loads the local accounts into accountMap
    void refreshAccounts() {
        UserInfoStore.queryUserInfoAsync(context, null, null, new AccountListAdapter(this));
    }
}
