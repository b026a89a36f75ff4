/*
 * Drives the account, order, fan, scan, attestation and organization-info screens end to end under
 * Robolectric against the ApiServer stub, then checks what each screen shows and what the server
 * holds afterwards. A screen is reached by clicking a view, taking the Intent that the click
 * queued on the application, and building that Activity with it. Each step therefore depends on
 * the previous click having started the expected screen. Every click idles the main looper so that
 * posted work runs before the asserts. api() posts straight through the app's OkGo client to read
 * or change server state outside the UI.
 */
package com.app.pheducation.account;

import static com.app.pheducation.AppStartTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.pheducation.AppTest;
import com.app.pheducation.R;
import com.app.pheducation.base.HttpUrl;
import com.app.pheducation.dialog.CommonTypeDialog;
import com.app.pheducation.ui.main.MainActivity;
import com.app.pheducation.ui.mainorgan.mine.OrganPersonalInfoActivity;
import com.app.pheducation.ui.user.BindSelectActivity;
import com.app.pheducation.ui.user.OrganAttestationActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;

import okhttp3.FormBody;
import okhttp3.Request;
import stubserver.ApiServer;

/** Account, orders, fans, scan and the organ side, run as a user runs them. */
public class AccountJobsTest extends AppTest {

    @Test
    public void accountShowsBalanceCouponsAndCouponTabs() throws Exception {
        // Loads the stub server's seed data so its coupons list can be edited before the screen
        // asks for it.
        JsonArray c = JsonParser.parseReader(new InputStreamReader(ApiServer.class.getResourceAsStream("seed.json"), "UTF-8")).getAsJsonObject().getAsJsonArray("coupons");
        // The second coupon gets rate 0.68, which the first tab must show as 6.8折 (0.68 × 10); the
        // other tabs must not show it.
        c.get(1).getAsJsonObject().addProperty("rate", "0.68");
        // Appends ten more references to the first coupon, and serialisation writes each one as
        // its own entry.
        for (int i = 5; i < 15; i++) c.add(c.get(0));
        ApiServer.set("coupons", c.toString()); // 12 unused, 10 a page
        Activity account = open(me(), R.id.tv_account);
        // Waits for the balance to arrive from the server before it reads the coupon count.
        waitFor(() -> texts(root(account)).contains("120"));
        assertEquals("12", text(account, R.id.tv_coupon));
        // The balance screen shows the same amount formatted with two decimals.
        assertTrue(texts(root(open(account, R.id.ll_yue))).contains("账户余额：120.00"));
        Activity coupons = open(account, R.id.ll_coupon);
        String[] shown = {"八折券", "2025-06-30到期", "暑期券"};
        // Each tab is clicked before its page is read, and each page must show its own title.
        for (int i = 0; i < 3; i++) {
            View page = tab(coupons, i);
            String title = shown[i];
            waitFor(() -> texts(page).contains(title));
            assertEquals(i == 0, texts(page).contains("6.8折"));
        }
        RecyclerView rv = tab(coupons, 0).findViewById(R.id.recycler_view);
        // The first page holds ten rows plus one trailing row. After the next page of two loads,
        // the adapter holds 13.
        assertEquals(11, rv.getAdapter().getItemCount());
        // Scrolling to the last position, laying out, and then reporting an idle scroll state is
        // what makes the list ask for its next page.
        rv.scrollToPosition(10);
        settle();
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitFor(() -> rv.getAdapter().getItemCount() == 13);
    }

