/*
 * Drives the report's editing screens as the detail screen opens them, then the browse screen and
 * the final send. Edits go into App's shared beans and lists. Licence and web changes also go into
 * the update queues with an insert, update or delete status. The last test checks what the server
 * holds after sending. The tall h1200dp screen keeps every list row laid out, which row relies on.
 */
package beldelix.com.annualreport.activity;

import static beldelix.com.annualreport.activity.ReportDetailTest.openReport;
import static beldelix.com.annualreport.activity.ReportDetailTest.sent;
import static beldelix.com.annualreport.activity.ReportDetailTest.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;

import beldelix.com.annualreport.AppTest;
import beldelix.com.annualreport.R;
import beldelix.com.annualreport.app.App;
import beldelix.com.annualreport.response.LicenseInfoBean;
import beldelix.com.annualreport.response.WebInfoBean;

import com.google.gson.JsonElement;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The editing screens as the detail screen opens them, the browse screen, and sending the edits. */
@Config(qualifiers = "h1200dp")
public class EditingTest extends AppTest {

    /**
     * Taps a row of the detail screen and returns the screen it starts, checked to be of the given
     * class.
     */
    static <T extends android.app.Activity> T open(AnnualReportDetailActivity detail, int row, Class<T> screen) {
        click(detail, row);
        return next(detail, screen);
    }

    /** Adds a licence: the name from LicensesListActivity, the date from the date dialog. */
    static void addLicence(CurrentLicenseListActivity licences, int type, int year, int month, int day) {
        click(licences, R.id.addLicenseText);
        AddLicenseActivity add = next(licences, AddLicenseActivity.class);
        click(add, R.id.license_name_text);
        // The request is peeked, not taken, because next takes it and receiveResult needs the same
        // intent to deliver the pick.
        Intent request = shadowOf(add).peekNextStartedActivityForResult().intent;
        LicensesListActivity names = next(add, LicensesListActivity.class);
        ListView listView = names.findViewById(R.id.listView);
        // Waits for the three names from the server before picking one by position.
        waitFor(() -> listView.getAdapter().getCount() == 3);
        shadowOf(listView).performItemClick(type);
        // The list's result intent is handed back by hand under code 0, the code
        // LicensesListActivity sets.
        shadowOf(add).receiveResult(request, 0, shadowOf(names).getResultIntent());
        // Opens the date dialog. DatePicker months count from 0, hence month - 1 when the date is
        // set.
        click(add, R.id.licenseTextEdit);
        ((DatePicker) add.alertDialog.findViewById(R.id.datePicker)).updateDate(year, month - 1, day);
        add.alertDialog.findViewById(R.id.date_picker_confirm).performClick();
        // The idle lets the dialog's confirm work finish before the form is submitted.
        shadowOf(Looper.getMainLooper()).idle();
        click(add, R.id.submit);
        assertTrue(add.isFinishing());
        // The list screen was never paused, so onResume is called directly to make it show the
        // added licence.
        licences.onResume();
    }

    /** The row as the list lays it out on the next frame. */
    static View row(ListView list, int position) {
        // A 100 ms idle lets the list lay out. getChildAt counts visible rows, so the position
        // matches only while the first row is at the top.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.getChildAt(position);
    }

