/*
 * Supplies a base activity whose subclasses fill in hooks that onCreate calls in a fixed order:
 * intent data, the fragment to show, requests, then defaults. It builds its own full-screen
 * LinearLayout with a generated id instead of inflating a layout, and attaches the chosen fragment
 * into it at once. A registered back-key listener replaces the default back behavior.
 */
package com.quarevio.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.quarevio.ui.fragment.BaseFragment;
import com.quarevio.utils.SLog;
import com.quarevio.utils.ViewIdGenerator;

public abstract class BaseAppCompatActivity extends AppCompatActivity {
    protected abstract void initIntentData(Bundle savedInstanceState);

    protected abstract BaseFragment initFragment();

    protected abstract void initRequest();

    protected abstract void initDefaultSet();

    private Context mContext;
    private Toast mToast;
    private int mMainViewId;
    private onKeyBackPressedListener mOnKeyBackPressedListener;

    // 백 키 리스너
    public interface onKeyBackPressedListener {
        public void onBack();
    }

    // 리스너 등록 및 해제
    public void setOnKeyBackPressedListener(onKeyBackPressedListener listener) {
        mOnKeyBackPressedListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = getApplication();

        initIntentData(savedInstanceState);

        // The container id is made at runtime, and getMainViewId exposes it so other code can
        // target the same container.
        mMainViewId = ViewIdGenerator.generateViewId();
        LinearLayout ll = new LinearLayout(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ll.setLayoutParams(params);
        ll.setId(mMainViewId);
        setContentView(ll);

        // initFragment is called up to three times here; the second call gives the fragment
        // attached, and the third gives the class simple name used as its tag for getFindFragment.
        if (initFragment() != null)
            replaceFragment(mMainViewId, initFragment(), initFragment().getClass().getSimpleName());

        initRequest();
        initDefaultSet();
    }

    private void replaceFragment(int viewID, BaseFragment fragment, String fragmentTag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(viewID, fragment, fragmentTag);
        ft.commit();
        // Runs the commit now, so the fragment is attached and findable by tag before initRequest
        // and initDefaultSet run.
        fm.executePendingTransactions();
    }

    public BaseFragment getFindFragment(String tag) {
        BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(tag);

        SLog.LogD("getFindFragment : " + fragment);

        return fragment;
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
        // A registered listener takes the whole back press; passing null to
        // setOnKeyBackPressedListener restores the default.
        if (mOnKeyBackPressedListener != null) {
            mOnKeyBackPressedListener.onBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * An empty hook that subclasses may override; the arguments are ignored here.
     */
    public void baseAppCompatActivityCallBack(Object... obj) {}

    public int getMainViewId() {
        // Stays 0 until onCreate has generated the id.
        return mMainViewId;
    }
}
