/*
 * Lists the server endpoint paths, relative to SERVER_URL, and the integer command codes used as
 * Message.what. Each of the 12 Url constants has a CMD of the same name, numbered 1 to 12, so a
 * handler can tell responses apart.
 */
package beldelix.com.annualreport.net;

public class Server {
	/**
	 * The JVM system property "server.url" overrides the default. The value must end with "/"
	 * because paths are appended directly.
	 */
	public static final String SERVER_URL = System.getProperty("server.url", "http://203.0.113.10/indreport/");
	public static final class Url {
		public final static String CallMsgCode="CallMsgCode.do";
		public final static String QueryMidIndInfo="QueryMidIndInfo.do";
		public final static String QueryIndPWD="QueryIndPWD.do";
		public final static String QueryIndReportCheck="QueryIndReportCheck.do";
		public final static String QueryIndReportInfo="QueryIndReportInfo.do";
		public final static String QueryLicInfo="QueryLicInfo.do";
		public final static String QueryForbidInfo="QueryForbidInfo.do";
		public final static String UpdateIndReportInfo="UpdateIndReportInfo.do";
		public final static String UpdateIndPWD="UpdateIndPWD.do";
		public final static String AppModApplication="AppModApplication.do";
		public final static String QueryIndVersion="QueryIndVersion.do";
		/**
		 * The constant name differs from the path it holds.
		 */
		public final static String QueryIndModApplication = "QueryModApplication.do";
	}
	
	/**
	 * All values are distinct, so a switch on msg.what can identify each request uniquely.
	 */
	public static final class CMD{

		public static final int CallMsgCode=1;
		public static final int QueryMidIndInfo=2;
		public static final int QueryIndPWD=3;
		public static final int QueryIndReportCheck=4;
		public static final int QueryIndReportInfo=5;
		public static final int QueryLicInfo=6;
		public static final int QueryForbidInfo=7;
		public static final int UpdateIndReportInfo=8;
		public static final int UpdateIndPWD=9;
		public static final int AppModApplication=10;
		public static final int QueryIndVersion=11;
		public static final int QueryIndModApplication = 12;
	}
}
