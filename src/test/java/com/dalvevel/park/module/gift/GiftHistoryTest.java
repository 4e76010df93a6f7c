/*
 * Checks the gift send history's total and date-range filter against the server. With no range the
 * total is 105. Picking 3 to 5 May 2024 in CalendarDialog shows that range, sends it as beginTime
 * and endTime, and gives a total of 12. Clearing the range brings back 全部时间 and 105. The calendar
 * is built from the intent the screen starts, which also carries the current range.
 */
package com.dalvevel.park.module.gift;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dalvevel.park.R;
import com.dalvevel.park.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Calendar;
import java.util.Map;

import parkserver.ParkServer;

@RunWith(RobolectricTestRunner.class)
public class GiftHistoryTest {

    @Test
    public void totalAndRangeComeFromTheServer() throws Exception {
        ParkServer server = TestServer.get();
        TestServer.login("13800080003");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GiftSendHistoryAty.class);
        Activity aty = Robolectric.buildActivity(GiftSendHistoryAty.class, open.putExtras(GiftSendHistoryFrg.getBundle(""))).setup().get();
        TestServer.waitFor(() -> text(aty, R.id.tvTotal).equals("105"));
        assertEquals("全部时间", text(aty, R.id.tvSelect));

        CalendarDialog dialog = openCalendar(aty, "", "");
        Calendar now = Calendar.getInstance();
        // Pages back from the current month to May 2024. The number of clicks is (year − 2024) ×
        // 12 + month − 4, where Calendar.MONTH is zero-based and May is 4. For example, from July
        // 2024 it is 0 + 6 − 4 = 2 clicks.
        for (int i = (now.get(Calendar.YEAR) - 2024) * 12 + now.get(Calendar.MONTH) - 4; i > 0; i--) {
            dialog.findViewById(R.id.tvPrev).performClick();
        }
        View picker = dialog.findViewById(R.id.datePicker);
        tapDay(picker, 3);
        tapDay(picker, 5);
        dialog.findViewById(R.id.tvConfirm).performClick();
        // Two spaces on each side of the tilde separate the two ends of the range in the label.
        assertEquals("2024-05-03  ~  2024-05-05", text(aty, R.id.tvSelect));
        TestServer.waitFor(() -> text(aty, R.id.tvTotal).equals("12"));
        Map<String, String> sent = server.lastParams("getRedPacketHistory");
        assertEquals("2024-05-03,2024-05-05", sent.get("beginTime") + "," + sent.get("endTime"));

        // Reopening passes the chosen range to the calendar, and tvClear resets it to no range.
        openCalendar(aty, "2024-05-03", "2024-05-05").findViewById(R.id.tvClear).performClick();
        assertEquals("全部时间", text(aty, R.id.tvSelect));
        TestServer.waitFor(() -> text(aty, R.id.tvTotal).equals("105"));
    }

    /**
     * Idles a second before the click, so that the debounce post re-enables clicks. It also
     * asserts the range the screen hands to the calendar.
     */
    private static CalendarDialog openCalendar(Activity aty, String begin, String end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        aty.findViewById(R.id.laySelect).performClick();
        Intent intent = shadowOf(aty).getNextStartedActivity();
        assertEquals(begin, intent.getStringExtra("beginTime"));
        assertEquals(end, intent.getStringExtra("endTime"));
        return Robolectric.buildActivity(CalendarDialog.class, intent).setup().get();
    }

    /** Taps a day of May 2024 (1st = Wednesday) in the picker's 7 x 7 grid. */
    private static void tapDay(View picker, int day) {
        // May 2024 starts in column 3 of a Sunday-first week, so day d is cell 3 + d − 1. Day 3 is
        // cell 5, and day 5 is cell 7, the first cell of the next row.
        int i = 3 + day - 1;
        // The 1 + skips the grid's top row, and the 0.5 puts the touch at the centre of the cell.
        // For day 3 (i = 5), x = 5.5 × width / 7 and y = 1.5 × height / 7.
        float x = (i % 7 + 0.5f) * picker.getWidth() / 7, y = (1 + i / 7 + 0.5f) * picker.getHeight() / 7;
        // A down event and an up event at the same point make a tap.
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static String text(Activity aty, int id) {
        return ((TextView) aty.findViewById(id)).getText().toString();
    }
}
