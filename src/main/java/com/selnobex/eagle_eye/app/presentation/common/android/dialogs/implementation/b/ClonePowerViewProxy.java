package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.b;

import com.b.a.b.a_2;
import com.b.a.b.b_2;
import com.b.a.b.a.c_2;

public class ClonePowerViewProxy extends a_2<ClonePowerView> implements ClonePowerView {

    public class DismissCommand extends b_2<ClonePowerView>{
        DismissCommand() {
            super("dismissDialog", c_2.class);
        }

        @Override
        public void a(ClonePowerView view) {
            view.dismissDialog();
        }
    }


    /**
     * Each call builds a fresh command. With no attached view, the loop and the second call on mViewCommands
     * are skipped.
     */
    @Override
    public void dismissDialog() {
        DismissCommand command = new DismissCommand();
        // Register the command in the view state, then apply it to every attached view
        a.a(command);
        if(b != null && !b.isEmpty()){
            for (ClonePowerView view : b) {
                view.dismissDialog();
            }
            a.b(command);
        }
    }
}
