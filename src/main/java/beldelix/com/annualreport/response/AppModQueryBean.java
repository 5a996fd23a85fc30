/*
 * Carries one record keyed by id, corpid and year, with the modApp fields held as plain String
 * values. Its accessors read and replace them with no checking.
 */
package beldelix.com.annualreport.response;

public class AppModQueryBean {
    String id;

    String corpid;

    String year;

    String modAppResubmit;

    String modAppRea;

    /**
     * Dates are text here, so comparing two records by date is textual unless the caller parses
     * them first.
     */
    String modAppSubmitDate;

    /**
     * The field and its accessors share the capital O spelling, getMOdAppResult and
     * setMOdAppResult; renaming one without the others splits them apart.
     */
    String MOdAppResult;

    String modAppDescription;

    String modAppOperatorId;

    String modAppOperateDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCorpid() {
        return corpid;
    }

    public void setCorpid(String corpid) {
        this.corpid = corpid;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getModAppRea() {
        return modAppRea;
    }

    public void setModAppRea(String modAppRea) {
        this.modAppRea = modAppRea;
    }

    public String getModAppSubmitDate() {
        return modAppSubmitDate;
    }

    public void setModAppSubmitDate(String modAppSubmitDate) {
        this.modAppSubmitDate = modAppSubmitDate;
    }

    public String getMOdAppResult() {
        return MOdAppResult;
    }

    public void setMOdAppResult(String MOdAppResult) {
        this.MOdAppResult = MOdAppResult;
    }

    public String getModAppDescription() {
        return modAppDescription;
    }

    public void setModAppDescription(String modAppDescription) {
        this.modAppDescription = modAppDescription;
    }

    public String getModAppOperatorId() {
        return modAppOperatorId;
    }

    public void setModAppOperatorId(String modAppOperatorId) {
        this.modAppOperatorId = modAppOperatorId;
    }

    public String getModAppOperateDate() {
        return modAppOperateDate;
    }

    public void setModAppOperateDate(String modAppOperateDate) {
        this.modAppOperateDate = modAppOperateDate;
    }

    /**
     * The modAppResubmit accessors come last although the field is declared second; member order
     * within the class has no effect.
     */
    public String getModAppResubmit() {
        return modAppResubmit;
    }

    public void setModAppResubmit(String modAppResubmit) {
        this.modAppResubmit = modAppResubmit;
    }
}
