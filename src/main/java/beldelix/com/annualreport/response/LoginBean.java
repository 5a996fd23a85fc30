/*
 * Plain data holder for one login record: eight string fields, each read and written through a
 * matching getter and setter with no checks or conversion, so any field may be null. It is the
 * element type of the result list in LoginResultBean.
 */
package beldelix.com.annualreport.response;

public class LoginBean {
    /**
     * Fields have package access, so classes in this package can read or write them without the
     * accessors; unset fields stay null.
     */
    String corpid;
    String pasCreDate;
    String pasEntKey;
    String pasEntName;
    String pasMobile;
    String pasPasswd;
    String pasRecordName;
    String pasRecordNo;

    public String getPasCreDate() {
        return pasCreDate;
    }

    public void setPasCreDate(String pasCreDate) {
        this.pasCreDate = pasCreDate;
    }

    public String getCorpid() {
        return corpid;
    }

    public void setCorpid(String corpid) {
        this.corpid = corpid;
    }

    public String getPasPasswd() {
        return pasPasswd;
    }

    public void setPasPasswd(String pasPasswd) {
        this.pasPasswd = pasPasswd;
    }

    public String getPasEntKey() {
        return pasEntKey;
    }

    public void setPasEntKey(String pasEntKey) {
        this.pasEntKey = pasEntKey;
    }

    public String getPasEntName() {
        return pasEntName;
    }

    public void setPasEntName(String pasEntName) {
        this.pasEntName = pasEntName;
    }

    public String getPasRecordName() {
        return pasRecordName;
    }

    public void setPasRecordName(String pasRecordName) {
        this.pasRecordName = pasRecordName;
    }

    public String getPasRecordNo() {
        return pasRecordNo;
    }

    public void setPasRecordNo(String pasRecordNo) {
        this.pasRecordNo = pasRecordNo;
    }

    public String getPasMobile() {
        return pasMobile;
    }

    public void setPasMobile(String pasMobile) {
        this.pasMobile = pasMobile;
    }
}
