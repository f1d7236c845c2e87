// Stand-in for Flexbox 1.0's FlexLine (not served for this support-library build; see FlexboxLayout).
package com.google.android.flexbox;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** One row (or column) of a FlexboxLayout: its children and its size along and across the main axis. */
public class FlexLine {

    final List<View> views = new ArrayList<>();

    /** Sum of the children's sizes, margins included, along the main axis. */
    int mainSize;

    /** Largest child size, margins included, across the main axis. */
    int crossSize;
}
