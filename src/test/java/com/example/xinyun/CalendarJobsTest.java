/*
 * Robolectric tests that drive MainActivity's three tabs, its month and week calendar, and the
 * lists of one day's appointments against a local server that is started once for the class. Each
 * test first logs in as a new user and builds its data through server posts and web forms: a
 * visitor, an organisation, and appointments booked for tomorrow, which are then moved to other
 * days with AppTestSupport.serverAppointmentDate. The calendar is read by drawing its day view
 * onto the Drawing canvas, which maps the digits, dots and pictures drawn to grid cells. It is
 * operated by MotionEvents sent to computed cell centres. settle and AppTestSupport.idleUntil give
 * replies time to arrive between steps, and login must run before post, form or the data helpers,
 * because they read user, token and userId.
 */
package com.example.xinyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.xinyun.activity.MainActivity;
import com.example.xinyun.activity.subscribe.AddAppointmentActivity;
import com.example.xinyun.fragemnt.CaseFragemnt;
import com.example.xinyun.fragemnt.MyFragemnt;
import com.example.xinyun.fragemnt.SubscribeFragemnt;
import com.example.xinyun.subscribe.index.IndexMonthView;
import com.example.xinyun.subscribe.index.IndexWeekView;
import com.haibin.calendarview.CalendarLayout;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The main tabs, the month calendar with its marks (expand/shrink, today, range) and a
 * day's appointments, run in MainActivity against the server stand-in on a phone-sized screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1500dp-xxhdpi")
public class CalendarJobsTest {

    /**
     * Read once when the class loads, so every date the tests compute is relative to the same day.
     */
    private static final LocalDate TODAY = LocalDate.now();
    /** A month wholly past, where appointments are moved to (the server books only future times). */
    private static final LocalDate LAST_MONTH = TODAY.minusMonths(1).withDayOfMonth(1);
    /** A month wholly to come, where free start times are still offered. */
    private static final LocalDate NEXT_MONTH = TODAY.plusMonths(1).withDayOfMonth(1);

    /**
     * Set by login. post and form send these values, so both need a prior login.
     */
    private JSONObject user;
    private String token;
    private int userId;

    @BeforeClass
    public static void server() {
        // Runs once, before any test in the class.
        AppTestSupport.startServer();
    }

    @After
    public void releaseClicks() {
        // Runs after every test, including ones that fail.
        AppTestSupport.releaseClicks();
    }

    private void login() throws Exception {
        // Builds an 11-digit number from "137" and the last eight digits of nanoTime, zero-padded;
        // a nanoTime ending in 12345 gives 13700012345. This way each login is very likely a new
        // user with no appointments.
        user = AppTestSupport.loginWithCode(String.format("137%08d", System.nanoTime() % 100_000_000L));
        token = user.getString("token");
        userId = user.getIntValue("id");
    }

    @Test
    public void tabsShowTheirFragmentAndHighlightTheChosenTab() throws Exception {
        login();
        MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first tab is the one shown right after setup.
        assertTab(act, SubscribeFragemnt.class, R.id.xyTvYy, R.id.xyIvYy, R.drawable.xy_yy2);

        act.findViewById(R.id.xyLlGa).performClick();
        assertTab(act, CaseFragemnt.class, R.id.xyTvGa, R.id.xyIvGa, R.drawable.xy_ga2);
        act.findViewById(R.id.xyLlWd).performClick();
        assertTab(act, MyFragemnt.class, R.id.xyTvWd, R.id.xyIvWd, R.drawable.xy_wd2);
        act.findViewById(R.id.xyLlYy).performClick();
        assertTab(act, SubscribeFragemnt.class, R.id.xyTvYy, R.id.xyIvYy, R.drawable.xy_yy2);
        // Returning to the first tab must also reset the icon of the tab left behind to its
        // unselected drawable.
        assertEquals(R.drawable.xy_wd1, shadowOf(act.findViewById(R.id.xyIvWd).getBackground()).getCreatedFromResId());
    }

