/*
 * Creates view ids through ViewCompat.generateViewId, behind one static method.
 */
package com.quarevio.utils;

import android.support.v4.view.ViewCompat;

public class ViewIdGenerator {
    /**
     * Returns an id that no other generated or resource id uses.
     */
    public static int generateViewId() {
        return ViewCompat.generateViewId();
    }
}
