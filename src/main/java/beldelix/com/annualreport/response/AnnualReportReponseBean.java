/*
 * Wraps the list of AnnualReportResultBean rows. The list starts empty rather than null, so
 * getResult returns null only after setResult(null).
 */
package beldelix.com.annualreport.response;

import java.util.ArrayList;
import java.util.List;

public class AnnualReportReponseBean {

    /**
     * The getter hands out this same instance rather than a copy, so rows a caller adds land in
     * the bean.
     */
    List<AnnualReportResultBean> result = new ArrayList<>();

    public List<AnnualReportResultBean> getResult() {
        return result;
    }

    public void setResult(List<AnnualReportResultBean> result) {
        this.result = result;
    }
}
