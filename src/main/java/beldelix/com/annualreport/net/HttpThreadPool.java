/*
 * Lazily created single instance that owns one cached thread pool. Each method prefixes
 * Server.SERVER_URL and runs one HttpBase constructor on a pool thread, so the blocking HTTP work
 * stays off the calling thread. Results come back only through the supplied Handler.
 */
package beldelix.com.annualreport.net;

import android.os.Handler;

import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.message.BasicNameValuePair;

public class HttpThreadPool {
 
	ExecutorService executorService = null;
	private static HttpThreadPool httpThreadPool;

	private HttpThreadPool() {

	}

	public static HttpThreadPool getInstance() {
		if (httpThreadPool == null) {
			httpThreadPool = new HttpThreadPool();
		}
		return httpThreadPool;
	}

	public void doHttpPost(final String url,final int CMD,
			final LinkedList<BasicNameValuePair> paramList, final Handler handler) {
		if (executorService == null) {
			// The pool is created on first use. A cached pool starts threads as needed, reuses
			// idle ones and has no fixed upper bound.
			executorService = Executors.newCachedThreadPool();
		}
		// For example, "QueryLicInfo.do" becomes SERVER_URL + "QueryLicInfo.do", with no separator
		// added.
		final String urlServer = Server.SERVER_URL+url;
		executorService.execute(new Runnable() {
			@Override
			public void run() {
				new HttpBase(urlServer, CMD, paramList, handler);		
			}
		});
	}

	public void doHttPostWithJson(final String url, final int CMD, final String json,
								  final Handler handler) {
		if (executorService == null) {
			executorService = Executors.newCachedThreadPool();
		}
		final String urlServer = Server.SERVER_URL+url;
		executorService.execute(new Runnable() {
			@Override
			public void run() {
				// This is the JSON variant, so on failure the handler gets a null obj instead of
				// "".
				new HttpBase(urlServer, CMD, json, handler);
			}
		});
	}
	/**
	 * 文件上传
	 * @param url
	 * @param CMD
	 * @param paramList
	 * @param fileMap
	 * @param handler
	 */
	public void doHttpPostWithFiles(final String url,final int CMD,
			final LinkedList<BasicNameValuePair> paramList, final Map<String, String> fileMap,  final Handler handler) {
		if (executorService == null) {
			executorService = Executors.newCachedThreadPool();
		}
		final String urlServer = Server.SERVER_URL+url;
		executorService.execute(new Runnable() {
			@Override
			public void run() {
				new HttpBase(urlServer, CMD, paramList,fileMap, handler);
			}
		});
	}
}
