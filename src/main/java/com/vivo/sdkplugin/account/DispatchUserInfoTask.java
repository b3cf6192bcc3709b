/*
 * Delivers a finished query's rows to its callback on the main thread; QueryUserInfoTask posts it
 * only when that callback is non-null.
 */
package com.vivo.sdkplugin.account;

import com.vivo.sdkplugin.model.UserInfo;

import java.util.ArrayList;

class DispatchUserInfoTask implements Runnable
{
	final ArrayList<UserInfo> users;

	DispatchUserInfoTask(QueryUserInfoTask task, ArrayList<UserInfo> userInfos)
	{
		this.queryTask = task;
		this.users = userInfos;
	}



	public void run()
	{
		queryTask.callback.onResult(users);
	}

	final QueryUserInfoTask queryTask;
}
