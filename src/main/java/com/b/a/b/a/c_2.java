package com.b.a.b.a;

import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

/** Moxy's OneExecutionStateStrategy under the short name the view states of this app give it. */
public class c_2 extends OneExecutionStateStrategy {
}
