// Stand-in for the DatePicker library's calendar view (not served): one month, coloured by a DPBaseTheme.
// Geometry: the view is split into 7 rows of height getHeight()/7 and 7 columns of width getWidth()/7.
// Row 0 is the title bar ("yyyy-MM"); rows 1..6 hold the days, Sunday in column 0. Day d sits at index
// i = (weekday of the 1st, Sunday = 0) + d - 1, column i % 7, row 1 + i / 7. A tap on a day reports "yyyy-MM-dd".
package cn.aigestudio.datepicker.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;
import java.util.Locale;

import cn.aigestudio.datepicker.bizs.themes.DPBaseTheme;

public class DatePicker extends View {
    public interface OnDatePickedListener {
        void onDatePicked(String date);
    }

    private DPBaseTheme theme = new DPBaseTheme() {
    };
    private int year, month;
    private String begin = "", end = "";
    private OnDatePickedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX, downY;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH) + 1;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTheme(DPBaseTheme theme) {
        this.theme = theme;
        invalidate();
    }

    /** month is 1..12 */
    public void setDate(int year, int month) {
        this.year = year;
        this.month = month;
        invalidate();
    }

    /** "yyyy-MM-dd" each, or "" to clear; an empty end highlights begin alone. */
    public void setRange(String begin, String end) {
        this.begin = begin == null ? "" : begin;
        this.end = end == null ? "" : end;
        invalidate();
    }

    public void setOnDatePickedListener(OnDatePickedListener l) {
        listener = l;
    }

    private int firstWeekday() {
        Calendar c = Calendar.getInstance();
        c.set(year, month - 1, 1);
        return c.get(Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysInMonth() {
        Calendar c = Calendar.getInstance();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private String date(int day) {
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }

    private boolean inRange(String d) {
        if (begin.isEmpty()) return false;
        return d.compareTo(begin) >= 0 && d.compareTo(end.isEmpty() ? begin : end) <= 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cw = getWidth() / 7f, rh = getHeight() / 7f;
        canvas.drawColor(theme.colorBG());
        paint.setColor(theme.colorTitleBG());
        canvas.drawRect(0, 0, getWidth(), rh, paint);
        paint.setTextSize(rh * 0.4f);
        paint.setColor(theme.colorTitle());
        canvas.drawText(String.format(Locale.US, "%04d-%02d", year, month), getWidth() / 2f, rh * 0.65f, paint);
        paint.setColor(theme.colorF());
        for (int r = 2; r < 7; r++) canvas.drawLine(0, r * rh, getWidth(), r * rh, paint);
        String today = String.format(Locale.US, "%1$tY-%1$tm-%1$td", Calendar.getInstance());
        int first = firstWeekday();
        for (int d = 1; d <= daysInMonth(); d++) {
            int i = first + d - 1, col = i % 7;
            float cx = col * cw + cw / 2, cy = (1 + i / 7) * rh + rh / 2;
            String ds = date(d);
            if (inRange(ds) || ds.equals(today)) {
                paint.setColor(inRange(ds) ? theme.colorBGCircle() : theme.colorToday());
                canvas.drawCircle(cx, cy, Math.min(cw, rh) * 0.45f, paint);
            }
            paint.setColor(col == 0 || col == 6 ? theme.colorWeekend() : theme.colorG());
            canvas.drawText(String.valueOf(d), cx, cy + rh * 0.15f, paint);
        }
    }

    /**
     * Only a tap picks a day here, and a drag longer than a fourteenth of the view's width is
     * ignored, while the library's month view turns to the next or previous month on a swipe.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        } else if (e.getAction() == MotionEvent.ACTION_UP && listener != null
                && Math.hypot(e.getX() - downX, e.getY() - downY) < getWidth() / 14f) {
            int col = (int) (e.getX() / (getWidth() / 7f)), row = (int) (e.getY() / (getHeight() / 7f));
            int day = (row - 1) * 7 + col - firstWeekday() + 1;
            if (row >= 1 && col < 7 && day >= 1 && day <= daysInMonth()) listener.onDatePicked(date(day));
        }
        return true;
    }
}
