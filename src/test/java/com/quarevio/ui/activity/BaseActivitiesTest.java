/*
 * Checks under Robolectric what both base activities promise subclasses: the order of their init
 * hooks, where fragments go and how lookups find and log them, one reused Toast, and back-key
 * handling. HookHost and HookNavi only record their hook calls, so each test can compare the
 * sequence.
 */
package com.quarevio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.quarevio.R;
import com.quarevio.example.Example;
import com.quarevio.ui.fragment.BaseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BaseActivitiesTest {

    /** Records its hooks; the intent extra "none" makes initFragment return null. */
    public static class HookHost extends BaseAppCompatActivity {
        /**
         * A LinkedHashSet keeps first-call order for the comparison after setup; a hook called
         * twice would still appear once.
         */
        final Set<String> hooks = new LinkedHashSet<>();
        final Example.PageFragment page = new Example.PageFragment();
        boolean none;

        @Override
        protected void initIntentData(Bundle savedInstanceState) {
            hooks.add("initIntentData");
            // Read here because initIntentData runs before initFragment, which the recorded order
            // confirms.
            none = getIntent().getBooleanExtra("none", false);
        }

        @Override
        protected BaseFragment initFragment() {
            hooks.add("initFragment");
            return none ? null : page;
        }

        @Override
        protected void initRequest() {
            hooks.add("initRequest");
        }

        @Override
        protected void initDefaultSet() {
            hooks.add("initDefaultSet");
        }
    }

    /** Records its hooks, and whether the layout's view is there when initIntentData runs. */
    public static class HookNavi extends BaseNaviActivity {
        final List<String> hooks = new ArrayList<>();

        @Override
        protected int initContentView() {
            return R.layout.example_navi;
        }

        @Override
        protected void initIntentData() {
            // Records whether the layout's view already exists; the expected "true" shows the
            // content view is set before initIntentData runs.
            hooks.add("initIntentData " + (findViewById(R.id.example_page) != null));
        }

        @Override
        protected void initLayout() {
            hooks.add("initLayout");
        }

        @Override
        protected void initRequest() {
            hooks.add("initRequest");
        }

        @Override
        protected void initDefaultSet() {
            hooks.add("initDefaultSet");
        }
    }

    /**
     * Collects the messages logged under SLog's tag; the exact counts below assume the log holds
     * only this test's lines.
     */
    private static List<String> logLines() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SLog"))
            lines.add(item.msg);
        return lines;
    }

    @Test
    public void hostsInitFragmentInGeneratedFullScreenContainer() {
        HookHost a = Robolectric.buildActivity(HookHost.class).setup().get();

        assertEquals(Arrays.asList("initIntentData", "initFragment", "initRequest", "initDefaultSet"),
                new ArrayList<>(a.hooks));
        // getMainViewId names the LinearLayout that the base activity builds; both of its layout
        // params must be MATCH_PARENT.
        LinearLayout container = a.findViewById(a.getMainViewId());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, container.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, container.getLayoutParams().height);
        assertSame(a.page, a.getFindFragment("PageFragment"));
        // The fragment's id equals the container id, which shows it was added into that container.
        assertEquals(a.getMainViewId(), a.page.getId());
        // Each lookup logs "getFindFragment : " followed by what it found.
        assertTrue(logLines().contains("getFindFragment : " + a.page));
    }

    @Test
    public void initFragmentNullPlacesNothingAndUnknownTagIsNull() {
        HookHost a = Robolectric.buildActivity(HookHost.class, new Intent().putExtra("none", true)).setup().get();

        assertTrue(a.hooks.contains("initDefaultSet"));
        // A null from initFragment must leave the fragment manager empty rather than fail.
        assertTrue(a.getSupportFragmentManager().getFragments().isEmpty());
        assertNull(a.getFindFragment("PageFragment"));
        // A lookup that finds nothing still logs, with null as the value.
        assertTrue(logLines().contains("getFindFragment : null"));
    }

    @Test
    public void naviSetsLayoutFirstAndReplaceFragmentPlacesAtOnce() {
        HookNavi a = Robolectric.buildActivity(HookNavi.class).setup().get();
        assertEquals(Arrays.asList("initIntentData true", "initLayout", "initRequest", "initDefaultSet"), a.hooks);

        Example.PageFragment page = new Example.PageFragment();
        // replaceFragment returns the tag it was given, and the fragment is already added when the
        // call returns.
        assertEquals("page", a.replaceFragment(R.id.example_page, page, "page"));
        assertTrue(page.isAdded());
        assertSame(page, a.getFindFragment("page"));
        // One line, from the lookup just above; setup itself logged nothing under the tag.
        assertEquals(1, logLines().size());

        // Disabling only silences the log: the lookup still finds the fragment, but the count
        // stays at one.
        a.disableLog();
        assertSame(page, a.getFindFragment("page"));
        assertEquals(1, logLines().size());
        a.enableLog();
        a.getFindFragment("page");
        assertEquals(2, logLines().size());
    }

    @Test
    public void showToastReusesOneToastInBothActivities() {
        Example.HostActivity host = Robolectric.buildActivity(Example.HostActivity.class).setup().get();
        Example.NaviActivity navi = Robolectric.buildActivity(Example.NaviActivity.class).setup().get();

        host.showToast("one");
        // The Toast shown first; the next call must reuse this object and only change its text.
        Toast first = ShadowToast.getLatestToast();
        host.showToast("two");
        assertSame(first, ShadowToast.getLatestToast());
        assertEquals("two", ShadowToast.getTextOfLatestToast());

        navi.showToast("three");
        Toast naviToast = ShadowToast.getLatestToast();
        navi.showToast("four");
        assertSame(naviToast, ShadowToast.getLatestToast());
        assertEquals("four", ShadowToast.getTextOfLatestToast());
        // Every call still counts as a show, so there are four in total across both activities.
        assertEquals(4, ShadowToast.shownToastCount());
    }

    @Test
    public void backGoesToListenerUntilNullInBothActivities() {
        Example.HostActivity host = Robolectric.buildActivity(Example.HostActivity.class).setup().get();
        Example.NaviActivity navi = Robolectric.buildActivity(Example.NaviActivity.class).setup().get();
        int[] backs = new int[1];

        host.setOnKeyBackPressedListener(() -> backs[0]++);
        navi.setOnKeyBackPressedListener(() -> backs[0]++);
        host.onBackPressed();
        navi.onBackPressed();
        assertEquals(2, backs[0]);
        // While a listener is set, it takes the back press and neither activity finishes.
        assertFalse(host.isFinishing() || navi.isFinishing());

        host.setOnKeyBackPressedListener(null);
        navi.setOnKeyBackPressedListener(null);
        host.onBackPressed();
        navi.onBackPressed();
        assertEquals(2, backs[0]);
        // With the listener cleared, back falls through to the default and both activities finish.
        assertTrue(host.isFinishing() && navi.isFinishing());
    }
}
