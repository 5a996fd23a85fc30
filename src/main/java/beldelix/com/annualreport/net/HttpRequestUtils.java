/*
 * Static entry points for each server call: each builds a form parameter list and queues it
 * through doPost. Each method pairs one Server.Url path with the Server.CMD of the same name, and
 * the handler sees that code as msg.what when the response arrives. The calls return at once, and
 * results arrive later on the given Handler. JSON payloads are sent as a single form field named
 * "result", holding the object's toString text.
 */
package beldelix.com.annualreport.net;

import android.os.Handler;

import java.util.LinkedList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class HttpRequestUtils {
	/**
	 * Every public method here sends form-encoded data through this one path. The pool adds
	 * Server.SERVER_URL and runs the request on a worker thread.
	 */
	private static void doPost(String url, int CMD,
			LinkedList<BasicNameValuePair> paramList, Handler handler) {
		HttpThreadPool.getInstance().doHttpPost(url, CMD, paramList, handler);
	}
	/**
	 * /CallMsgCode.do:  获取短信验证码，输入账号密码验证身份
	 * @param pasMobile
	 * @param handler
	 */
	public static void callMsgCode(String pasMobile, final Handler handler) {
		LinkedList<BasicNameValuePair> paramList = new LinkedList<BasicNameValuePair>();
		BasicNameValuePair paramPasMobile = new BasicNameValuePair("pasMobile",
				pasMobile);
		paramList.add(paramPasMobile);

		doPost(Server.Url.CallMsgCode, Server.CMD.CallMsgCode, paramList,
				handler);
	}
	/**
	 * /QueryMidIndInfo.do:    验证账户密码是否已在数据库存在，存在则拉取个体信息。
	 * @param q
	 * @param handler
	 */
	public static void QueryMidIndInfo(String q, final Handler handler){
		LinkedList<BasicNameValuePair> paramList=new LinkedList<BasicNameValuePair>();
		// The server field name is the capital letter "Q".
		BasicNameValuePair paramQ = new BasicNameValuePair("Q", q);
		paramList.add(paramQ);
		doPost(Server.Url.QueryMidIndInfo, Server.CMD.QueryMidIndInfo,paramList, handler);
	}
	/**
	 * /QueryIndPWD.do:     修改密码时校验原密码密码是否正确
	 * @param name pasEntKey
	 * @param password pasPasswd
	 * @param handler
	 */
	public static void QueryIndPWD(String name,String password, final Handler handler){

		LinkedList<BasicNameValuePair> paramList=new LinkedList<BasicNameValuePair>();
		BasicNameValuePair paramName = new BasicNameValuePair("pasEntKey", name);
		// The password goes in the form body. HttpBase logs only the field names, not the values.
		BasicNameValuePair paramPassword = new BasicNameValuePair("pasPasswd", password);
		paramList.add(paramName);
		paramList.add(paramPassword);
		doPost(Server.Url.QueryIndPWD, Server.CMD.QueryIndPWD,paramList, handler);
	}
	/**
	 * 创建时获取企业信息调用此接口
	 * @param name
	 * @param handler
	 */
	public static void QueryIndPWD(String name, final Handler handler){
		LinkedList<BasicNameValuePair> paramList=new LinkedList<BasicNameValuePair>();
		BasicNameValuePair paramName = new BasicNameValuePair("pasEntKey", name);
		paramList.add(paramName);
		doPost(Server.Url.QueryIndPWD, Server.CMD.QueryIndPWD,paramList, handler);
	}
	/**
	 *   为app判断个体户是否已经提交当年年报服务  
	 QueryIndReportCheck( String corpid, String year,Handler handler)
	 
	 */
	public static void QueryIndReportCheck(String corpid, String year, final Handler handler){
		LinkedList<BasicNameValuePair> paramList=new LinkedList<BasicNameValuePair>();
		BasicNameValuePair paramCorpid = new BasicNameValuePair("corpid", corpid);
		BasicNameValuePair paramYear = new BasicNameValuePair("year", year);
		paramList.add(paramCorpid);
		paramList.add(paramYear);
		doPost(Server.Url.QueryIndReportCheck, Server.CMD.QueryIndReportCheck,paramList, handler);
	}
	/**
	 * /QueryIndReportInfo.do    个体户信息查询接口
	 * @param corpid
	 * @param year
	 * @param info
	 * @param handler
	 */
	public static void QueryIndReportInfo(String corpid, String year, String info, final Handler handler){
		LinkedList<BasicNameValuePair> paramList=new LinkedList<BasicNameValuePair>();
		BasicNameValuePair paramCorpid = new BasicNameValuePair("corpid", corpid);
		BasicNameValuePair paramYear = new BasicNameValuePair("year", year);
		BasicNameValuePair paramInfo = new BasicNameValuePair("Info", info);
		paramList.add(paramCorpid);
		paramList.add(paramYear);
		paramList.add(paramInfo);
		doPost(Server.Url.QueryIndReportInfo, Server.CMD.QueryIndReportInfo,paramList, handler);
	}
	/**
	 * QueryLicInfo（Handler handler)
	 * 调用历史许可信息
	 */
	public static void QueryLicInfo(final Handler handler){
		// An empty list still produces a POST, with an empty form body.
		LinkedList<BasicNameValuePair> paramList=new LinkedList<BasicNameValuePair>();
		doPost(Server.Url.QueryLicInfo, Server.CMD.QueryLicInfo,paramList, handler);
	}
	/**
	 * QueryForbidInfo（Handler handler)
	 */
	public static void QueryForbidInfo(final Handler handler){
		LinkedList<BasicNameValuePair> paramList=new LinkedList<BasicNameValuePair>();
		doPost(Server.Url.QueryForbidInfo, Server.CMD.QueryForbidInfo,paramList, handler);
	}
	/**
	 * /UpdateIndReportInfo.do  修改个体户基础信息
	 * @param licenseInfoObject
	 * @param handler
	 */
	public static void UpdateIndReportInfo(JSONObject licenseInfoObject, final Handler handler){
		LinkedList<BasicNameValuePair> paramList=new LinkedList<BasicNameValuePair>();
		// A null licenseInfoObject throws here on the caller's thread, before anything is queued.
		BasicNameValuePair paramJson = new BasicNameValuePair("result", licenseInfoObject.toString());
		paramList.add(paramJson);
		doPost(Server.Url.UpdateIndReportInfo, Server.CMD.UpdateIndReportInfo,paramList, handler);
	}
	/**
	 * /UpdateIndPWD.do   修改个体户密码
	 * @param licenseInfoObject
	 * @param handler
	 */
	public static void UpdatePassWord(JSONObject licenseInfoObject, final Handler handler){
		LinkedList<BasicNameValuePair> paramList=new LinkedList<BasicNameValuePair>();
		BasicNameValuePair paramJson = new BasicNameValuePair("result", licenseInfoObject.toString());
		paramList.add(paramJson);
		doPost(Server.Url.UpdateIndPWD, Server.CMD.UpdateIndPWD,paramList, handler);
	}
	/**
	 *AppModApplication.do
     /App修改信息申报
	 * @param handler
	 */
	public static void AppModApplication(JSONObject jsonObject, final Handler handler){
		LinkedList<BasicNameValuePair> paramList=new LinkedList<BasicNameValuePair>();
		// Sent under the same "result" field name as the other JSON-carrying calls.
		BasicNameValuePair paramJson = new BasicNameValuePair("result", jsonObject.toString());
		paramList.add(paramJson);
		doPost(Server.Url.AppModApplication, Server.CMD.AppModApplication,paramList, handler);
	}
	/**
	 * /QueryIndVersion.do
/QueryIndVersion 个体户版本信息更新  
	 * @param indVersion
	 * @param handler
	 */
	public static void QueryIndVersion(String indVersion, final Handler handler) {
		LinkedList<BasicNameValuePair> paramList=new LinkedList<BasicNameValuePair>();
		BasicNameValuePair paramIndVersion = new BasicNameValuePair("indVersion", indVersion);
		paramList.add(paramIndVersion);
		doPost(Server.Url.QueryIndVersion, Server.CMD.QueryIndVersion,paramList, handler);
	}
	/**
	 * /QueryModApplication.do

	 * @param corpid
	 * @param year
	 * @param handler
	 */
	public static void QueryIndModApplication(String corpid, String year, Handler handler) {
		LinkedList<BasicNameValuePair> paramList=new LinkedList<BasicNameValuePair>();
		// The Url constant for this call maps to the path "QueryModApplication.do".
		BasicNameValuePair paramCorpid = new BasicNameValuePair("corpid",corpid );
		BasicNameValuePair paramYear = new BasicNameValuePair("year",year );
		paramList.add(paramCorpid);
		paramList.add(paramYear);
		doPost(Server.Url.QueryIndModApplication, Server.CMD.QueryIndModApplication,paramList, handler);
	}


}
