/*
 * Drives the case tab of MainActivity under Robolectric against a local HTTP server that is
 * started once for the whole class, so users and visitors made by one test stay on the server for
 * the others. Each test logs in a fresh counsellor, creates visitors and appointments through
 * direct server calls, then opens the tab with openCaseTab and reads the RecyclerView's bound
 * child views. The helpers shownRows, row and letterAt depend on layout having run, so the tests
 * call layout after anything that changes the list. The fragment's private list is read by
 * reflection to wait for reloads and to map adapter positions to letters.
 */
package com.example.xinyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.xinyun.activity.MainActivity;
import com.example.xinyun.activity.caseAct.IndexBar.widget.IndexBar;
import com.example.xinyun.activity.web.AboutWebActivity;
import com.example.xinyun.bean.GetUserListBean;
import com.example.xinyun.fragemnt.CaseFragemnt;
import com.example.xinyun.wight.DeleteVisitorDialog;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URLEncoder;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * The case tab: CaseFragemnt in MainActivity against the server stand-in, with visitors
 * added through the stand-in's visitor page form.
 */
@RunWith(RobolectricTestRunner.class)
public class CaseJobsTest {

    @BeforeClass
    public static void server() {
        // Runs once before any test; assertWebPage later builds expected URLs from the base URL
        // that startServer returns.
        AppTestSupport.startServer();
    }

    @After
    public void idle() {
        AppTestSupport.releaseClicks();
    }

    /**
     * Static, so the counter keeps rising across every test in the class and each run of the class
     * hands out distinct numbers on the shared server; for example, the first login gets
     * 13900000100.
     */
    private static int nextPhone = 100;
    private JSONObject user;
    private MainActivity act;
    private CaseFragemnt fragment;
    private View tab;

    /** A new counsellor, logged in, with these visitors (no organisation). */
    private void login(String... visitors) throws Exception {
        // Counsellor numbers start with 139 and visitor numbers with 137, both taking the next
        // counter value padded to eight digits, so a counsellor and a visitor never share a
        // number.
        user = AppTestSupport.loginWithCode("139" + String.format("%08d", nextPhone++));
        for (String visitor : visitors) {
            // The enter_id "0" puts each of these visitors under no organisation.
            addVisitor(visitor, "137" + String.format("%08d", nextPhone++), "0");
        }
    }

    /** Posts the visitor page's form as the page would, with visitorId 0 (new visitor). */
    private void addVisitor(String name, String phone, String enterId) throws Exception {
        // The name is URL-encoded because many names are Chinese; the phone and enter_id go
        // unencoded, which only works while they stay plain digits.
        HttpURLConnection c = AppTestSupport.postForm("userinfo", user, "visitorId=0&user_name="
                + URLEncoder.encode(name, "UTF-8") + "&user_phone=" + phone + "&enter_id=" + enterId);
        // The form reply is checked through its Location header, so a failed save stops the test
        // here instead of later in a list assertion.
        assertTrue(c.getHeaderField("Location").endsWith("emptys/success1"));
    }

    private JSONObject api(String path, String body) throws Exception {
        JSONObject request = JSON.parseObject(body);
        // Every API body carries the logged-in user's id as a string, which is why the test must
        // call login before api.
        request.put("userId", String.valueOf(user.getIntValue("id")));
        JSONObject reply = AppTestSupport.post(path, user.getString("token"), request);
        // The server's msg becomes the failure message, so a refused call shows the server's
        // reason.
        assertEquals(reply.getString("msg"), 200, reply.getIntValue("code"));
        return reply;
    }

    private JSONObject serverVisitor(String name) throws Exception {
        // Searches by keyword with an empty idstr and takes the first match, so callers pass names
        // that are unique among this user's visitors.
        JSONArray list = api("appointment/getuserlist", "{\"keyword\":\"" + name + "\",\"idstr\":\"\"}").getJSONArray("data");
        return list.getJSONObject(0);
    }

    /** Opens MainActivity and its case tab, waits for the list. */
    private void openCaseTab() throws Exception {
        // setup() takes the activity through create, start and resume before the case tab is
        // clicked.
        act = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The click switches tabs, and idling the main looper commits the fragment transaction so
        // that the fragment manager lists the case fragment.
        act.findViewById(R.id.xyLlGa).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // If more than one CaseFragemnt is attached, the last one in the fragment manager's order
        // is kept.
        for (Object f : act.getSupportFragmentManager().getFragments()) {
            if (f instanceof CaseFragemnt) {
                fragment = (CaseFragemnt) f;
            }
        }
        assertNotNull(fragment);
        tab = fragment.getView();
        // The wait ends either when the list has an adapter or when the empty-list view shows, so
        // a user with no visitors also gets past this point.
        assertTrue(AppTestSupport.idleUntil(() -> list().getAdapter() != null
                || tab.findViewById(R.id.CLl_No).getVisibility() == View.VISIBLE));
        layout();
    }

