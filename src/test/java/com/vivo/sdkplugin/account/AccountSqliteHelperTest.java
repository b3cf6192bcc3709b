/*
 * Checks that a local account database file stamped with version 2 is reopened by
 * AccountSqliteHelper at version 1, emptied, and given the current userinfo columns.
 */
package com.vivo.sdkplugin.account;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.vivo.sdkplugin.AccountTesting;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountSqliteHelperTest {
    @Test
    public void newerDatabaseIsRecreatedEmpty() {
        Context context = RuntimeEnvironment.getApplication();
        // The file name must match the helper's database so the helper opens this file.
        File file = context.getDatabasePath("unionuserinfo.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase newer = SQLiteDatabase.openOrCreateDatabase(file, null);
        newer.execSQL("CREATE TABLE userinfo (_id INTEGER PRIMARY KEY, openid TEXT, name TEXT)");
        AccountTesting.insertAccount(newer, AccountSqliteHelper.USERINFO_TABLE, "open1", "player");
        newer.setVersion(2);
        newer.close();

        SQLiteDatabase db = AccountSqliteHelper.getInstance(context).getReadableDatabase();
        assertEquals(1, db.getVersion());
        assertEquals(0, DatabaseUtils.queryNumEntries(db, AccountSqliteHelper.USERINFO_TABLE));
        // Querying parentopenid throws if the column is missing, so the query alone checks the
        // schema; the cursor is closed at once.
        db.query(AccountSqliteHelper.USERINFO_TABLE, new String[] { "parentopenid" }, null, null, null, null, null).close();
    }
}
