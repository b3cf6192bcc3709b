/*
 * Chooses between update and insert for one user by first looking up its encrypted openid in the
 * local table.
 */
package com.vivo.sdkplugin.account;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vivo.sdkplugin.account2.AccountHelpers;
import com.vivo.sdkplugin.model.UserInfo;

final class UpsertUserInfoTask implements Runnable
{
	final Context context;
	final UserInfo userInfo;

	UpsertUserInfoTask(Context context, UserInfo userInfo)
	{
		this.context = context;
		this.userInfo = userInfo;
	}



	public void run()
	{
		Cursor cursor = null;

		try
		{
			SQLiteDatabase db = AccountSqliteHelper.getInstance(context)
					.getReadableDatabase();

			cursor = db.query(AccountSqliteHelper.USERINFO_TABLE,
					null,
					"openid=?",
					new String[]
							{ AccountHelpers.encryptAccount(userInfo.getOpenId()) },
					null,
					null,
					null);

			// Any matching row, even several, routes to update, and no match routes to insert.
			// Because this runs on the AccountWorker thread, AccountWorker.post runs the chosen
			// task inline, before the cursor is closed.
			if (cursor != null && cursor.getCount() > 0)
			{
				UserInfoStore.updateUserInfo(context, userInfo);
			}
			else
			{
				UserInfoStore.insertUserInfo(context, userInfo);
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
		}
	}
}