    private RecyclerView list() {
        return tab.findViewById(R.id.CRv_Item);
    }

    /** Lets the next frames draw (layout runs on the frame callback). */
    private void layout() {
        // Idling 100 ms lets the pending frame callbacks run, and RecyclerView lays out children
        // only then; without this, getChildCount can still reflect the previous data.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Names in the rows now on screen, with a "[X]" before the rows that carry a letter header. */
    private List<String> shownRows() {
        List<String> rows = new ArrayList<>();
        RecyclerView rv = list();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            // Only attached children are read, so this reports the rows now on screen and not the
            // whole list.
            int position = rv.getChildAdapterPosition(child);
            TextView name = child.findViewById(R.id.icdTvXm);
            // A row gets a letter header exactly when the item decoration gives it a positive top
            // inset; the letter is read from the data at the row's adapter position.
            String header = rv.getLayoutManager().getTopDecorationHeight(child) > 0 ? "[" + letterAt(position) + "]" : "";
            // The footer row has no name view, which is how it is told apart from a visitor row.
            rows.add(header + (name == null ? "footer" : name.getText().toString()));
        }
        return rows;
    }

    private String letterAt(int position) {
        // The position must be below listData().size(), which always holds for header rows because
        // the footer never gets a header.
        return listData().get(position).getLetter();
    }

