/*
 * A vertical wheel picker drawn by hand: rows sit one itemHeight apart, and one float, offset,
 * says how far the list is scrolled, so row i is centred when offset equals i times itemHeight.
 * Touch moves change offset directly. Release picks the nearest row and lets the Scroller animate
 * offset onto it, and computeScroll copies each animation step back into offset before redrawing.
 * selectedIndex changes at release, before the snap finishes, and the listener is called only when
 * that index changes.
 */
package com.vellarex.gad.views.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：显示5行，中间一行为选中项，上下拖动后停在最近的一行
 */
public class WheelView extends View {

    private static final int ROWS = 5;

    private List<String> items = new ArrayList<String>();
    private int selectedIndex;
    private float offset; // 第 i 行居中时 offset == i * itemHeight
    private float lastY;
    private int itemHeight;
    private Paint paint, selectedPaint, linePaint;
    private Scroller scroller;
    private OnItemSelectedListener onItemSelectedListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        float scaled = getResources().getDisplayMetrics().scaledDensity;
        itemHeight = (int) (40 * density);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(15 * scaled);
        paint.setColor(Color.parseColor("#999999"));
        selectedPaint = new Paint(paint);
        selectedPaint.setTextSize(18 * scaled);
        selectedPaint.setColor(Color.parseColor("#333333"));
        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#dddddd"));
        linePaint.setStrokeWidth(density);
        scroller = new Scroller(context);
    }

    public void setItems(List<String> list, int initialIndex) {
        items = list;
        // Clamps the starting row into the list: index 9 on a 4-item list becomes 3, and a
        // negative index becomes 0.
        selectedIndex = Math.max(0, Math.min(initialIndex, items.size() - 1));
        // Stops any running snap so computeScroll cannot overwrite the offset set on the next
        // line.
        scroller.forceFinished(true);
        offset = selectedIndex * itemHeight;
        invalidate();
    }

    public String getSelectedItem() {
        return items.get(selectedIndex);
    }

    public int getSelectedPosition() {
        return selectedIndex;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five rows of height, for example 5 × 80 = 400 pixels at density 2; resolveSize
        // lets a tighter parent spec cut that down.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * ROWS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // The two lines bracket the centre band where the selected row sits.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        // Rounding moves the highlight halfway through a drag: with itemHeight 80 and offset 50,
        // round(0.625) highlights row 1.
        int current = Math.round(offset / itemHeight);
        for (int i = 0; i < items.size(); i++) {
            float y = centerY + i * itemHeight - offset;
            // Rows more than one row height outside the view are not drawn.
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            Paint p = i == current ? selectedPaint : paint;
            // Ascent is negative, so subtracting half of descent plus ascent moves the baseline
            // down until the text is vertically centred on y.
            canvas.drawText(items.get(i), centerX, y - (p.descent() + p.ascent()) / 2, p);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging down (positive dy) lowers offset and shows earlier rows.
                offset -= event.getY() - lastY;
                lastY = event.getY();
                // Keeps offset between the first and last row; with an empty list the upper bound
                // is negative and the result is 0.
                offset = Math.max(0, Math.min(offset, (items.size() - 1) * itemHeight));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int index = Math.max(0, Math.min(Math.round(offset / itemHeight), items.size() - 1));
                // Animates from the truncated current offset by exactly the remaining distance, so
                // it lands on index × itemHeight after 200 ms.
                scroller.startScroll(0, (int) offset, 0, index * itemHeight - (int) offset, 200);
                invalidate();
                if (index != selectedIndex) {
                    selectedIndex = index;
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(index, items.get(index));
                    }
                }
                break;
        }
        // Consuming every event, DOWN included, is what makes the view receive the MOVE and UP
        // events that follow.
        return true;
    }

    @Override
    public void computeScroll() {
        // Runs while the view draws; each step copies the animated position into offset and
        // invalidates again until the Scroller reports it is done.
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            invalidate();
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index, String item);
    }
}
