package com.vivo.sdkplugin.account;

import java.util.ArrayList;

class DispatchUserInfoTask implements Runnable
{
	final ArrayList users;

	DispatchUserInfoTask(QueryUserInfoTask task, ArrayList userInfos)
	{
		this.outer = task;
		this.users = userInfos;
	}



	public void run()
	{
		outer.callback.onResult(users);
	}

	final QueryUserInfoTask outer;
}
