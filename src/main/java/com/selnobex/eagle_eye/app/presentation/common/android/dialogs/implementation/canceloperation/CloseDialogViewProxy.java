package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.canceloperation;

import com.b.a.b.a_2;
import com.b.a.b.b_2;
import com.b.a.b.a.c_2;

public class CloseDialogViewProxy  extends a_2<CancelOperationView> implements CancelOperationView {

    public class CloseCommand extends b_2<CancelOperationView>{

        CloseCommand() {
            super("closeDialog", c_2.class);
        }

        @Override
        public void a(CancelOperationView view) {
            view.dismiss();
        }
    }

    /**
     * Each call builds a fresh command. With no attached view, the loop and the second call on mViewCommands
     * are skipped.
     */
    @Override
    public void dismiss() {
        CloseCommand command = new CloseCommand();
        // Register the command in the view state, then apply it to every attached view
        a.a(command);
        if(b != null && !b.isEmpty()){
            for (CancelOperationView view : b) {
                view.dismiss();
            }
            a.b(command);
        }
    }
}
