/*
 * Checks that the import from the shared account store hands its callback null and copies nothing,
 * first when storage permission is missing and then when the shared table lacks the pwd column.
 */
package com.vivo.sdkplugin.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.vivo.sdkplugin.AccountTesting;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountShareModelTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Counts rows in the local userinfo table, the import's destination.
     */
    private long localAccounts() {
        SQLiteDatabase local = AccountSqliteHelper.getInstance(context).getReadableDatabase();
        return DatabaseUtils.queryNumEntries(local, AccountSqliteHelper.USERINFO_TABLE);
    }

    @Test
    public void importRefusesWithoutPermissionOrWithAnIncompleteTable() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        final List<String> results = new ArrayList<String>();

        // no storage permission: the callback gets null at once
        AccountShareModel.queryUserInfoFromSdCard(context, null, null, results::add);
        // One entry, checked with no worker drain or looper idle in between.
        assertEquals(1, results.size());
        assertEquals(null, results.get(0));

        // an sdcard table without the pwd column
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The path comes from the helper's own database name, so the hand-built file is the one
        // the import opens.
        String path = context.getDatabasePath(SdCardSqliteHelper.getHelper(context, true).getDatabaseName()).getPath();
        SQLiteDatabase sdCard = SQLiteDatabase.openOrCreateDatabase(path, null);
        sdCard.execSQL("CREATE TABLE accountinfo (_id INTEGER PRIMARY KEY, name TEXT, vivoToken TEXT, uuid TEXT,"
                + " visitor TEXT, id TEXT, pacakgefrom TEXT, openid TEXT, time TEXT)");
        AccountTesting.insertAccount(sdCard, SdCardSqliteHelper.ACCOUNT_TABLE, "open1", "player@example.com");
        // A nonzero user version keeps SQLiteOpenHelper from running onCreate over this hand-built
        // table.
        sdCard.setVersion(4);
        sdCard.close();

        AccountShareModel.queryUserInfoFromSdCard(context, null, null, results::add);
        // Only the worker is drained, with no main-looper idle, before the second result is read.
        AccountTesting.drainWorker();
        assertEquals(2, results.size());
        assertEquals(null, results.get(1));
        // Nothing reached the local table.
        assertEquals(0, localAccounts());
    }
}
