/*
 * Drives the library the way an app would and prints what each call returns, without asserting
 * anything. Two minimal activities cover the base classes: one hands its fragment over from
 * initFragment, and the other places a fragment itself with replaceFragment once its layout is
 * set. The test then pushes bytes through an eight-byte RingBuffer so that the second write wraps
 * around, and it prints TNByteUtils conversions in both byte orders.
 */
package com.quarevio.example;

import android.os.Bundle;

import com.quarevio.R;
import com.quarevio.ui.activity.BaseAppCompatActivity;
import com.quarevio.ui.activity.BaseNaviActivity;
import com.quarevio.ui.fragment.BaseFragment;

import net.RingBuffer;
import net.TNByteUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Arrays;

/**
 * The library as an app uses it, under Robolectric: mvn -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    public static class PageFragment extends BaseFragment {
    }

    /** Hosts one PageFragment in the container that BaseAppCompatActivity builds. */
    public static class HostActivity extends BaseAppCompatActivity {
        /**
         * Created once with the activity, so initFragment returns the same instance however often
         * it is called.
         */
        private final PageFragment page = new PageFragment();

        @Override
        protected void initIntentData(Bundle savedInstanceState) {}

        @Override
        protected BaseFragment initFragment() {
            return page;
        }

        @Override
        protected void initRequest() {}

        @Override
        protected void initDefaultSet() {}
    }

    /** Shows its own layout and places a PageFragment in it. */
    public static class NaviActivity extends BaseNaviActivity {
        /**
         * Public so that run can read the tag replaceFragment returned and look the fragment up by
         * it.
         */
        public String pageTag;

        @Override
        protected int initContentView() {
            return R.layout.example_navi;
        }

        @Override
        protected void initIntentData() {}

        @Override
        protected void initLayout() {
            // Runs after the content view is set, so R.id.example_page already exists here; the
            // returned tag is the one passed in.
            pageTag = replaceFragment(R.id.example_page, new PageFragment(), "page");
        }

        @Override
        protected void initRequest() {}

        @Override
        protected void initDefaultSet() {}
    }

    @Test
    public void run() throws IOException {
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        System.out.println("host getMainViewId() = " + host.getMainViewId());
        // The fragment from initFragment is found under the tag "PageFragment".
        System.out.println("host getFindFragment(\"PageFragment\") = " + host.getFindFragment("PageFragment"));

        NaviActivity navi = Robolectric.buildActivity(NaviActivity.class).setup().get();
        System.out.println("navi replaceFragment(...) = " + navi.pageTag);
        System.out.println("navi getFindFragment(\"page\") = " + navi.getFindFragment(navi.pageTag));

        RingBuffer ring = new RingBuffer(8);
        byte[] out = new byte[8];
        System.out.println("write {1..6} = " + ring.write(new byte[]{1, 2, 3, 4, 5, 6}, 0, 6));
        System.out.println("read 4 = " + ring.read(out, 0, 4) + " " + Arrays.toString(Arrays.copyOf(out, 4)));
        // After the read, 2 bytes remain from index 4 and 6 are free, so all 5 bytes are taken. 7
        // and 8 go to indices 6 and 7, then 9 to 11 wrap to 0 to 2, which prints "[9, 10, 11, 4,
        // 5, 6, 7, 8], 4, 7".
        System.out.println("write {7..11} = " + ring.write(new byte[]{7, 8, 9, 10, 11}, 0, 5) + ", ring " + ring);
        // Only 7 bytes are stored, so read returns 7 and only that many are printed.
        System.out.println("read 8 = " + ring.read(out, 0, 8) + " " + Arrays.toString(Arrays.copyOf(out, 7)));

        System.out.println("bytesToHex(intToByte(0x12345678)) = " + TNByteUtils.bytesToHex(TNByteUtils.intToByte(0x12345678)));
        System.out.println("bytetoLong(longToByte(-2)) = " + TNByteUtils.bytetoLong(TNByteUtils.longToByte(-2)));
        System.out.println("byteArrayToHex(hexToByteArray(\"0aFF\")) = " + TNByteUtils.byteArrayToHex(TNByteUtils.hexToByteArray("0aFF")));
        System.out.println("LSB.bytesToHexEx(LSB.intToByte(0x12345678)) = " + TNByteUtils.LSB.bytesToHexEx(TNByteUtils.LSB.intToByte(0x12345678)));
        System.out.println("LSB.hexToByteArray(\"ABCDEF1\") = " + TNByteUtils.byteArrayToHex(TNByteUtils.LSB.hexToByteArray("ABCDEF1")));
        System.out.println("byteToPercent(LSB.shortToByte(1234)) = " + TNByteUtils.byteToPercent(TNByteUtils.LSB.shortToByte((short) 1234)));
    }
}
