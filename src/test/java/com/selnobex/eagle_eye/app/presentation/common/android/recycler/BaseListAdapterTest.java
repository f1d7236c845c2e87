/*
 * Subclasses BaseListAdapter with empty view methods so that only its item list is tested. getItem
 * returns the item at a valid index and null on either side of the range, and replaceItems(null)
 * leaves zero items rather than failing.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.recycler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.ViewGroup;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseListAdapterTest {

    /**
     * onCreateViewHolder throws because no RecyclerView is attached, so nothing ever asks for a
     * holder in this test.
     */
    private static class Adapter extends BaseListAdapter<String, BaseViewHolder<String>> {
        @Override
        public BaseViewHolder<String> onCreateViewHolder(ViewGroup parent, int viewType) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void onBindViewHolder(BaseViewHolder<String> holder, int position) {
        }
    }

    @Test
    public void replaceItemsWithNullLeavesAnEmptyList() {
        Adapter adapter = new Adapter();
        adapter.replaceItems(Arrays.asList("a", "b"));
        assertEquals("b", adapter.getItem(1));
        assertNull(adapter.getItem(2));
        assertNull(adapter.getItem(-1));

        adapter.replaceItems(null);

        assertEquals(0, adapter.getItemCount());
    }
}
