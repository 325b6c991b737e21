/*
 * Plain public fields with no methods: a fragment manager, a fragment list and a current tab
 * index, which default to null, null and 0.
 */
package com.flyco.tablayout.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

/**
 * Plain holder with public mutable fields. Callers read and write them directly, with no checks.
 */
public final class FragmentChangeManager {

    public FragmentManager mFragmentManager;

    public ArrayList<Fragment> mFragments;

    public int mCurrentTab;
}
