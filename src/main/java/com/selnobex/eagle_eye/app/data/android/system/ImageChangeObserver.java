/*
 * Registers a ContentObserver on the external images URI as soon as observe is called and passes
 * each change to a ChangeListener until stop. stop both unregisters and clears enabled, so a
 * notification already queued on the handler is dropped too.
 */
package com.selnobex.eagle_eye.app.data.android.system;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;

/**
 * Observer of changes of the images in the external media store.
 */
public class ImageChangeObserver {
  private static final Uri imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
  private final ContentResolver contentResolver;
  private final ContentObserver observer;
  private boolean enabled = true;

  private ImageChangeObserver(ContentResolver contentResolver, ChangeListener changeListener) {
    this.contentResolver = contentResolver;
    this.observer = new ImageObserver(changeListener);
    // notifyForDescendants is true, so changes to URIs under the images URI are reported as well.
    this.contentResolver.registerContentObserver(imagesUri, true, observer);
  }

  public static ImageChangeObserver observe(ContentResolver contentResolver,
      ChangeListener changeListener) {
    return new ImageChangeObserver(contentResolver, changeListener);
  }

  /**
   * Stops observing; the listener receives no further changes.
   */
  public void stop() {
    enabled = false;
    contentResolver.unregisterContentObserver(observer);
  }

  public interface ChangeListener {
    void onChange();
  }

  private class ImageObserver extends ContentObserver {
    private final ChangeListener changeListener;

    ImageObserver(ChangeListener changeListener) {
      // new Handler() uses the calling thread's Looper, so observe must run on a thread that has
      // one, and onChange is delivered on that thread.
      super(new Handler());
      this.changeListener = changeListener;
    }

    @Override
    public void onChange(boolean selfChange) {
      if (enabled) {
        changeListener.onChange();
      }
    }
  }
}
