/*
 * Carries one set of base information for a corpid and year, mostly as String fields whose
 * accessors neither parse nor check the text. Three fields, indManOrPart, indPartOrg and
 * indManOrClerk, are int instead, so they read as 0 when never set, while the String fields read
 * as null. One instance sits in AnnualReportDetailResponseBean, and BaseInfoResultBean holds a
 * list of them. The accessors only read and write their own field and never touch another.
 */
package beldelix.com.annualreport.response;

import android.text.TextUtils;

/**
 * 获取企业基本状态响应实体
 */
public class BaseInfoBean {
    String indBaseNo;

    String corpid;

    /**
     * Held as text, unlike the three int fields further down.
     */
    String year;

    String indName;

    /**
     * Amounts are text too, so no rounding or numeric limit applies here: "1.50" and "1.5" stay
     * distinct values.
     */
    String indTotalFund;

    String indRegNo;

    String indYearFund;

    String indManName;

    /**
     * Kept apart from indComPhone; each has its own accessors, and neither falls back to the other
     * when null.
     */
    String indTel;

    /**
     * Counts such as this one are held as String; turning them into numbers, and handling null or
     * non-numeric text, is up to the reader.
     */
    String indEmpNum;

    String indUniNum;

    String indRetNum;

    String indDisNum;

    String indBusiFund;

    /**
     * Stored separately from indBusiFund; setting one leaves the other unchanged, so keeping them
     * consistent is the caller's job.
     */
    String indBusiFundPub;

    String indFreeTax;

    /**
     * indTaxTotal and indTaxTotalPub are independent fields in the same way as indBusiFund and
     * indBusiFundPub.
     */
    String indTaxTotal;

    String indPartNum;

    String indManIs;

    String indPartOrgType;

    /**
     * An int, so an unset value and an explicit 0 look the same to getIndManOrPart.
     */
    int indManOrPart;

    /**
     * Also an int defaulting to 0; it is not linked to the String indPartOrgType, so the two can
     * disagree.
     */
    int indPartOrg;

    /**
     * Same int behaviour: it reads 0 when never set, which is indistinguishable from a stored 0.
     */
    int indManOrClerk;

    String indTaxTotalPub;

    String indReempNum;

    String indComPhone;

    public String getIndComPhone() {
        return indComPhone;
    }

    public void setIndComPhone(String indComPhone) {
        this.indComPhone = indComPhone;
    }

    public String getIndManIs() {
        return indManIs;
    }

    public void setIndManIs(String indManIs) {
        this.indManIs = indManIs;
    }

    public String getIndReempNum() {
        return indReempNum;
    }

    public void setIndReempNum(String indReempNum) {
        this.indReempNum = indReempNum;
    }

    public String getIndTaxTotalPub() {
        return indTaxTotalPub;
    }

    public void setIndTaxTotalPub(String indTaxTotalPub) {
        this.indTaxTotalPub = indTaxTotalPub;
    }

    /**
     * Returns the primitive value directly, so callers get 0 rather than null for a missing value.
     */
    public int getIndPartOrg() {
        return indPartOrg;
    }

    /**
     * Takes a primitive int, so null cannot be stored; passing an Integer that is null throws a
     * NullPointerException on unboxing before this method runs.
     */
    public void setIndPartOrg(int indPartOrg) {
        this.indPartOrg = indPartOrg;
    }

    public int getIndManOrPart() {
        return indManOrPart;
    }

    public void setIndManOrPart(int indManOrPart) {
        this.indManOrPart = indManOrPart;
    }

    public int getIndManOrClerk() {
        return indManOrClerk;
    }

    public void setIndManOrClerk(int indManOrClerk) {
        this.indManOrClerk = indManOrClerk;
    }

    public String getIndBaseNo() {
        return indBaseNo;
    }

