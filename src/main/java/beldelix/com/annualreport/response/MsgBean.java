/*
 * Reply fields parsed from JSON: a status, a code, a message and a password, each read through its
 * getter only.
 */
package beldelix.com.annualreport.response;

public class MsgBean {
    String status;
    String code;
    String msg;
    String pwd;

    public String getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getPwd() {
        return pwd;
    }
}
