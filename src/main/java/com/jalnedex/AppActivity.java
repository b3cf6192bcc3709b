package com.jalnedex;

import android.app.Activity;
import android.os.Bundle;

/**
 * 游戏界面。Stand-in: the game engine is not part of this project, so this screen only
 * creates the platform SDK that the game calls to pay.
 */
public class AppActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A new instance is created on every onCreate, including after the activity is recreated.
		new PlatformSDK(this);
	}
}
