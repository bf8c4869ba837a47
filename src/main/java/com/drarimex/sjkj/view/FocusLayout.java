/*
 * RelativeLayout that draws a focus frame. It adds one background view when created and, in its
 * global focus callback, moves and resizes that view to wrap whichever view gains focus. Positions
 * are converted from screen coordinates to this layout's coordinates, and the frame view's padding
 * extends the frame beyond the focused view's bounds.
 */
package com.drarimex.sjkj.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.vod.htkj.R;

public class FocusLayout extends RelativeLayout implements ViewTreeObserver.OnGlobalFocusChangeListener {

    public RelativeLayout.LayoutParams layoutParams;

    public View focusView;
    // constructor
    public FocusLayout(Context context) {
        super(context);
        init(context);
    }

    public FocusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FocusLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        // Starts at zero size, so the frame is invisible until the first focus change sizes it.
        layoutParams = new RelativeLayout.LayoutParams(0, 0);
        this.focusView = new View(context);
        this.focusView.setBackgroundResource(R.drawable.date_friday_f);
        addView(this.focusView, layoutParams);
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        try {
            Rect rect = new Rect();
            // A null newFocus throws here and is caught below, which leaves the frame where it
            // was.
            newFocus.getGlobalVisibleRect(rect);
            // 把获得焦点的控件的位置信息转成相对当前layout的位置
            convertToLocal(rect);
            // Example: a focused view at local 100,50 to 300,150 with padding 10 on each side
            // gives left 90, top 40, right 310 and bottom 160. The frame is therefore 220 by 120.
            int left = rect.left - this.focusView.getPaddingLeft();
            int top = rect.top - this.focusView.getPaddingTop();
            int right = rect.right + this.focusView.getPaddingRight();
            int bottom = rect.bottom + this.focusView.getPaddingBottom();
            this.layoutParams.width = (right - left);
            this.layoutParams.height = (bottom - top);
            this.layoutParams.leftMargin = left;
            this.layoutParams.topMargin = top;
            // layoutParams keep the size and position for the next layout pass, while layout()
            // moves the frame immediately.
            this.focusView.layout(left, top, right, bottom);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Subtracts this layout's own global top-left from the rect. For example, a global left of 400
     * with the layout at 100 becomes 300.
     */
    public final void convertToLocal(Rect rect) {
        Rect localRect = new Rect();
        getGlobalVisibleRect(localRect);
        rect.left -= localRect.left;
        rect.right -= localRect.left;
        rect.top -= localRect.top;
        rect.bottom -= localRect.top;
    }
}
