/*
 * A bottom message panel. It inflates its layout, binds its child views, receives its presenter
 * and analytics helper, and hands the Panel to the presenter, which writes the text back through
 * setMessage. The view binding wires the OK button to onOkClicked, which sends the Panel found in
 * the view's tag to the presenter.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.message;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.UiElement;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.entities.Panel;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MessageView extends RelativeLayout {

    public static final Logger logger = LoggerFactory.getLogger("MessageView");

    @Inject
    MessagePanelPresenter presenter;

    @Inject
    AnalyticsHelper analytics;

    @BindView(R.id.message_text)
    TextView messageText;

    @BindView(R.id.message_action)
    View okButton;

    /**
     * Filled in pixels by ButterKnife.bind, so it stays zero until bind has run.
     */
    @BindDimen(R.dimen.bottom_panel_height)
    int panelHeight;

    public MessageView(final Context context, Panel panel) {
        super(context);
        init(panel);
    }

    private void init(Panel panel) {
        inflate(getContext(), R.layout.panel_message, this);
        // Must come before setLayoutParams, which reads panelHeight, and before presenter.bind,
        // which writes into messageText.
        ButterKnife.bind(this);
        // Supplies presenter and analytics, and both are used further down in this method.
        ComponentHolder.getUiComponent().inject(this);
        setClickable(true);
        setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, panelHeight));
        setBackgroundResource(R.color.panel_background);

        // The operation is null for panels that have none, and updateContentDescription reads the
        // operation's type directly. It is therefore handed to the helper instead of being called
        // here.
        CallbackUtils.consumeIfNotNull(panel.getOperation(), this::updateContentDescription);
        presenter.bind(this, panel);

        // Log label: the low-battery type comes first, then "empty operation" for a null
        // operation, otherwise the operation's state name.
        String operationName = panel.getType() == Panel.Type.LOW_BATTERY_WARNING ? "battery warning" :
                panel.getOperation() == null ? "empty operation" : panel.getOperation().getState().name();
        logger.debug("init panel for " + operationName);
        analytics.trackTouches(this, UiElement.NONE);
        analytics.trackTouches(okButton, UiElement.SNACK_BAR_PANEL_OK);
    }

    @OnClick(R.id.message_action)
    public void onOkClicked() {
        // The Panel comes from the view's tag, which this class never sets. A tag that is not a
        // Panel makes the cast throw ClassCastException, and a missing tag passes null.
        presenter.handleOkClicked((Panel) getTag());
    }

    void setMessage(String message) {
        messageText.setText(message);
    }

    private void updateContentDescription(FileOperation operation) {
        int stringID;
        // Types not listed here fall back to the generic panel description.
        switch (operation.getOperationType()) {
            case COPY:
                stringID = R.string.panel_complete_copy;
                break;
            case MOVE:
                stringID = R.string.panel_complete_move;
                break;
            case INGEST:
                stringID = R.string.panel_complete_ingest;
                break;
            case DOWNLOAD:
                stringID = R.string.panel_complete_download;
                break;
            default:
                stringID = R.string.panel_default;
        }
        setContentDescription(getContext().getString(stringID));
    }
}