    public void setIndBaseNo(String indBaseNo) {
        this.indBaseNo = indBaseNo;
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

    public String getIndName() {
        return indName;
    }

    public void setIndName(String indName) {
        this.indName = indName;
    }

    public String getIndTotalFund() {
        return indTotalFund;
    }

    public void setIndTotalFund(String indTotalFund) {
        this.indTotalFund = indTotalFund;
    }

    public String getIndRegNo() {
        return indRegNo;
    }

    public void setIndRegNo(String indRegNo) {
        this.indRegNo = indRegNo;
    }

    public String getIndYearFund() {
        return indYearFund;
    }

    public void setIndYearFund(String indYearFund) {
        this.indYearFund = indYearFund;
    }

    public String getIndManName() {
        return indManName;
    }

    public void setIndManName(String indManName) {
        this.indManName = indManName;
    }

    public String getIndTel() {
        return indTel;
    }

    public void setIndTel(String indTel) {
        this.indTel = indTel;
    }

    public String getIndEmpNum() {
        return indEmpNum;
    }

    public void setIndEmpNum(String indEmpNum) {
        this.indEmpNum = indEmpNum;
    }

    public String getIndUniNum() {
        return indUniNum;
    }

    public void setIndUniNum(String indUniNum) {
        this.indUniNum = indUniNum;
    }

    public String getIndRetNum() {
        return indRetNum;
    }

    public void setIndRetNum(String indRetNum) {
        this.indRetNum = indRetNum;
    }

    public String getIndDisNum() {
        return indDisNum;
    }

    public void setIndDisNum(String indDisNum) {
        this.indDisNum = indDisNum;
    }

    public String getIndBusiFund() {
        return indBusiFund;
    }

    public void setIndBusiFund(String indBusiFund) {
        this.indBusiFund = indBusiFund;
    }

    public String getIndBusiFundPub() {
        return indBusiFundPub;
    }

    public void setIndBusiFundPub(String indBusiFundPub) {
        this.indBusiFundPub = indBusiFundPub;
    }

    public String getIndFreeTax() {
        return indFreeTax;
    }

    public void setIndFreeTax(String indFreeTax) {
        this.indFreeTax = indFreeTax;
    }

    public String getIndTaxTotal() {
        return indTaxTotal;
    }

    public void setIndTaxTotal(String indTaxTotal) {
        this.indTaxTotal = indTaxTotal;
    }

    public String getIndPartNum() {
        return indPartNum;
    }

    public void setIndPartNum(String indPartNum) {
        this.indPartNum = indPartNum;
    }

    public String getIndPartOrgType() {
        return indPartOrgType;
    }

    /**
     * Stores the text as given; nothing here updates the int indPartOrg to match.
     */
    public void setIndPartOrgType(String indPartOrgType) {
        this.indPartOrgType = indPartOrgType;
    }



    // The check has no effect; this always reports the bean as non-empty.
    public boolean isEmpty(){
        if(TextUtils.isEmpty(indBaseNo) && TextUtils.isEmpty(indBaseNo) && TextUtils.isEmpty(indBaseNo)&&
                TextUtils.isEmpty(indBaseNo) && TextUtils.isEmpty(indBaseNo) && TextUtils.isEmpty(indBaseNo) &&
                TextUtils.isEmpty(indBaseNo) && TextUtils.isEmpty(indBaseNo) && TextUtils.isEmpty(indBaseNo) &&
                TextUtils.isEmpty(indBaseNo) && TextUtils.isEmpty(indBaseNo) && TextUtils.isEmpty(indBaseNo) &&
                TextUtils.isEmpty(indBaseNo) && TextUtils.isEmpty(indBaseNo) && TextUtils.isEmpty(indBaseNo)&&
                TextUtils.isEmpty(indBaseNo) && TextUtils.isEmpty(indBaseNo) && TextUtils.isEmpty(indBaseNo)&&
                TextUtils.isEmpty(indBaseNo) && TextUtils.isEmpty(indBaseNo) && TextUtils.isEmpty(indBaseNo)&&
                TextUtils.isEmpty(indBaseNo) && TextUtils.isEmpty(indBaseNo)){
        }
        return false;
    }

}