    @Test
    public void baseInfoSavesACompleteFormAndChecksIt() {
        BaseInfoActivity base = open(openReport("2025"), R.id.base_info_layout, BaseInfoActivity.class);
        // The phone field is prefilled with the number the server holds.
        assertEquals("13800138000", text(base, R.id.base_info_number));
        type(base, R.id.base_info_peopleNum, "");
        // The checks run in order, and each failure toasts and stops: empty field, phone format,
        // total funding below the latest year, then the disabled count.
        click(base, R.id.baseinfo_save);
        assertEquals("请完善信息", ShadowToast.getTextOfLatestToast());
        type(base, R.id.base_info_peopleNum, "6");
        type(base, R.id.base_info_number, "12800138000");
        click(base, R.id.baseinfo_save);
        assertEquals("请输入正确格式的手机号", ShadowToast.getTextOfLatestToast());
        type(base, R.id.base_info_number, "19900199000");
        type(base, R.id.base_info_all_putInto, "4");
        click(base, R.id.baseinfo_save);
        assertEquals("累计已投入应大于等于最新年度投入金额", ShadowToast.getTextOfLatestToast());
        type(base, R.id.base_info_all_putInto, "30");
        type(base, R.id.baseinfo_num_disable, "4");
        click(base, R.id.baseinfo_save);
        assertEquals("雇工人员属于总人数应小于从业人数（含雇工）", ShadowToast.getTextOfLatestToast());
        // A refused save leaves the bean as it was loaded, so it still holds 4 for indEmpNum.
        assertEquals("4", App.baseInfoBean.getIndEmpNum());
        type(base, R.id.baseinfo_num_disable, "3");
        click(base, R.id.baseinfo_disable);
        // Next saves the form as well, as the values below show, and then opens the operate
        // screen.
        click(base, R.id.baseinfo_next);
        assertEquals("6", App.baseInfoBean.getIndEmpNum());
        assertEquals("30", App.baseInfoBean.getIndTotalFund());
        assertEquals("19900199000", App.baseInfoBean.getIndTel());
        assertEquals("3", App.baseInfoBean.getIndManIs());
        assertEquals("3", App.baseInfoBean.getIndDisNum());
        next(base, CompanyOperateActivity.class);
    }

    @Test
    public void baseInfoSavesTheFormWhenNoBaseInfoWasLoaded() {
        AnnualReportDetailActivity detail = openReport("2025");
        // Clearing the bean after the report loads makes the screen start from an empty form; the
        // company name still shows.
        App.baseInfoBean = null;
        BaseInfoActivity base = open(detail, R.id.base_info_layout, BaseInfoActivity.class);
        assertEquals("新港便利店", text(base, R.id.base_info_cNamge));
        int[] fields = {R.id.base_info_all_putInto, R.id.base_info_new_puInto, R.id.base_info_peopleNum, R.id.baseinfo_num_university,
                R.id.baseinfo_num_sodier, R.id.baseinfo_num_disable, R.id.baseinfo_num_job};
        String[] values = {"10", "2", "5", "1", "0", "0", "0"};
        for (int i = 0; i < fields.length; i++) {
            type(base, fields[i], values[i]);
        }
        type(base, R.id.base_info_number, "13900139000");
        // Saving builds a fresh bean from the form, so indEmpNum is then 5.
        click(base, R.id.baseinfo_save);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("5", App.baseInfoBean.getIndEmpNum());
        assertTrue(base.isFinishing());
    }

    @Test
    public void operateInfoSavesTurnoverTaxAndToggles() {
        CompanyOperateActivity operate = open(openReport("2025"), R.id.operate_info_layout, CompanyOperateActivity.class);
        type(operate, R.id.turnover_text, "120");
        type(operate, R.id.pay_taxes_text, "7");
        // Toggling the tax option off writes 0 into the field; toggling it on again restores 3,
        // not the typed 7.
        click(operate, R.id.manage_taxe);
        assertEquals("0", text(operate, R.id.pay_taxes_text));
        click(operate, R.id.manage_taxe);
        assertEquals("3", text(operate, R.id.pay_taxes_text));
        type(operate, R.id.pay_taxes_text, "");
        // Empty tax is refused even with the toggle back on.
        click(operate, R.id.manage_save);
        assertEquals("请完善信息", ShadowToast.getTextOfLatestToast());
        type(operate, R.id.pay_taxes_text, "7");
        // After these two clicks, the public flags read "1" for turnover and "0" for tax.
        click(operate, R.id.manage_turnover_hide);
        click(operate, R.id.pay_taxes_hide);
        click(operate, R.id.manage_save);
        assertEquals("120", App.baseInfoBean.getIndBusiFund());
        assertEquals("7", App.baseInfoBean.getIndTaxTotal());
        assertEquals("1", App.baseInfoBean.getIndBusiFundPub());
        assertEquals("0", App.baseInfoBean.getIndTaxTotalPub());
        assertEquals("0", App.baseInfoBean.getIndFreeTax());
        assertEquals("1", App.baseInfoBean.getIndPartOrgType());
        assertTrue(operate.isFinishing());
    }

