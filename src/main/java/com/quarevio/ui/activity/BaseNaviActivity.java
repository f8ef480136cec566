/*
 * Supplies a base activity that inflates the layout resource returned by initContentView and then
 * calls subclass hooks in order: intent data, layout, requests, defaults. Fragments are swapped
 * into caller-chosen containers on demand, and the activity also holds a message Handler and a
 * Service for other code to set and fetch.
 */
package com.quarevio.ui.activity;

import android.app.Service;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.quarevio.ui.fragment.BaseFragment;
import com.quarevio.utils.SLog;

public abstract class BaseNaviActivity extends AppCompatActivity {

    protected abstract int initContentView();

    protected abstract void initIntentData();

    protected abstract void initLayout();

    protected abstract void initRequest();

    protected abstract void initDefaultSet();

    private Context mContext;
    private Toast mToast;
    /**
     * Gates only the debug log in getFindFragment; it starts on, and enableLog and disableLog flip
     * it.
     */
    private boolean isLog = true;
    private Handler messageHandler;
    Service service;

    private onKeyBackPressedListener mOnKeyBackPressedListener;

    // 백 키 리스너
    public interface onKeyBackPressedListener {
        public void onBack();
    }

    // 메세지 핸들러 등록 및 리턴
    public void setMessageHandler(Handler handler) {
        this.messageHandler = handler;
    }

    public Handler getMessageHandler() {
        return this.messageHandler;
    }

    // 리스너 등록 및 해제
    public void setOnKeyBackPressedListener(onKeyBackPressedListener listener) {
        mOnKeyBackPressedListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = getApplication();

        // The content view is set before initIntentData and initLayout, so those hooks can find
        // views of the inflated layout.
        setContentView(initContentView());

        initIntentData();
        initLayout();

        initRequest();
        initDefaultSet();
    }

    public String replaceFragment(int viewID, BaseFragment fragment, String fragmentTag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(viewID, fragment, fragmentTag);
        ft.commit();
        // Makes the replace take effect before returning, so getFindFragment with the returned tag
        // finds the new fragment at once.
        fm.executePendingTransactions();

        return fragmentTag;
    }

    public BaseFragment getFindFragment(String tag) {
        // Returns null when no fragment has the tag; a fragment under that tag that is not a
        // BaseFragment makes the cast throw ClassCastException.
        BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(tag);

        if (isLog)
            SLog.LogD("getFindFragment : " + fragment);
        return fragment;
    }

    public void enableLog() {
        isLog = true;
    }

    public void disableLog() {
        isLog = false;
    }

    public void showToast(String m) {
        // One Toast, built from the application context, is reused, so new text replaces the shown
        // message.
        if (mToast == null) {
            mToast = Toast.makeText(mContext, m, Toast.LENGTH_SHORT);
            mToast.show();
        } else {
            mToast.setText(m);
            mToast.show();
        }
    }

    @Override
    // 백 키 이벤트를 받아서 각 Fragment에 넘겨줍니다.
    public void onBackPressed() {
        // A registered listener takes the back press in place of the default; null restores it.
        if (mOnKeyBackPressedListener != null) {
            mOnKeyBackPressedListener.onBack();
        } else {
            super.onBackPressed();
        }
    }

    public void setService(Service service) {
        this.service = service;
    }

    public Service getService() {
        return service;
    }
}