    /**
     * Checks three things: only the fragment of class shown is visible, the text of the chosen tab
     * is 0xFF38CCEB while the other two are 0xFF999999, and the chosen tab's icon has the selected
     * drawable. The icons of the other tabs are not checked here.
     */
    private static void assertTab(MainActivity act, Class<?> shown, int text, int icon, int iconRes) throws Exception {
        settle();
        for (Fragment fragment : act.getSupportFragmentManager().getFragments()) {
            // The fragment's simple name is the failure message, so a wrong visibility names the
            // fragment concerned.
            assertEquals(fragment.getClass().getSimpleName(), shown.isInstance(fragment), fragment.isVisible());
        }
        for (int tab : new int[]{R.id.xyTvYy, R.id.xyTvGa, R.id.xyTvWd}) {
            assertEquals(tab == text ? 0xFF38CCEB : 0xFF999999, ((TextView) act.findViewById(tab)).getCurrentTextColor());
        }
        assertEquals(iconRes, shadowOf(act.findViewById(icon).getBackground()).getCreatedFromResId());
    }

    @Test
    public void monthMarksExactlyTheDaysWithAppointmentsReportPendingOnesWithThePicture() throws Exception {
        login();
        int visitor = visitor("李明");
        int enter = organisation("阳光中心");
        // Start ids 2, 3 and 4 are 09:00, 10:00 and 11:00 tomorrow. The lines below move them to
        // days 5, 12 and 20 of last month.
        int reported = book(visitor, enter, 2);
        int pending = book(visitor, enter, 3);
        int cancelled = book(visitor, enter, 4);
        report(reported);
        post("appointment/cancelappo", "id", cancelled, "mark", "来访者有事");
        AppTestSupport.serverAppointmentDate(reported, LAST_MONTH.withDayOfMonth(5));
        AppTestSupport.serverAppointmentDate(pending, LAST_MONTH.withDayOfMonth(12));
        AppTestSupport.serverAppointmentDate(cancelled, LAST_MONTH.withDayOfMonth(20));

        MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // The first seven characters of an ISO date are the year and month, the form the title
        // shows.
        assertEquals(TODAY.toString().substring(0, 7), text(act, R.id.STv_Ny));
        act.findViewById(R.id.SIv_nrl).performClick();
        Intent yearPage = shadowOf(act).getNextStartedActivity();
        assertEquals("年日历", yearPage.getStringExtra("name"));
        // the year page sends the month picked on it
        LocalBroadcastManager.getInstance(act).sendBroadcast(new Intent("android.intent.action.CART_BROADCAST")
                .putExtra("data", LAST_MONTH.toString().substring(0, 7)));
        // Day 20 holds only the cancelled appointment and gets no dot. Day 12 is the only day
        // whose appointment has no report, so it alone gets a picture.
        assertTrue(AppTestSupport.idleUntil(() -> days(month(act), "circle").equals(set(5, 12))));
        assertEquals(set(12), days(month(act), "bitmap"));
        assertEquals(LAST_MONTH.toString().substring(0, 7), text(act, R.id.STv_Ny));

        // a past day without appointments offers nothing: the empty notice shows
        tapDay(month(act), 6);
        assertTrue(AppTestSupport.idleUntil(() -> act.findViewById(R.id.icdTvDdl).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, act.findViewById(R.id.Sll_sw01).getVisibility());
    }

    /** Once the main screen is closed, the refresh sent after an appointment is saved reaches no calendar. */
    @Test
    public void refreshAfterTheMainScreenIsClosedReachesNoCalendar() throws Exception {
        // The test passes if the broadcast after destroy() throws nothing.
        login();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        main.pause().stop().destroy();
        LocalBroadcastManager.getInstance(main.get()).sendBroadcast(new Intent("android.intent.action.CART_BROADCAST")
                .putExtra("data", "刷新数据"));
        settle();
    }

    /**
     * A day's list answered with an HTTP error whose body is not JSON (so no message) keeps the day
     * shown; an error thrown in the reply's handling would reach RxJava's handler, which ends the app.
     */
    @Test
    public void httpErrorWithoutAMessageKeepsTheDayShown() throws Throwable {
        login();
        MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // Requests go to a path under "nothing/" on the same server, so the day's list is answered
        // with an error. The list that whileServiceAt returns must be empty.
        assertEquals(List.of(), AppTestSupport.whileServiceAt(AppTestSupport.startServer() + "nothing/", () -> {
            act.findViewById(R.id.STv_Jt).performClick();
            settle();
        }));
        assertEquals(View.VISIBLE, act.findViewById(R.id.SLlData).getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.SCvLlWlyc).getVisibility());
    }

