/*
 * Carries one query result entry as eight String fields with plain accessors. It shares six of
 * them by name with GetPasswordResultBean and adds appConRegOrgName and appConEstDate. Unlike that
 * class, it does not implement Serializable.
 */
package beldelix.com.annualreport.response;

public class InfoResultBean {
    String appConRegOrgName;

    public String getAppConRegOrgName() {
        return appConRegOrgName;
    }

    public void setAppConRegOrgName(String appConRegOrgName) {
        this.appConRegOrgName = appConRegOrgName;
    }

    public String getAppConEstDate() {
        return appConEstDate;
    }

    /**
     * Stores the date text as given; no format is checked, and null is accepted.
     */
    public void setAppConEstDate(String appConEstDate) {
        this.appConEstDate = appConEstDate;
    }

    /**
     * Declared after the accessors that use it; Java allows this, so field order has no effect.
     */
    String appConEstDate;

    String uniscid;

    String appConLegReg;

    String appConRegNo;

    String appConEntName;

    String corpid;

    String appConCertCode;

    public String getAppConCertCode() {
        return appConCertCode;
    }

    public void setAppConCertCode(String appConCertCode) {
        this.appConCertCode = appConCertCode;
    }

    public String getCorpid() {
        return corpid;
    }

    public void setCorpid(String corpid) {
        this.corpid = corpid;
    }

    public String getAppConEntName() {
        return appConEntName;
    }

    public void setAppConEntName(String appConEntName) {
        this.appConEntName = appConEntName;
    }

    public String getAppConRegNo() {
        return appConRegNo;
    }

    public void setAppConRegNo(String appConRegNo) {
        this.appConRegNo = appConRegNo;
    }

    public String getUniscid() {
        return uniscid;
    }

    public void setUniscid(String uniscid) {
        this.uniscid = uniscid;
    }

    public String getAppConLegReg() {
        return appConLegReg;
    }

    public void setAppConLegReg(String appConLegReg) {
        this.appConLegReg = appConLegReg;
    }
}
