package com.flyco.tablayout.b;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

/**
 * Plain holder with public mutable fields. Callers read and write them directly, with no checks.
 */
public final class a_2 {

    public FragmentManager a;

    public ArrayList<Fragment> b;

    public int c;
}
