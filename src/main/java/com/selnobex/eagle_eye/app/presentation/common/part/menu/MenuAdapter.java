/*
 * Renders left menu items in a list, with the layout chosen by item type. Type 6 gets the cancel
 * row, type 7 an empty spacer, and every other type the standard row. Each bind gives the holder
 * the item, whether it matches the remembered selection, the tint flag, the current MenuOperation
 * and the analytics helper. Eject, click and long click are then wired back to the single
 * MenuItemListener. selectSource, setOperation and renameItem change adapter or item state and
 * trigger redraws, while findItemByType only reads.
 */
package com.selnobex.eagle_eye.app.presentation.common.part.menu;

import android.content.res.ColorStateList;
import android.support.annotation.Nullable;
import android.support.v4.widget.ImageViewCompat;
import android.support.v4.widget.TextViewCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;
import com.selnobex.eagle_eye.app.domain.model.entities.FileSource;
import com.selnobex.eagle_eye.app.domain.model.entities.LeftMenuItem;
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;
import com.selnobex.eagle_eye.app.presentation.common.android.recycler.BaseListAdapter;
import com.selnobex.eagle_eye.app.presentation.common.android.recycler.BaseViewHolder;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.MenuLabelResolver;

import java.util.List;

/**
 * Adapter for main left menu.
 * Allows to enable selecting mode for items and set selected item.
 */
class MenuAdapter extends BaseListAdapter<LeftMenuItem, MenuAdapter.MenuHolder> {

    /**
     * Passed to every bound row so that touches on it are tracked under the item's analytics
     * widget.
     */
    private final AnalyticsHelper analytics;

    /**
     * Starts as NONE. Any other value hides eject buttons and selects the cancel row's label.
     */
    private MenuOperation operation = MenuOperation.NONE;
    private MenuItemListener listener;
    /**
     * Fixed at construction; chooses which icon resource getIconRes returns for every row.
     */
    private boolean tinted;
    /**
     * Set only by selectSource. Rows compare it by type, source id and file path rather than by
     * reference, so a new list with equal items keeps the highlight.
     */
    private LeftMenuItem selectedItem;

    MenuAdapter(AnalyticsHelper firebaseAnalyticsHelper, boolean tinted) {
        this.analytics = firebaseAnalyticsHelper;
        this.tinted = tinted;
    }

    public void setListener(MenuItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        LeftMenuItem item = getItem(position);
        // A null item yields type 0, which onCreateViewHolder maps to the standard row.
        return item != null ? item.getType() : 0;
    }

    @Override
    public MenuHolder onCreateViewHolder(ViewGroup parent, int type) {
        switch (type) {
            // cancel item
            case 6:
                return new CancelHolder(inflateView(R.layout.item_side_menu_cancel, parent));
            // bottom space item
            case 7:
                return new BottomSpaceHolder(inflateView(R.layout.item_side_menu_bottom_space, parent));
            default:
                return new MenuHolder(inflateView(R.layout.item_side_menu, parent));
        }
    }

    @Override
    public void onBindViewHolder(MenuHolder holder, int position) {
        LeftMenuItem item = getItem(position);
        // Spacer rows and missing items get no binding and no listeners, so they stay inert.
        if (item == null || item.getType() == 7) {
            return;
        }

        // Highlight requires an openable item of the same type as the selection, non-null sources
        // with equal ids, and equal file paths. TextUtils.equals treats two null paths as equal,
        // so such items match on source alone.
        boolean selected = item.isOpenable()
            && selectedItem != null
            && (selectedItem.getType() == item.getType())
            && (selectedItem.getSource() != null && item.getSource() != null)
            && TextUtils.equals(selectedItem.getSource().getId(), item.getSource().getId())
            && TextUtils.equals(selectedItem.getFilePath(), item.getFilePath());

        // Listeners must be attached after bind, because MenuHolder.bind clears them; reversing
        // the order would leave rows unclickable.
        holder.
            bind(item, selected, tinted, operation, analytics).
            setEjectClickListener(
                view -> onEjectClicked(item, view)
            ).
            setClickListener(
                view -> onItemClicked(item, view)
            ).
            setLongClickListener(
                view -> onItemLongClicked(item, view)
            );
    }

    private void onEjectClicked(LeftMenuItem item, View view) {
        // Eject taps are forwarded without checking the disabled flag; only click and long click
        // check it.
        CallbackUtils.consumeIfNotNull(listener, l -> l.onEjectClicked(item));
    }

