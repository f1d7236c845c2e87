package com.selnobex.eagle_eye.app.presentation.common.mvp.commands;

import com.b.a.b.a.e_2;
import com.b.a.b.b_2;
import com.registry.i;

import java.util.Iterator;
import java.util.List;

public class ReplaceStrategy implements e_2 {
    @Override
    public <View extends i> void a(final List<b_2<View>> items, final b_2<View> item) {
        final Iterator<b_2<View>> iterator = items.iterator();
        while (iterator.hasNext()) {
            final b_2<View> next = iterator.next();
            // Only the first match is removed. item.a() is compared by equals, so next.a() must
            // not be null.
            if (next.a().equals(item.a())) {
                iterator.remove();
                break;
            }
        }
        // The new command always goes to the end, even when nothing matched.
        items.add(item);
    }

    @Override
    public <View extends i> void b(final List<b_2<View>> items, final b_2<View> item) {
    }
}
