/*
 * Connects ReportProblemFragment's buttons to its field and click methods, then disconnects them.
 * The constructor looks up both buttons in source and stores the send-logs view in the fragment.
 * It installs debouncing listeners that call onSendLogsClicked and onSupportClicked. unbind nulls
 * the field and listeners and may run only once.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.reportproblem;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnobex.eagle_eye.app.R;

public class ReportProblemFragment_ViewBinding implements Unbinder {
    private ReportProblemFragment target;

    private View sendLogsButtonView;

    private View supportButtonView;

    public ReportProblemFragment_ViewBinding(final ReportProblemFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is absent; the text names the field and method for that
        // error.
        view = Utils.findRequiredView(source, R.id.report_problem_send_logs_button, "field 'sendLogsButton' and method 'onSendLogsClicked'");
        target.sendLogsButton = view;
        sendLogsButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSendLogsClicked();
            }
        });
        // Only a listener is attached here; the fragment keeps no field for the support button.
        view = Utils.findRequiredView(source, R.id.report_problem_support_button, "method 'onSupportClicked'");
        supportButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSupportClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ReportProblemFragment target = this.target;
        // A second unbind throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sendLogsButton = null;

        sendLogsButtonView.setOnClickListener(null);
        sendLogsButtonView = null;
        supportButtonView.setOnClickListener(null);
        supportButtonView = null;
    }
}
