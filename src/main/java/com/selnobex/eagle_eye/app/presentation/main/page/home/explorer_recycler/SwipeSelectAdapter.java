/*
 * Adds swipe and drag support to a list adapter by attaching an ItemTouchHelper to the given
 * RecyclerView in the constructor. Every gesture is gated by swipeEnabled, which starts false and
 * is toggled by enableSwipe and disableSwipe. Subclasses decide per position which directions are
 * allowed, whether a move is accepted and what a finished swipe does. During a swipe, the callback
 * paints a colored strip with an icon where the row is uncovered.
 */
package com.selnobex.eagle_eye.app.presentation.main.page.home.explorer_recycler;

import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.SparseArray;
import android.view.View;

import com.selnobex.eagle_eye.app.presentation.common.android.recycler.BaseListAdapter;
import com.selnobex.eagle_eye.app.presentation.common.android.recycler.BaseViewHolder;

abstract class SwipeSelectAdapter<Model, VH extends BaseViewHolder<Model>> extends BaseListAdapter<Model, VH> {

  private boolean swipeEnabled;
  private ItemTouchHelper itemTouchHelper;

  /**
   * allows to swipe list items left and right and to move them while swiping is enabled
   *
   * @param itemTouchRecyclerView - recyclerView that allows swipe and move actions
   * @param swipeColor            - color of background in swipe actions
   * @param swipeIcon             - icon displayed in background in swipe actions
   */
  SwipeSelectAdapter(RecyclerView itemTouchRecyclerView, int swipeColor, int swipeIcon) {
    ItemTouchHelper.SimpleCallback itemTouchHelperCallback = new ItemTouchHelper.SimpleCallback(0, 0) {

      // swipeIcon must resolve to a drawable, since its intrinsic size is read right away and
      // fixes the icon size for every swipe.
      private final Drawable drawable = ContextCompat.getDrawable(itemTouchRecyclerView.getContext(), swipeIcon);
      private final int intrinsicWidth = drawable.getIntrinsicWidth();
      private final int intrinsicHeight = drawable.getIntrinsicHeight();
      private final ColorDrawable background = new ColorDrawable();
      private SparseArray<Float> translations = new SparseArray<>();

      @Override
      public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Returning no flags keeps the helper from starting any drag or swipe while disabled.
        if (!swipeEnabled) {
          return 0;
        }
        final int dragFlag = getDragFlags(viewHolder.getAdapterPosition());
        final int swipeFlag = getSwipeFlags(viewHolder.getAdapterPosition());
        return makeMovementFlags(dragFlag, swipeFlag);
      }

      @Override
      public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return swipeEnabled && isMoveAllowed(viewHolder.getAdapterPosition(), target.getAdapterPosition());
      }

      @Override
      public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        logger.debug("Try to swipe item");
        // Checked again because swipe can be turned off while a gesture is running.
        if (!swipeEnabled) {
          return;
        }

        onItemSwiped(viewHolder.getAdapterPosition(), direction);
      }

      @Override
      public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // When disabled nothing is drawn, not even the default row translation; other action
        // states, such as drag, get the default drawing.
        if (!swipeEnabled) {
          return;
        } else if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) {
          super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
          return;
        }

        View itemView = viewHolder.itemView;
        int itemHeight = itemView.getBottom() - itemView.getTop();

        background.setColor(swipeColor);
        // The strip covers exactly the uncovered width: right 1080 and dX -300 give bounds 780 to
        // 1080. A dX of 0 counts as a right swipe.
        if (dX < 0) { // Swiping to the left
          background.setBounds(itemView.getRight() + (int) dX, itemView.getTop(), itemView.getRight(),
                               itemView.getBottom());
        } else { // Swiping to the right
          background.setBounds(itemView.getLeft(), itemView.getTop(), itemView.getLeft() + (int) dX,
                               itemView.getBottom());
        }
        background.draw(c);

        // Calculate position of swipe icon
        int iconTop = itemView.getTop() + (itemHeight - intrinsicHeight) / 2;
        int iconBottom = iconTop + intrinsicHeight;
        int iconLeft;
        int iconRight;

        // The side inset equals the vertical gap, so the icon sits as far from the edge as from
        // the top. Height 120 and icon 48 give a 36 inset and, swiping left with right 1080, an
        // icon from 996 to 1044.
        int insetIcon = (itemHeight - intrinsicHeight) / 2;
        if (dX < 0) { // Swiping to the left
          iconLeft = itemView.getRight() - insetIcon - intrinsicWidth;
          iconRight = itemView.getRight() - insetIcon;
        } else { // Swiping to the right
          iconLeft = itemView.getLeft() + insetIcon;
          iconRight = itemView.getLeft() + insetIcon + intrinsicWidth;
        }

        drawable.setBounds(iconLeft, iconTop, iconRight, iconBottom);
        drawable.draw(c);

        final int itemViewWidth = viewHolder.itemView.getMeasuredWidth();
        // When the row is fully swiped and the offset recorded for that position differs from dX,
        // the RecyclerView is made to finish its pending item animations.
        if (dX == itemViewWidth || dX == -itemViewWidth) {
          Float translation = translations.get(viewHolder.getAdapterPosition());
          if (translation != null && translation != dX) {
            endItemAnimations(recyclerView);
          }
        }

        translations.append(viewHolder.getAdapterPosition(), dX);
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
      }
    };

    itemTouchHelper = new ItemTouchHelper(itemTouchHelperCallback);
    itemTouchHelper.attachToRecyclerView(itemTouchRecyclerView);
  }

  public void enableSwipe() {
    swipeEnabled = true;
  }

  /**
   * Runs the helper's detach and then attach handling for the view, the path taken when a row
   * leaves and re-enters the window, so the helper drops the swipe state it kept for it.
   */
  protected void clearItemState(View itemView) {
    itemTouchHelper.onChildViewDetachedFromWindow(itemView);
    itemTouchHelper.onChildViewAttachedToWindow(itemView);
  }

  public void disableSwipe() {
    swipeEnabled = false;
  }

  private void endItemAnimations(RecyclerView recyclerView) {
    if (recyclerView != null) {
      RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
      if (animator != null) {
        animator.endAnimations();
      }
    }
  }

  /**
   * Position arguments come from getAdapterPosition and may be RecyclerView.NO_POSITION while the
   * adapter is changing.
   */
  protected abstract int getSwipeFlags(int pos);

  protected abstract int getDragFlags(int pos);

  protected abstract boolean isMoveAllowed(int position, int to);

  protected abstract void onItemSwiped(int position, int direction);

}
