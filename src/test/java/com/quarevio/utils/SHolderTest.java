/*
 * Checks that SHolder.saveID keeps the child of a parent view that has the given id, so
 * findViewById can return it later, and that an id with no such child gives null.
 */
package com.quarevio.utils;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class SHolderTest {

    @Test
    public void saveIdKeepsTheChildWithThatIdOrNull() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout row = new LinearLayout(context);
        View title = new TextView(context);
        title.setId(2);
        row.addView(title);

        SHolder holder = new SHolder();
        holder.saveID(2, row);
        // The row has no child with id 3, so this save must leave findViewById(3) returning null
        // rather than fail.
        holder.saveID(3, row);

        assertSame(title, holder.findViewById(2));
        assertNull(holder.findViewById(3));
    }
}
