/*
 * Checks that upsertUserInfo updates the row whose open id already exists and inserts a new one
 * otherwise, reading results back through the asynchronous query.
 */
package com.vivo.sdkplugin.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.os.Looper;

import com.vivo.sdkplugin.AccountTesting;
import com.vivo.sdkplugin.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserInfoStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private ArrayList<UserInfo> rows;
    private Thread callbackThread;

    private static UserInfo user(String openId, String name) {
        UserInfo info = new UserInfo();
        info.setOpenId(openId);
        info.setName(name);
        return info;
    }

    /**
     * Runs one query and returns open id mapped to name, also checking that the callback waits for
     * the main looper and runs on its thread.
     */
    private Map<String, String> query() throws InterruptedException {
        // Cleared first so the null check below can tell the callback has not run.
        rows = null;
        UserInfoStore.queryUserInfoAsync(context, null, null, list -> {
            rows = list;
            callbackThread = Thread.currentThread();
        });
        AccountTesting.drainWorker();
        assertNull(rows); // not before the main looper runs
        AccountTesting.settle();
        assertSame(Looper.getMainLooper().getThread(), callbackThread);
        Map<String, String> byOpenId = new HashMap<String, String>();
        for (UserInfo info : rows) {
            byOpenId.put(info.getOpenId(), info.getAccountName());
        }
        return byOpenId;
    }

    @Test
    public void upsertUpdatesKnownOpenIdAndInsertsNewOne() throws Exception {
        UserInfoStore.upsertUserInfo(context, user("open1", "first"));
        // Same open id again: the row is updated, so one row holds the new name.
        UserInfoStore.upsertUserInfo(context, user("open1", "renamed"));
        Map<String, String> stored = query();
        assertEquals(1, stored.size());
        assertEquals("renamed", stored.get("open1"));

        // A new open id adds a second row.
        UserInfoStore.upsertUserInfo(context, user("open2", "second"));
        stored = query();
        assertEquals(2, stored.size());
        assertEquals("second", stored.get("open2"));
    }
}
