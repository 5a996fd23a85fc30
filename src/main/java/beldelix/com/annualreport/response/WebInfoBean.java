/*
 * One website or online shop entry of a report, Serializable so it can travel between screens.
 * indWebType is kept as the string "0" or "1", and __status marks the entry's place in the edit
 * queue. corpid and year have only setters here, so they are filled in by the app and are read
 * back only when the object is serialized.
 */
package beldelix.com.annualreport.response;

import java.io.Serializable;

/**
 * 网站或网店信息(indWebType: 0=网站 1=网店), __status: insert/update/delete 待提交的修改
 */
public class WebInfoBean implements Serializable {
    String id;
    String corpid;
    String year;
    String indWebType;
    String indWebName;
    String indWebUrl;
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

    public String getIndWebType() {
        return indWebType;
    }

    public void setIndWebType(String indWebType) {
        this.indWebType = indWebType;
    }

    public String getIndWebName() {
        return indWebName;
    }

    public void setIndWebName(String indWebName) {
        this.indWebName = indWebName;
    }

    public String getIndWebUrl() {
        return indWebUrl;
    }

    public void setIndWebUrl(String indWebUrl) {
        this.indWebUrl = indWebUrl;
    }

    public String get__status() {
        return __status;
    }

    public void set__status(String __status) {
        this.__status = __status;
    }
}