    @Test
    public void operateNextOpensTheLicencesAndReadOnlyIgnoresClicks() {
        AnnualReportDetailActivity reported = openReport("2024");
        // The 2024 report is read-only, so the toggle and next do nothing, and the tax field keeps
        // its loaded 2.
        assertTrue(App.annualReportIsReadOnly);
        CompanyOperateActivity readOnly = open(reported, R.id.operate_info_layout, CompanyOperateActivity.class);
        click(readOnly, R.id.manage_taxe);
        click(readOnly, R.id.manage_next);
        assertEquals("2", text(readOnly, R.id.pay_taxes_text));
        assertNull(shadowOf(readOnly).getNextStartedActivity());
        // Clearing the flag while the screen is open makes next work without reopening it.
        App.annualReportIsReadOnly = false;
        click(readOnly, R.id.manage_next);
        next(readOnly, CurrentLicenseListActivity.class);
        // Next leaves indPartOrgType as it was loaded.
        assertEquals("2", App.baseInfoBean.getIndPartOrgType());
    }

    @Test
    public void licencesAreAddedEditedAndDeletedThroughTheQueue() {
        CurrentLicenseListActivity licences = open(openReport("2025"), R.id.license_info_layout, CurrentLicenseListActivity.class);
        ListView list = licences.findViewById(R.id.listView);
        // Picks the third name and a date. The new entry lands at index 2 with status insert and
        // the date unpadded.
        addLicence(licences, 2, 2028, 3, 5);
        assertEquals(3, list.getAdapter().getCount());
        LicenseInfoBean added = App.licenseInfoBeanList.get(2);
        assertEquals("药品经营许可证", added.getIndLicName());
        assertEquals("2028-3-5", added.getIndLicDateTo());
        assertEquals("insert", added.get__status());

        row(list, 2).findViewById(R.id.updateItemText).performClick();
        // An entry still queued as an insert cannot be edited until it is sent.
        assertEquals("此证书尚未提交无法修改", ShadowToast.getTextOfLatestToast());
        // Edits the same row twice. Each long-term click toggles 9999-09-09 on or off, ending on.
        // Afterwards the queue holds the insert and only one update, so the repeat did not add a
        // second update.
        for (int i = 0; i < 2; i++) {
            row(list, 0).findViewById(R.id.updateItemText).performClick();
            AddLicenseActivity edit = next(licences, AddLicenseActivity.class);
            click(edit, R.id.longTermEffective);
            assertEquals("9999-09-09", text(edit, R.id.licenseTextEdit));
            click(edit, R.id.longTermEffective);
            assertEquals("", text(edit, R.id.licenseTextEdit));
            click(edit, R.id.longTermEffective);
            click(edit, R.id.submit);
        }
        assertEquals(2, App.licenseInfoBeanListUpdate.size());
        assertEquals("update", App.licenseInfoBeanListUpdate.get(1).get__status());
        assertEquals("9999-09-09", App.licenseInfoBeanList.get(0).getIndLicDateTo());

        // Deleting a loaded entry appends a delete to the queue. The added entry then shifts to
        // row 1, and deleting it drops its insert instead of queuing a delete.
        row(list, 1).findViewById(R.id.deleteItemText).performClick();
        assertEquals("delete", App.licenseInfoBeanListUpdate.get(2).get__status());
        row(list, 1).findViewById(R.id.deleteItemText).performClick();
        assertFalse(App.licenseInfoBeanListUpdate.contains(added));
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void aSwipedRowShowsItsButtonsAndClosesTheOneOpenBefore() {
        CurrentLicenseListActivity licences = open(openReport("2025"), R.id.license_info_layout, CurrentLicenseListActivity.class);
        ListView list = licences.findViewById(R.id.listView);
        // The first swipe must show its update button fully inside the row's width.
        View first = row(list, 0);
        View second = row(list, 1);
        swipeLeft(first);
        View update = first.findViewById(R.id.updateItemText);
        assertTrue(update.getLeft() - first.getScrollX() >= 0 && update.getRight() - first.getScrollX() <= first.getWidth());
        // Opening the second row resets the first, since onOpened keeps only one open row.
        swipeLeft(second);
        assertEquals(0, first.getScrollX());
        assertTrue(second.getScrollX() > 0);
    }

    static void swipeLeft(View row) {
        long time = SystemClock.uptimeMillis();
        float width = row.getWidth();
        // Drags from 10 px inside the right edge to 10 px from the left. The release then finds
        // the scroll past half the buttons' width and opens the row.
        row.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, width - 10, 20, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, width / 2, 20, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, 10, 20, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(time, time + 150, MotionEvent.ACTION_UP, 10, 20, 0));
    }

