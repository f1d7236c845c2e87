/*
 * Checks how HPGridLayoutManager derives a span count from a fixed column width. The RecyclerView
 * is measured and laid out at successive widths, and after each one the span count is read. A
 * callback set before the manager is attached collects every count it reports. The adapter has no
 * items, so layout involves only the size calculation.
 */
package com.selnobex.eagle_eye.app.presentation.main.part;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HPGridLayoutManagerTest {

    @Test
    public void derivesSpanCountFromColumnWidthOnEachSizeChange() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView recyclerView = new RecyclerView(context);
        // The second argument is the column width the expected counts assume: 100 px, so 700 px
        // fits 7 columns.
        HPGridLayoutManager layoutManager = new HPGridLayoutManager(context, 100);
        List<Integer> reported = new ArrayList<>();
        layoutManager.setSpanCountCallback(reported::add);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new EmptyAdapter());

        // 7 columns fit; 7 is divisible by neither 2 nor 3, so one fewer is used.
        layOut(recyclerView, 700);
        assertEquals(6, layoutManager.getSpanCount());

        // 9 columns fit and 9 is divisible by 3.
        layOut(recyclerView, 900);
        assertEquals(9, layoutManager.getSpanCount());

        // Narrower than one column still gives one span.
        layOut(recyclerView, 50);
        assertEquals(1, layoutManager.getSpanCount());

        // 750 px gives 7 -> 6 again; 650 px gives 6 too, so no new report is made.
        layOut(recyclerView, 750);
        layOut(recyclerView, 650);
        // Five layouts produce four reports, because the 650 px layout yields the same 6 as the
        // one before it.
        assertEquals(Arrays.asList(6, 9, 1, 6), reported);
    }

    private static void layOut(RecyclerView recyclerView, int width) {
        // Exact measure specs fix the width at the given pixels and the height at 400, whatever
        // the parent would allow.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, width, 400);
    }

    private static class EmptyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // With no items, no holder is ever created, so any call here fails the test.
            throw new AssertionError("no items");
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return 0;
        }
    }
}
