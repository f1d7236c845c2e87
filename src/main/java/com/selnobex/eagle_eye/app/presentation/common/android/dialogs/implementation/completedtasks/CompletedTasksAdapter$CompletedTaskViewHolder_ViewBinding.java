package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.completedtasks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnobex.eagle_eye.app.R;

/**
 * The binding ButterKnife looks up for the completed task row (the holder is Kotlin, so nothing
 * generates it): the icon and the label.
 */
public class CompletedTasksAdapter$CompletedTaskViewHolder_ViewBinding implements Unbinder {
   private CompletedTasksAdapter.CompletedTaskViewHolder target;

   public CompletedTasksAdapter$CompletedTaskViewHolder_ViewBinding(CompletedTasksAdapter.CompletedTaskViewHolder target, View source) {
      this.target = target;
      target.iconView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.dialog_completed_task_icon, "field 'iconView'", ImageView.class);
      target.labelView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.dialog_completed_task_label, "field 'labelView'", TextView.class);
   }

   @Override
   public void unbind() {
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      }
      target = null;
   }
}
