package com.vivo.sdkplugin;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.vivo.sdkplugin.account.AccountWorker;
import com.vivo.sdkplugin.account2.AccountHelpers;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Helpers of the account tests. */
public class AccountTesting {
    /** Waits until the account worker has run what was posted to it. */
    public static void drainWorker() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // This relies on the worker running tasks in the order they were posted.
        AccountWorker.post(done::countDown);
        // The await result is ignored, so after 10 s this returns as if the worker were drained.
        done.await(10, TimeUnit.SECONDS);
    }

    /** Waits for the worker, then runs what it posted to the main looper. */
    public static void settle() throws InterruptedException {
        drainWorker();
        // The worker goes first, because what it posts to the main looper only exists after it has
        // run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Adds an account row, encrypted as the code reads it. */
    public static void insertAccount(SQLiteDatabase db, String table, String openId, String name) {
        ContentValues values = new ContentValues();
        values.put("openid", AccountHelpers.encryptAccount(openId));
        values.put("name", AccountHelpers.encryptAccount(name));
        // visitor is encrypted too, as "0", in the same way UserInfo.fillValues writes it.
        values.put("visitor", AccountHelpers.encryptAccount("0"));
        db.insert(table, null, values);
    }
}