    /**
     * Day 12 of next month: 09:00 and 10:00, 14:00, and every evening start (18:00-21:00) booked;
     * MainActivity shows it after a tap on the day.
     */
    private MainActivity dayWithAppointments() throws Exception {
        login();
        int visitor = visitor("王芳");
        int enter = organisation("晴天工作室");
        // Seven bookings. Ids 2 and 3 are 09:00 and 10:00, id 7 is 14:00, and ids 11 to 14 are
        // 18:00 to 21:00. Each is moved to day 12 of next month.
        for (int startId : new int[]{2, 3, 7, 11, 12, 13, 14}) {
            AppTestSupport.serverAppointmentDate(book(visitor, enter, startId), NEXT_MONTH.withDayOfMonth(12));
        }
        MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // A swipe to the left moves the calendar one month ahead.
        swipe(act, -400);
        assertTrue(AppTestSupport.idleUntil(() -> days(month(act), "circle").equals(set(12))));
        tapDay(month(act), 12);
        // Waiting for the morning count of 2 means the day's reply has been shown.
        assertTrue(AppTestSupport.idleUntil(() -> "2".equals(text(act, R.id.STv_sws))));
        settle();
        return act;
    }

    @Test
    public void tappingADayListsItsAppointmentsByPartOfDayWithTheFreeStartTimes() throws Exception {
        MainActivity act = dayWithAppointments();
        // Morning, midday and evening counts: 09:00 and 10:00 give 2, 14:00 gives 1, and 18:00 to
        // 21:00 give 4.
        assertEquals(Arrays.asList("2", "1", "4"), Arrays.asList(text(act, R.id.STv_sws), text(act, R.id.STv_xws), text(act, R.id.STv_wjs)));
        assertEquals(Arrays.asList("09:00 - 10:00", "10:00 - 11:00"), rows(act, R.id.SRv_sw1, R.id.is02TvYysd));
        assertEquals(Arrays.asList("第1次预约", "第2次预约"), rows(act, R.id.SRv_sw1, R.id.is02TvDjcyy));
        assertEquals(Arrays.asList("王芳", "王芳"), rows(act, R.id.SRv_sw1, R.id.is02TvLfz));
        // The free morning starts are 08:00 and 11:00. In the midday part, every hour from 12:00
        // to 17:00 except the booked 14:00 is free, and the evening has no free start.
        assertEquals(Arrays.asList("08:00", "11:00"), rows(act, R.id.SRv_sw2, R.id.is01_tv));
        assertEquals(Arrays.asList("14:00 - 15:00"), rows(act, R.id.SRv_zw1, R.id.is02TvYysd));
        assertEquals(Arrays.asList("12:00", "13:00", "15:00", "16:00", "17:00"), rows(act, R.id.SRv_zw2, R.id.is01_tv));
        assertEquals(4, rows(act, R.id.SRv_wj1, R.id.is02TvYysd).size());
        assertEquals(0, rows(act, R.id.SRv_wj2, R.id.is01_tv).size());
        for (int shown : new int[]{R.id.Sll_sw01, R.id.Sll_zw01, R.id.Sll_wj1, R.id.SLlData}) {
            assertEquals(View.VISIBLE, act.findViewById(shown).getVisibility());
        }
        assertEquals(View.GONE, act.findViewById(R.id.icdTvDdl).getVisibility());
    }