    /** The fragment's list, shared with its adapter, decoration and index bar. */
    @SuppressWarnings("unchecked")
    private List<GetUserListBean> listData() {
        try {
            // The fragment, its adapter, its decoration and its index bar all use this one list
            // object, so its size shows when a reload has finished.
            return (List<GetUserListBean>) field(CaseFragemnt.class, fragment, "mGetUserListBean");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private View row(String name) {
        RecyclerView rv = list();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView text = rv.getChildAt(i).findViewById(R.id.icdTvXm);
            if (text != null && text.getText().toString().equals(name)) {
                return rv.getChildAt(i);
            }
        }
        // The message includes the rows that are shown, so a missing name points straight at the
        // sort order or the scroll position.
        throw new AssertionError(name + " not shown in " + shownRows());
    }

    private void search(String text) throws Exception {
        ((EditText) tab.findViewById(R.id.fcEtSs)).setText(text);
        tab.findViewById(R.id.fcTvSs).performClick();
        layout();
    }

    private void touch(View view, int action, float y) {
        // The event lands at the view's horizontal centre, at the given y in the view's own
        // coordinates, with down time and event time both set to now.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, view.getWidth() / 2f, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void caseTabListsVisitorsUnderLetterHeadersAndIndexBarJumps() throws Exception {
        // The sorted list is Alice 0, bob 1, 陈六 2, 李四 3, 刘备 4, 王五 5, 张三 6, 赵云 7 and 9号 8, and the
        // footer sits at 9; the viewport shows four rows.
        login("张三", "Alice", "李四", "王五", "陈六", "刘备", "赵云", "bob", "9号");
        openCaseTab();

        // sorted by the first letter (pinyin initial for Chinese), a header above each letter's first
        assertEquals(List.of("[A]Alice", "[B]bob", "[C]陈六", "[L]李四"), shownRows());

        // the index bar: pressing a letter shows it in the hint and brings its first visitor to the top
        IndexBar bar = tab.findViewById(R.id.CIb_Item);
        TextView hint = tab.findViewById(R.id.CTb_SideBarHint);
        LinearLayoutManager manager = (LinearLayoutManager) list().getLayoutManager();
        // The bar's inner height is split into 27 equal slots, and the assertions below show that
        // A is slot 0, so 26 letters and one more slot make up the 27.
        float gap = (bar.getHeight() - bar.getPaddingTop() - bar.getPaddingBottom()) / 27f;
        // 11.5 gaps is the middle of slot 11, which is L: the hint shows L and 李四, at position 3,
        // moves to the top.
        touch(bar, MotionEvent.ACTION_DOWN, bar.getPaddingTop() + gap * 11.5f);
        layout();
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals("L", hint.getText().toString());
        // Because 刘备 is also an L, the header shows only above 李四, and W follows with its own
        // header.
        assertEquals(3, manager.findFirstVisibleItemPosition());
        assertEquals(List.of("[L]李四", "刘备", "[W]王五"), shownRows().subList(0, 3));
        // Slot 16 is Q, and no visitor starts with Q: the hint follows the finger, but the list
        // stays where it was, with position 3 still first.
        touch(bar, MotionEvent.ACTION_MOVE, bar.getPaddingTop() + gap * 16.5f);
        layout();
        assertEquals("Q", hint.getText().toString());
        assertEquals(3, manager.findFirstVisibleItemPosition());
        touch(bar, MotionEvent.ACTION_MOVE, bar.getPaddingTop() + gap * 22.5f);
        layout();
        // Slot 22 is W, so 王五 at position 5 comes to the top, followed by the two Z rows under one
        // header.
        assertEquals(List.of("[W]王五", "[Z]张三", "赵云"), shownRows().subList(0, 3));
        // Lifting the finger hides the hint.
        touch(bar, MotionEvent.ACTION_UP, bar.getPaddingTop() + gap * 22.5f);
        assertEquals(View.GONE, hint.getVisibility());

        // "#" (not a letter or Chinese) comes last, then the footer row with no header
        list().scrollToPosition(listData().size());
        layout();
        List<String> rows = shownRows();
        // Scrolling to position listData().size() brings the footer into view, since the footer
        // sits one past the last visitor, and 9号 is the only # row, just above it.
        assertEquals(List.of("[#]9号", "footer"), rows.subList(rows.size() - 2, rows.size()));
    }

    @Test
    public void searchByNameOrPhoneNarrowsAndUnmatchedShowsNotice() throws Exception {
        login("张三", "张小明", "李四");
        // The phone is read back from the server because login drew it from the shared counter.
        String liPhone = serverVisitor("李四").getString("user_phone");
        openCaseTab();
        assertEquals(3, listData().size());

        search("张");
        assertTrue(AppTestSupport.idleUntil(() -> listData().size() == 2));
        layout();
        assertEquals(List.of("[Z]张三", "张小明", "footer"), shownRows());

        // Dropping the 137 prefix searches by the remaining eight digits, which shows that the
        // search matches part of a phone number and not only names.
        search(liPhone.substring(3));
        assertTrue(AppTestSupport.idleUntil(() -> listData().size() == 1));
        layout();
        assertEquals(List.of("[L]李四", "footer"), shownRows());
        assertEquals(liPhone, ((TextView) row("李四").findViewById(R.id.icdTvHm)).getText().toString());

        search("王");
        // A search that finds nothing shows its own notice view; both the list container and the
        // empty-account view are hidden, which keeps the two cases apart.
        assertTrue(AppTestSupport.idleUntil(() -> tab.findViewById(R.id.CLl_No01).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, tab.findViewById(R.id.CRlItem).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.CLl_No).getVisibility());
    }

    /** A load that cannot reach the server shows the network-error view; the next one, finding no visitors, hides it. */
    @Test
    public void networkErrorViewGoesWhenTheNextLoadFindsNoVisitors() throws Throwable {
        login();
        openCaseTab();
        int closedPort;
        // Port 0 asks the system for a free port, and the socket closes when the try block ends,
        // so nothing in this test listens on closedPort while the load runs.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Inside the block the app's service address points at the closed port; the empty list
        // returned by whileServiceAt is part of what is checked.
        assertEquals(List.of(), AppTestSupport.whileServiceAt("http://127.0.0.1:" + closedPort + "/", () -> {
            search("");
            assertTrue(AppTestSupport.idleUntil(() -> tab.findViewById(R.id.SCvLlWlyc).getVisibility() == View.VISIBLE));
        }));
        // With the normal address back, the same empty search must clear the network-error view
        // and show the no-visitors view in its place.
        search("");
        assertTrue(AppTestSupport.idleUntil(() -> tab.findViewById(R.id.SCvLlWlyc).getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.CLl_No).getVisibility());
    }

    /** A reply that is a web page, not JSON, fails the load with the parse error, not with a null result. */
    @Test
    public void replyThatIsNotJsonFailsWithTheParseError() throws Throwable {
        login();
        openCaseTab();
        // The service base is pointed at the server's emptys/ path, whose replies are not JSON, so
        // the app's parsing has to fail.
        assertEquals(List.of(), AppTestSupport.whileServiceAt(AppTestSupport.startServer() + "emptys/", () -> {
            search("");
            assertTrue(AppTestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null));
        }));
        // The toast text itself is the failure message, so a mismatch shows which error text
        // reached the user.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("JSONException"));
    }

