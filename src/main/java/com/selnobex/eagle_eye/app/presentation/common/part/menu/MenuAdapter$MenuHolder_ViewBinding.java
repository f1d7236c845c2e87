/*
 * When constructed, looks up the icon, eject and name views inside a menu row by id and writes
 * them into the holder. On unbind it clears those three fields and drops its reference to the
 * holder.
 */
package com.selnobex.eagle_eye.app.presentation.common.part.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnobex.eagle_eye.app.R;

public class MenuAdapter$MenuHolder_ViewBinding implements Unbinder {
   private MenuAdapter.MenuHolder target;

   public MenuAdapter$MenuHolder_ViewBinding(MenuAdapter.MenuHolder target, View source) {
      this.target = target;
      // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
      // another type. A layout without any of these three views therefore fails here.
      target.icon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.side_menu_item_icon, "field 'icon'", ImageView.class);
      target.eject = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.side_menu_item_eject, "field 'eject'", ImageView.class);
      target.name = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.side_menu_item_name, "field 'name'", TextView.class);
   }

   @Override
   public void unbind() {
      MenuAdapter.MenuHolder target = this.target;
      if(target == null) {
         // A second unbind throws, because the first call already nulled target.
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.icon = null;
         target.eject = null;
         target.name = null;
      }
   }
}