    @Test
    public void webEntriesAreCheckedAddedEditedAndDeleted() {
        InternetStoreActivity web = open(openReport("2025"), R.id.internet_info_layout, InternetStoreActivity.class);
        ListView list = web.findViewById(R.id.listView);
        click(web, R.id.addInternetStoreText);
        AddInternetActivity add = next(web, AddInternetActivity.class);
        click(add, R.id.internet_commit);
        assertEquals("请输入网站名称", ShadowToast.getTextOfLatestToast());
        type(add, R.id.internet_name, "新港便利店官网");
        type(add, R.id.internet_url, "");
        click(add, R.id.internet_commit);
        assertEquals("请输入网站域名", ShadowToast.getTextOfLatestToast());
        type(add, R.id.internet_url, "http://");
        click(add, R.id.internet_commit);
        assertEquals("请输入正确格式网址", ShadowToast.getTextOfLatestToast());
        type(add, R.id.internet_url, "http://www.example.com/xingang");
        // The website option stores type "0".
        click(add, R.id.internet_web);
        click(add, R.id.internet_commit);
        // As with licences, onResume is called by hand to refresh the list.
        web.onResume();
        assertEquals(2, list.getAdapter().getCount());
        WebInfoBean added = App.webInfoBean.get(1);
        assertEquals("0", added.getIndWebType());
        assertEquals("insert", added.get__status());

        row(list, 1).findViewById(R.id.updateItemText).performClick();
        // An entry still queued as an insert cannot be edited.
        assertEquals("此项未提交无法修改", ShadowToast.getTextOfLatestToast());
        row(list, 0).findViewById(R.id.updateItemText).performClick();
        AddInternetActivity edit = next(web, AddInternetActivity.class);
        // The loaded entry is a shop, so the shop option opens checked.
        assertTrue(((android.widget.RadioButton) edit.findViewById(R.id.internet_store)).isChecked());
        type(edit, R.id.internet_name, "新港便利店旗舰店");
        click(edit, R.id.internet_commit);
        assertEquals("update", App.webInfoBean.get(0).get__status());
        assertEquals("新港便利店旗舰店", App.webInfoBean.get(0).getIndWebName());

        // Deleting the unsent entry drops it from the queue. Deleting the loaded one appends a
        // delete after its update, leaving two entries.
        row(list, 1).findViewById(R.id.deleteItemText).performClick();
        assertFalse(App.webInfoBeanListUpdate.contains(added));
        row(list, 0).findViewById(R.id.deleteItemText).performClick();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(2, App.webInfoBeanListUpdate.size());
        assertEquals("delete", App.webInfoBeanListUpdate.get(1).get__status());
    }

    @Test
    public void partyInfoSavesTheTogglesAndTheNumber() {
        CommunistPartyActivity party = open(openReport("2025"), R.id.communist_party_info_layout, CommunistPartyActivity.class);
        // The party count is prefilled with the loaded 2.
        assertEquals("2", text(party, R.id.communist_party_num_edit));
        // Three toggles and a new count; saving writes them into the shared bean.
        click(party, R.id.communist_party);
        click(party, R.id.party_number);
        click(party, R.id.party_secretary);
        type(party, R.id.communist_party_num_edit, "3");
        click(party, R.id.party_save);
        assertEquals(0, App.baseInfoBean.getIndPartOrg());
        assertEquals(0, App.baseInfoBean.getIndManOrPart());
        assertEquals(1, App.baseInfoBean.getIndManOrClerk());
        assertEquals("3", App.baseInfoBean.getIndPartNum());
        assertEquals("1", App.baseInfoBean.getIndRetNum());
        assertEquals("1", App.baseInfoBean.getIndPartOrgType());
    }