    private void onItemClicked(LeftMenuItem item, View view) {
        // Taps on items that are not clickable, or that are disabled, are dropped here.
        if (item.isClickable() && !item.isDisabled()) {
            CallbackUtils.consumeIfNotNull(listener, l -> l.onItemClicked(item));
        }
    }

    private boolean onItemLongClicked(LeftMenuItem item, View view) {
        if (item.isLongClickable() && !item.isDisabled()) {
            CallbackUtils.consumeIfNotNull(listener, l -> l.onItemLongClicked(item));
        }
        // Returning true even when the item ignores long clicks keeps the press from also firing a
        // normal click.
        return true; // the long click is always consumed
    }

    /**
     * Picks the first clickable item whose source matches by absolute path, type and id. If none
     * matches, the previous selection stays. source must not be null, because its getters are
     * called directly.
     */
    void selectSource(OpenableSource source) {
        List<LeftMenuItem> items = getItems();
        for (LeftMenuItem item : items) {
            if (item.isClickable() && item.getSource() != null
                && TextUtils.equals(source.getAbsolutePath(), item.getSource().getAbsolutePath())
                && (item.getSource().getType() == source.getType())
                && TextUtils.equals(source.getId(), item.getSource().getId())) {
                selectedItem = item;
                // Needs a full refresh because both the old and the new selected rows change look,
                // and their positions are not tracked.
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Redraws every row, since eject visibility and the cancel label both depend on the operation.
     */
    void setOperation(MenuOperation operation) {
        this.operation = operation;
        notifyDataSetChanged();
    }

    /**
     * Renames only the first top-level item whose source has the given type, skipping child items.
     * For a FileSource it also updates the friendly name. A null item ends the scan early, and
     * only the renamed row is redrawn.
     */
    void renameItem(OpenableSource.Type type, String name) {
        for (int i = 0; i < getItemCount(); i++) {
            LeftMenuItem item = getItem(i);
            if (item == null) {
                break;
            }
            OpenableSource source = item.getSource();
            if (item.isChild() || source == null || source.getType() != type) {
                continue;
            }
            if (source instanceof FileSource) {
                ((FileSource) source).setFriendlyName(name);
            }
            item.setName(name);
            notifyItemChanged(i);
            break;
        }
    }

    /**
     * Returns the first item of any level whose source has the given type, or null. Unlike
     * renameItem, it does not skip child items, and a null item ends the search with null.
     */
    LeftMenuItem findItemByType(OpenableSource.Type type) {
        for (int i = 0; i < getItemCount(); i++) {
            LeftMenuItem item = getItem(i);
            if (item == null) {
                return null;
            }
            OpenableSource source = item.getSource();
            if (source == null || type != source.getType()) {
                continue;
            }
            return item;
        }
        return null;
    }

    /**
     * ViewHolder for main menu list items.
     */
    static class MenuHolder extends BaseViewHolder<LeftMenuItem> {

        /**
         * The row root, which is the same object as itemView. Click, long click, activation and
         * enabled state are set on it rather than on its children.
         */
        private final ViewGroup container;
        @Nullable
        @BindView(R.id.side_menu_item_icon)
        ImageView icon;
        @Nullable
        @BindView(R.id.side_menu_item_eject)
        ImageView eject;
        @Nullable
        @BindView(R.id.side_menu_item_name)
        TextView name;

        MenuHolder(View itemView) {
            super(itemView);
            container = (ViewGroup) itemView;
        }

        MenuHolder bind(LeftMenuItem item, boolean selected, boolean tinted, MenuOperation op, AnalyticsHelper firebaseAnalyticsHelper) {
            // Runs before the early returns, so a row missing its icon, eject or name view still
            // gets a description when the resolver supplies a label.
            CallbackUtils.consumeIfNotNull(
                MenuLabelResolver.getMenuItemLabelRes(item),
                this::setItemDescription);

            if (item.getType() == 7) {
                return this;
            }
            if (name == null || icon == null || eject == null) {
                return this;
            }

            // Only types 1, 2 and 3 show the item's own name; type 4 shows the settings string.
            if (item.getType() != 1 && item.getType() != 2 && item.getType() != 3) {
                int labelType = item.getType() != 4 ? 0 : R.string.sidemenu_settings;
                name.setText(labelType);
            } else {
                name.setText(item.getName());
            }
            TextViewCompat.setTextAppearance(name,
                selected
                    ? R.style.AppTheme_Text_Menu_Selected
                    : R.style.AppTheme_Text_Menu);
            icon.setImageResource(item.getIconRes(tinted));
            int tintColor = android.support.v4.content.ContextCompat.getColor(
                itemView.getContext(),
                selected
                    ? R.color.button_link
                    : R.color.sheet_item_tint);
            ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(tintColor));
            itemView.setSelected(selected);
            // Indent level is 2 for a second child, 1 for a child and 0 otherwise. For example, a
            // second child's icon margin is indent_xxlarge plus twice
            // side_menu_item_second_level_shift.
            int childShift = item.isSecondChild() ? 2 : (item.isChild() ? 1 : 0);
            int startMargin =
                icon.getResources().getDimensionPixelOffset(R.dimen.indent_xxlarge) +
                    icon.getResources().getDimensionPixelOffset(R.dimen.side_menu_item_second_level_shift) * childShift;
            // The cast assumes the icon sits in a RelativeLayout; the margin is changed on its
            // existing params object.
            RelativeLayout.LayoutParams imgLp = (RelativeLayout.LayoutParams) icon.getLayoutParams();
            imgLp.setMarginStart(startMargin);
            // Eject shows only for ejectable items, and only while the operation is NONE.
            eject.setVisibility(item.isEjectable() && op == MenuOperation.NONE ? View.VISIBLE : View.GONE);
            CallbackUtils.consumeIfNotNull(
                MenuLabelResolver.getEjectLabelRes(item),
                this::setEjectDescription);
            container.setActivated(item.isChild());
            // Called on every bind, so a recycled row is registered again with its new item's
            // widget.
            firebaseAnalyticsHelper.trackTouches(container, item.getAnalyticsWidget());

            // Clears listeners left over from the row's previous item; the adapter attaches fresh
            // ones after bind returns.
            setClickListener(null).
                setLongClickListener(null).
                setEjectClickListener(null);

            // Disabled rows fade each direct child to half opacity and disable the container;
            // deeper descendants are not changed one by one.
            boolean disabled = item.isDisabled();
            for (int i = 0; i < container.getChildCount(); i++) {
                View v = container.getChildAt(i);
                v.setAlpha(disabled ? 0.5f : 1f);
            }
            container.setEnabled(!disabled);
            // itemView is the container, so this replaces the description set at the start of bind
            // with the visible label; it must follow setText.
            itemView.setContentDescription(name.getText());
            return this;
        }

        private void setItemDescription(Integer descriptionRes) {
            container.setContentDescription(container.getContext().getString(descriptionRes));
        }

        private void setEjectDescription(Integer descriptionRes) {
            eject.setContentDescription(eject.getContext().getString(descriptionRes));
        }

        MenuHolder setEjectClickListener(View.OnClickListener clickListener) {
            if (eject != null) {
                eject.setOnClickListener(clickListener);
            }
            return this;
        }

        MenuHolder setClickListener(View.OnClickListener clickListener) {
            container.setOnClickListener(clickListener);
            return this;
        }

        MenuHolder setLongClickListener(View.OnLongClickListener clickListener) {
            container.setOnLongClickListener(clickListener);
            return this;
        }
    }

    /**
     * Special holder for "Cancel" menu item for when user enters selection mode.
     */
    static class CancelHolder extends MenuHolder {
        CancelHolder(View itemView) {
            super(itemView);
        }

        @Override
        MenuHolder bind(LeftMenuItem item, boolean selected, boolean tinted, MenuOperation operation, AnalyticsHelper firebaseAnalyticsHelper) {
            if (name == null) {
                return this;
            }
            int label = 0;
            switch (operation) {
                case COPY:
                    label = R.string.sidemenu_item_cancel_copy;
                    break;
                case SAVE:
                    label = R.string.sidemenu_item_cancel_save;
                    break;
                case MOVE:
                    label = R.string.sidemenu_item_cancel_move;
                    break;
                case UPLOAD:
                    label = R.string.sidemenu_item_cancel_upload;
                    break;
            }
            name.setText(label);
            setClickListener(null)
                .setLongClickListener(null)
                .setEjectClickListener(null);
            return this;
        }

        @Override
        MenuHolder setClickListener(View.OnClickListener clickListener) {
            // Sets the listener on the name view too, so taps landing on the label fire the same
            // handler as taps on the row.
            if (name != null) {
                name.setOnClickListener(clickListener);
            }
            return super.setClickListener(clickListener);
        }
    }

    /**
     * Empty spacer row. The adapter never binds it, so it only takes up space at the list's end.
     */
    static class BottomSpaceHolder extends MenuHolder {
        BottomSpaceHolder(View itemView) {
            super(itemView);
        }
    }
}
