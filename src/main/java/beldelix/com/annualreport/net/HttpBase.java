/*
 * Sends one blocking HTTP POST per constructor call and reports the body through a Handler. The
 * three constructors send a URL-encoded JSON string, a form-encoded parameter list, or a multipart
 * form with files. The form and multipart variants attach the session cookie stored in shared
 * preferences. Each constructor sends its Message from a finally block once the request is done,
 * with what set to the caller's CMD and obj set to the response text. The call blocks until the
 * response is read, so it must run off the main thread, as HttpThreadPool does.
 */
package beldelix.com.annualreport.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import beldelix.com.annualreport.app.App;
import beldelix.com.annualreport.utils.SharedPreferencesUtil;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.LinkedList;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HttpBase {
    String TAG = "HttpBase";
    /**
     * Used both as the shared-preferences key and as the cookie name in the Cookie header.
     */
    String COOKIE_KEY = "PHPSESSID";
    Context context;

    public HttpBase(String urlAdrress, int CMD, String json, Handler handler) {
        System.out.println("requestJson= " + urlAdrress);

        // The whole JSON text is percent-encoded, so the body is {"a":1} sent as
        // %7B%22a%22%3A1%7D.
        String encoderJson = null;
        try {
            encoderJson = URLEncoder.encode(json, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        DefaultHttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(urlAdrress);
        httpPost.addHeader("Content-Type", "application/json");

        StringEntity se = null;
        try {
            se = new StringEntity(encoderJson);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        se.setContentType(CONTENT_TYPE_TEXT_JSON);
        se.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE, APPLICATION_JSON));

        httpPost.setEntity(se);
        // Stays null if execute or reading the body throws, so in this variant the handler
        // receives obj == null on failure.
        String result = null;
        HttpResponse httpResponse = null;
        try {
            httpResponse = httpClient.execute(httpPost);
            int resCode = httpResponse.getStatusLine().getStatusCode();
            Log.i(TAG, "resCode = " + resCode);
            Log.i(TAG, "result = " + result);
            result = EntityUtils.toString(httpResponse.getEntity(), "utf-8");

        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on success and on caught failures alike, so the handler always gets a Message
            // once execution starts.
            httpClient.getConnectionManager().shutdown();
            Message message = Message.obtain();
            message.what = CMD;
            message.obj = result;
            handler.sendMessage(message);
        }
    }

    /**
     * Form variant: parameters go out as application/x-www-form-urlencoded in UTF-8.
     */
    public HttpBase(String urlAdrress, int CMD,
                    LinkedList<BasicNameValuePair> paramList, Handler handler) {
        DefaultHttpClient httpClient = new DefaultHttpClient();
        HttpParams params = httpClient.getParams();
        // Limits only how long it takes to open the connection, here 10000 ms.
        int timeoutConnection = 10000; //超时的时长 10秒
        params.setParameter(HttpConnectionParams.CONNECTION_TIMEOUT,
                timeoutConnection);
        //链接服务器地址
        HttpPost httpPost = new HttpPost(urlAdrress);
        // Starts as "", so a failed request delivers an empty string rather than null.
        String result = "";
        HttpResponse httpResponse;
        int resCode;
        // Collects only parameter names for the log, for example "pasEntKey,pasPasswd,".
        StringBuffer request = new StringBuffer();
        try {
            HttpEntity httpEntity = new UrlEncodedFormEntity(paramList,
                    HTTP.UTF_8);
            httpPost.setEntity(httpEntity);

            String sessionId;
            sessionId = SharedPreferencesUtil.getString(App.getInstance(), COOKIE_KEY);
            for (BasicNameValuePair basicNameValuePair :
                    paramList) {
                // only parameter names are logged, values may contain passwords
                request.append(basicNameValuePair.getName() + ",");
            }
            // The cookie is added only when a session id has been stored.
            if (sessionId != null) {
                httpPost.addHeader("Cookie", COOKIE_KEY + "=" + sessionId);
            }

            try {
                httpResponse = httpClient.execute(httpPost);
                resCode = httpResponse.getStatusLine().getStatusCode();
                Log.i(TAG, "resCode = " + resCode);
                // Reads the full response body as UTF-8 text, whatever the status code.
                result = EntityUtils.toString(httpResponse.getEntity(), HTTP.UTF_8);
                Log.i(TAG, "result = " + urlAdrress + "____" + result);
                Log.i(TAG, "request = " + urlAdrress + "____" + request);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } finally {
            // Releases the client's connections, then delivers the result, whether it is filled or
            // still "".
            httpClient.getConnectionManager().shutdown();
            Message message = Message.obtain();
            message.what = CMD;
            message.obj = result;
            handler.sendMessage(message);
        }
    }

    /**
     * 文件上传
     *
     * @param urlAdrress
     * @param CMD
     * @param paramList
     * @param fileMap
     * @param handler
     */
    public HttpBase(String urlAdrress, int CMD,
                    LinkedList<BasicNameValuePair> paramList, Map<String, String> fileMap, Handler handler) {
        // Multipart variant: each fileMap entry maps a form field name to a local file path, and
        // the text fields follow.
        DefaultHttpClient httpClient = new DefaultHttpClient();
        HttpParams params = httpClient.getParams();
        int timeoutConnection = 10000; //超时的时长 10秒
        params.setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, timeoutConnection);
        //链接服务器地址
        HttpPost httpPost = new HttpPost(urlAdrress);
        String result = "";
        StringBuffer request = new StringBuffer();
        HttpResponse httpResponse;
        int resCode;
        try {
            //构造MultipartEntity对象表示要上传的文件
            MultipartEntity multipartEntity = new MultipartEntity();
            // Walks the key snapshot by index; each path is logged as "field=path,".
            Object[] keyArray = fileMap.keySet().toArray();
            for (int i = 0; i < fileMap.size(); i++) {
                String fileParameter = keyArray[i].toString();

                request.append(fileParameter + "=" + fileMap.get(fileParameter) + ",");

                FileBody bodyFile = new FileBody(new File(fileMap.get(fileParameter)));
                multipartEntity.addPart(fileParameter, bodyFile);
            }

            for (BasicNameValuePair basicNameValuePair :
                    paramList) {
                // Text parameters with a null value are left out of the upload entirely.
                if(basicNameValuePair.getValue() == null){
                    continue;
                }
                try {
                    // only parameter names are logged, values may contain passwords
                    request.append(basicNameValuePair.getName() + ",");
                    // Each text part is encoded as UTF-8.
                    multipartEntity.addPart(basicNameValuePair.getName(),
                            new StringBody(basicNameValuePair.getValue(), Charset.forName(HTTP.UTF_8)));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            httpPost.setEntity(multipartEntity);

            String sessionId;
            sessionId = SharedPreferencesUtil.getString(App.getInstance(), COOKIE_KEY);
            if (sessionId != null) {
                httpPost.addHeader("Cookie", COOKIE_KEY + "=" + sessionId);
            }

            try {
                httpResponse = httpClient.execute(httpPost);
                resCode = httpResponse.getStatusLine().getStatusCode();
                Log.i(TAG, "resCode = " + resCode);
                result = EntityUtils.toString(httpResponse.getEntity(), HTTP.UTF_8);
                Log.i(TAG, "result = " + result);
                Log.i(TAG, "request = " + request);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }


        } finally {
            httpClient.getConnectionManager().shutdown();
            Message message = Message.obtain();
            message.what = CMD;
            message.obj = result;
            handler.sendMessage(message);
        }
    }

    /**
     * Used with CONTENT_TYPE_TEXT_JSON only by the JSON constructor.
     */
    private static final String APPLICATION_JSON = "application/json";
    private static final String CONTENT_TYPE_TEXT_JSON = "text/json";

}
