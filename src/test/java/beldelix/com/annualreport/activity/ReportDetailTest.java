/*
 * Drives the report detail screen against the test server's data. Each test may first change that
 * data, such as the version date or a stored record, and then signs in, waits for the list, and
 * opens one year's report by clicking its row. Assertions read the screen's labels, the activities
 * its rows start, toasts and static App fields. On the server they read the last report it took
 * and the records it stored. Data changes come before opening, so the replies received while
 * opening carry them.
 */
package beldelix.com.annualreport.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import beldelix.com.annualreport.AppTest;
import beldelix.com.annualreport.R;
import beldelix.com.annualreport.app.App;
import beldelix.com.annualreport.response.LicenseInfoBean;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The report detail: section states, the sections it opens, and the rules for sending. */
public class ReportDetailTest extends AppTest {

    /** Sets the date of the server's current version: the report year is its year less one. */
    static void serverDate(String date) {
        server.data().getAsJsonObject("version").addProperty("indDate", date);
    }

    /**
     * Returns the first record of the named server list whose year equals the given one, or null
     * if there is none. It is the live object in the server's data, so editing it changes what the
     * server answers next. A record with no year field throws NullPointerException.
     */
    static JsonObject stored(String list, String year) {
        for (JsonElement record : server.data().getAsJsonArray(list)) {
            if (year.equals(record.getAsJsonObject().get("year").getAsString())) {
                return record.getAsJsonObject();
            }
        }
        return null;
    }

    /** Signs in, waits for the list and the version reply, and opens the report of the year. */
    public static AnnualReportDetailActivity openReport(String year) {
        AnnualReportListActivity list = signIn(KEY, PASSWORD);
        // Waiting for both the two rows and the update dialog ensures the list and the version
        // reply have both been handled before a row is clicked.
        waitFor(() -> list.annuralReportListAdapter.getCount() == 2 && list.alertDialogUpdate != null);
        return openReport(list, year);
    }

    static AnnualReportDetailActivity openReport(AnnualReportListActivity list, String year) {
        ListView rows = list.findViewById(R.id.annualReportListView);
        // Rows are expected in year order, with 2024 at position 0 and every other year mapped to
        // position 1, so only 2024 and 2025 open the intended report.
        shadowOf(rows).performItemClick("2024".equals(year) ? 0 : 1);
        AnnualReportDetailActivity detail = next(list, AnnualReportDetailActivity.class);
        // The base-info status label stays empty until the report's data has loaded, so a
        // non-empty label marks the screen as ready.
        waitFor(() -> !text(detail, R.id.base_info_status_text).isEmpty());
        return detail;
    }

