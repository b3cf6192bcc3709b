/*
 * Singleton that posts app and device details as a UTF-8 form to the login address on a worker
 * thread and passes the outcome to a main-looper handler. On a 2xx reply the body is parsed as
 * JSON. When resultCode is 1001, the ad and md values in resultMsg update Common.AD_FLAG and
 * Common.MODULE_FLAG. A change of module flag also sets AppHandler.needSetLocal.
 */
package com.jalnedex;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.jalnedex.util.AppData;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class PlatformLoginUtil {
	private static final PlatformLoginUtil instance = new PlatformLoginUtil();

	private PlatformLoginUtil() {
		
	}
	
	public static PlatformLoginUtil getInstance() {
		return instance;
	}
	
	private Handler mHandler = null;
	public void login() {	
		Log.d("login", "start login");

		// Created once and reused; MyHandler binds to the main looper, so creating it from a
		// worker thread, as LoginActivity does, still delivers results on the main thread.
		if( mHandler == null ) {
		    mHandler = new MyHandler();
		}
	 	// Token and sso id are sent as empty strings.
	 	loginCheck("", "", mHandler);
	}
	
	private void startGame(String data) {  		
		if (data != null && data.length() > 0) {
			try {
				Log.i("login", "login data = " + data);
				JSONObject jsonObject = new JSONObject(data);
				// Only resultCode 1001 applies settings, e.g.
				// {"resultCode":1001,"resultMsg":{...}}; other codes are just logged, and
				// malformed JSON or a missing key is caught below.
				if (jsonObject.getInt("resultCode") == 1001) {
					JSONObject datas =  jsonObject.getJSONObject("resultMsg");
					initGameData(datas);
					Log.e("login", "goToGame success ...");
				}else{
					Log.e("login","goToGame failed ...json result code = " + jsonObject.getInt("resultCode"));
				}
			} catch (Exception exx) {
				Log.e("login", "goToGame exception ...");
				exx.printStackTrace();
			}
		} else {
	        Log.e("login", "login data is null");
		}
	}
	
	public void initGameData(JSONObject obj) {
		if (obj != null) {
			try {
				Log.i("login obj", "" + obj);
				// read only to make sure these keys are present
				obj.getInt("ac");
				obj.getInt("wp");
				obj.getInt("dp");

				int lAd = obj.getInt("ad");
				int lMD = obj.getInt("md");
				// A zero or negative ad keeps the current AD_FLAG.
				if (lAd > 0) {
					Common.AD_FLAG = lAd;
				}
				if (lMD > 0) {
					// A new positive md sets needSetLocal before it overwrites the flag, e.g.
					// MODULE_FLAG 1 and md 2 give needSetLocal true and MODULE_FLAG 2; an md equal
					// to the current value only rewrites it.
					if (lMD != Common.MODULE_FLAG) {
						AppHandler.needSetLocal = true;
					}
					Common.MODULE_FLAG = lMD;
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
	}

	/**
	 * In milliseconds, used for both the connect and the read timeout.
	 */
	private static final int SOCKET_CONNECTION_TIMEOUT = 3000;

	private DefaultHttpClient createHttpClient() {
		DefaultHttpClient client = new DefaultHttpClient();
		client.getParams().setParameter("http.connection.timeout",
				SOCKET_CONNECTION_TIMEOUT);
		client.getParams().setParameter("http.socket.timeout", SOCKET_CONNECTION_TIMEOUT);
		return client;
	}
  
	public void loginCheck(final String token, final String ssoid,
			final Handler gHandler) {
		// Network I/O runs on its own thread; the result comes back only through gHandler
		// messages.
		Thread th = new Thread(new Runnable() {
			@Override
			public void run() {
				DefaultHttpClient client = createHttpClient();
				HttpPost request = new HttpPost();
				try {
					Log.e("login", "login request params:" + ", ver="
							+ AppData.getInstance().getVer() + ", did="
							+ AppData.getInstance().getDid() );
					request.setURI(new URI(Common.getLoginAddr()));
					List<NameValuePair> param = new ArrayList<NameValuePair>();
					param.add(new BasicNameValuePair("tn", token));
					param.add(new BasicNameValuePair("sd", ssoid));
					param.add(new BasicNameValuePair("did", AppData.getInstance().getDid()));
					param.add(new BasicNameValuePair("ver", ""+AppData.getInstance().getVer()));
					param.add(new BasicNameValuePair("ch", ""+AppData.getInstance().getCh()));
					param.add(new BasicNameValuePair("aid", ""+AppData.getInstance().getAid()));
					param.add(new BasicNameValuePair("md", AppData.getInstance().getModel()));
					param.add(new BasicNameValuePair("mc", AppData.getInstance().getMac()));
					param.add(new BasicNameValuePair("ii", AppData.getInstance().getImsi()));
					param.add(new BasicNameValuePair("bd", AppData.getInstance().getBrand()));
					param.add(new BasicNameValuePair("avc", ""+AppData.getInstance().getAver()));
					param.add(new BasicNameValuePair("avn", AppData.getInstance().getAvername()));
					
					request.setEntity(new UrlEncodedFormEntity(param, "UTF-8"));
	
					HttpResponse response = client.execute(request);
					int status = response.getStatusLine().getStatusCode();
					Log.e("login", "login status = " + status);
					// Any 2xx status sends what 0 with the body under "data"; any other status
					// sends what -1.
					if (status >= 200 && status < 300) {
						HttpEntity entity = response.getEntity();
						String result = EntityUtils.toString(entity);
						Bundle b = new Bundle();
						b.putString("data", result);
						Message msg = new Message();
	
						msg.setData(b);
						msg.what = 0;
						gHandler.sendMessage(msg);
						Log.e("login", "login resp success: " + result);
					} else {  
						Message msg = new Message();
						msg.what = -1;
						gHandler.sendMessage(msg);
						Log.e("login", "login  resp failed");
					}
				} catch (Exception e) {
					Message msg = new Message();
					msg.what = -1;
					if (gHandler != null) {
						gHandler.sendMessage(msg);
					} else {
						Log.e("debug", "mhandler is null ..");
					}
					Log.e("login", "login  resp failed 2" + e.toString());
				} finally {
					// Runs on every path, releasing the client's connections.
					client.getConnectionManager().shutdown();
				}
			}
		});
        th.start();
	}
	
	@SuppressLint("HandlerLeak")
	private class MyHandler extends Handler {

		public MyHandler( ) {
			super(Looper.getMainLooper());
		}

		@Override
		public void dispatchMessage(Message msg) {
			int type = msg.what;
			switch (type) {
			case 0: {
				Bundle b = msg.getData();
				if(b != null )
				{
					String data = b.getString("data");

					startGame(data);
					Log.e("login","Login  success ...");
				}
				
			}
				break;
			case -1:
				Log.e("login","Login  failed ...");
				break;
			default:
			}
		}

	}
}
