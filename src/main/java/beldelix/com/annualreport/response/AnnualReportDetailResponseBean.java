/*
 * Holds the detail of one annual report in three parts: a list of WebInfoBean, a single
 * BaseInfoBean and a list of LicenseInfoBean. It is the result carried by
 * AnnuralReportDetailResponse, and all three fields stay null until their setters are called.
 */
package beldelix.com.annualreport.response;

import java.util.List;

public class AnnualReportDetailResponseBean {
    List<WebInfoBean> webInfo;
    BaseInfoBean baseInfo;

    List<LicenseInfoBean> licenseInfo;

    public List<WebInfoBean> getWebInfo() {
        return webInfo;
    }

    public void setWebInfo(List<WebInfoBean> webInfo) {
        this.webInfo = webInfo;
    }

    public BaseInfoBean getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(BaseInfoBean baseInfo) {
        this.baseInfo = baseInfo;
    }

    public List<LicenseInfoBean> getLicenseInfo() {
        return licenseInfo;
    }

    public void setLicenseInfo(List<LicenseInfoBean> licenseInfo) {
        this.licenseInfo = licenseInfo;
    }
}
