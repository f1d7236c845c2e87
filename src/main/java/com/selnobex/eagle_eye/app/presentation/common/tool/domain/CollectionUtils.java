/*
 * Null-tolerant helpers that filter, search, map and iterate collections with RxJava function
 * objects; a null collection or function turns each into a no-op, an empty list or null.
 */
package com.selnobex.eagle_eye.app.presentation.common.tool.domain;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Func1;

public final class CollectionUtils {

    public static <T> void retainMatching(Collection<T> collection, Func1<T, Boolean> predicate) {
        if (collection != null && predicate != null) {
            Iterator<T> iterator = collection.iterator();
            while (iterator.hasNext()) {
                // Removal goes through the iterator, so no ConcurrentModificationException arises,
                // but the collection must support Iterator.remove.
                if (!predicate.call(iterator.next())) {
                    iterator.remove();
                }
            }
        }
    }

    public static <T> T findFirst(Collection<T> collection, final Func1<T, Boolean> predicate) {
        if (collection != null && predicate != null) {
            for (T item : collection) {
                if (predicate.call(item)) {
                    // A null result means either no match or a matching item that was itself null.
                    return item;
                }
            }
        }
        return null;
    }

    public static <IN, OUT> List<OUT> mapAll(Collection<IN> collection, Func1<IN, OUT> mapper) {
        // Always a new list, empty for null input, in the collection's iteration order.
        List<OUT> result = new ArrayList<>();
        if (collection != null && mapper != null) {
            for (IN item : collection) {
                result.add(mapper.call(item));
            }
        }
        return result;
    }

    public static <T> void forEachItem(Collection<T> collection, Action1<T> action) {
        if (collection != null && action != null) {
            for (T t : collection) {
                action.call(t);
            }
        }
    }
}
