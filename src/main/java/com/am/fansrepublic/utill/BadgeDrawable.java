/*
 * Draws a badge in the top right of its bounds: a filled red circle with the count centred in
 * white bold text. setCount stores the text, decides whether anything is drawn and asks for a
 * redraw; draw then sizes the circle from the current bounds. A new badge draws nothing until
 * setCount is called.
 */
package com.am.fansrepublic.utill;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * The unread counter drawn over the notification icon: the count in a red circle at the top
 * right of the bounds. "0" or an empty count draws nothing.
 */
public class BadgeDrawable extends Drawable {

    private final Paint badgePaint;
    private final Paint textPaint;
    private final Rect textRect = new Rect();
    private String count = "";
    private boolean willDraw;

    public BadgeDrawable(Context context) {
        // 10 sp in pixels, so the text follows the user's font-size setting.
        float textSize = 10 * context.getResources().getDisplayMetrics().scaledDensity;

        badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        badgePaint.setColor(Color.RED);
        badgePaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!willDraw) {
            return;
        }
        Rect bounds = getBounds();
        float width = bounds.right - bounds.left;
        float height = bounds.bottom - bounds.top;

        // The circle fills the top right corner, about half the icon wide.
        float radius = Math.max(width, height) / 4;
        // With 48 by 48 px bounds the radius is 12, and the centre sits 12 px in from the right
        // and 12 px down from the top.
        float centerX = bounds.right - radius;
        float centerY = bounds.top + radius;
        canvas.drawCircle(centerX, centerY, radius, badgePaint);

        textPaint.getTextBounds(count, 0, count.length(), textRect);
        // Text is drawn from its baseline, so half the measured text height is added to centre it
        // vertically on the circle.
        float textY = centerY + (textRect.bottom - textRect.top) / 2f;
        canvas.drawText(count, centerX, textY, textPaint);
    }

    public void setCount(String count) {
        this.count = count;
        // Only "" and "0" hide the badge; other text, such as "00", still draws. The count must
        // not be null, since isEmpty is called on it.
        willDraw = !count.isEmpty() && !count.equals("0");
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
