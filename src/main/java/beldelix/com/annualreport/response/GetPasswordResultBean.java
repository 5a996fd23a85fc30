/*
 * Carries one result entry as six String fields, read and replaced through plain accessors with no
 * checks. It implements Serializable, and since every field is a String, instances pass through
 * Java serialization unchanged. InfoResultBean has these same six fields under the same names plus
 * two more, but the two classes share no supertype here, so moving values between them takes one
 * get and one set per field.
 */
package beldelix.com.annualreport.response;

import java.io.Serializable;

public class GetPasswordResultBean implements Serializable {

    String corpid;

    String appConCertCode;

    String appConRegNo;

    String appConEntName;

    String appConLegReg;

    String uniscid;

    public String getCorpid() {
        return corpid;
    }

    public void setCorpid(String corpid) {
        this.corpid = corpid;
    }

    public String getAppConCertCode() {
        return appConCertCode;
    }

    public void setAppConCertCode(String appConCertCode) {
        this.appConCertCode = appConCertCode;
    }

    public String getAppConRegNo() {
        return appConRegNo;
    }

    public void setAppConRegNo(String appConRegNo) {
        this.appConRegNo = appConRegNo;
    }

    public String getAppConEntName() {
        return appConEntName;
    }

    public void setAppConEntName(String appConEntName) {
        this.appConEntName = appConEntName;
    }

    public String getAppConLegReg() {
        return appConLegReg;
    }

    public void setAppConLegReg(String appConLegReg) {
        this.appConLegReg = appConLegReg;
    }

    public String getUniscid() {
        return uniscid;
    }

    public void setUniscid(String uniscid) {
        this.uniscid = uniscid;
    }
}
