/*
 * Generic callback for a swipe, carrying the swiped value of type T.
 */
package com.selnobex.eagle_eye.app.presentation.main.page.home.listener;

public interface SwipeListener<T> {

    void onSwipe(T value);
}