    /**
     * A load answered with an HTTP error whose body is not JSON (so no message) keeps the list shown;
     * an error thrown in the reply's handling would reach RxJava's handler, which ends the app.
     */
    @Test
    public void httpErrorWithoutAMessageKeepsTheListShown() throws Throwable {
        login("张三");
        openCaseTab();
        // The nothing/ path is used to produce an HTTP error whose body carries no JSON message.
        assertEquals(List.of(), AppTestSupport.whileServiceAt(AppTestSupport.startServer() + "nothing/", () -> {
            search("");
            // The loading dialog is captured right after the search starts; its closing marks the
            // end of the failed load.
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(AppTestSupport.idleUntil(() -> !loading.isShowing()));
        }));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.CRlItem).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.SCvLlWlyc).getVisibility());
        assertEquals(List.of("[Z]张三", "footer"), shownRows());
    }

    @Test
    public void swipeDeleteAsksThenDeletesButRefusesOrganisationAndUnfinishedVisitors() throws Exception {
        login();
        // Two organisations are created for the counsellor, and the returned enter_id of each is
        // kept to attach visitors to them.
        int own = api("mine/addConsultorEnterData", "{\"enter_name\":\"阳光中心\"}").getJSONObject("data").getIntValue("enter_id");
        int platform = api("mine/addConsultorEnterData", "{\"enter_name\":\"平台机构\"}").getJSONObject("data").getIntValue("enter_id");
        // Type 1 marks the second organisation; visitors under it are the ones the delete button
        // refuses.
        AppTestSupport.serverOrganisationType(platform, 1);
        addVisitor("张三", "13600000001", "0");
        // 李四 belongs to the type-1 organisation, 王五 to the counsellor's own organisation, and 张三
        // to none.
        addVisitor("李四", "13600000002", String.valueOf(platform));
        addVisitor("王五", "13600000003", String.valueOf(own));
        // The appointment is dated tomorrow, so it is still unfinished when the tab loads, which
        // is what blocks deleting 王五.
        api("appointment/addappo", "{\"id\":\"0\",\"appo_userid\":\"" + serverVisitor("王五").getIntValue("id")
                + "\",\"date\":\"" + LocalDate.now().plusDays(1) + "\",\"starttime_id\":\"1\",\"time_long\":\"1\","
                + "\"appo_consulttype\":\"1\",\"enter_id\":\"" + own + "\",\"room_id\":\"0\",\"appo_areaid1\":\"1\",\"appo_areaid2\":\"101\"}");
        openCaseTab();
        assertEquals(3, listData().size());

        // an organisation's visitor shows no delete button and is refused
        assertEquals(View.GONE, row("李四").findViewById(R.id.delete).getVisibility());
        // The button is hidden but is clicked directly anyway, to show that the click handler
        // refuses on its own and does not rely on the visibility.
        row("李四").findViewById(R.id.delete).performClick();
        assertEquals("无法删除机构来访者!", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof DeleteVisitorDialog);
        // one with an unfinished appointment is refused
        row("王五").findViewById(R.id.delete).performClick();
        // The refusal toast checked here is different from the organisation refusal, so each check
        // is tied to its own rule.
        assertEquals("该来访者存在未完成预约,无法删除!", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof DeleteVisitorDialog);

        // an own visitor: swiped open, delete asks; cancel keeps, confirm deletes
        com.daimajia.swipe.SwipeLayout swipe = row("张三").findViewById(R.id.srlItem);
        // The row is opened without animation, so the delete button is reachable at once.
        swipe.open(false);
        row("张三").findViewById(R.id.delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否删除?", ((TextView) dialog.findViewById(R.id.dolTv01)).getText().toString());
        // The second of the dialog's buttons cancels; the dialog closes and the visitor is kept.
        dialog.findViewById(R.id.dolTv02).performClick();
        assertFalse(dialog.isShowing());
        row("张三").findViewById(R.id.delete).performClick();
        dialog = ShadowDialog.getLatestDialog();
        // The third button confirms; the list reloads from the server without 张三.
        dialog.findViewById(R.id.dolTv03).performClick();
        assertTrue(AppTestSupport.idleUntil(() -> listData().size() == 2));
        layout();
        // 李四 and 王五 start with different letters, so each gets its own header.
        assertEquals(List.of("[L]李四", "[W]王五", "footer"), shownRows());
        assertEquals(0, api("appointment/getuserlist", "{\"keyword\":\"张三\",\"idstr\":\"\"}").getJSONArray("data").size());
    }

    /** The list reloads while the delete dialog is open (a visitor added elsewhere): the asked one is deleted. */
    @Test
    public void deleteConfirmedAfterAReloadDeletesTheVisitorAskedAbout() throws Exception {
        login("李四", "张三");
        openCaseTab();
        // The dialog is opened for 李四 while the list reads 李四 0 and 张三 1.
        row("李四").findViewById(R.id.delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Alice is added on the server only; the app learns of her through the broadcast below.
        addVisitor("Alice", "137" + String.format("%08d", nextPhone++), "0");
        // This local broadcast, with this action and extra, makes the case tab reload, which
        // stands for a visitor saved on another screen.
        LocalBroadcastManager.getInstance(act).sendBroadcast(new Intent("android.intent.action.CART_BROADCAST").putExtra("data", "刷新数据"));
        assertTrue(AppTestSupport.idleUntil(() -> listData().size() == 3));
        // After the reload the list reads Alice 0, 李四 1 and 张三 2, so a delete that kept only the
        // old position 0 would remove Alice; the checks below show that 李四 goes and Alice stays.
        dialog.findViewById(R.id.dolTv03).performClick();
        assertTrue(AppTestSupport.idleUntil(() -> listData().size() == 2));
        assertEquals(0, api("appointment/getuserlist", "{\"keyword\":\"李四\",\"idstr\":\"\"}").getJSONArray("data").size());
        assertEquals("Alice", serverVisitor("Alice").getString("user_name"));
    }

    @Test
    public void addEditAndDetailOpenTheirWebPages() throws Exception {
        login("张三");
        int id = serverVisitor("张三").getIntValue("id");
        String userId = String.valueOf(user.getIntValue("id"));
        openCaseTab();

        // A tap on the row body opens the detail page, and each assertWebPage takes the next
        // started activity in order.
        row("张三").findViewById(R.id.srlLlItem).performClick();
        assertWebPage("h5/visitordetail?userId=" + userId + "&uid=" + id + "&type=2&fromtype=1", "来访者详情");
        row("张三").findViewById(R.id.edit).performClick();
        assertWebPage("h5/userinfo?userId=" + userId + "&visitorId=" + id + "&fromtype=1", "个人信息");
        // The add button opens the same info page as edit, with visitorId 0 for a new visitor.
        tab.findViewById(R.id.fcTvTj).performClick();
        assertWebPage("h5/userinfo?userId=" + userId + "&visitorId=0&fromtype=1", "个人信息");
    }

    @Test
    public void recycledRowsDropTheMarksOfTheirLastVisitor() throws Exception {
        login();
        int own = api("mine/addConsultorEnterData", "{\"enter_name\":\"阳光中心\"}").getJSONObject("data").getIntValue("enter_id");
        int platform = api("mine/addConsultorEnterData", "{\"enter_name\":\"平台机构\"}").getJSONObject("data").getIntValue("enter_id");
        AppTestSupport.serverOrganisationType(platform, 1);
        // Twelve names: the first four, all A names, have no organisation, and the rest go under
        // the type-1 organisation; the phones run from 13500000010 to 13500000021.
        String[] names = {"Alice", "Amy", "Anna", "Ava", "Bob", "Ben", "Bill", "Brad", "Carl", "Cole", "Dan", "Dave"};
        for (int i = 0; i < names.length; i++) {
            // Sorting puts the four own visitors at positions 0 to 3 and the organisation visitors
            // at 4 to 11.
            addVisitor(names[i], "135000000" + (10 + i), i < 4 ? "0" : String.valueOf(platform));
        }
        // Alice's appointment is over and has no report yet: overdue
        int appointment = api("appointment/addappo", "{\"id\":\"0\",\"appo_userid\":\"" + serverVisitor("Alice").getIntValue("id")
                + "\",\"date\":\"" + LocalDate.now().plusDays(1) + "\",\"starttime_id\":\"1\",\"time_long\":\"1\","
                + "\"appo_consulttype\":\"1\",\"enter_id\":\"" + own + "\",\"room_id\":\"0\",\"appo_areaid1\":\"1\",\"appo_areaid2\":\"101\"}")
                .getJSONObject("data").getIntValue("id");
        // Moving the appointment to yesterday makes it past with no report, which the row shows
        // with both overdue marks.
        AppTestSupport.serverAppointmentDate(appointment, LocalDate.now().minusDays(1));
        openCaseTab();
        // Alice's row shows both marks while Amy, bound next to her, shows none: the starting
        // point for the recycling check.
        assertEquals(View.VISIBLE, row("Alice").findViewById(R.id.icdIvZd).getVisibility());
        assertEquals(View.VISIBLE, row("Alice").findViewById(R.id.icdTvZj).getVisibility());
        assertEquals(View.GONE, row("Amy").findViewById(R.id.icdIvZd).getVisibility());

        // scrolling down binds the rows that leave the top again to organisation visitors, none overdue
        RecyclerView rv = list();
        // Forty steps of 30 px scroll down until the footer is reached, as the last assertion
        // checks, so rows that left the top are rebound to later positions along the way.
        for (int step = 0; step < 40; step++) {
            rv.scrollBy(0, 30);
            for (int i = 0; i < rv.getChildCount(); i++) {
                View child = rv.getChildAt(i);
                int position = rv.getChildAdapterPosition(child);
                // Only organisation visitors are checked, and the footer is left out; a recycled
                // view that had held Alice must have both marks cleared.
                if (position >= 4 && position < listData().size()) {
                    String name = ((TextView) child.findViewById(R.id.icdTvXm)).getText().toString();
                    assertEquals(name, View.GONE, child.findViewById(R.id.icdTvZj).getVisibility());
                    assertEquals(name, View.GONE, child.findViewById(R.id.icdIvZd).getVisibility());
                }
            }
        }
        // The last visible position equals the data size, meaning the footer is on screen and the
        // loop reached the end.
        assertEquals(listData().size(), ((LinearLayoutManager) rv.getLayoutManager()).findLastVisibleItemPosition());
    }

    @Test
    public void aRowSwipedOpenAfterScrollingTellsOnlyItsOwnListener() throws Exception {
        login("Alice", "Amy", "Anna", "Ava", "Bob", "Ben", "Bill", "Brad", "Carl", "Cole", "Dan", "Dave");
        openCaseTab();
        // down to the end and back: the rows that left the top are bound to other visitors and again
        RecyclerView rv = list();
        // Forty steps down and forty up give a net scroll of zero, so Alice is back at the top,
        // but her rows were rebound on the way.
        for (int step = 0; step < 80; step++) {
            rv.scrollBy(0, step < 40 ? 30 : -30);
        }
        layout();
        // Clearing the log first leaves only the messages from this one swipe.
        ShadowLog.clear();
        ((com.daimajia.swipe.SwipeLayout) row("Alice").findViewById(R.id.srlItem)).open(false);
        layout();
        List<String> opened = new ArrayList<>();
        // The app logs swipe callbacks under this tag; only the onOpen lines count here.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("----选来访者是否展开")) {
            if (item.msg.contains("onOpen")) {
                opened.add(item.msg);
            }
        }
        // Exactly one listener reports, and it reports position 0, Alice's, so no stale listener
        // left on a recycled view fires as well.
        assertEquals(List.of(" onOpen 0"), opened);
    }

    /** Once the main screen is closed, the refresh sent after a visitor is saved reaches no case tab. */
    @Test
    public void refreshAfterTheMainScreenIsClosedReachesNoCaseTab() throws Exception {
        login();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // This tab is opened so that its fragment registers for the refresh broadcast.
        main.get().findViewById(R.id.xyLlGa).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Case tabs of earlier tests are still open and take the refresh too.
        int listening = AppTestSupport.tabsRefreshed(main.get(), "返回需要刷新数据CaseF= ");
        // Destroying the activity must unregister its case tab, so one fewer tab takes the refresh
        // afterwards.
        main.pause().stop().destroy();
        assertEquals(listening - 1, AppTestSupport.tabsRefreshed(main.get(), "返回需要刷新数据CaseF= "));
    }

    private void assertWebPage(String path, String title) {
        // getNextStartedActivity removes the intent from the queue, so consecutive calls see
        // consecutive starts.
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(AboutWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(AppTestSupport.startServer() + path, next.getStringExtra("path"));
        assertEquals(title, next.getStringExtra("name"));
    }

    private static Object field(Class<?> type, Object target, String name) throws Exception {
        // getDeclaredField finds only fields declared in the given class itself, which is why
        // callers pass the exact class.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }
}
