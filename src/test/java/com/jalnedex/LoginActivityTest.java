/*
 * Tests the login screen against a real local HTTP server whose status and body each test sets and
 * which records the posted form. Covers the permission flow, the hand-off to the game screen, and
 * which login answers change Common.AD_FLAG, Common.MODULE_FLAG and AppHandler.needSetLocal; those
 * fields are static, so each test sets them first.
 */
package com.jalnedex;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private HttpServer server;
	/**
	 * Volatile: the server thread reads status and answer and writes form.
	 */
	private volatile int status;
	private volatile String answer;
	private volatile String form;

	@Before
	public void startLoginServer() throws Exception {
		// Port 0 lets the system pick a free port.
		server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			byte[] body = answer.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(status, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		// Pointing LOGIN_ADDR at this server sends the app's login posts here.
		Common.LOGIN_ADDR = "http://localhost:" + server.getAddress().getPort() + "/login";
	}

	@After
	public void stopLoginServer() {
		server.stop(0);
	}

	private static String answer(int code, String msg) {
		// Wraps msg as the resultMsg object: answer(1001, "\"ad\":2") yields
		// {"resultCode":1001,"resultMsg":{"ad":2}}.
		return "{\"resultCode\":" + code + ",\"resultMsg\":{" + msg + "}}";
	}

	private static void waitUntil(BooleanSupplier done) throws InterruptedException {
		// Up to 200 turns of 50 ms, about 10 seconds, idling the main looper so posted callbacks
		// run; a timeout is left for the asserts to report.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void launchOpensGameAndLoginSetsFlags() throws Exception {
		// All three are granted first so the screen can log in without a refusal dialog.
		shadowOf(app).grantPermissions(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION);
		TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setDeviceId("866000000000001");
		shadowOf(tm).setSubscriberId("460001234567890");
		// Starting the module flag at 1 means a final 3 can only come from the answer's md field.
		Common.MODULE_FLAG = 1;
		AppHandler.needSetLocal = false;
		status = 200;
		answer = answer(1001, "\"ac\":1,\"wp\":1,\"dp\":1,\"ad\":2,\"md\":3");

		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		waitUntil(() -> login.isFinishing() && Common.MODULE_FLAG == 3);

		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(login.isFinishing());
		// The trailing & pins ver to exactly 1; form doubles as the failure message.
		assertTrue(form, form.contains("did=866000000000001") && form.contains("ii=460001234567890")
				&& form.contains("ver=1&"));
		assertEquals(2, Common.AD_FLAG);
		assertEquals(3, Common.MODULE_FLAG);
		assertTrue(AppHandler.needSetLocal);
	}

	@Test
	public void refusedPermissionsShowDialogThatAsksAgain() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		ShadowActivity.PermissionsRequest asked = shadowOf(login).getLastRequestedPermission();
		assertEquals(Arrays.asList(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION),
				Arrays.asList(asked.requestedPermissions));

		// storage refused, then phone refused: the dialog each time
		shadowOf(app).grantPermissions(READ_PHONE_STATE, ACCESS_FINE_LOCATION);
		// Reports storage refused, matching the grants set just above, which left storage out.
		login.onRequestPermissionsResult(95, asked.requestedPermissions,
				new int[] { PERMISSION_GRANTED, PERMISSION_DENIED, PERMISSION_GRANTED });
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		String text = ((TextView) dialog.findViewById(R.id.text_name)).getText().toString();
		assertTrue(text, text.contains(login.getString(R.string.app_name)));
		// Tapping the dialog's text_desc view closes it and asks again for just the refused
		// permission.
		dialog.findViewById(R.id.text_desc).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(Arrays.asList(WRITE_EXTERNAL_STORAGE),
				Arrays.asList(shadowOf(login).getLastRequestedPermission().requestedPermissions));

		shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
		// Storage is now granted but phone refused, so this result brings a fresh dialog.
		shadowOf(app).denyPermissions(READ_PHONE_STATE);
		login.onRequestPermissionsResult(95, new String[] { WRITE_EXTERNAL_STORAGE }, new int[] { PERMISSION_GRANTED });
		assertTrue(ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());

		// While the dialog is pending, back is consumed and the screen stays open.
		assertTrue(login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(login.isFinishing());
	}

	/**
	 * Runs one login with the given status and body, waits up to about 10 seconds for work to
	 * reach the main looper, then runs it.
	 */
	private void login(int code, String body) throws InterruptedException {
		status = code;
		answer = body;
		PlatformLoginUtil.getInstance().login();
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		// isIdle() stays true until the reply's callback is queued on the main looper.
		for (int i = 0; i < 200 && main.isIdle(); i++) {
			Thread.sleep(50);
		}
		main.idle();
	}

	@Test
	public void answersThatChangeNothingLeaveTheFlags() throws Exception {
		Common.AD_FLAG = 7;
		Common.MODULE_FLAG = 3;
		AppHandler.needSetLocal = false;
		String full = "\"ac\":1,\"wp\":1,\"dp\":1,\"ad\":1,\"md\":1";

		// Each of these four should leave the flags alone: resultCode 1002, a resultMsg without
		// dp, HTTP 500, and ad 0 with md equal to the current 3.
		login(200, answer(1002, full));
		login(200, answer(1001, "\"ac\":1,\"wp\":1,\"ad\":1,\"md\":1"));
		login(500, answer(1001, full));
		login(200, answer(1001, "\"ac\":1,\"wp\":1,\"dp\":1,\"ad\":0,\"md\":3"));
		assertEquals(7, Common.AD_FLAG);
		assertEquals(3, Common.MODULE_FLAG);
		assertFalse(AppHandler.needSetLocal);

		// Here ad 5 is applied while md 0 leaves the module flag and needSetLocal as they were.
		login(200, answer(1001, "\"ac\":1,\"wp\":1,\"dp\":1,\"ad\":5,\"md\":0"));
		assertEquals(5, Common.AD_FLAG);
		assertEquals(3, Common.MODULE_FLAG);
		assertFalse(AppHandler.needSetLocal);
	}
}
