package com.b.a.b.a;

import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

/** Moxy's SkipStrategy under the short name the view states of this app give it. */
public class d_2 extends SkipStrategy {
}
