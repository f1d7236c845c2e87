package com.selnobex.eagle_eye.app.presentation.settings.page.notifications.details;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import java.util.Iterator;

/**
 * Each setter wraps its arguments in a command and passes it to a.a. It then forwards the same
 * call to every entry of b.
 */
public class NotificationDetailsPresenterImpl
    extends MvpViewState<com.selnobex.eagle_eye.app.presentation.settings.page.notifications.details.NotificationDetailsView>
    implements com.selnobex.eagle_eye.app.presentation.settings.page.notifications.details.NotificationDetailsView {

  @Override
  public void setIcon(int icon) {
    ShowIconCommand command = new ShowIconCommand(icon);

    // a.a runs before the null and empty check on b, so it happens even when b has no entries.
    mViewCommands.beforeApply(command);

    if (mViews != null && !mViews.isEmpty()) {
      Iterator<com.selnobex.eagle_eye.app.presentation.settings.page.notifications.details.NotificationDetailsView> iterator = mViews.iterator();

      while (iterator.hasNext()) {
        iterator.next().setIcon(icon);
      }

      // a.b is reached only after the loop, and only when b was non-null and non-empty.
      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void setIconTint(int colorResId) {
    TintIconCommand command = new TintIconCommand(colorResId);

    mViewCommands.beforeApply(command);

    if (mViews != null && !mViews.isEmpty()) {
      Iterator<com.selnobex.eagle_eye.app.presentation.settings.page.notifications.details.NotificationDetailsView> iterator = mViews.iterator();

      while (iterator.hasNext()) {
        iterator.next().setIconTint(colorResId);
      }

      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void setMessage(String message) {
    ShowMessageCommand command = new ShowMessageCommand(message);

    mViewCommands.beforeApply(command);

    if (mViews != null && !mViews.isEmpty()) {
      Iterator<com.selnobex.eagle_eye.app.presentation.settings.page.notifications.details.NotificationDetailsView> iterator = mViews.iterator();

      while (iterator.hasNext()) {
        iterator.next().setMessage(message);
      }

      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void setDateAndTime(String date, String time) {
    ShowDataTimeCommand command = new ShowDataTimeCommand(date, time);

    mViewCommands.beforeApply(command);

    if (mViews != null && !mViews.isEmpty()) {
      Iterator<com.selnobex.eagle_eye.app.presentation.settings.page.notifications.details.NotificationDetailsView> iterator = mViews.iterator();

      while (iterator.hasNext()) {
        iterator.next().setDateAndTime(date, time);
      }

      mViewCommands.afterApply(command);
    }
  }

  /**
   * Each command keeps the call's arguments in final fields. Its a(view) applies those same values
   * to whatever view it is given.
   */
  public class ShowDataTimeCommand extends ViewCommand<com.selnobex.eagle_eye.app.presentation.settings.page.notifications.details.NotificationDetailsView> {

    public final String date;
    public final String time;

    ShowDataTimeCommand(String date, String time) {
      super("showDataTime", AddToEndSingleStrategy.class);
      this.date = date;
      this.time = time;
    }

    @Override
    public void apply(com.selnobex.eagle_eye.app.presentation.settings.page.notifications.details.NotificationDetailsView view) {
      view.setDateAndTime(date, time);
    }
  }

  public class ShowMessageCommand extends ViewCommand<com.selnobex.eagle_eye.app.presentation.settings.page.notifications.details.NotificationDetailsView> {

    public final String message;

    ShowMessageCommand(String message) {
      super("showMessage", AddToEndSingleStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(com.selnobex.eagle_eye.app.presentation.settings.page.notifications.details.NotificationDetailsView view) {
      view.setMessage(message);
    }
  }

  /**
   * The field is named color, but it holds the colorResId passed to setIconTint.
   */
  public class TintIconCommand extends ViewCommand<com.selnobex.eagle_eye.app.presentation.settings.page.notifications.details.NotificationDetailsView> {

    public final int color;

    TintIconCommand(int color) {
      super("tintIcon", AddToEndSingleStrategy.class);
      this.color = color;
    }

    @Override
    public void apply(com.selnobex.eagle_eye.app.presentation.settings.page.notifications.details.NotificationDetailsView view) {
      view.setIconTint(color);
    }
  }

  public class ShowIconCommand extends ViewCommand<com.selnobex.eagle_eye.app.presentation.settings.page.notifications.details.NotificationDetailsView> {

    public final int iconResId;

    ShowIconCommand(int iconResId) {
      super("showIcon", AddToEndSingleStrategy.class);
      this.iconResId = iconResId;
    }

    @Override
    public void apply(com.selnobex.eagle_eye.app.presentation.settings.page.notifications.details.NotificationDetailsView view) {
      view.setIcon(iconResId);
    }
  }
}