    @Test
    public void ordersPageThenRefundReloadsThemAsRefunding() throws Exception {
        String token = login(USER).getToken();
        // Ten orders are placed through the API so that the all-orders tab needs a second page.
        for (int i = 0; i < 10; i++) api("order/place", token, "course_id", "5", "type", "2");
        Activity orders = open(me(), R.id.tv_order);
        RecyclerView all = tab(orders, 0).findViewById(R.id.recycler_view);
        waitFor(() -> all.getAdapter().getItemCount() == 11);
        all.scrollToPosition(10);
        settle();
        all.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitFor(() -> all.getAdapter().getItemCount() == 13);

        // Tab 2 lists the paid order PH202401010001, which the refund is taken on.
        View paid = tab(orders, 2);
        waitFor(() -> texts(paid).contains("PH202401010001"));
        Activity detail = open(paid, R.id.ll_content);
        // The detail screen shows its post button only after the order has loaded, so the test
        // waits before clicking it.
        waitFor(() -> find(detail, R.id.tv_post).isShown());
        Activity refund = open(detail, R.id.tv_post);
        assertTrue(texts(root(refund)).contains("PH202401010001"));
        // Posting with no reason chosen is refused with a toast, and the screen stays open.
        click(refund, R.id.tv_post);
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        click(refund, R.id.ll_reson);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonTypeDialog);
        ListView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.lv_list);
        // Position 1 picks the second reason in the dialog's list.
        reasons.performItemClick(null, 1, 1);
        assertEquals("不想学了", text(refund, R.id.tv_reson));
        click(refund, R.id.tv_post);
        // A successful refund closes the refund screen. The detail screen then reloads its status
        // and hides the post button.
        waitFor(refund::isFinishing);
        waitFor(() -> text(detail, R.id.tv_status).equals("退款中"));
        assertFalse(find(detail, R.id.tv_post).isShown());
        // The order moves from the paid tab to the refunding tab, so both pages must reload for
        // the test to pass.
        View refunding = tab(orders, 3);
        waitFor(() -> texts(refunding).contains("PH202401010001"));
        waitFor(() -> !texts(paid).contains("PH202401010001"));
    }

    @Test
    @Config(qualifiers = "w320dp-h200dp")
    public void fansUnderLetterHeadersWithLetterIndex() throws Exception {
        // The 200dp-high screen lets the list scroll, which the offset check after tapping T
        // needs.
        Activity fans = open(me(), R.id.ll_fensi);
        RecyclerView list = (RecyclerView) find(fans, R.id.recycler_view);
        waitFor(() -> texts(list).equals("Lily\nTom\n"));
        RecyclerView.LayoutManager lm = list.getLayoutManager();
        // Both rows start a new letter, so each one gets a header drawn as a top decoration.
        assertTrue(lm.getTopDecorationHeight(list.getChildAt(0)) > 0 && lm.getTopDecorationHeight(list.getChildAt(1)) > 0);
        for (char letter : "TL".toCharArray()) {
            ((ViewGroup) find(fans, R.id.ll_letters)).getChildAt(letter - 'A').performClick();
            settle();
            // T scrolls down to Tom, and L then scrolls back to Lily at the top, so the order of
            // the letters matters.
            assertEquals(letter == 'T', list.computeVerticalScrollOffset() > 0);
        }
    }

    @Test
    public void scanOpensGroupInvitationOrWebPage() throws Exception {
        MainActivity main = me();
        // A JSON code with a group id and a nickname, then a plain URL. Each one goes through the
        // capture screen.
        String[] scans = {"{\"talk_group_id\":\"2\",\"nickname\":\"Tom\"}", "http://example.com/page"};
        Intent[] opened = new Intent[2];
        for (int i = 0; i < 2; i++) {
            click(main, R.id.ll_sao);
            // The tap must start the ZXing capture screen. Its result is then faked with the
            // scanned text under codedContent.
            Intent capture = next();
            assertEquals("com.yzq.zxinglibrary.android.CaptureActivity", capture.getComponent().getClassName());
            shadowOf(main).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("codedContent", scans[i]));
            settle();
            // The screen that handling the scan result started, read after the looper has run.
            opened[i] = next();
        }
        // The group code opens a screen that shows the id and the nickname it was given.
        assertTrue(texts(root(start(opened[0]))).contains("id: 2\nid1: Tom"));
        Intent web = opened[1];
        assertTrue(web.getComponent().getClassName().endsWith("WebViewActivity"));
        // The URL is passed through unchanged as the url extra.
        assertEquals(scans[1], web.getStringExtra("url"));
    }

    @Test
    public void bindSelectPersonalStaysOrganizationGoesToAttestation() throws Exception {
        for (int id : new int[]{R.id.ll_personal, R.id.ll_org}) {
            // A fresh screen is built each round, because either choice finishes it.
            Activity select = Robolectric.buildActivity(BindSelectActivity.class).setup().get();
            click(select, id);
            assertTrue(select.isFinishing());
            Intent started = next();
            // The personal choice starts nothing, so next() is null. Only the organization choice
            // opens attestation.
            assertEquals(id == R.id.ll_org, started != null && started.getComponent().getClassName().equals(OrganAttestationActivity.class.getName()));
        }
    }

    @Test
    public void attestationFailedShowsReasonThenReapplyCommitsAndChecks() throws Exception {
        // This account's attestation was rejected, so the screen opens on the failure reason.
        String token = login("13800000002").getToken();
        OrganAttestationActivity a = Robolectric.buildActivity(OrganAttestationActivity.class).setup().get();
        waitFor(() -> text(a, R.id.tv_fail_reson).equals("认证失败：营业执照不清晰"));
        click(a, R.id.tv_reattestation);
        // Reapplying shows the form again.
        assertTrue(find(a, R.id.ll_content).isShown());
        click(a, R.id.tv_commit);
        // Commit checks the logo before anything else.
        assertEquals("请上传机构Logo", ShadowToast.getTextOfLatestToast());
        // A three-byte temporary file is returned as the picked image for both the logo and the
        // licence.
        File image = File.createTempFile("pick", ".png");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        for (int id : new int[]{R.id.ll_logo, R.id.ll_yyzz}) {
            click(a, id);
            // Each tap starts a picker, whose result carries the file's URI as data.
            shadowOf(a).receiveResult(next(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
            settle();
        }
        // The licence label changes once its upload is done.
        waitFor(() -> text(a, R.id.tv_yyzz).equals("已上传"));
        ((EditText) find(a, R.id.et_organ_name)).setText("丽丽画室");
        ((EditText) find(a, R.id.et_mobile)).setText("13800000002");
        ((EditText) find(a, R.id.et_service_desc)).setText("儿童美术");
        click(a, R.id.ll_address);
        // The address is typed into the input dialog that the tap opened.
        answer("深圳市南山区");
        click(a, R.id.tv_commit);
        waitFor(() -> find(a, R.id.ll_post_success).isShown());
        String organ = api("organ/info", token);
        // The server now holds status 1, the address and an uploaded image path. On failure, the
        // assert message shows the raw reply.
        assertTrue(organ, organ.contains("\"status\":1") && organ.contains("深圳市南山区") && organ.contains("/img/upload"));
        OrganAttestationActivity again = Robolectric.buildActivity(OrganAttestationActivity.class).setup().get();
        // A new screen for the same account opens on the checking state.
        assertTrue(find(again, R.id.ll_checking).isShown());
    }

    @Test
    public void organInfoEditsServiceDescThenSaves() throws Exception {
        String token = login("13800000003").getToken();
        Activity info = Robolectric.buildActivity(OrganPersonalInfoActivity.class).setup().get();
        waitFor(() -> texts(root(info)).contains("阳光教育"));
        click(info, R.id.tv_save);
        // Saving with nothing changed is refused.
        assertEquals("没有修改", ShadowToast.getTextOfLatestToast());
        click(info, R.id.layout_nick_name);
        // Editing the name marks it as modified until it is saved.
        answer("阳光教育中心");
        Activity desc = open(info, R.id.layout_service_desc);
        EditText et = (EditText) find(desc, R.id.et_service_desc);
        assertEquals("专注少儿英语与数学十年。", et.getText().toString());
        // A description of spaces alone counts as blank and is refused.
        et.setText(" ");
        click(desc, R.id.tv_submit);
        assertEquals("请输入服务简介", ShadowToast.getTextOfLatestToast());
        et.setText("小班英语");
        // The toolbar's right text hands the description back to the info screen, which marks it
        // as changed.
        click(desc, R.id.caltezo_tb_right_text);
        assertTrue(desc.isFinishing());
        assertTrue(find(info, R.id.tv_mdy_service_desc).isShown());
        click(info, R.id.tv_save);
        // Save sends both edits. The labels update and the modified marks clear.
        waitFor(() -> text(info, R.id.tv_nick_name).equals("阳光教育中心"));
        assertEquals("小班英语", text(info, R.id.tv_service_desc));
        assertFalse(find(info, R.id.tv_mdy_nick_name).isShown());
        // Read back by organization id 3, with an empty token.
        assertTrue(api("organ/info", "", "id", "3").contains("\"about\":\"小班英语\""));
        Activity submit = open(info, R.id.layout_service_desc);
        ((EditText) find(submit, R.id.et_service_desc)).setText("小班数学");
        // Submitting from the editor saves by itself, with no save on the info screen.
        click(submit, R.id.tv_submit);
        waitFor(submit::isFinishing);
        assertTrue(api("organ/info", "", "id", "3").contains("\"about\":\"小班数学\""));
        // The account's user name is unchanged by the organization edits.
        assertTrue(api("user/uinfo", token).contains("\"username\":\"张阳\""));
    }

    /**
     * Logs in the shared USER, starts the main screen and taps the Me tab, where the account links
     * live.
     */
    private static MainActivity me() throws Exception {
        login(USER);
        MainActivity main = startMain();
        click(main, R.id.tv_tab_me);
        return main;
    }

    private static void click(Activity a, int id) {
        find(a, id).performClick();
        // Idling the main looper runs whatever the click posted, so the asserts see its result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(Activity a, int id) {
        return a.findViewById(id);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Clicks the view and opens the screen the click started. */
    private static Activity open(Object from, int id) throws Exception {
        // Accepts an Activity or a View, such as a tab page.
        View v = from instanceof Activity ? find((Activity) from, id) : ((View) from).findViewById(id);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Fails with a NullPointerException if the click started no screen, because next() then
        // returns null.
        return start(next());
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws Exception {
        // Builds the activity named by the intent's component, with that intent, and setup() runs
        // it to the resumed, visible state.
        return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    private static Intent next() {
        // Takes the next started intent off the application's record, or returns null when none is
        // left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The page of tab i, after clicking its tab. */
    private static View tab(Activity a, int i) {
        ((ViewGroup) ((ViewGroup) find(a, R.id.psts)).getChildAt(0)).getChildAt(i).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) find(a, R.id.viewpager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /** Types the answer into the latest input dialog and confirms it. */
    private static void answer(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Uses the first EditText found depth-first in the dialog's window.
        edit(d.getWindow().getDecorView()).setText(text);
        ((android.support.v7.app.AlertDialog) d).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static EditText edit(View v) {
        if (v instanceof EditText) return (EditText) v;
        // Searches depth-first with children in order, returning the first EditText, or null when
        // the tree has none.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = edit(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    private static String api(String path, String token, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // Keys and values alternate, so an odd count throws on the missing value.
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        // An empty token is still sent as a header.
        Request request = new Request.Builder().url(HttpUrl.HOST_URL + path).header("token", token).post(form.build()).build();
        // Runs synchronously on the app's own OkGo client, so it reaches the same server, and
        // returns the raw reply body.
        return OkGo.getInstance().getOkHttpClient().newCall(request).execute().body().string();
    }
}
