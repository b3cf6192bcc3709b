/*
 * Entry points that wrap each account-store operation in a task and hand it to AccountWorker's
 * single background thread, so tasks run one at a time. The three write methods silently ignore a
 * null UserInfo. queryUserInfoAsync posts its task even with a null callback; the query then runs
 * but delivers nothing.
 */
package com.vivo.sdkplugin.account;

import android.content.Context;

import com.vivo.sdkplugin.model.UserInfo;

import java.util.ArrayList;

public class UserInfoStore
{
	public static void upsertUserInfo(Context context, UserInfo info)
	{
		if (info != null)
		{
			AccountWorker.post(new UpsertUserInfoTask(context, info));
		}
	}



	public static void insertUserInfo(Context context, UserInfo info)
	{
		if (info != null)
		{
			AccountWorker.post(new InsertUserInfoTask(context, info));
		}
	}



	public static void updateUserInfo(Context context, UserInfo info)
	{
		if (info != null)
		{
			AccountWorker.post(new UpdateUserInfoTask(context, info));
		}
	}



	public static void queryUserInfoAsync(Context context, String whereClause, String[] whereArgs, ResultCallback callback)
	{
		AccountWorker.post(new QueryUserInfoTask(context, whereClause, whereArgs, callback));
	}

	public interface ResultCallback
	{
		void onResult(ArrayList<UserInfo> userInfos);
	}
}
