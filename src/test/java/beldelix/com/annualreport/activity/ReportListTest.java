/*
 * Checks the report list after sign-in: its adapter rows and the update dialog's download address.
 * It then checks the licence-name pick, a round trip from the add-licence screen through the names
 * list and back as an activity result.
 */
package beldelix.com.annualreport.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import beldelix.com.annualreport.AppTest;
import beldelix.com.annualreport.R;
import beldelix.com.annualreport.app.App;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The report list with the update dialog, and the licence-name list. */
public class ReportListTest extends AppTest {

    @Test
    public void listShowsOneRowPerYearAndOffersTheNewerVersion() {
        AnnualReportListActivity list = signIn(KEY, PASSWORD);
        waitFor(() -> list.annuralReportListAdapter.getCount() == 2 && list.alertDialogUpdate != null);
        assertTrue(list.alertDialogUpdate.isShowing());
        assertEquals("2025", App.reportYear);
        ListView rows = list.findViewById(R.id.annualReportListView);
        // Row 1 (2025) is built straight from the adapter, so nothing needs to scroll into view.
        View row2025 = list.annuralReportListAdapter.getView(1, null, rows);
        assertEquals("2025年度报告", ((TextView) row2025.findViewById(R.id.year_title_text)).getText().toString());
        assertEquals("未年报", ((TextView) row2025.findViewById(R.id.annual_status_text)).getText().toString());
        assertEquals("年报信息: 未报送未公示", ((TextView) row2025.findViewById(R.id.year_annual_info)).getText().toString());
        assertEquals(server.url() + "annualReport.apk", list.confirm.getTag());
    }

    @Test
    public void licenceNamePickedFromTheListFillsTheAddScreen() {
        AddLicenseActivity add = Robolectric.buildActivity(AddLicenseActivity.class).setup().get();
        click(add, R.id.license_name_text);
        // Peeking leaves the request queued; it is kept so the names list's result can be handed
        // back to the add screen.
        Intent request = shadowOf(add).peekNextStartedActivityForResult().intent;
        LicensesListActivity names = next(add, LicensesListActivity.class);
        ListView listView = names.findViewById(R.id.listView);
        waitFor(() -> listView.getAdapter().getCount() == 3);
        shadowOf(listView).performItemClick(1);
        assertTrue(names.isFinishing());
        assertEquals(0, shadowOf(names).getResultCode());
        Intent data = shadowOf(names).getResultIntent();
        assertEquals("L02", data.getStringExtra("licCode"));
        // Feeding back the same request with the names list's code and data lets the add screen's
        // result handler show the name for code L02.
        shadowOf(add).receiveResult(request, 0, data);
        assertEquals("烟草专卖零售许可证", text(add, R.id.license_name_text));
    }
}
