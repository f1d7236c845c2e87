package com.b.a.b.a;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;

/** Moxy's AddToEndSingleStrategy under the short name the view states of this app give it. */
public class a_2 extends AddToEndSingleStrategy {
}
