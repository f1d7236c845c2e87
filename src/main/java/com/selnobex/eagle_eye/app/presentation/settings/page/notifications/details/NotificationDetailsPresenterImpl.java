/*
 * Implements NotificationDetailsView by turning each of its four calls into a command object and
 * passing it through a fixed sequence. Each setter builds a command holding its arguments and
 * passes it to a.a. Then, only when b is non-null and non-empty, it repeats the call on every
 * element of b and passes the same command to a.b. Each nested command keeps its arguments in
 * final fields, and its a method re-issues the original call on whatever view it is given. The
 * factory in this package returns instances of this class as the MVP view state.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.notifications.details;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import java.util.Iterator;

public class NotificationDetailsPresenterImpl
    extends com.b.a.b.a_2<com.selnobex.eagle_eye.app.presentation.settings.page.notifications.details.NotificationDetailsView>
    implements com.selnobex.eagle_eye.app.presentation.settings.page.notifications.details.NotificationDetailsView {

  @Override
  public void setIcon(int icon) {
    ShowIconCommand command = new ShowIconCommand(icon);

    // a.a receives the command before any view is called, even when b is empty.
    a.a(command);

    // With b null or empty the call reaches no view now and a.b is skipped; only the a.a step
    // above has happened.
    if (b != null && !b.isEmpty()) {
      Iterator<com.selnobex.eagle_eye.app.presentation.settings.page.notifications.details.NotificationDetailsView> iterator = b.iterator();

      while (iterator.hasNext()) {
        iterator.next().setIcon(icon);
      }

      // a.b gets the same command object that went to a.a, after every view in b has been called.
      a.b(command);
    }
  }

  @Override
  public void setIconTint(int colorResId) {
    TintIconCommand command = new TintIconCommand(colorResId);

    a.a(command);

    if (b != null && !b.isEmpty()) {
      Iterator<com.selnobex.eagle_eye.app.presentation.settings.page.notifications.details.NotificationDetailsView> iterator = b.iterator();

      while (iterator.hasNext()) {
        iterator.next().setIconTint(colorResId);
      }

      a.b(command);
    }
  }

  @Override
  public void setMessage(String message) {
    ShowMessageCommand command = new ShowMessageCommand(message);

    a.a(command);

    if (b != null && !b.isEmpty()) {
      Iterator<com.selnobex.eagle_eye.app.presentation.settings.page.notifications.details.NotificationDetailsView> iterator = b.iterator();

      while (iterator.hasNext()) {
        iterator.next().setMessage(message);
      }

      a.b(command);
    }
  }

  @Override
  public void setDateAndTime(String date, String time) {
    // Date and time go into one command, so they always stay paired when the command is re-issued.
    ShowDataTimeCommand command = new ShowDataTimeCommand(date, time);

    a.a(command);

    if (b != null && !b.isEmpty()) {
      Iterator<com.selnobex.eagle_eye.app.presentation.settings.page.notifications.details.NotificationDetailsView> iterator = b.iterator();

      while (iterator.hasNext()) {
        iterator.next().setDateAndTime(date, time);
      }

      a.b(command);
    }
  }

  public class ShowDataTimeCommand extends com.b.a.b.b_2<com.selnobex.eagle_eye.app.presentation.settings.page.notifications.details.NotificationDetailsView> {

    public final String date;
    public final String time;

    ShowDataTimeCommand(String date, String time) {
      // Each command passes its own name string and the same com.b.a.b.a.a_2 class to super.
      super("showDataTime", com.b.a.b.a.a_2.class);
      this.date = date;
      this.time = time;
    }

    /**
     * Re-issues setDateAndTime on the given view with the stored date and time.
     */
    @Override
    public void a(com.selnobex.eagle_eye.app.presentation.settings.page.notifications.details.NotificationDetailsView view) {
      view.setDateAndTime(date, time);
    }
  }

  public class ShowMessageCommand extends com.b.a.b.b_2<com.selnobex.eagle_eye.app.presentation.settings.page.notifications.details.NotificationDetailsView> {

    public final String message;

    ShowMessageCommand(String message) {
      super("showMessage", com.b.a.b.a.a_2.class);
      this.message = message;
    }

    /**
     * Re-issues setMessage with the stored text, passed on exactly as it was received, null
     * included.
     */
    @Override
    public void a(com.selnobex.eagle_eye.app.presentation.settings.page.notifications.details.NotificationDetailsView view) {
      view.setMessage(message);
    }
  }

  public class TintIconCommand extends com.b.a.b.b_2<com.selnobex.eagle_eye.app.presentation.settings.page.notifications.details.NotificationDetailsView> {

    public final int color;

    TintIconCommand(int color) {
      super("tintIcon", com.b.a.b.a.a_2.class);
      this.color = color;
    }

    /**
     * Forwards color as the colorResId argument of setIconTint.
     */
    @Override
    public void a(com.selnobex.eagle_eye.app.presentation.settings.page.notifications.details.NotificationDetailsView view) {
      view.setIconTint(color);
    }
  }

  public class ShowIconCommand extends com.b.a.b.b_2<com.selnobex.eagle_eye.app.presentation.settings.page.notifications.details.NotificationDetailsView> {

    public final int iconResId;

    ShowIconCommand(int iconResId) {
      super("showIcon", com.b.a.b.a.a_2.class);
      this.iconResId = iconResId;
    }

    @Override
    public void a(com.selnobex.eagle_eye.app.presentation.settings.page.notifications.details.NotificationDetailsView view) {
      view.setIcon(iconResId);
    }
  }
}
