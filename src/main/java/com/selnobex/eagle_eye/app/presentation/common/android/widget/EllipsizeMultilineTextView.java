/*
 * Text view that ellipsizes multi-line text at the start, end or middle by measuring candidate
 * strings with StaticLayout and trimming them until they fit the max line count. The untrimmed
 * text lives in fullText: onTextChanged records it and marks the view dirty, and the next draw or
 * changed layout recomputes the shown string. While the view sets its own trimmed text,
 * settingText stops onTextChanged from replacing fullText. Line spacing is mirrored into fields so
 * that measured layouts match what is drawn.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.lang.reflect.Field;

public class EllipsizeMultilineTextView extends AppCompatTextView {

    /**
     * Starts true so the first draw runs ellipsizeText.
     */
    private boolean textDirty = true;

    /**
     * True only while ellipsizeText calls setText with the trimmed string.
     */
    private boolean settingText;
    private boolean ellipsized;

    private String fullText;

    /**
     * These mirror setLineSpacing for buildLayout. The constructors set 1 and 0, the values used
     * when no spacing has been set.
     */
    private float lineSpacingMult;
    private float lineSpacingExtra;

    public EllipsizeMultilineTextView(Context context) {
        super(context);

        this.lineSpacingMult = 1;
        this.lineSpacingExtra = 0;
    }

    public EllipsizeMultilineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.lineSpacingMult = 1;
        this.lineSpacingExtra = 0;
    }

    public EllipsizeMultilineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.lineSpacingMult = 1;
        this.lineSpacingExtra = 0;
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        this.lineSpacingExtra = add;
        this.lineSpacingMult = mult;

        super.setLineSpacing(add, mult);
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start, final int before,
                                 final int after) {
        super.onTextChanged(text, start, before, after);

        if (!settingText) {
            // Only outside text changes become the new full text.
            fullText = text.toString();
            textDirty = true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (textDirty) {
            ellipsizeText();
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Layout bounds changed, so the available width may differ and the text is trimmed again.
        if (changed) {
            ellipsizeText();
        }
    }

    // Reads TextView's private max-lines state via reflection; -1 when no line limit is set.
    @Override
    public int getMaxLines() {
        int maxLines = -1;

        try {
            final Field maxModeField = TextView.class.getDeclaredField("mMaxMode");
            maxModeField.setAccessible(true);
            // mMaxMode tells whether mMaximum counts lines or pixels. The result takes mMaximum
            // only when the mode equals TextView's static LINES constant.
            final int maxMode = maxModeField.getInt(EllipsizeMultilineTextView.this);

            final Field maximumField = TextView.class.getDeclaredField("mMaximum");
            maximumField.setAccessible(true);
            final int maximum = maximumField.getInt(EllipsizeMultilineTextView.this);

            final Field linesField = TextView.class.getDeclaredField("LINES");
            linesField.setAccessible(true);
            final int lines = linesField.getInt(EllipsizeMultilineTextView.this);

            if (maxMode == lines) {
                maxLines = maximum;
            }

        } catch (NoSuchFieldException | IllegalAccessException e) {
        } catch (IllegalArgumentException e) {
        }

        return maxLines;
    }

    private void ellipsizeText() {
        final int maxLines = getMaxLines();

        boolean ellipsized = false;
        String text = fullText;

        final int availWidth = getWidth() - getPaddingLeft() - getPaddingRight();

        // Average character width taken over the full text. Ellipsizing is skipped when the view
        // is at most two such characters wide. For example, 10 characters measuring 200px give
        // charWidth 20 and threshold 40.
        final int charWidth = (int) (getPaint().measureText(text) / text.length());
        final int thresholdWidth = charWidth * 2;

        if (maxLines != -1 && availWidth > thresholdWidth) {
            final Layout layout = buildLayout(text, availWidth);
            final int lineCount = layout.getLineCount();

            if (lineCount > maxLines) {
                ellipsized = true;

                // Any other ellipsize setting keeps the full text even when it overflows.
                if (getEllipsize() == TextUtils.TruncateAt.START) {
                    text = ellipsizeStart(fullText, lineCount, maxLines, availWidth);
                } else if (getEllipsize() == TextUtils.TruncateAt.END) {
                    text = ellipsizeEnd(fullText, maxLines, availWidth);
                } else if (getEllipsize() == TextUtils.TruncateAt.MIDDLE) {
                    text = ellipsizeMiddle(fullText, lineCount, maxLines, availWidth);
                }
            }
        }

        // setText runs only when the string differs, which avoids another text change and
        // relayout.
        if (!TextUtils.equals(text, getText())) {
            // settingText is set around setText so that onTextChanged does not record the trimmed
            // text as fullText. The finally block resets it even if setText throws.
            settingText = true;
            try {
                setText(text);
            } finally {
                settingText = false;
            }
        }
        textDirty = false;

        if (ellipsized != this.ellipsized) {
            this.ellipsized = ellipsized;
        }
    }

    private String ellipsizeStart(String text, int lineCount, int maxLines, int availWidth) {
        int end = buildLayout(text, availWidth).getLineStart(lineCount - maxLines - 1);
        String endText = text.substring(end).trim();

        while (true) {
            String displayedText = " … " + endText;

            final int lineCount2 = buildLayout(displayedText, availWidth).getLineCount();
            if (lineCount2 <= maxLines) {
                break;
            }

            // Drops one leading word through its space, or a single character once no spaces
            // remain.
            final int index = endText.indexOf(' ');
            if (index == -1) {
                endText = endText.substring(1);
            } else {
                endText = endText.substring(index + 1);
            }
        }

        return " … " + endText;
    }

    private String ellipsizeEnd(String text, int maxLines, int availWidth) {
        Layout layout = buildLayout(text, availWidth);
        // Keeps text up to the end of line maxLines-1, which is the first maxLines lines. Trailing
        // words are then removed until the text with " … " appended still fits.
        int end = layout.getLineEnd(maxLines - 1);

        String endText = fullText.substring(0, end).trim();
        while (true) {
            String displayedText = endText + " … ";

            final int lineCount2 = buildLayout(displayedText, availWidth).getLineCount();
            if (lineCount2 <= maxLines) {
                break;
            }

            final int lastSpace = endText.lastIndexOf(' ');
            if (lastSpace == -1) {
                endText = endText.substring(0, endText.length() - 1);
            } else {
                endText = endText.substring(0, lastSpace);
            }
        }

        return endText + " … ";
    }

    private String ellipsizeMiddle(String text, int lineCount, int maxLines, int availWidth) {
        Layout layout = buildLayout(text, availWidth);

        final int startEnd = layout.getLineEnd(maxLines / 2);
        final int endStart = layout.getLineEnd(lineCount - 1) - startEnd + 1;

        String startText = fullText.substring(0, startEnd).trim();
        String endText = fullText.substring(endStart).trim();

        boolean removeStart = false;
        while (true) {
            String displayedText = startText + " … " + endText;

            final int lineCount2 = buildLayout(displayedText, availWidth).getLineCount();
            if (lineCount2 <= maxLines) {
                break;
            }

            // Trimming alternates between the front of the tail and the end of the head. Once the
            // tail is empty, only the head shrinks.
            if (removeStart || endText.isEmpty()) {
                // drop the last character of the start part
                removeStart = false;
                startText = startText.substring(0, startText.length() - 1);
            } else if (!endText.isEmpty()) {
                // drop the first character of the end part
                removeStart = true;
                endText = endText.substring(1);
            }
        }

        return startText + " … " + endText;
    }

    /**
     * Uses the view's paint, spacing, hyphenation and break strategy so that the line counts match
     * the drawn text. StaticLayout.Builder needs API 23.
     */
    private Layout buildLayout(String text, int width) {
        return StaticLayout.Builder.obtain(text, 0, text.length(), getPaint(), width)
                                   .setLineSpacing(lineSpacingExtra, lineSpacingMult)
                                   .setHyphenationFrequency(getHyphenationFrequency())
                                   .setBreakStrategy(getBreakStrategy())
                                   .build();
    }
}