    static void sent(AnnualReportDetailActivity detail) {
        waitFor(() -> "更新成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void detailShowsSectionStatesAndOpensEachSection() {
        AnnualReportDetailActivity detail = openReport("2024");
        assertEquals("已填写", text(detail, R.id.base_info_status_text));
        assertEquals("已填写", text(detail, R.id.license_status_value_text));
        assertEquals("未填写", text(detail, R.id.internet_status_value_text));
        assertEquals("年报信息: 已报送已公示", text(detail, R.id.year_annual_info));
        // rows and screens are parallel, so clicking rows[i] must start screens[i].
        // getNextStartedActivity removes each intent it returns, so every pass checks only its own
        // click.
        int[] rows = {R.id.base_info_layout, R.id.operate_info_layout, R.id.license_info_layout, R.id.internet_info_layout,
                R.id.communist_party_info_layout, R.id.main_browse};
        Class<?>[] screens = {BaseInfoActivity.class, CompanyOperateActivity.class, CurrentLicenseListActivity.class,
                InternetStoreActivity.class, CommunistPartyActivity.class, BrowseActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(detail, rows[i]);
            assertEquals(screens[i].getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void theCurrentYearNotYetReportedIsSentAndTheQueueCleared() {
        // With this date the report year is 2025, so 2025 is the current year and its submit sends
        // the report directly.
        serverDate("2026-12-01");
        AnnualReportDetailActivity detail = openReport("2025");
        // Marking the first loaded licence as deleted and queuing it makes the send carry a
        // deletion; the queue must be empty afterwards.
        LicenseInfoBean removed = App.licenseInfoBeanList.get(0);
        removed.set__status("delete");
        App.licenseInfoBeanListUpdate.add(removed);
        click(detail, R.id.submit);
        assertEquals("提交中", detail.processText.getText().toString());
        sent(detail);
        JsonObject report = server.lastReport();
        assertEquals("2025", report.getAsJsonObject("reportCheck").get("year").getAsString());
        assertEquals("91", report.getAsJsonObject("reportCheck").get("checkAppState").getAsString());
        assertEquals("2025", report.getAsJsonObject("baseInfo").get("year").getAsString());
        // The records are read back from the server to show the send was saved as well as
        // received.
        assertEquals("1", stored("reports", "2025").get("checkIsReported").getAsString());
        assertEquals("4", stored("baseInfo", "2025").get("indEmpNum").getAsString());
        assertEquals("烟草专卖零售许可证", stored("licenseInfo", "2025").get("indLicName").getAsString());
        assertTrue(App.licenseInfoBeanListUpdate.isEmpty());
    }

    @Test
    public void aPastYearAppliesForModificationOnceAndAnApprovedOneSends() {
        // Under the same date 2024 is a past year, so its submit files a modification application
        // and sends no report.
        serverDate("2026-12-01");
        AnnualReportListActivity list = signIn(KEY, PASSWORD);
        waitFor(() -> list.annuralReportListAdapter.getCount() == 2 && list.alertDialogUpdate != null);
        AnnualReportDetailActivity detail = openReport(list, "2024");
        click(detail, R.id.submit);
        waitFor(() -> "提交成功,待审核!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.data().getAsJsonArray("modApplications").size());
        assertNull(server.lastReport());

        AnnualReportDetailActivity pending = openReport(list, "2024");
        waitFor(() -> pending.appModResult == null);
        click(pending, R.id.submit);
        // The refusal is checked right after the click, while the first application still has no
        // result.
        assertEquals("修改申请审核中，无法再次申请修改。", ShadowToast.getTextOfLatestToast());

        // Setting the stored application's result to 1 approves it; the next opening reads that,
        // and submit then sends.
        server.data().getAsJsonArray("modApplications").get(0).getAsJsonObject().addProperty("MOdAppResult", "1");
        AnnualReportDetailActivity approved = openReport(list, "2024");
        waitFor(() -> "1".equals(approved.appModResult));
        click(approved, R.id.submit);
        sent(approved);
        assertEquals("2024", server.lastReport().getAsJsonObject("reportCheck").get("year").getAsString());
        assertEquals("1", server.lastReport().getAsJsonObject("reportCheck").get("checkIsReported").getAsString());
    }

    @Test
    public void aMissingRequiredFieldIsNotSent() {
        // Removing the party member count from the stored 2025 base info leaves the party section
        // unfilled, which must block the send.
        stored("baseInfo", "2025").remove("indPartNum");
        AnnualReportDetailActivity detail = openReport("2025");
        assertEquals("未填写", text(detail, R.id.communist_party_status_text));
        click(detail, R.id.submit);
        assertEquals("请完善信息", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastReport());
    }

    @Test
    public void aReportedCurrentYearBeforeJulyIsModifiedAndSentAs83() {
        // Marking 2025 as reported opens it read-only with a 修改 button. The first click only
        // unlocks editing, and only the second click sends.
        stored("reports", "2025").addProperty("checkIsReported", "1");
        stored("reports", "2025").addProperty("checkAppState", "1");
        AnnualReportDetailActivity detail = openReport("2025");
        assertTrue(App.annualReportIsReadOnly);
        assertEquals("修改", text(detail, R.id.submit));
        click(detail, R.id.submit);
        assertFalse(App.annualReportIsReadOnly);
        assertEquals("年报信息: 修改中未提交", text(detail, R.id.year_annual_info));
        assertNull(server.lastReport());
        click(detail, R.id.submit);
        sent(detail);
        assertEquals("83", server.lastReport().getAsJsonObject("reportCheck").get("checkAppState").getAsString());
    }

    @Test
    public void aDecemberDateReadsAsMonth12() {
        serverDate("2026-12-01");
        openReport("2025");
        assertEquals(12, Integer.parseInt(App.reportMonth));
        assertEquals("2025", App.reportYear);
    }

    @Test
    public void theOperateSaveKeepsTheRetiredSoldiersCount() {
        // The operate screen is saved with no edits, so both counts must still read 1 and 2
        // afterwards.
        AnnualReportDetailActivity detail = openReport("2025");
        click(detail, R.id.operate_info_layout);
        CompanyOperateActivity operate = next(detail, CompanyOperateActivity.class);
        click(operate, R.id.manage_save);
        assertEquals("1", App.baseInfoBean.getIndRetNum());
        assertEquals("2", App.baseInfoBean.getIndPartNum());
    }
}