    @Test
    public void addScreenGetsTheStartTimeOfTheFreeSlotOrOfTheAppointment() throws Exception {
        MainActivity act = dayWithAppointments();
        String day = NEXT_MONTH.withDayOfMonth(12).toString();
        // Row 1 of the free morning list is 11:00, start id 4. A free slot opens the add screen
        // with id "0" and the day's date in "no".
        row(act, R.id.SRv_sw2, 1).performClick();
        Intent free = shadowOf(act).getNextStartedActivity();
        assertEquals(AddAppointmentActivity.class.getName(), free.getComponent().getClassName());
        assertEquals(Arrays.asList("0", "11:00", "4", day), extras(free, "id", "appo_starttime", "starttime_id", "no"));

        // Row 1 of the booked morning list is the 10:00 appointment, start id 3.
        row(act, R.id.SRv_sw1, 1).performClick();
        assertEquals(Arrays.asList("10:00", "3"), extras(shadowOf(act).getNextStartedActivity(), "appo_starttime", "starttime_id"));
        settle();
        // Row 3 of the evening list is the last booking, 21:00, start id 14.
        row(act, R.id.SRv_wj1, 3).performClick();
        assertEquals(Arrays.asList("21:00", "14"), extras(shadowOf(act).getNextStartedActivity(), "appo_starttime", "starttime_id"));
    }

    @Test
    public void aDayWithoutPendingReportsShowsNoReminderInTheRowsOfTheDayBefore() throws Exception {
        login();
        int visitor = visitor("钱进");
        int enter = organisation("晴天工作室");
        // day 12: 09:00 and 14:00 over without a report; day 13: 10:00 and 15:00 cancelled
        AppTestSupport.serverAppointmentDate(book(visitor, enter, 2), LAST_MONTH.withDayOfMonth(12));
        AppTestSupport.serverAppointmentDate(book(visitor, enter, 7), LAST_MONTH.withDayOfMonth(12));
        for (int startId : new int[]{3, 8}) {
            int cancelled = book(visitor, enter, startId);
            post("appointment/cancelappo", "id", cancelled, "mark", "来访者有事");
            AppTestSupport.serverAppointmentDate(cancelled, LAST_MONTH.withDayOfMonth(13));
        }
        MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // A swipe to the right moves the calendar back one month.
        swipe(act, 400);
        // Day 13 holds only cancelled appointments, so only day 12 is marked.
        assertTrue(AppTestSupport.idleUntil(() -> days(month(act), "circle").equals(set(12))));
        tapDay(month(act), 12);
        assertTrue(AppTestSupport.idleUntil(() -> "1".equals(text(act, R.id.STv_sws))));
        settle();
        // Rows of an appointment that is over and has no report show the is02TvTx view.
        assertEquals(View.VISIBLE, row(act, R.id.SRv_sw1, 0).findViewById(R.id.is02TvTx).getVisibility());
        assertEquals(View.VISIBLE, row(act, R.id.SRv_zw1, 0).findViewById(R.id.is02TvTx).getVisibility());

        tapDay(month(act), 13);
        assertTrue(AppTestSupport.idleUntil(() -> "0".equals(text(act, R.id.STv_sws))));
        settle();
        assertEquals(Arrays.asList("10:00 - 11:00"), rows(act, R.id.SRv_sw1, R.id.is02TvYysd));
        assertEquals(Arrays.asList("15:00 - 16:00"), rows(act, R.id.SRv_zw1, R.id.is02TvYysd));
        // Cancelled appointments keep the view's space but hide it.
        assertEquals(View.INVISIBLE, row(act, R.id.SRv_sw1, 0).findViewById(R.id.is02TvTx).getVisibility());
        assertEquals(View.INVISIBLE, row(act, R.id.SRv_zw1, 0).findViewById(R.id.is02TvTx).getVisibility());
    }

