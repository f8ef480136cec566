/*
 * Caches child views by id, so repeated lookups read a SparseArray instead of searching the view
 * tree, and carries position, group and selection state alongside.
 */
package com.quarevio.utils;

import android.util.SparseArray;
import android.view.View;

public class SHolder {

    private SparseArray<View> mMap = new SparseArray<>();

    private int position;
    private int group;
    public boolean isDraw = false;
    public int selectedPos = -1;

    public View findViewById(Integer id) {
        return mMap.get(id);
    }

    public void saveID(Integer id, View view) {
        // Stores whatever view.findViewById returns, which is null when the id is absent.
        mMap.put(id, view.findViewById(id));
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }
}
