/*
 * Holds the single AnnualReportDetailResponseBean under result; it carries one object rather than
 * a list, and result is null until set.
 */
package beldelix.com.annualreport.response;

public class AnnuralReportDetailResponse{
    AnnualReportDetailResponseBean result;

    public AnnualReportDetailResponseBean getResult() {
        return result;
    }

    public void setResult(AnnualReportDetailResponseBean result) {
        this.result = result;
    }
}