    @Test
    public void browseShowsBaseInfoLicencesAndWebEntries() {
        BrowseActivity browse = open(openReport("2025"), R.id.main_browse, BrowseActivity.class);
        assertEquals("新港便利店", text(browse, R.id.browse_cName));
        // Browse shows the shared bean and lists without editing them; the income field shows the
        // loaded 90.
        assertEquals("90", text(browse, R.id.browse_income));
        ListView licences = browse.findViewById(R.id.browse_permission);
        // getView is called directly, so the rows need no layout. Row 1 is a long-term licence,
        // shown with a fixed text instead of a date.
        View longTerm = licences.getAdapter().getView(1, null, licences);
        assertEquals("烟草专卖零售许可证", ((android.widget.TextView) longTerm.findViewById(R.id.permission_type)).getText().toString());
        assertEquals("长期有效", ((android.widget.TextView) longTerm.findViewById(R.id.permission_time)).getText().toString());
        ListView web = browse.findViewById(R.id.browse_internet);
        View shop = web.getAdapter().getView(0, null, web);
        // A web row joins its type label and its name with four spaces.
        assertEquals("网店    新港便利店网店", ((android.widget.TextView) shop.findViewById(R.id.permission_type)).getText().toString());
    }

    @Test
    public void editedReportIsSentAndHeldByTheServer() {
        AnnualReportDetailActivity detail = openReport("2025");
        BaseInfoActivity base = open(detail, R.id.base_info_layout, BaseInfoActivity.class);
        type(base, R.id.base_info_peopleNum, "9");
        // Each edit goes through its own screen, opened from the same detail screen: base info, an
        // added licence, a deleted licence and an edited web URL.
        click(base, R.id.baseinfo_save);
        CurrentLicenseListActivity licences = open(detail, R.id.license_info_layout, CurrentLicenseListActivity.class);
        addLicence(licences, 0, 2029, 12, 31);
        row(licences.findViewById(R.id.listView), 1).findViewById(R.id.deleteItemText).performClick();
        InternetStoreActivity web = open(detail, R.id.internet_info_layout, InternetStoreActivity.class);
        row(web.findViewById(R.id.listView), 0).findViewById(R.id.updateItemText).performClick();
        AddInternetActivity edit = next(web, AddInternetActivity.class);
        type(edit, R.id.internet_url, "http://shop.example.com/xg");
        click(edit, R.id.internet_commit);
        // Submitting sends the shared beans and queues; the checks below read back what the server
        // stored for 2025.
        click(detail, R.id.submit);
        sent(detail);

        assertEquals("9", stored("baseInfo", "2025").get("indEmpNum").getAsString());
        assertEquals("1", stored("baseInfo", "2025").get("indPartOrgType").getAsString());
        StringBuilder names = new StringBuilder();
        // The 2025 licences in stored order: the kept entry and the added one, with the deleted
        // row gone.
        for (JsonElement licence : server.data().getAsJsonArray("licenseInfo")) {
            if ("2025".equals(licence.getAsJsonObject().get("year").getAsString())) {
                names.append(licence.getAsJsonObject().get("indLicName").getAsString()).append(licence.getAsJsonObject().get("indLicDateTo").getAsString()).append(';');
            }
        }
        assertEquals("食品经营许可证2027-06-30;食品经营许可证2029-12-31;", names.toString());
        assertEquals("http://shop.example.com/xg", stored("webInfo", "2025").get("indWebUrl").getAsString());
        // The report row itself changes too: its checkAppState reads "1".
        assertEquals("1", stored("reports", "2025").get("checkAppState").getAsString());
    }
}
