/*
 * PopupWindow whose dismiss does nothing while the close flag is false.
 */
package com.jalnedex;

import android.view.View;
import android.widget.PopupWindow;

public class YfPopupWindow extends PopupWindow{

    public YfPopupWindow(View contentView, int width, int height, boolean focusable){
        super(contentView, width, height, focusable);
    }

    private boolean closeFlag = true;
  

    public void setCloseFlag(boolean flag){
        closeFlag = flag;
    }

    @Override
    public void dismiss() {
        // Starts true, so dismissal works normally until setCloseFlag(false).
        if(closeFlag){
            super.dismiss();
        }
    }
}
