// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapView, a map renderer: a plain coloured
// FrameLayout holding a BaiduMap. No tiles are drawn; a tap (or performClick, at the centre) becomes a
// map click at the point under it, projected linearly around the map's centre and zoom.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();
    private float tapX = Float.NaN;
    private float tapY = Float.NaN;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFE6E2D6);
        setClickable(true);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Empty, as nothing is rendered, unlike the real view, whose lifecycle calls drive its map
     * engine.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            tapX = event.getX();
            tapY = event.getY();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        float x = Float.isNaN(tapX) ? getWidth() / 2f : tapX;
        float y = Float.isNaN(tapY) ? getHeight() / 2f : tapY;
        tapX = Float.NaN;
        tapY = Float.NaN;
        map.tap(x - getWidth() / 2f, getHeight() / 2f - y);
        return handled;
    }
}
