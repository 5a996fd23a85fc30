/*
 * Holds one licence name and its code as parsed from the server's JSON; both are read-only.
 */
package beldelix.com.annualreport.response;

/**
 * 许可文件名称
 */
public class LicenseBean {
    String licName;
    String licCode;

    public String getLicName() {
        return licName;
    }

    public String getLicCode() {
        return licCode;
    }
}
