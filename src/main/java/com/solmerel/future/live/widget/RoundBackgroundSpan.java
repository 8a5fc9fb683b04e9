/*
 * Draws its text span as a filled orange rounded badge with white text. getSize measures the text
 * and stores the badge width with room for the corner radius; draw fills that rectangle between
 * the font's ascent and descent, then centers the text at a size 20 px smaller.
 */
package com.solmerel.future.live.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RoundBackgroundSpan extends ReplacementSpan {

    private int color = Color.parseColor("#f39700");
    private int radius = 10;

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        paint.setColor(color);
        paint.setAntiAlias(true);

        RectF oval = new RectF(x, y + paint.ascent(), x + width, y + paint.descent());

        canvas.drawRoundRect(oval, radius, radius, paint);

        paint.setTextSize(paint.getTextSize() - 20);

        paint.setColor(Color.WHITE);

        Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
        float baseline = (oval.bottom + oval.top - metricsInt.bottom - metricsInt.top) / 2.0F;

        paint.setTextAlign(Paint.Align.CENTER);

        //居中绘制文字
        canvas.drawText(text.toString(), start, end, oval.centerX(), baseline, paint);

    }

    //控制Span的显示大小
    private int width;

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        float textWidth = paint.measureText(text, start, end);
        width = (int) (textWidth + 2 * radius);

        // The extra 20 px is empty space after the badge: 100 px of text with radius 10 gives a
        // 120 px badge and a 140 px advance.
        return width + 20;
    }
}
