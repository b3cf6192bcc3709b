/*
 * Receives the stored account list and loads each account into the manager's account map, keyed by
 * account name, while holding the lock of that map. A null or empty list leaves the map as it was,
 * and every added entry is logged.
 */
package com.vivo.sdkplugin.account2;

import com.vivo.sdkplugin.account.UserInfoStore;
import com.vivo.sdkplugin.model.UserInfo;
import com.vivo.unionsdk.LogUtil;

import java.util.ArrayList;

class AccountListAdapter implements UserInfoStore.ResultCallback {
    final AccountManager manager;

    AccountListAdapter(AccountManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(ArrayList<UserInfo> accounts) {
        // Locking on the map itself orders these writes with any other code that synchronises on
        // the same map.
        synchronized (this.manager.accountMap) {
            if (accounts != null) {
                if (accounts.size() > 0) {
                    int size = accounts.size();
                    LogUtil.d("UnionAccountManager", "UnionAccountManager init account list[" + size + "]:\n");
                    for (int i = 0; i < size; i++) {
                        UserInfo account = accounts.get(i);
                        this.manager.accountMap.put(account.getAccountName(), account);
                        LogUtil.d("UnionAccountManager", "\t" + account + "\n");
                    }
                }
            }
        }
    }
}
