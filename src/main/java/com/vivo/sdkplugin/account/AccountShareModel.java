/*
 * Reads account rows from a second account database, opened through SdCardSqliteHelper, and copies
 * them into the local store. queryUserInfoFromSdCard checks storage permission and then hands an
 * SdCardQueryTask to the AccountWorker thread. That task opens the database with
 * openSdCardDatabase, turns each row into a UserInfo with readUserInfo, upserts it, and reports an
 * openid to the ShareResultCallback. QueryUserInfoTask also uses readUserInfo on the local user
 * table, whose columns include these.
 */
package com.vivo.sdkplugin.account;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.vivo.sdkplugin.account2.AccountHelpers;
import com.vivo.sdkplugin.model.UserInfo;
import com.vivo.unionsdk.CursorUtil;
import com.vivo.unionsdk.LogUtil;
import com.vivo.unionsdk.PermissionUtil;

public class AccountShareModel
{
	public static void queryUserInfoFromSdCard(Context context,
											   String whereClause,
											   String[] whereArgs,
											   ShareResultCallback callback)
	{
		// Without storage permission no task is queued, and the callback gets null at once on the
		// caller's thread rather than on the worker thread.
		if (!PermissionUtil.hasPermission(context, PermissionUtil.STORAGE_PERMISSION))
		{
			LogUtil.w(TAG, "asyncUserInfoSDToApp, no SDCard permission!");

			if (callback != null)
			{
				callback.onResult(null);
			}
			return;
		}

		SdCardQueryTask task = new SdCardQueryTask(context, whereClause, whereArgs, callback);
		AccountWorker.post(task);
	}



	/**
	 * Opens in read mode. Returns null when getHelper refuses (storage not mounted, folder missing
	 * or unreadable), or when the overridden getReadableDatabase fails to open or finds a required
	 * column absent.
	 */
	static SQLiteDatabase openSdCardDatabase(Context context)
	{
		SQLiteDatabase db = null;

		SdCardSqliteHelper helper =
				SdCardSqliteHelper.getHelper(context, false);
		if (helper != null)
		{
			db = helper.getReadableDatabase();
		}

		return db;
	}



	public interface ShareResultCallback
	{
		void onResult(String openId);
	}



	final static String TAG = "AccountShareModel";



	/**
	 * Reads the cursor's current row without moving it. Each column is decrypted with
	 * AccountHelpers.decryptAccount and only non-empty values are set, so absent fields keep
	 * UserInfo's own defaults.
	 */
	static UserInfo readUserInfo(Cursor cursor)
	{
		UserInfo userInfo = new UserInfo();

		String mName = CursorUtil.getString(cursor, "name");
		if (!TextUtils.isEmpty(mName))
		{
			userInfo.setName(AccountHelpers.decryptAccount(mName));
		}

		String mVivoToken = CursorUtil.getString(cursor, "vivoToken");
		if (!TextUtils.isEmpty(mVivoToken))
		{
			userInfo.setVivoToken(AccountHelpers.decryptAccount(mVivoToken));
		}

		String mUid = CursorUtil.getString(cursor, "uuid");
		if (!TextUtils.isEmpty(mUid))
		{
			userInfo.setUuid(AccountHelpers.decryptAccount(mUid));
		}

		// Unlike the other fields, visitor is decrypted before the emptiness test. A decrypted "1"
		// sets visitor true, and any other non-empty text sets it false.
		String mVisitor = AccountHelpers.decryptAccount(CursorUtil.getString(cursor, "visitor"));
		if (!TextUtils.isEmpty(mVisitor))
		{
			userInfo.setVisitor("1".equals(mVisitor));
		}

		String mUserId = CursorUtil.getString(cursor, "id");
		if (!TextUtils.isEmpty(mUserId))
		{
			userInfo.setId(AccountHelpers.decryptAccount(mUserId));
		}

		String mOpenId = CursorUtil.getString(cursor, "openid");
		if (!TextUtils.isEmpty(mOpenId))
		{
			userInfo.setOpenId(AccountHelpers.decryptAccount(mOpenId));
		}

		String mPwd = CursorUtil.getString(cursor, "pwd");
		if (!TextUtils.isEmpty(mPwd))
		{
			userInfo.setPwd(AccountHelpers.decryptAccount(mPwd));
		}

		String mTime = CursorUtil.getString(cursor, "time");
		if (!TextUtils.isEmpty(mTime))
		{
			userInfo.setTime(AccountHelpers.decryptAccount(mTime));
		}

		return userInfo;
	}
}
