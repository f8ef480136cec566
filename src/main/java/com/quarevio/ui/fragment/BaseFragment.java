package com.quarevio.ui.fragment;

import android.support.v4.app.Fragment;

/**
 * The fragment type that the base activities place and find.
 */
public class BaseFragment extends Fragment {
}
