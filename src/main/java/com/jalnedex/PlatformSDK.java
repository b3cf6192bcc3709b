/*
 * Static payment entry point. payPlatform splits the code and sign from its param string, packs
 * the order into a Bundle and posts it to a Handler. The handler calls pay, which only shows a
 * short toast saying payment is not yet available. The constructor must run first, because it sets
 * the static context and handler.
 */
package com.jalnedex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

public class PlatformSDK {
    public PlatformSDK(Context context)
    {
    	mContext = context;
    	mHandler = new SDKHandler();
    }

	/**
	 * Static, but assigned by the constructor; a later construction replaces both.
	 */
	private static Context mContext = null;
    private static Handler mHandler = null;
    
    public static void payPlatform( String orderID, String pName, String param, int money, int flag ) {
		// Expects "code&sign", e.g. "P01&abc" gives payCode "P01" and paySign "abc"; any other
		// number of parts leaves both empty.
		String[] params = param.split("&");
		String payCode = "";
		String paySign = "";

		if (params.length == 2) {
			payCode = params[0];
			paySign = params[1];
		}

        Message msg = new Message();
        Bundle data = new Bundle();
        data.putString("callback", "");
        data.putString("goodsName", pName);
        data.putString("goodsDes", pName);
        data.putString("payCode", payCode);
        data.putString("paySign", paySign);
        data.putInt("goodsPrice", money);
        data.putString("orderID", orderID);
        data.putInt("flag", flag);
        msg.setData(data);

        msg.what = COMMMAND_PAY;
        mHandler.sendMessage(msg);
    }

    private static final int COMMMAND_PAY = 1001;
    private void pay(String orderID, String pName, String pDesc, String payCode, String paySign, int money, int nPayFlag, String callbackUrl)
	{
		
		Toast.makeText(mContext,  "支付功能还未开放...", Toast.LENGTH_SHORT).show();
	}

    @SuppressLint("HandlerLeak")
	private class SDKHandler extends Handler
    {
    	@Override
    	public void handleMessage(Message msg)
    	{
    		int type = msg.what;
    		switch(type)
    		{
    		case COMMMAND_PAY:
    		{
    			Bundle paydata = msg.getData();
                pay(paydata.getString("orderID"), 
                	paydata.getString("goodsName"), 
                	paydata.getString("goodsDes"), 
                	paydata.getString("payCode"), 
                	paydata.getString("paySign"),
                	paydata.getInt("goodsPrice"),
                	paydata.getInt("flag"),
                	paydata.getString("callback"));
    		}
    		break;
    		}
    		
    	}
    }
}
