/*
 * Carries one annual report row as plain String fields, each read and replaced through accessors
 * that do no checking or conversion. Dates, amounts, the year and flags such as checkIsReported
 * are all text, so parsing or comparing them is left to whoever reads the row. It implements
 * Serializable, and because every field is a String, an instance can pass through Java
 * serialization as it stands.
 */
package beldelix.com.annualreport.response;

import java.io.Serializable;

public class AnnualReportResultBean implements Serializable{


    String checkState;

    /**
     * Held as text, so ordering is textual: "10" sorts before "9", and "9" and " 9" count as
     * different values.
     */
    String year;

    /**
     * The accessors keep this exact spelling, getCheckLastPeportTime and setCheckLastPeportTime,
     * so renaming the field alone leaves them as they are.
     */
    String checkLastPeportTime;

    String checkRegCap;

    String checkRegNo;

    /**
     * uniscid and corpid also appear under the same names in GetPasswordResultBean and
     * InfoResultBean, but this class shares no type with them, so values move between them one
     * field at a time.
     */
    String uniscid;

    String corpid;

    String checkRegOrgName;

    String checkFirstReportTime;

    String checkTel;

    String checkFirstSubTime;

    String checkResubTime;

    String checkEstDate;

    String checkIndustry;

    String checkRegOrg;

    String checkJur;

    String checkLoc;

    String checkReportType;

    String checkEntName;

    /**
     * A String rather than a boolean: null means it was never set, and whatever text is stored is
     * not checked here.
     */
    String checkIsReported;

    /**
     * Each getter returns the stored reference, null if unset, and each setter accepts any value,
     * null included.
     */
    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getCheckLastPeportTime() {
        return checkLastPeportTime;
    }

    public void setCheckLastPeportTime(String checkLastPeportTime) {
        this.checkLastPeportTime = checkLastPeportTime;
    }

    public String getCheckRegCap() {
        return checkRegCap;
    }

    public void setCheckRegCap(String checkRegCap) {
        this.checkRegCap = checkRegCap;
    }

    public String getCheckRegNo() {
        return checkRegNo;
    }

    public void setCheckRegNo(String checkRegNo) {
        this.checkRegNo = checkRegNo;
    }

    public String getUniscid() {
        return uniscid;
    }

    public void setUniscid(String uniscid) {
        this.uniscid = uniscid;
    }

    public String getCorpid() {
        return corpid;
    }

    public void setCorpid(String corpid) {
        this.corpid = corpid;
    }

    public String getCheckRegOrgName() {
        return checkRegOrgName;
    }

    public void setCheckRegOrgName(String checkRegOrgName) {
        this.checkRegOrgName = checkRegOrgName;
    }

    public String getCheckFirstReportTime() {
        return checkFirstReportTime;
    }

    public void setCheckFirstReportTime(String checkFirstReportTime) {
        this.checkFirstReportTime = checkFirstReportTime;
    }

    public String getCheckTel() {
        return checkTel;
    }

    public void setCheckTel(String checkTel) {
        this.checkTel = checkTel;
    }

    public String getCheckFirstSubTime() {
        return checkFirstSubTime;
    }

    public void setCheckFirstSubTime(String checkFirstSubTime) {
        this.checkFirstSubTime = checkFirstSubTime;
    }

    public String getCheckResubTime() {
        return checkResubTime;
    }

    public void setCheckResubTime(String checkResubTime) {
        this.checkResubTime = checkResubTime;
    }

    public String getCheckEstDate() {
        return checkEstDate;
    }

    public void setCheckEstDate(String checkEstDate) {
        this.checkEstDate = checkEstDate;
    }

    public String getCheckIndustry() {
        return checkIndustry;
    }

    public void setCheckIndustry(String checkIndustry) {
        this.checkIndustry = checkIndustry;
    }

    public String getCheckRegOrg() {
        return checkRegOrg;
    }

    public void setCheckRegOrg(String checkRegOrg) {
        this.checkRegOrg = checkRegOrg;
    }

    public String getCheckJur() {
        return checkJur;
    }

    public void setCheckJur(String checkJur) {
        this.checkJur = checkJur;
    }

    public String getCheckLoc() {
        return checkLoc;
    }

    public void setCheckLoc(String checkLoc) {
        this.checkLoc = checkLoc;
    }

    public String getCheckReportType() {
        return checkReportType;
    }

    public void setCheckReportType(String checkReportType) {
        this.checkReportType = checkReportType;
    }

    public String getCheckEntName() {
        return checkEntName;
    }

    public void setCheckEntName(String checkEntName) {
        this.checkEntName = checkEntName;
    }

    /**
     * Reads a field declared below the accessors; Java lets members be used before their
     * declaration in the class body, so this compiles and behaves the same.
     */
    public String getCheckLegRep() {
        return checkLegRep;
    }

    public void setCheckLegRep(String checkLegRep) {
        this.checkLegRep = checkLegRep;
    }

    public String getCheckState() {
        return checkState;
    }

    public void setCheckState(String checkState) {
        this.checkState = checkState;
    }

    /**
     * checkAppState is distinct from checkState above; setting one leaves the other untouched.
     */
    public String getCheckAppState() {
        return checkAppState;
    }

    public void setCheckAppState(String checkAppState) {
        this.checkAppState = checkAppState;
    }

    public String getCheckIsReported() {
        return checkIsReported;
    }

    public void setCheckIsReported(String checkIsReported) {
        this.checkIsReported = checkIsReported;
    }

    /**
     * Declared after the methods that use it; moving it elsewhere in the class changes nothing.
     */
    String checkLegRep;

    String checkAppState;


}
