package com.am.fansrepublic.utill;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * SpannableStringBuilder that styles each appended piece with the given spans.
 */
public class Spanny extends SpannableStringBuilder {

    public Spanny() {
        super("");
    }

    /**
     * Applies every span over the whole text.
     */
    public Spanny(CharSequence text, Object... spans) {
        super(text);
        for (Object span : spans) {
            setSpan(span, 0, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Appends text with spans over the appended range. Empty text gets a one-character
     * placeholder, so an image span still has a character to draw over.
     */
    public Spanny append(CharSequence text, Object... spans) {
        if (text.length() == 0 && spans.length > 0) {
            text = ".";
        }
        int start = length();
        super.append(text);
        for (Object span : spans) {
            setSpan(span, start, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }
}
