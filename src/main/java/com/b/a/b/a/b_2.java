package com.b.a.b.a;

import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

/** Moxy's AddToEndStrategy under the short name the view states of this app give it. */
public class b_2 extends AddToEndStrategy {
}
