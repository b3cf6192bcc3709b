/*
 * Runs the game screen under Robolectric to check that a pay call shows a not-open toast and that
 * YfPopupWindow ignores dismiss until its close flag is set.
 */
package com.jalnedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	@Test
	public void payShowsNotOpenToast() {
		// Setting up the screen runs onCreate, which builds PlatformSDK before the static pay
		// call.
		Robolectric.buildActivity(AppActivity.class).setup();
		PlatformSDK.payPlatform("order1", "元宝", "code&sign", 600, 0);
		// Idling runs what the pay call queued before the toast is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("支付功能还未开放...", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void popupClosesOnlyWhenAllowed() {
		Activity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		YfPopupWindow popup = new YfPopupWindow(new View(activity), 100, 100, true);
		popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
		// A false flag makes dismiss a no-op; true lets it close.
		popup.setCloseFlag(false);
		popup.dismiss();
		assertTrue(popup.isShowing());
		popup.setCloseFlag(true);
		popup.dismiss();
		assertFalse(popup.isShowing());
	}
}
