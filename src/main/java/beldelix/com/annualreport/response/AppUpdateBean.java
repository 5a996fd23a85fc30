/*
 * Carries one entry of update information as three plain strings, read and replaced through
 * accessors with no parsing or checks. Comparing indVersion values is left to the caller, and as
 * text "10" sorts before "9".
 */
package beldelix.com.annualreport.response;

public class AppUpdateBean {
    String indVersion;

    String indDate;

    String indUrl;

    public String getIndVersion() {
        return indVersion;
    }

    public void setIndVersion(String indVersion) {
        this.indVersion = indVersion;
    }

    public String getIndDate() {
        return indDate;
    }

    public void setIndDate(String indDate) {
        this.indDate = indDate;
    }

    public String getIndUrl() {
        return indUrl;
    }

    public void setIndUrl(String indUrl) {
        this.indUrl = indUrl;
    }
}
