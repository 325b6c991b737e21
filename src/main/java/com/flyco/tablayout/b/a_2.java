package com.flyco.tablayout.b;

import androidx.fragment.app.b_2;
import androidx.fragment.app.h;

import java.util.ArrayList;

/**
 * Plain holder with public mutable fields. Callers read and write them directly, with no checks.
 */
public final class a_2 {

    public h a;

    public ArrayList<b_2> b;

    public int c;
}
