/*
 * An EditText where the user edits a leading part while a fixed suffix, immutableText, stays at
 * the end; for example "photo" typed before ".jpg". fullText mirrors the widget's content:
 * afterTextChanged updates it, and the helpers rebuild it as typed text plus suffix.
 * refreshDisplay renders that string as colored HTML and places the cursor before the suffix, and
 * onSelectionChanged pushes any cursor that lands inside the suffix back out of it. The three
 * TextWatcher callbacks are forwarded to one optional user watcher.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;
import com.selnobex.eagle_eye.app.resources.StyleableAttributes;

/**
 * EditText that lets the user modify a part of a bigger text while keeping a trailing part of it
 * unchanged. Uses HTML formatting to color the text and the placeholder hint. To construct the
 * object dynamically use constructor with context parameter.
 */

public class RenameEditText extends AppCompatEditText implements TextWatcher {
  private String immutableText = "";
  private String immutableColor = "#000000";
  private String hintColor = "#000000";
  private String fullText = null;
  /**
   * START means nothing has been typed before the suffix, and TYPED means something has;
   * refreshDisplay moves between them.
   */
  private EnumState state = EnumState.START;
  private TextWatcher userTextWatcher;

  public RenameEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  public RenameEditText(Context context) {
    this(context, null);
  }

  public RenameEditText(Context context, AttributeSet attrs) {
    this(context, attrs, R.attr.editTextStyle);
  }

  public void setTextWatcher(final TextWatcher textWatcher) {
    userTextWatcher = textWatcher;
  }

  public void init(Context context, AttributeSet attrs) {
    if (attrs != null) {
      readAttributes(context, attrs);
    }

    setSingleLine(true);
    setMaxLines(1);
    setImeOptions(EditorInfo.IME_ACTION_DONE);

    // getTypedText of "" is "", so after this call fullText equals the suffix alone.
    fullText = "";
    updateFullText();
    state = EnumState.START;

    // Registers this view as its own watcher only after setup, so fullText keeps following later
    // edits.
    this.addTextChangedListener(this);
  }

  private void readAttributes(Context context, AttributeSet attrs) {
    final TypedArray a =
        context.obtainStyledAttributes(attrs, StyleableAttributes.RenameEditText);
    // Index 2 is the suffix, 4 its color, 1 the hint color and 0 the placeholder; missing strings
    // fall back to "" or "#000000".
    immutableText = a.getString(2); // or empty
    if (immutableText == null) {
      immutableText = "";
    }
    this.immutableColor = a.getString(4);
    if (immutableColor == null) {
      immutableColor = "#000000";
    }
    this.hintColor = a.getString(1);
    if (hintColor == null) {
      hintColor = "#000000";
    }
    String placeholderText = a.getString(0); // or empty
    if (!TextUtils.isEmpty(placeholderText)) {
      // Read last so the hint uses the colors and suffix loaded above.
      setPlaceholderText(placeholderText);
    }
    a.recycle();
  }

  public String getImmutableText() {
    return immutableText;
  }

  public void setImmutableText(String text) {
    if (!TextUtils.isEmpty(fullText)) {
      // The prefix length comes from the old suffix, because immutableText is only replaced on the
      // next line. Example: with fullText "photo.jpg" and old suffix ".jpg", it starts at 5,
      // giving "photo" + ".png".
      fullText = fullText.substring(0, getBeginningPositionOfImmutableText()) + text;
      this.immutableText = text;
      refreshDisplay();
    } else {
      this.immutableText = text;
      updateFullText();
      refreshDisplay();
    }
  }

  private static void dispatchBeforeTextChanged(final CharSequence source, final int start, final int count,
                                                final int after, final TextWatcher textWatcher) {
    textWatcher.beforeTextChanged(source, start, count, after);
  }

  @Override public void beforeTextChanged(final CharSequence source, final int start, final int count,
                                          final int after) {
    CallbackUtils.consumeIfNotNull(userTextWatcher,
        textWatcher -> RenameEditText.dispatchBeforeTextChanged(source, start, count, after, textWatcher));
  }

  private static void dispatchTextChanged(final CharSequence source, final int start, final int before, final int count,
                                          final TextWatcher textWatcher) {
    textWatcher.onTextChanged(source, start, before, count);
  }

  @Override public void onTextChanged(final CharSequence source, final int start, final int before, final int count) {
    CallbackUtils.consumeIfNotNull(userTextWatcher,
        textWatcher -> dispatchTextChanged(source, start, before, count, textWatcher));
  }

  private static void dispatchAfterTextChanged(final Editable s, final TextWatcher textWatcher) {
    textWatcher.afterTextChanged(s);
  }

  @Override public void afterTextChanged(final Editable s) {
    // The internal copy is updated before the user watcher runs, so the widget's state already
    // reflects the edit.
    fullText = s.toString();
    CallbackUtils.consumeIfNotNull(userTextWatcher, textWatcher -> dispatchAfterTextChanged(s, textWatcher));
  }