    @Test
    public void shrinkShowsTheSelectedWeekAndTodayGoesBackToTodaysList() throws Exception {
        login();
        int visitor = visitor("赵强");
        // Clamps today's day to the length of last month. If today is the 31st and last month has
        // 30 days, this gives 30.
        int sameDay = Math.min(TODAY.getDayOfMonth(), LAST_MONTH.lengthOfMonth());
        AppTestSupport.serverAppointmentDate(book(visitor, organisation("心晴中心"), 2), LAST_MONTH.withDayOfMonth(sameDay));
        MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        CalendarLayout layout = act.findViewById(R.id.SCl_Rl);
        swipe(act, 400);
        assertTrue(AppTestSupport.idleUntil(() -> days(month(act), "circle").equals(set(sameDay))));
        tapDay(month(act), sameDay);
        assertTrue(AppTestSupport.idleUntil(() -> "1".equals(text(act, R.id.STv_sws))));

        // Tapping the year-month title toggles between the month and the week. The week must keep
        // the selected day and its dot.
        act.findViewById(R.id.STv_Ny).performClick();
        settle();
        assertFalse(layout.isExpand());
        assertEquals(View.GONE, month(act).getVisibility());
        assertEquals(View.VISIBLE, week(act).getVisibility());
        assertEquals(set(sameDay), days(week(act), "circle"));
        act.findViewById(R.id.STv_Ny).performClick();
        settle();
        assertTrue(layout.isExpand());
        assertEquals(View.VISIBLE, month(act).getVisibility());

        // The today button returns to the current month and lists today, which has no appointments
        // for this user.
        act.findViewById(R.id.STv_Jt).performClick();
        settle();
        assertEquals(TODAY.toString().substring(0, 7), text(act, R.id.STv_Ny));
        assertEquals("0", text(act, R.id.STv_sws));
        assertEquals(0, rows(act, R.id.SRv_sw1, R.id.is02TvYysd).size());
    }

    @Test
    public void monthsUpToFiveAheadCanBeChosenAndNoFurther() throws Exception {
        login();
        MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // Six swipes forward, but the title stops at five months ahead: Math.min caps the expected
        // month from the sixth swipe on.
        for (int i = 1; i <= 6; i++) {
            swipe(act, -400);
            assertEquals(TODAY.plusMonths(Math.min(i, 5)).toString().substring(0, 7), text(act, R.id.STv_Ny));
        }
        settle();
    }

    // ---------------------------------------------------------------- the app's screen

    /** Lets the replies of the requests under way arrive (the server answers within milliseconds). */
    private static void settle() throws InterruptedException {
        // Waits 800 ms of wall-clock time through idleUntil. Its result is ignored, so settle
        // never fails a test.
        long end = System.currentTimeMillis() + 800;
        AppTestSupport.idleUntil(() -> System.currentTimeMillis() > end);
    }

    private static List<String> extras(Intent intent, String... names) {
        List<String> values = new ArrayList<>();
        for (String name : names) {
            values.add(intent.getStringExtra(name));
        }
        return values;
    }

