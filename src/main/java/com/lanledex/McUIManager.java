/*
 * Lazily created singleton that keeps the current Activity in a static field. Code without its own
 * Activity can then post to the UI thread, show toasts, add overlay views and open or close a
 * DialogLibaoView. init must run before runUiThead, toastShow or addViewButton, because each of
 * them uses that stored Activity.
 */
package com.lanledex;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.lanledex.d.RunUICallback;
import com.lanledex.ui.DialogLibaoView;

/**
 * 提供独立于activity 和 传递UI修改的公用方法
 */
public class McUIManager {
    DialogLibaoView dlv;

    public static McUIManager getInstance() {
        if(instance==null){
            instance = new McUIManager();
        }
        return instance;
    }
    public static Context actContext;
    public static McUIManager instance;

    /**
     * The Activity stays referenced from the static field until the next init call replaces it.
     */
    public void init(Activity act){
        actContext = act;
    }

    public void runUiThead(final RunUICallback rucb){
        ((Activity)actContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
               rucb.uiCallBack();
            }
        });
    }

    public void toastShow(String msg){
        Toast.makeText(actContext,msg,Toast.LENGTH_LONG).show();
    }


    public boolean dialogLibaoShow;
    /**
     * Each call made while dialogLibaoShow is false builds a new dialog, and Closedialogview
     * dismisses only the most recently built one.
     */
    public void showDialogView(View view, Context context){
        if(!dialogLibaoShow){
             dlv = new DialogLibaoView(context,view);
             dlv.show();
        }
    }

    public void Closedialogview(){
            dlv.dismiss();
    }

    /**
     * 添加一个VIEW控件
     * @param view
     */
    public void addViewButton(View view){
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        ((Activity)actContext).addContentView(view,lp);
    }


}