  private int getBeginningPositionOfImmutableText() {
    int pos = fullText.length() - immutableText.length();
    // This assumes the suffix sits at the end; it is clamped to 0 when the text is shorter than
    // the suffix.
    return pos < 0 ? 0 : pos;
  }

  private void moveCursorBeforeImmutableText() {
    int pos = this.getBeginningPositionOfImmutableText();
    // fullText can differ from the displayed text, so the position is clamped to the real text
    // length.
    setSelection(pos > getText().length() ? getText().length() : pos);
  }

  private String getTypedText() {
    // Strips the suffix only when it is actually at the end; otherwise the whole text counts as
    // typed.
    if (fullText.endsWith(immutableText)) {
      return fullText.substring(0, getBeginningPositionOfImmutableText());
    } else {
      return fullText;
    }
  }

  private void setTypedText(final String text) {
    // The selection is captured before the rewrite and restored only if its end still fits the new
    // text.
    int sStart = this.getSelectionStart();
    int sStop = this.getSelectionEnd();
    this.fullText = text;
    // The result always ends with the suffix, because updateFullText re-appends it after stripping
    // any existing copy.
    updateFullText();
    refreshDisplay();
    if (this.getText().length() > 0 && sStop <= this.getText().length()) {
      this.setSelection(sStart, sStop);
    }
  }

  public void setPlaceholderText(String text) {
    String immTextColor = toHexRgb(this.immutableColor);
    String hintTextColor = toHexRgb(this.hintColor);
    // The hint is two font spans: the placeholder in the hint color, then the suffix in the suffix
    // color.
    super.setHint(Html.fromHtml(String.format("<font color=\"#%s\">%s</font>"
            + "<font color=\"#%s\">%s</font>", hintTextColor,
        text, immTextColor, immutableText)));
  }

  private String updateFullText() {
    fullText = getTypedText() + immutableText;
    return fullText;
  }

  private String toHexRgb(final String argb) {
    if (argb.startsWith("#")) {
      final String withoutHash = argb.substring(1);
      // Drops a leading "#" and, when more than six digits remain, the first two. "#FF112233"
      // becomes "112233" and "#123456" stays "123456".
      return withoutHash.length() > 6 ? withoutHash.substring(2) : withoutHash;
    } else {
      return argb.length() > 6 ? argb.substring(2) : argb;
    }
  }

  private Spanned getHtmlText() {
    String htmlFormatedText =
        String.format("<font color=\"#%s\">%s</font>", toHexRgb(immutableColor),
            (getTypedText() + immutableText).replaceAll(" ", "&nbsp;"));
    return Html.fromHtml(htmlFormatedText);
  }

  private void refreshDisplay() {
    switch (state) {
      case START:
        // With empty text there is nothing to draw, and the state stays START.
        if (fullText.length() <= 0) {
          return;
        }
        setHtmlText(getHtmlText());
        this.moveCursorBeforeImmutableText();
        state = EnumState.TYPED;
        // fall through
      case TYPED:
        // Only the suffix is left, so the state returns to START and the cursor is not moved.
        if (fullText.equals(immutableText)) {
          state = EnumState.START;
          setHtmlText(getHtmlText());
          break;
        }
        setHtmlText(getHtmlText());
        this.moveCursorBeforeImmutableText();
        break;
    }
  }

  private void setHtmlText(CharSequence htmlText) {
    // Empty text is never written, so this path cannot clear the field.
    if (!TextUtils.isEmpty(htmlText)) {
      this.setText(htmlText, BufferType.SPANNABLE);
    }
  }

  @Override protected void onSelectionChanged(int selStart, int selStop) {
    super.onSelectionChanged(selStart, selStop);
    // Also returns while immutableText is still null, before the field initializers have run.
    if (TextUtils.isEmpty(immutableText)) {
      return;
    }
    // Takes the last match, which is the suffix even when the same characters also occur in the
    // typed part.
    int immStart = getText().toString().lastIndexOf(immutableText); // to support user editing in
                                                                    // the middle
    int immStop = immStart + immutableText.length();
    // A cursor or selection end inside (immStart, immStop] is moved to immStart. With "photo.jpg",
    // tapping at 7 moves the cursor to 5. The setSelection call here re-enters this method with
    // selStop equal to immStart, which matches neither branch, so it stops.
    if (immStart >= 0 && selStart == selStop && selStop > immStart && selStop <= immStop) {
      selStop = immStart;
      selStop = selStop < 0 ? 0 : selStop;
      this.setSelection(selStop);
    } else if (immStart >= 0 && selStop > immStart && selStop <= immStop) {
      selStop = immStart;
      selStop = selStop < 0 ? 0 : selStop;
      this.setSelection(selStart, selStop);
    }
  }

  private enum EnumState {
    START, TYPED
  }
}
