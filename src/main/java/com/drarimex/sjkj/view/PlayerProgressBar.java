/*
 * ProgressBar that draws its current progress as centred white percentage text. setProgress stores
 * the text before updating the bar, and onDraw measures that text and draws it over the bar.
 */
package com.drarimex.sjkj.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.vod.htkj.R;

public class PlayerProgressBar extends ProgressBar {

    /**
     * Set only through setProgress, as the number followed by a percent sign; for example, 42
     * becomes "42%".
     */
    public String text;
    public Paint paint;
    public PlayerProgressBar(Context context) {
        super(context);
        initPaint();
    }

    public PlayerProgressBar(Context context, AttributeSet attrs) {
        super(context,attrs);
        initPaint();
    }

    public PlayerProgressBar(Context context, AttributeSet attrs,int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        initPaint();
    }

    private void setText(int progress){
        text=progress+"%";
    }

    public final void initPaint(){
        paint=new Paint();
        // Text size comes from the sm_24 dimension resource, in pixels.
        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.sm_24));
        paint.setColor(Color.WHITE);
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect=new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        // Subtracting the text bounds' centre from the view centre centres the glyphs. For
        // example, a width of 200 and a bounds centre x of 20 give x = 80.
        int x=(getWidth()/2)-rect.centerX();
        int y=(getHeight()/2)-rect.centerY();
        canvas.drawText(text, x, y, paint);
    }

    @Override
    public synchronized void setProgress(int progress) {
        setText(progress);
        super.setProgress(progress);
    }
}
