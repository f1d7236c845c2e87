package com.selnobex.eagle_eye.app.presentation.common.mvp.commands;

import com.b.a.b.a.e_2;
import com.b.a.b.b_2;
import com.registry.i;

import java.util.Iterator;
import java.util.List;

public class AppendStrategy implements e_2 {
    @Override
    public <View extends i> void a(final List<b_2<View>> items, final b_2<View> item) {
        // Duplicates are kept. Every command is appended in order.
        items.add(item);
    }

    @Override
    public <View extends i> void b(final List<b_2<View>> items,
        final b_2<View> commandToBeRemoved) {
        final Iterator<b_2<View>> iterator = items.iterator();
        while (iterator.hasNext()) {
            final b_2<View> registryItem = iterator.next();
            // Matches exact runtime class only; subclasses are left alone.
            if (registryItem.getClass() == commandToBeRemoved.getClass()) {
                // Stops at the given instance, so it and all later items stay. Example: [X1, Y,
                // X2, X3] with X2 gives [Y, X2, X3]. If the instance is absent, every item of that
                // class is removed.
                if (registryItem == commandToBeRemoved) {
                    break;
                }
                iterator.remove();
            }
        }
    }
}
