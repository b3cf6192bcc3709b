/*
 * Copies every row of the second database's account table into the local store and reports one
 * openid. Each decoded row goes to UserInfoStore.upsertUserInfo. Because this runs on the
 * AccountWorker thread, each upsert runs inline before the loop moves to the next row.
 */
package com.vivo.sdkplugin.account;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vivo.sdkplugin.model.UserInfo;
import com.vivo.unionsdk.LogUtil;

final class SdCardQueryTask implements Runnable
{
	final Context context;
	final String selection;
	final String[] selectionArgs;
	final AccountShareModel.ShareResultCallback callback;

	SdCardQueryTask(Context context,
					String selection,
					String[] selectionArgs,
					AccountShareModel.ShareResultCallback callback)
	{
		this.context = context;
		this.selection = selection;
		this.selectionArgs = selectionArgs;
		this.callback = callback;
	}



	public void run()
	{
		Cursor cursor = null;
		// Stays null when the database is unavailable, the query fails or no row matches. With
		// several rows it ends as the last row's openid.
		String openId = null;
		try
		{
			SQLiteDatabase db = AccountShareModel.openSdCardDatabase(context);
			if (db != null)
			{
				cursor = db.query(SdCardSqliteHelper.ACCOUNT_TABLE,
						null,
						selection,
						selectionArgs,
						null,
						null,
						null);
			}
			else
			{
				LogUtil.w(AccountShareModel.TAG, "asyncUserInfoSDToApp, db is null.");
			}

			if (cursor != null)
			{
				LogUtil.d(AccountShareModel.TAG, "SDCard DB info count = " + cursor.getCount());
			}
			else
			{
				LogUtil.d(AccountShareModel.TAG, "SDCard DB info null cursor!");
			}

			if (cursor != null && cursor.getCount() > 0)
			{
				while (cursor.moveToNext())
				{
					UserInfo info = AccountShareModel.readUserInfo(cursor);
					openId = info.getOpenId();

					UserInfoStore.upsertUserInfo(context, info);
				}
			}

		}
		catch (Exception e)
		{
			LogUtil.w(AccountShareModel.TAG, "asyncUserInfoSDToApp error." + e);
		}
		finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
		}

		if (callback != null)
		{
			// The callback runs on the worker thread, not the main thread, and only after all the
			// upserts made here have run.
			callback.onResult(openId);
		}
	}
}
