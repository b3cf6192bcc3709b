/*
 * Splash screen that sets up AppData and, on API 23 and later, first asks for the phone-state,
 * storage and location permissions. Once the required ones are granted, it opens AppActivity after
 * a short delay and starts the platform login on a separate thread. If phone-state or storage is
 * denied, it shows a blocking dialog that asks again. A static reference lets other code close
 * this screen through finishActivity.
 */
package com.jalnedex;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.jalnedex.util.AppData;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends Activity {
    /**
     * Set in onCreate to the latest instance; finishActivity does nothing while it is still null.
     */
    public static LoginActivity sharedInstance = null;
	private static final int REQUEST_PERMISSIONS_CODE = 95;

    public static void finishActivity()
    {
		if (sharedInstance != null)
		{
			sharedInstance.finish();
		}
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_layout);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
		sharedInstance = this;
		// Initialised before the permission checks and login, since the login request reads its
		// device and app fields from AppData.
		AppData.getInstance().initData(Common.APP_ID, Common.CHANNEL, this);

		// Below API 23 permissions are granted at install time, so navigation starts at once.
		if (Build.VERSION.SDK_INT >= 23) {
			checkAndRequestPermission();
		} else {
			goToGameActivity();
		}
	}

	/**
	 * Starts two independent threads: one waits 1200 ms so the splash stays visible, then opens
	 * AppActivity and finishes this screen; the other runs the platform login at the same time, so
	 * the game may open before the login reply arrives.
	 */
	private void goToGameActivity() {
		Thread thread = new Thread() {
			public void run() {
				try {
					Thread.sleep(1200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Intent intent = new Intent(LoginActivity.this, AppActivity.class);
				startActivity(intent);
				finish();
			}
		};	
		thread.start();
		
		Thread thread2 = new Thread() {
			public void run() {
				try {
					PlatformLoginUtil.getInstance().login();
				} catch (Exception e) {
					Log.e("LOGIN", e.toString());
				}
			}
		};
		thread2.start();
	
		
	}

	private void checkAndRequestPermission() {
		List<String> lackedPermission = new ArrayList<String>();
		if (ActivityCompat.checkSelfPermission(this,
				Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
		}

		if (ActivityCompat.checkSelfPermission(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}
		if (ActivityCompat.checkSelfPermission(this,
				Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
		}
		// Location is requested with the others, but hasNecessaryPMSGranted does not require it,
		// so denying only location still continues to the game.
		if (lackedPermission.size() == 0) {
			goToGameActivity();
		} else {
			String[] temp = new String[lackedPermission.size()];
			lackedPermission.toArray(temp);
			ActivityCompat.requestPermissions(this, temp,
					REQUEST_PERMISSIONS_CODE);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			@NonNull String[] permissions, @NonNull int[] grantResults) {
		switch (requestCode) {
		case REQUEST_PERMISSIONS_CODE: {
			if (hasNecessaryPMSGranted()) {
				goToGameActivity();
			} else {
				final Dialog dialog = new Dialog(this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				// Not cancelable, so the dialog closes only through the text_desc tap below.
				dialog.setCancelable(false);
				LayoutInflater factory = LayoutInflater.from(this);
				View view = factory.inflate(R.layout.pms_layout, null);
	
				WindowManager wm = this.getWindowManager();
				Display d = wm.getDefaultDisplay();
				// Dialog height is 20% of the display height, e.g. a 1920 px display gives 384 px;
				// the width wraps its content.
				int height = d.getHeight() * 20 / 100; 
				
				ViewGroup.LayoutParams layout = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height
				);
				dialog.setContentView(view,layout);
				
				TextView textContent = (TextView) dialog.findViewById(R.id.text_name);
				String str = "为了保证您正常，安全的使用" + AppData.getInstance().getAppName() + "，请允许我们获取您的电话权限，存储空间权限。拒绝授权将无法使用" + AppData.getInstance().getAppName(); 
				textContent.setText(str);
				TextView textView = (TextView) dialog.findViewById(R.id.text_desc);
				textView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.cancel();	
						// Runs the check again, which either continues to the game or asks once
						// more for whatever is still missing.
						checkAndRequestPermission();

					}
				});
				dialog.show();
			}
		}
		}
	}

	private boolean hasNecessaryPMSGranted() {
		return ActivityCompat.checkSelfPermission(this,
				Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
				&& ActivityCompat.checkSelfPermission(this,
						Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
	}

	@Override
	protected void attachBaseContext(Context base) {		
		super.attachBaseContext(base);
	}

	@Override
	protected void onStart() {		
		super.onStart();
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
	{
	    // Returning true consumes the key, so the back key cannot leave the splash screen.
	    if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME)
	    {
	        return true;
	    }
	    else
	    {
	        return super.onKeyDown(keyCode, event);
	    }
	}    
}
