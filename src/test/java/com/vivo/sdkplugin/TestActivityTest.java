/*
 * Checks TestActivity's start-up import from the shared account store into local storage and its
 * map, and that the back key's exit prompt finishes the screen only on confirm.
 */
package com.vivo.sdkplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;

import com.vivo.sdkplugin.account.AccountSqliteHelper;
import com.vivo.sdkplugin.account.SdCardSqliteHelper;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {
    @Test
    public void importsSdCardAccountsIntoTheList() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Mounted storage and the storage permission are both set before the screen starts, so the
        // import path runs.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SQLiteDatabase sdCard = SdCardSqliteHelper.getHelper(context, true).getWritableDatabase();
        // the account store stays out of external storage, which other apps read and write
        assertFalse(sdCard.getPath().startsWith(Environment.getExternalStorageDirectory().getPath()));
        // Rows go in encrypted, as the import reads them; one name is email-shaped and one is an
        // 11-digit number.
        AccountTesting.insertAccount(sdCard, SdCardSqliteHelper.ACCOUNT_TABLE, "open1", "player@example.com");
        AccountTesting.insertAccount(sdCard, SdCardSqliteHelper.ACCOUNT_TABLE, "open2", "13812345678");

        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        // settle drains the worker, then runs the callbacks it posted to the main looper.
        AccountTesting.settle();

        SQLiteDatabase local = AccountSqliteHelper.getInstance(context).getReadableDatabase();
        // Both shared rows were copied into the local userinfo table.
        assertEquals(2, DatabaseUtils.queryNumEntries(local, AccountSqliteHelper.USERINFO_TABLE));
        Set<String> names = new HashSet<String>();
        names.add("player@example.com");
        names.add("13812345678");
        // The map is keyed by account name, holding exactly the two imported names.
        assertEquals(names, activity.accountManager.accountMap.keySet());
    }

    @Test
    public void backKeyAsksBeforeExit() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // true means the key was consumed and the prompt shown.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Cancel leaves the screen running.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling runs anything the button posted before finishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // Confirm finishes the screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
