/*
 * Walks through the app in one Robolectric test that prints what happened instead of asserting: it
 * grants whatever the login screen asks for, waits for the game screen's intent and the login
 * flags, builds that screen from the intent, then opens TestActivity with storage mounted and
 * prints its accounts.
 */
package com.jalnedex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;

import com.vivo.sdkplugin.TestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

/** Starts the app under Robolectric, its host here; run with the login stand-in listening. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
		String[] asked = shadowOf(login.get()).getLastRequestedPermission().requestedPermissions;
		shadowOf(app).grantPermissions(asked); // the user taps Allow
		int[] granted = new int[asked.length];
		java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
		// Every requested permission is reported as granted, matching the grants just made.
		login.get().onRequestPermissionsResult(95, asked, granted);

		Intent next = null;
		// Up to 100 turns of 100 ms; stops once the intent is captured, the module flag is nonzero
		// and login is finishing.
		for (int i = 0; i < 100 && (next == null || Common.MODULE_FLAG == 0 || !login.get().isFinishing()); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			// getNextStartedActivity removes the intent it returns, so it is read only until one
			// is found.
			if (next == null) {
				next = shadowOf(app).getNextStartedActivity();
			}
		}
		Activity game = Robolectric.buildActivity(AppActivity.class, next).setup().get();
		System.out.println("LoginActivity opened " + game.getClass().getSimpleName()
				+ ", LoginActivity finishing: " + login.get().isFinishing());
		System.out.println("login flags: AD_FLAG=" + Common.AD_FLAG + " MODULE_FLAG=" + Common.MODULE_FLAG
				+ " needSetLocal=" + AppHandler.needSetLocal);

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
		// A fixed two seconds of idling, since nothing signals when the account import ends.
		for (int i = 0; i < 20; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		System.out.println("TestActivity accounts: " + test.accountManager.accountMap.keySet());
	}
}
