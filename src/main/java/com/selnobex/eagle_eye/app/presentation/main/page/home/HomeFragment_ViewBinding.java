/*
 * Binds HomeFragment's views and resource values from its inflated layout. The constructor finds
 * each required view by id and stores it in the fragment, then reads a color, two dimensions and
 * an integer from resources. unbind clears the view fields and can run only once.
 */
package com.selnobex.eagle_eye.app.presentation.main.page.home;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.presentation.common.android.widget.EmptyRecyclerView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not in the layout or the view has another type,
    // and the quoted field name appears in the message.
    target.explorerRecycler = Utils.findRequiredViewAsType(source, R.id.home_explorer_recycler, "field 'explorerRecycler'", EmptyRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.emptyView = Utils.findRequiredView(source, R.id.home_explorer_empty, "field 'emptyView'");
    target.emptyTitleView = Utils.findRequiredViewAsType(source, R.id.explorer_empty_title, "field 'emptyTitleView'", TextView.class);
    target.emptySubTitleView = Utils.findRequiredViewAsType(source, R.id.explorer_empty_subtitle, "field 'emptySubTitleView'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.itemDeleteBackground = ContextCompat.getColor(context, R.color.explorer_removing_panel);
    // getDimension returns pixels as a float, already scaled for the screen density.
    target.itemGridSize = res.getDimension(R.dimen.explorer_item_grid_size);
    target.folderGridSize = res.getDimension(R.dimen.explorer_folder_grid_size);
    target.listSpanCount = res.getInteger(R.integer.explorer_list_span_count);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared, and the color, size and span values keep what the
    // constructor read.
    target.explorerRecycler = null;
    target.swipeRefreshLayout = null;
    target.emptyView = null;
    target.emptyTitleView = null;
    target.emptySubTitleView = null;
  }
}