    private static View row(MainActivity act, int list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out. This line
        // then throws, so every row read must fit on the screen.
        return ((RecyclerView) act.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of view id in each row of the list. */
    private static List<String> rows(MainActivity act, int list, int id) {
        RecyclerView rows = act.findViewById(list);
        List<String> texts = new ArrayList<>();
        // Reads every position of the adapter, so the list must be fully laid out, as row needs.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) row(act, list, i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static String text(MainActivity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    private static View month(MainActivity act) {
        // The first IndexMonthView found depth-first under the calendar view, or null if none
        // exists.
        return find(act.findViewById(R.id.SCvRl), IndexMonthView.class);
    }

    private static View week(MainActivity act) {
        return find(act.findViewById(R.id.SCvRl), IndexWeekView.class);
    }

    /**
     * A depth-first search in child order that returns the view itself if it matches, and null
     * when nothing under it matches.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, and the meta state is 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A horizontal finger swipe over the calendar: to the right (dx > 0) goes back a month. */
    private static void swipe(MainActivity act, float dx) {
        View calendar = act.findViewById(R.id.SCvRl);
        // Centres the swipe on the view. At 1080 px wide, a dx of -400 starts at x 740, passes
        // 540, and lifts at 340.
        float x = calendar.getWidth() / 2f - dx / 2;
        float y = calendar.getHeight() / 2f;
        touch(calendar, MotionEvent.ACTION_DOWN, x, y);
        touch(calendar, MotionEvent.ACTION_MOVE, x + dx / 2, y);
        touch(calendar, MotionEvent.ACTION_MOVE, x + dx, y);
        touch(calendar, MotionEvent.ACTION_UP, x + dx, y);
    }

    /** Taps the cell of the month view that shows day number day of the month shown. */
    private static void tapDay(View dayView, int day) {
        // The view is drawn first, so the cells' day numbers are known before the day is looked
        // up.
        Drawing drawing = draw(dayView);
        int cell = drawing.cellOf(day);
        // Row and column come from the cell index. Cell 9 is column 2, row 1, so x is 2.5 column
        // widths and y is 1.5 cell heights.
        float x = (cell % 7 + 0.5f) * dayView.getWidth() / 7;
        float y = (cell / 7 + 0.5f) * drawing.cellHeight;
        touch(dayView, MotionEvent.ACTION_DOWN, x, y);
        touch(dayView, MotionEvent.ACTION_UP, x, y);
    }

    /** The day numbers (of the month or week shown) whose cell holds the given kind of drawing. */
    private static Set<Integer> days(View dayView, String kind) {
        // Maps each recorded dot centre or picture top-left corner to its cell. Cells that are not
        // in the shown month give no day.
        Drawing drawing = draw(dayView);
        Set<Integer> days = new HashSet<>();
        for (float[] at : drawing.shapes.get(kind)) {
            int cell = drawing.cell(at[0], at[1]);
            Integer day = drawing.dayIn(cell);
            if (day != null) {
                days.add(day);
            }
        }
        return days;
    }

    private static Drawing draw(View dayView) {
        Drawing drawing = new Drawing(dayView);
        dayView.draw(drawing);
        return drawing;
    }

    /** A canvas that notes where day numbers, mark dots and pictures are drawn. */
    private static final class Drawing extends Canvas {
        /**
         * The map itself is fixed, but its two lists are filled as the view draws. A kind other
         * than "circle" or "bitmap" makes get return null.
         */
        final Map<String, List<float[]>> shapes = Map.of("circle", new ArrayList<>(), "bitmap", new ArrayList<>());
        final String[] numbers;
        final float cellWidth, cellHeight;

        Drawing(View dayView) {
            super(Bitmap.createBitmap(dayView.getWidth(), dayView.getHeight(), Bitmap.Config.ARGB_8888));
            boolean week = dayView instanceof IndexWeekView;
            // A week holds 7 cells. A month holds 42, which is six rows of seven.
            numbers = new String[week ? 7 : 42];
            cellWidth = dayView.getWidth() / 7f;
            cellHeight = dayView.getHeight() / (week ? 1f : 6f);
        }

        int cell(float x, float y) {
            // Row times 7 plus column. With cells 150 wide and 200 high, the point (460, 250) is
            // row 1, column 3, which is cell 10.
            return (int) (y / cellHeight) * 7 + (int) (x / cellWidth);
        }

        /** The day numbers of the month run from the first cell showing "1". */
        Integer dayIn(int cell) {
            // Leading cells show the previous month's last days, so the month starts at the first
            // "1". A day is accepted only if its number is really drawn there, which rejects the
            // next month's 1, 2 and so on at the end. With "1" in cell 3, cell 10 is day 8.
            int first = Arrays.asList(numbers).indexOf("1");
            int day = cell - first + 1;
            return numbers.length == 7 ? Integer.valueOf(numbers[cell])
                    : first >= 0 && day >= 1 && String.valueOf(day).equals(numbers[cell]) ? day : null;
        }

        int cellOf(int day) {
            // In a month, the cell is the first "1" plus day minus 1. With "1" in cell 3, day 12
            // is cell 14. In a week, the cell is wherever that number is drawn, or -1 if it is
            // not.
            return numbers.length == 7 ? Arrays.asList(numbers).indexOf(String.valueOf(day))
                    : Arrays.asList(numbers).indexOf("1") + day - 1;
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            // Only all-digit texts are kept, and a later number drawn in the same cell replaces an
            // earlier one.
            if (text.matches("\\d+")) {
                numbers[cell(x, y)] = text;
            }
        }

        @Override
        public void drawCircle(float cx, float cy, float radius, Paint paint) {
            shapes.get("circle").add(new float[]{cx, cy});
        }

        @Override
        public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
            shapes.get("bitmap").add(new float[]{left, top});
        }
    }

    private static Set<Integer> set(Integer... days) {
        return new HashSet<>(Arrays.asList(days));
    }

    // ---------------------------------------------------------------- data through the server

    private JSONObject post(String path, Object... keyValues) throws Exception {
        // Every request carries userId as a string and fromtype 1. The arguments after that are
        // key-value pairs, so their count must be even and each key must be a String.
        JSONObject body = new JSONObject();
        body.put("userId", String.valueOf(userId));
        body.put("fromtype", 1);
        for (int i = 0; i < keyValues.length; i += 2) {
            body.put((String) keyValues[i], keyValues[i + 1]);
        }
        JSONObject reply = AppTestSupport.post(path, token, body);
        // Any reply code but 200 fails the test, with the whole reply as the message.
        assertEquals(reply.toString(), 200, reply.getIntValue("code"));
        return reply;
    }

    /** Posts a form of the server's web pages (visitor, report) as the page's own form would. */
    private void form(String page, String... keyValues) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2) {
            // Only the values are URL-encoded; the keys are sent as they are. The pairs
            // "a","x","b","y" give "a=x&b=y".
            form.append(i == 0 ? "" : "&").append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        HttpURLConnection c = AppTestSupport.postForm(page, user, form.toString());
        // The form counts as accepted only when the reply redirects to a location ending in
        // "emptys/success1".
        assertTrue(c.getHeaderField("Location"), c.getHeaderField("Location").endsWith("emptys/success1"));
    }

