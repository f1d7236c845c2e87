/*
 * Wires the fragment's view fields to the inflated layout with Butter Knife: the constructor looks
 * up each id under the given root and fails with a message naming the field if the view is missing
 * or of the wrong type. The isTablet flag is read from resources rather than from a view, and
 * unbind clears the view fields again.
 */
package com.selnobex.eagle_eye.app.presentation.common.part.menu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnobex.eagle_eye.app.R;

public class LeftMenuFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the bindings as cleared.
     */
    private LeftMenuFragment target;

    public LeftMenuFragment_ViewBinding(LeftMenuFragment target, View source) {
        this.target = target;

        target.rootView = Utils.findRequiredView(source, R.id.side_menu_root, "field 'rootView'");
        target.recycler = Utils.findRequiredViewAsType(source, R.id.side_menu_recycler, "field 'recycler'", RecyclerView.class);
        target.header = Utils.findRequiredView(source, R.id.side_menu_header, "field 'header'");
        target.freeSpaceView = Utils.findRequiredViewAsType(source, R.id.side_menu_header_freespace, "field 'freeSpaceView'", TextView.class);
        target.batteryLevel = Utils.findRequiredViewAsType(source, R.id.side_menu_battery, "field 'batteryLevel'", TextView.class);
        target.headerHb = Utils.findRequiredView(source, R.id.side_menu_header_hb, "field 'headerHb'");
        target.headerNoHB = Utils.findRequiredView(source, R.id.side_menu_header_nohb, "field 'headerNoHB'");
        target.headerSelectDestination =
                        Utils.findRequiredViewAsType(source, R.id.side_menu_header_select_destination, "field 'headerSelectDestination'",
                                        TextView.class);
        target.isTablet = source.getContext().getResources().getBoolean(R.bool.is_tablet);
    }

    @Override
    public void unbind() {
        LeftMenuFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only view references are nulled, so the fragment stops holding the destroyed layout; the
        // primitive isTablet is left as it is.
        target.rootView = null;
        target.recycler = null;
        target.header = null;
        target.freeSpaceView = null;
        target.batteryLevel = null;
        target.headerHb = null;
        target.headerNoHB = null;
        target.headerSelectDestination = null;
    }
}
