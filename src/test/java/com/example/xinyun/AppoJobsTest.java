/*
 * Runs the appointment screens end to end under Robolectric against the local backend server,
 * which is started once for the class. Each test logs in with a new phone number and seeds
 * organisations, rooms, visitors and bookings through the server's own requests. It then opens
 * AddAppointmentActivity, VisitorActivity or Visitor01Activity, clicks through their sheets, and
 * checks both the screen and what the server reports afterwards. Replies land on the main looper,
 * so every click idles the looper and every wait polls through idleUntil. Sheets are located among
 * the open dialogs by a view they contain.
 */
package com.example.xinyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.xinyun.activity.subscribe.AddAppointmentActivity;
import com.example.xinyun.activity.subscribe.Visitor01Activity;
import com.example.xinyun.activity.subscribe.VisitorActivity;
import com.example.xinyun.utils.DateUtil;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.time.LocalDate;

/**
 * Add, view/edit and cancel an appointment, rooms and organisations, run through
 * AddAppointmentActivity, VisitorActivity and Visitor01Activity against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AppoJobsTest {

    /**
     * This must run before any activity is built, so the base-URL property already points at the
     * server when the first request goes out.
     */
    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @After
    public void releaseClicks() {
        AppTestSupport.releaseClicks();
    }

    /**
     * The counter is static, so it keeps rising across all the tests in the class and each login
     * gets a phone number, and so a user, of its own.
     */
    private static int phones = 0;
    private JSONObject user;

    // ---------------------------------------------------------------- helpers

    private void login() throws Exception {
        // The number is incremented before it is formatted, so the first login uses 1371234
        // followed by 0001, which is eleven digits.
        user = AppTestSupport.loginWithCode("1371234" + String.format("%04d", ++phones));
    }

    /** One request as the app sends it; returns the reply's data. */
    private Object call(String path, String json) throws Exception {
        // login must have run first, because the user's id is added to the body here and the token
        // is sent as a header; both overwrite any same-named keys in json.
        JSONObject body = JSON.parseObject(json);
        body.put("userId", user.getString("id"));
        body.put("fromtype", 1);
        JSONObject reply = AppTestSupport.post(path, user.getString("token"), body);
        // Any reply code other than 200 fails the test, with the whole reply as the message.
        assertEquals(reply.toJSONString(), 200, reply.getIntValue("code"));
        return reply.get("data");
    }

    /** Adds a visitor the way the visitor web page does (its form), returns its id. */
    private int addVisitor(String name, String phone, int enterId) throws Exception {
        // The name is URL-encoded because it is Chinese text; the tests pass enterId 0 for the
        // user's own visitors and an organisation's id for that organisation's visitors.
        HttpURLConnection c = AppTestSupport.postForm("userinfo", user, "visitorId=0&user_name="
                + URLEncoder.encode(name, "UTF-8") + "&user_phone=" + phone + "&enter_id=" + enterId);
        // The form answers with a redirect, and postForm does not follow it, so 302 shows that the
        // save went through.
        assertEquals(302, c.getResponseCode());
        // The new id is found by searching with the phone number as keyword and taking the first
        // hit; the phone numbers within a test are distinct, so that hit is this visitor.
        JSONArray list = (JSONArray) call("appointment/getuserlist", "{\"keyword\":\"" + phone + "\",\"idstr\":\"\"}");
        return list.getJSONObject(0).getIntValue("id");
    }

    private int addOrganisation(String name) throws Exception {
        return ((JSONObject) call("mine/addConsultorEnterData", "{\"enter_name\":\"" + name + "\"}")).getIntValue("enter_id");
    }

    /** Books tomorrow 10:00 (slot 3) through the server, returns the appointment. */
    private JSONObject book(String visitorIds, int enterId) throws Exception {
        // Slot 3 with length 1 is the 10:00 one-hour booking that the edit tests open with
        // "10:00". Areas 1 and 101 come back on screen as 情绪压力-焦虑, and the room is left empty.
        return (JSONObject) call("appointment/addappo", "{\"id\":\"0\",\"appo_userid\":\"" + visitorIds + "\",\"date\":\""
                + LocalDate.now().plusDays(1) + "\",\"starttime_id\":\"3\",\"time_long\":\"1\",\"appo_consulttype\":\"1\","
                + "\"appo_aerolabids\":\"1\",\"enter_id\":\"" + enterId + "\",\"room_id\":\"\",\"type\":\"2\","
                + "\"appo_areaid1\":\"1\",\"appo_areaid2\":\"101\",\"appo_mark_app\":\"first\"}");
    }

    /** The appointment starting at time on day, as the calendar's day list gets it. */
    private JSONObject bookedAt(LocalDate day, String part, String time) throws Exception {
        // The day list groups slots under list by a part key; these tests read "n" for a 15:00
        // start and "a" for 21:00. Each slot carries its own appointment list, and its first entry
        // is returned.
        JSONObject days = (JSONObject) call("appointment/getdateapponum", "{\"date\":\"" + day + "\"}");
        JSONArray slots = days.getJSONObject("list").getJSONArray(part);
        for (int i = 0; i < slots.size(); i++) {
            if (slots.getJSONObject(i).getString("starttime").equals(time)) {
                return slots.getJSONObject(i).getJSONArray("list").getJSONObject(0);
            }
        }
        throw new AssertionError("no slot " + time);
    }

    private JSONObject detail(int id) throws Exception {
        return (JSONObject) call("appointment/appodetail", "{\"id\":\"" + id + "\"}");
    }

    /** Opens the screen the way the calendar does: id "0" with the day for a new one. */
    private AddAppointmentActivity open(String id, String no, String starttime, String status) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddAppointmentActivity.class);
        // id "0" marks a new appointment; for a new one the tests pass the day in the no extra,
        // and for a saved one they pass its start time.
        intent.putExtra("id", id);
        intent.putExtra("appo_starttime", starttime);
        intent.putExtra("starttime_id", "");
        intent.putExtra("no", no);
        intent.putExtra("appo_status", status);
        // setup runs create, start and resume, so the views exist and the screen's first requests
        // are already sent.
        return Robolectric.buildActivity(AddAppointmentActivity.class, intent).setup().get();
    }

    private static void click(Activity act, int id) throws InterruptedException {
        click(act.findViewById(id));
    }

    /** ButterKnife ignores a second click until the main looper has run, so idle after each. */
    private static void click(View view) throws InterruptedException {
        // performClick returns false when the view has no click listener, so the assertion also
        // fails on a row that has been locked.
        assertTrue(view.performClick());
        // A condition that is already true makes idleUntil idle the main looper once, running
        // queued replies and ButterKnife's re-enable post.
        AppTestSupport.idleUntil(() -> true);
    }

    private static String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    /** The showing dialog that holds viewId (loading dialogs of later requests may be newer). */
    private static Dialog sheetWith(int viewId) throws InterruptedException {
        // The sheet may open only after a reply arrives, so this polls; checking showing dialogs
        // by content skips loading dialogs that opened later.
        assertTrue(AppTestSupport.idleUntil(() -> showingWith(viewId) != null));
        return showingWith(viewId);
    }

    private static Dialog showingWith(int viewId) {
        // getShownDialogs also holds dialogs that have since been dismissed, so only open ones are
        // checked, and the first that contains the view wins.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** The row view of a sheet's list at position, scrolled into view. */
    private static View row(RecyclerView list, int position, int viewId) throws InterruptedException {
        // RecyclerView binds only rows on screen, so it scrolls first and then waits for layout to
        // produce a holder for that position.
        list.scrollToPosition(position);
        assertTrue(AppTestSupport.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null));
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    }

    /** Picks the row whose text is wanted in the one-column sheet just opened. */
    private static void pick(String wanted) throws InterruptedException {
        RecyclerView list = sheetWith(R.id.db01RlLb).findViewById(R.id.db01RlLb);
        // The sheet can open before its data arrive, so this waits for rows before searching them
        // by exact text.
        assertTrue(AppTestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView name = (TextView) row(list, i, R.id.icedTv01);
            if (name.getText().toString().equals(wanted)) {
                click(name);
                return;
            }
        }
        throw new AssertionError("no row " + wanted);
    }

    /** Searches VisitorActivity (opened for request 110) by keyword, ticks every visitor found, confirms. */
    private void pickVisitors(AddAppointmentActivity act, String keyword, int found) throws Exception {
        // For a new appointment the visitors row starts VisitorActivity for a result with request
        // code 110. The test builds that activity from the captured intent and hands its result
        // back itself.
        click(act, R.id.AaaLlLfz);
        ShadowActivity.IntentForResult started = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(110, started.requestCode);
        VisitorActivity picker = Robolectric.buildActivity(VisitorActivity.class, started.intent).setup().get();
        RecyclerView list = picker.findViewById(R.id.avRvLb);
        // After a search the adapter counts found plus one items, and only the first found
        // positions are ticked. Waiting first for more than that shows the initial list has
        // loaded, so the search result can be told apart from it.
        assertTrue(AppTestSupport.idleUntil(() -> list.getAdapter().getItemCount() > found + 1));
        ((EditText) picker.findViewById(R.id.avEtSs)).setText(keyword);
        click(picker, R.id.avTvSs);
        assertTrue(AppTestSupport.idleUntil(() -> list.getAdapter().getItemCount() == found + 1));
        for (int i = 0; i < found; i++) {
            click(row(list, i, R.id.iv02Item));
        }
        click(picker, R.id.mRight);
        // Confirming must finish the picker, otherwise there would be no result to pass back.
        assertTrue(picker.isFinishing());
        // This delivers the picker's result code and intent to the screen's result handling, as
        // the system would on return.
        shadowOf(act).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static String label(LocalDate day) {
        // Drops the first two characters of yyyy-MM-dd, so a year 20xx gives yy-MM-dd, then adds a
        // space and DateUtil.Week of the same day; this matches the rows of the date sheet.
        return day.toString().substring(2) + " " + DateUtil.Week(day.toString());
    }

    // ---------------------------------------------------------------- jobs

    /** A new appointment built through every picker; a missing visitor is refused. */
    @Test
    public void addAppointmentAppearsOnItsDay() throws Exception {
        login();
        int enterId = addOrganisation("阳光机构");
        call("appointment/addroom", "{\"enter_id\":\"" + enterId + "\",\"room_name\":\"一号室\"}");
        // Two of the three names contain 张, so the search below finds exactly two and leaves 李五
        // out.
        addVisitor("张三", "13900000001", 0);
        addVisitor("张四", "13900000002", 0);
        addVisitor("李五", "13900000003", 0);
        // Two days ahead keeps this booking off the day that book() uses.
        LocalDate day = LocalDate.now().plusDays(2);
        AddAppointmentActivity act = open("0", "", "", "");

        // Saving with no visitor shows the toast and does not finish the screen.
        click(act, R.id.AaaTvBc);
        assertEquals("请先选择来访者!", ShadowToast.getTextOfLatestToast());

        pickVisitors(act, "张", 2);
        assertEquals("张三,张四", text(act, R.id.AaaTvLfz01));

        click(act, R.id.AaaLlYyrq);
        pick(label(day));
        assertEquals(label(day), text(act, R.id.AaaTvYyrq01));
        // the start-time sheet opens only once the time list has arrived
        assertTrue(AppTestSupport.idleUntil(() -> act.findViewById(R.id.AaaLlKssj).performClick()
                && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        pick("15:00");
        // This icon makes the booking two hours long: a 15:00 start is read back below with a
        // 17:00 end.
        click(act, R.id.AaaIv2xs);
        // An organisation has to be chosen before the room sheet opens; addAndDeleteRoom checks
        // the refusal.
        click(act, R.id.AaaLlHzjg);
        pick("阳光机构");
        click(act, R.id.AaaLlYyzxs);
        pick("一号室");
        click(act, R.id.AaaLlHzly);
        // The area sheet has two lists: row 1 of the first and row 2 of the second give 婚恋家庭-亲子教育,
        // which is saved as area id 203.
        Dialog areas = sheetWith(R.id.db02RlLb01);
        click(row(areas.findViewById(R.id.db02RlLb01), 1, R.id.icedTv01));
        click(row(areas.findViewById(R.id.db02RlLb02), 2, R.id.icedTv01));
        assertEquals("婚恋家庭-亲子教育", text(act, R.id.AaaTvHzly01));
        // This consultation icon is saved as appo_consulttype 2, as asserted below.
        click(act, R.id.AaaIvSp);
        ((EditText) act.findViewById(R.id.AaaEtBz)).setText("初次来访");

        click(act, R.id.AaaTvBc);
        // The screen finishes only after the server has accepted the save.
        assertTrue(AppTestSupport.idleUntil(act::isFinishing));

        // The booking is read back from the calendar's own day list, and a 15:00 start sits under
        // the "n" part.
        JSONObject booked = bookedAt(day, "n", "15:00");
        assertEquals("张三,张四", booked.getString("all_user"));
        assertEquals("17:00", booked.getString("appo_endtime"));
        assertEquals(2, booked.getIntValue("appo_consulttype"));
        assertEquals("一号室", booked.getString("room_name"));
        assertEquals(203, booked.getIntValue("appo_areaid2"));
        assertEquals("初次来访", booked.getString("appo_mark_app"));
    }

    /** The saved fields come back as names; a change is saved under the same id. */
    @Test
    public void openChangeAndSaveAppointment() throws Exception {
        login();
        int enterId = addOrganisation("明德机构");
        int visitor = addVisitor("王六", "13900000011", 0);
        int id = book("" + visitor, enterId).getIntValue("id");
        AddAppointmentActivity act = open("" + id, "", "10:00", "");

        // All of these come from the detail reply: the organisation and area names from the booked
        // ids, the visitor, and the start time.
        assertTrue(AppTestSupport.idleUntil(() -> text(act, R.id.AaaTvHzjg01).equals("明德机构")
                && text(act, R.id.AaaTvHzly01).equals("情绪压力-焦虑") && text(act, R.id.AaaTvLfz01).equals("王六")
                && !text(act, R.id.AaaTvKssj01).isEmpty()));
        assertEquals("10:00", text(act, R.id.AaaTvKssj01));
        // A saved appointment's bottom button cancels instead of saving, so the change is saved
        // through mRight.
        assertEquals("取消预约", text(act, R.id.AaaTvBc));
        // This consultation icon is saved as appo_consulttype 3.
        click(act, R.id.AaaIvDh);
        ((EditText) act.findViewById(R.id.AaaEtBz)).setText("改为电话");
        click(act, R.id.mRight);
        assertTrue(AppTestSupport.idleUntil(act::isFinishing));

        JSONObject saved = detail(id);
        assertEquals(3, saved.getIntValue("appo_consulttype"));
        assertEquals("改为电话", saved.getString("appo_mark_app"));
        // The organisation stays the one it was booked with, since an edit cannot change it.
        assertEquals(enterId, saved.getIntValue("appo_enterid"));
    }

    /** The visitors row of a saved appointment lists its visitors, with search. */
    @Test
    public void searchVisitorsOfAppointment() throws Exception {
        login();
        int enterId = addOrganisation("明德机构");
        int a = addVisitor("赵一", "13900000021", 0);
        int b = addVisitor("钱二", "13900000022", 0);
        // 赵三 matches 赵 but is not booked, so the search below returning one row shows that only
        // this appointment's visitors are listed.
        addVisitor("赵三", "13900000023", 0);
        int id = book(a + "," + b, enterId).getIntValue("id");
        AddAppointmentActivity act = open("" + id, "", "10:00", "");
        assertTrue(AppTestSupport.idleUntil(() -> text(act, R.id.AaaTvLfz01).equals("赵一,钱二")));

        click(act, R.id.AaaLlLfz);
        // A saved appointment's visitors row uses a plain start, not one for a result, so the next
        // started activity is taken.
        Intent started = shadowOf(act).getNextStartedActivity();
        Visitor01Activity list = Robolectric.buildActivity(Visitor01Activity.class, started).setup().get();
        RecyclerView rows = list.findViewById(R.id.avRvLb);
        assertEquals(2, rows.getAdapter().getItemCount());
        ((EditText) list.findViewById(R.id.avEtSs)).setText("赵");
        click(list, R.id.avTvSs);
        assertTrue(AppTestSupport.idleUntil(() -> rows.getAdapter().getItemCount() == 1));
        assertEquals("赵一", ((TextView) row(rows, 0, R.id.ivTvMz)).getText().toString());
        ((EditText) list.findViewById(R.id.avEtSs)).setText("钱");
        click(list, R.id.avTvSs);
        // Both searches leave exactly one row, so the count cannot show that the new reply has
        // landed; the row's text is waited for instead.
        assertTrue(AppTestSupport.idleUntil(() -> rows.findViewHolderForAdapterPosition(0) != null && "钱二".equals(
                ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivTvMz)).getText().toString())));
    }

    /** Cancelling needs a reason; with one the appointment is cancelled. */
    @Test
    public void cancelAppointmentWithReason() throws Exception {
        login();
        int enterId = addOrganisation("明德机构");
        int id = book("" + addVisitor("孙七", "13900000031", 0), enterId).getIntValue("id");
        AddAppointmentActivity act = open("" + id, "", "10:00", "");
        // The button reads 取消预约 only once the detail has loaded, so clicking before that would not
        // reach the cancel dialog.
        assertTrue(AppTestSupport.idleUntil(() -> text(act, R.id.AaaTvBc).equals("取消预约")));

        click(act, R.id.AaaTvBc);
        Dialog dialog = sheetWith(R.id.dteEt01);
        // Confirming with an empty reason shows a toast and keeps the dialog open.
        click(dialog.findViewById(R.id.dteTvBc));
        assertEquals("请编辑取消原因!", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.dteEt01)).setText("来访者临时有事");
        click(dialog.findViewById(R.id.dteTvBc));
        assertTrue(AppTestSupport.idleUntil(act::isFinishing));
        // The server records a cancelled appointment as status 2.
        assertEquals(2, detail(id).getIntValue("appo_status"));
    }

    /** A room added in the room sheet is chosen; deleting it empties the list. */
    @Test
    public void addAndDeleteRoom() throws Exception {
        login();
        int enterId = addOrganisation("博雅机构");
        AddAppointmentActivity act = open("0", "", "", "");
        click(act, R.id.AaaLlYyzxs);
        // Without an organisation the room sheet does not open; a toast asks for one first.
        assertEquals("请先选择合作机构哦～", ShadowToast.getTextOfLatestToast());
        click(act, R.id.AaaLlHzjg);
        pick("博雅机构");

        click(act, R.id.AaaLlYyzxs);
        Dialog sheet = sheetWith(R.id.db01IvTj);
        // The add icon is waited for because the sheet can show before it is made visible.
        assertTrue(AppTestSupport.idleUntil(() -> sheet.findViewById(R.id.db01IvTj).getVisibility() == View.VISIBLE));
        click(sheet.findViewById(R.id.db01IvTj));
        ((EditText) sheet.findViewById(R.id.db01EtTj)).setText("二号室");
        // Confirming adds the room, chooses it and closes the sheet.
        click(sheet.findViewById(R.id.db01TvQd));
        assertTrue(AppTestSupport.idleUntil(() -> text(act, R.id.AaaTvYyzxs).equals("二号室")));
        assertFalse(sheet.isShowing());

        click(act, R.id.AaaLlYyzxs);
        RecyclerView rooms = sheetWith(R.id.db01RlLb).findViewById(R.id.db01RlLb);
        // The one room appears as two adapter items here.
        assertTrue(AppTestSupport.idleUntil(() -> rooms.getAdapter() != null && rooms.getAdapter().getItemCount() == 2));
        // The ok view in the row asks for confirmation, and dolTv03 in that dialog confirms the
        // deletion.
        click(row(rooms, 0, R.id.ok));
        Dialog confirm = sheetWith(R.id.dolTv03);
        click(confirm.findViewById(R.id.dolTv03));
        // Deleting the chosen room also clears the room shown on the screen.
        assertTrue(AppTestSupport.idleUntil(() -> text(act, R.id.AaaTvYyzxs).isEmpty()));
        // The server's room list for this organisation is checked too, so the deletion reached the
        // server.
        JSONObject left = (JSONObject) call("appointment/getroomlist", "{\"enter_id\":\"" + enterId + "\",\"type\":\"2\"}");
        assertEquals(0, left.getJSONArray("list").size());
    }

    /** An organisation added in the organisation sheet is chosen, then deleted from it. */
    @Test
    public void addAndDeleteOrganisation() throws Exception {
        login();
        AddAppointmentActivity act = open("0", "", "", "");
        click(act, R.id.AaaLlHzjg);
        Dialog sheet = sheetWith(R.id.db01IvTj);
        click(sheet.findViewById(R.id.db01IvTj));
        ((EditText) sheet.findViewById(R.id.db01EtTj)).setText("启明机构");
        click(sheet.findViewById(R.id.db01TvQd));
        assertTrue(AppTestSupport.idleUntil(() -> text(act, R.id.AaaTvHzjg01).equals("启明机构")));

        click(act, R.id.AaaLlHzjg);
        RecyclerView organisations = sheetWith(R.id.db01RlLb).findViewById(R.id.db01RlLb);
        // One organisation shows as two adapter items; after deletion the count drops to zero.
        assertTrue(AppTestSupport.idleUntil(() -> organisations.getAdapter().getItemCount() == 2));
        click(row(organisations, 0, R.id.ok));
        Dialog confirm = sheetWith(R.id.dolTv03);
        click(confirm.findViewById(R.id.dolTv03));
        assertTrue(AppTestSupport.idleUntil(() -> organisations.getAdapter().getItemCount() == 0));
        assertEquals(0, ((JSONArray) call("mine/ConsultorEnterData", "{}")).size());
    }

    /** After a delete or another level-1 area, only the row of the chosen name stays highlighted. */
    @Test
    public void sheetsHighlightOnlyTheChosenName() throws Exception {
        login();
        addOrganisation("甲机构");
        addOrganisation("乙机构");
        addOrganisation("丙机构");
        AddAppointmentActivity act = open("0", "", "", "");
        click(act, R.id.AaaLlHzjg);
        pick("乙机构");
        click(act, R.id.AaaLlHzjg);
        RecyclerView organisations = sheetWith(R.id.db01RlLb).findViewById(R.id.db01RlLb);
        // Three organisations show as four adapter items.
        assertTrue(AppTestSupport.idleUntil(() -> organisations.getAdapter().getItemCount() == 4));
        assertHighlighted(organisations, "乙机构");
        // Row 0 is deleted, so the highlight check afterwards shows it follows the chosen name and
        // not a position.
        click(row(organisations, 0, R.id.ok));
        click(sheetWith(R.id.dolTv03).findViewById(R.id.dolTv03));
        assertTrue(AppTestSupport.idleUntil(() -> organisations.getAdapter().getItemCount() == 3));
        assertHighlighted(organisations, "乙机构");

        click(act, R.id.AaaLlHzly);
        click(row(sheetWith(R.id.db02RlLb01).findViewById(R.id.db02RlLb01), 1, R.id.icedTv01));
        click(row(sheetWith(R.id.db02RlLb01).findViewById(R.id.db02RlLb02), 2, R.id.icedTv01));
        assertEquals("婚恋家庭-亲子教育", text(act, R.id.AaaTvHzly01));
        click(act, R.id.AaaLlHzly);
        Dialog areas = sheetWith(R.id.db02RlLb01);
        assertHighlighted(areas.findViewById(R.id.db02RlLb02), "亲子教育");
        // Picking another level-1 area refills the second list, and only a row named 亲子教育 may stay
        // highlighted; with no such row, none is.
        click(row(areas.findViewById(R.id.db02RlLb01), 0, R.id.icedTv01));
        assertHighlighted(areas.findViewById(R.id.db02RlLb02), "亲子教育");
    }

    private static void assertHighlighted(RecyclerView list, String chosen) throws InterruptedException {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView name = (TextView) row(list, i, R.id.icedTv01);
            String text = name.getText().toString();
            // Every row is checked, so a leftover highlight on another name fails too; the row's
            // text is the failure message.
            assertEquals(text, text.equals(chosen) ? 0xFF38CCEB : 0xFF333333, name.getCurrentTextColor());
        }
    }

    /** A row that showed an own visitor's badge drops it for an organisation's visitor. */
    @Test
    public void searchedRowsBadgeOnlyOwnVisitors() throws Exception {
        login();
        int enterId = addOrganisation("明德机构");
        int platform = addOrganisation("平台机构");
        // The server's own requests create only type 2 organisations, so this one is switched to
        // type 1 to make its visitors organisation visitors.
        AppTestSupport.serverOrganisationType(platform, 1);
        int own = addVisitor("张三", "13900000051", 0);
        int organised = addVisitor("吴九", "13900000052", platform);
        // The picker is built without an intent here, the same way it is reached to choose
        // visitors.
        VisitorActivity picker = Robolectric.buildActivity(VisitorActivity.class).setup().get();
        assertEquals(View.VISIBLE, badgeAfterSearch(picker, "张三"));
        // The same first row is reused for the second search, so GONE shows that the badge is
        // reset and not just never shown.
        assertEquals(View.GONE, badgeAfterSearch(picker, "吴九"));

        AddAppointmentActivity act = open("" + book(own + "," + organised, enterId).getIntValue("id"), "", "10:00", "");
        assertTrue(AppTestSupport.idleUntil(() -> text(act, R.id.AaaTvLfz01).equals("张三,吴九")));
        click(act, R.id.AaaLlLfz);
        // The visitor list of a saved appointment gets the same badge check.
        Visitor01Activity list = Robolectric.buildActivity(Visitor01Activity.class, shadowOf(act).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, badgeAfterSearch(list, "张三"));
        assertEquals(View.GONE, badgeAfterSearch(list, "吴九"));
    }

    /**
     * Searches a visitor list screen for name; the badge of the row that then shows it first. The
     * search's reply is waited for (its loading dialog closes), so it can't cross the next search's.
     */
    private static int badgeAfterSearch(Activity screen, String name) throws InterruptedException {
        ((EditText) screen.findViewById(R.id.avEtSs)).setText(name);
        click(screen, R.id.avTvSs);
        // The newest dialog right after the click is taken as this search's loading dialog.
        Dialog loading = ShadowDialog.getLatestDialog();
        RecyclerView rows = screen.findViewById(R.id.avRvLb);
        // Waiting for that dialog to close, as well as for the name, keeps an older reply from
        // being read as this search's result.
        assertTrue(AppTestSupport.idleUntil(() -> !loading.isShowing() && rows.findViewHolderForAdapterPosition(0) != null && name.equals(
                ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivTvMz)).getText().toString())));
        // The badge of the first row after the search is what the caller compares.
        return rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivIvBz).getVisibility();
    }

    // ---------------------------------------------------------------- rules the jobs rest on

    /** A day handed over with an unpadded day of month gets the padded label of the date sheet. */
    @Test
    public void unpaddedDayGetsTheSheetsLabel() throws Exception {
        login();
        // The third of next month is passed with an unpadded 3 while the month is padded, and the
        // label built from it uses the padded day.
        LocalDate day = LocalDate.now().plusMonths(1).withDayOfMonth(3);
        AddAppointmentActivity act = open("0", day.getYear() + "-" + String.format("%02d", day.getMonthValue()) + "-3", "", "");
        assertEquals(label(day), text(act, R.id.AaaTvYyrq01));
    }

    /**
     * An edit keeps the organisation fixed; a 21:00 start allows only one hour; the picker hands
     * back the organisation of an organisation's visitor, which then can't be changed.
     */
    @Test
    public void editAndStartTimeAndVisitorLocks() throws Exception {
        login();
        int enterId = addOrganisation("明德机构");
        int id = book("" + addVisitor("周八", "13900000041", 0), enterId).getIntValue("id");
        AddAppointmentActivity edit = open("" + id, "", "10:00", "");
        assertTrue(AppTestSupport.idleUntil(() -> text(edit, R.id.AaaTvHzjg01).equals("明德机构")));
        // When editing, the organisation row loses its click listener, so it cannot be changed.
        assertFalse(edit.findViewById(R.id.AaaLlHzjg).hasOnClickListeners());

        // This visitor belongs to enterId, so picking it brings that organisation with it.
        int organised = addVisitor("吴九", "13900000042", enterId);
        AddAppointmentActivity act = open("0", LocalDate.now().plusDays(3).toString(), "21:00", "");
        // The two-hour icon is tapped before any start-time change, yet the saved end below is
        // 22:00, so a 21:00 start keeps one hour.
        click(act, R.id.AaaIv2xs);
        pickVisitors(act, "吴九", 1);
        assertEquals("明德机构", text(act, R.id.AaaTvHzjg01));
        // After an organisation visitor is picked, the organisation row is locked as in an edit.
        assertFalse(act.findViewById(R.id.AaaLlHzjg).hasOnClickListeners());
        click(act, R.id.AaaLlHzly);
        Dialog areas = sheetWith(R.id.db02RlLb01);
        // Both area levels are picked, the first row of each, before saving.
        click(row(areas.findViewById(R.id.db02RlLb01), 0, R.id.icedTv01));
        click(row(areas.findViewById(R.id.db02RlLb02), 0, R.id.icedTv01));
        click(act, R.id.AaaTvBc);
        assertTrue(AppTestSupport.idleUntil(act::isFinishing));
        // A 21:00 start is listed under the "a" part of the day list.
        JSONObject booked = bookedAt(LocalDate.now().plusDays(3), "a", "21:00");
        assertEquals("" + organised, booked.getString("appo_userid"));
        assertEquals("22:00", booked.getString("appo_endtime"));
    }

    /**
     * An edit's start-time row waits for the detail; the length saved is the one the icons show
     * after the start time changes, also once a 21:00 pick has limited it.
     */
    @Test
    public void savedLengthFollowsTheIconsAcrossStartTimes() throws Exception {
        login();
        int id = book("" + addVisitor("郑十", "13900000051", 0), addOrganisation("和光机构")).getIntValue("id");
        AddAppointmentActivity edit;
        // Holding the server's records blocks its answer to the detail request, so the start-time
        // row is clicked before the detail arrives.
        synchronized (AppTestSupport.serverStore()) {
            edit = open("" + id, "", "10:00", "");
            edit.findViewById(R.id.AaaLlKssj).performClick();
        }
        assertTrue(AppTestSupport.idleUntil(() -> text(edit, R.id.AaaTvKssj01).equals("10:00")));
        // Once released, the start time fills in and no one-column sheet was opened by the early
        // click.
        assertNull(showingWith(R.id.db01RlLb));
        click(edit, R.id.AaaIv2xs);
        click(edit, R.id.AaaLlKssj);
        pick("11:00");
        click(edit, R.id.mRight);
        assertTrue(AppTestSupport.idleUntil(edit::isFinishing));
        // The start moved to 11:00 after the two-hour tap, and the saved end is 12:00, which is
        // one hour.
        assertEquals("12:00", detail(id).getString("appo_endtime"));

        AddAppointmentActivity again = open("" + id, "", "11:00", "");
        assertTrue(AppTestSupport.idleUntil(() -> text(again, R.id.AaaTvKssj01).equals("11:00")));
        click(again, R.id.AaaLlKssj);
        // Picking 21:00 limits the length, and moving back to 10:00 then tapping two hours and
        // then one hour must save the one hour the icons show, an 11:00 end.
        pick("21:00");
        click(again, R.id.AaaLlKssj);
        pick("10:00");
        click(again, R.id.AaaIv2xs);
        click(again, R.id.AaaIv1xs);
        click(again, R.id.mRight);
        assertTrue(AppTestSupport.idleUntil(again::isFinishing));
        assertEquals("11:00", detail(id).getString("appo_endtime"));
    }
}