    private int visitor(String name) throws Exception {
        // A visitorId and enter_id of "0" create a new visitor. The phone number is built like the
        // login number but starts with "136".
        form("userinfo", "visitorId", "0", "user_name", name, "user_phone", String.format("136%08d", System.nanoTime() % 100_000_000L), "enter_id", "0");
        // Searches by name and takes the first match, so each test uses a visitor name it has not
        // used before.
        JSONArray visitors = post("appointment/getuserlist", "keyword", name, "idstr", "").getJSONArray("data");
        return visitors.getJSONObject(0).getIntValue("id");
    }

    private int organisation(String name) throws Exception {
        // Adds the organisation and returns the enter_id from the reply's data.
        return post("mine/addConsultorEnterData", "enter_name", name).getJSONObject("data").getIntValue("enter_id");
    }

    /** Books tomorrow at the given start-time id (1 = 08:00 ... 14 = 21:00); returns the appointment id. */
    private int book(int visitor, int enter, int startId) throws Exception {
        // The date is always tomorrow and the length is one hour. The ids for consult type, area,
        // room and labels are fixed values, and the reply's data holds the new id.
        return post("appointment/addappo", "id", "0", "appo_userid", String.valueOf(visitor), "date", TODAY.plusDays(1).toString(),
                "starttime_id", startId, "time_long", 1, "appo_consulttype", 1, "appo_aerolabids", 1, "enter_id", enter,
                "room_id", 0, "appo_areaid1", 1, "appo_areaid2", 101, "appo_mark_app", "").getJSONObject("data").getIntValue("id");
    }

    private void report(int appointment) throws Exception {
        // Files a report for the appointment through the server's report form.
        form("reportadd", "appo_id", String.valueOf(appointment), "report", "来访者情绪平稳");
    }
}
