/*
 * One licence entry of a report, Serializable so it can travel between screens; __status marks its
 * place in the queue of edits to send. The date is text as set on the editing screen, such as
 * 2028-3-5 from the date dialog or 9999-09-09 when marked long-term.
 */
package beldelix.com.annualreport.response;

import java.io.Serializable;

/**
 * 许可证信息, __status: insert/update/delete 待提交的修改
 */
public class LicenseInfoBean implements Serializable {
    String id;
    String corpid;
    String year;
    String indLicName;
    String indLicDateTo;
    String __status;

    public String getId() {
        return id;
    }

    public void setCorpid(String corpid) {
        this.corpid = corpid;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getIndLicName() {
        return indLicName;
    }

    public void setIndLicName(String indLicName) {
        this.indLicName = indLicName;
    }

    public String getIndLicDateTo() {
        return indLicDateTo;
    }

    public void setIndLicDateTo(String indLicDateTo) {
        this.indLicDateTo = indLicDateTo;
    }

    public String get__status() {
        return __status;
    }

    public void set__status(String __status) {
        this.__status = __status;
    }
}
