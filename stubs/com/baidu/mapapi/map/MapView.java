// Stand-in for Baidu Map's MapView (Baidu Map SDK, not served): a plain map drawing a light background, a grid
// and each marker as a solid circle. Projection: pixels per degree = 256 * 2^zoom / 360; the centre sits at the
// view centre, x grows with longitude, y grows as latitude falls. A tap within 24 px of a marker reports its extra.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {
    public interface OnMarkerClickListener {
        void onMarkerClick(Object extra);
    }

    private static final float HIT = 24, RADIUS = 14, GRID = 64;

    private LatLng center = new LatLng(24.874, 118.676);
    private float zoom = 15;
    private final List<LatLng> positions = new ArrayList<>();
    private final List<Object> extras = new ArrayList<>();
    private OnMarkerClickListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX, downY;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCenter(LatLng c) {
        center = c;
        invalidate();
    }

    public LatLng getCenter() {
        return center;
    }

    public void setZoomLevel(float level) {
        zoom = Math.max(3, Math.min(21, level));
        invalidate();
    }

    public float getZoomLevel() {
        return zoom;
    }

    public void clearMarkers() {
        positions.clear();
        extras.clear();
        invalidate();
    }

    public void addMarker(LatLng position, Object extra) {
        positions.add(position);
        extras.add(extra);
        invalidate();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener l) {
        listener = l;
    }

    private double scale() {
        return 256 * Math.pow(2, zoom) / 360;
    }

    private float x(LatLng p) {
        return (float) (getWidth() / 2f + (p.longitude - center.longitude) * scale());
    }

    /**
     * Latitude maps linearly to y in this stub. Baidu's maps use a Mercator projection, which
     * stretches north–south distances away from the equator, so marker pixel positions here do not
     * match the real SDK's.
     */
    private float y(LatLng p) {
        return (float) (getHeight() / 2f - (p.latitude - center.latitude) * scale());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xfff2efe9);
        paint.setColor(0xffd8d4cc);
        for (float gx = 0; gx < getWidth(); gx += GRID) canvas.drawLine(gx, 0, gx, getHeight(), paint);
        for (float gy = 0; gy < getHeight(); gy += GRID) canvas.drawLine(0, gy, getWidth(), gy, paint);
        paint.setColor(Color.RED);
        for (LatLng p : positions) canvas.drawCircle(x(p), y(p), RADIUS, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        } else if (e.getAction() == MotionEvent.ACTION_UP
                && Math.hypot(e.getX() - downX, e.getY() - downY) < HIT && listener != null) {
            for (int i = positions.size() - 1; i >= 0; i--) {
                LatLng p = positions.get(i);
                if (Math.hypot(e.getX() - x(p), e.getY() - y(p)) <= HIT) {
                    listener.onMarkerClick(extras.get(i));
                    break;
                }
            }
        }
        return true;
    }
}
