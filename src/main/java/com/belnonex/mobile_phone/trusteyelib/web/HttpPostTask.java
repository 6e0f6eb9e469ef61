/*
 * Sends one multipart/form-data POST over HTTPS on an AsyncTask and reports the outcome on the
 * main thread through an HttpPostListener. The constructor prefills form fields: with needAuth set
 * it adds fixed login values, otherwise it adds the token and ids saved in static fields by an
 * earlier response. doInBackground builds the body from the text and byte maps and posts it, while
 * a static CookieManager carries cookies between all instances. On HTTP 200, onPostExecute stores
 * the restToken and, for needAuth tasks, the ids from the JSON response before calling
 * postCompletion, so an authenticating task must finish before other tasks are constructed.
 */
package com.belnonex.mobile_phone.trusteyelib.web;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpPostTask extends AsyncTask<Void, Void, HttpPostTask.Result> {
    
        /**
         * responseCode stays 0 and data null when send hits an exception, which onPostExecute
         * treats as failure.
         */
        protected class Result {
        byte[] data;
        int responseCode;
    }
    
    // ログを出力するときのクラス名指定用
    private final String TAG = "HttpPostTask";
    
    /**
     * When null, onPostExecute does nothing at all, not even saving the returned token.
     */
    private HttpPostListener mListener;
    // URL
    private String mURL;
    // TEXTデータ
    private HashMap<String,String> mTexts;
    // BYTEデータ
    private HashMap<String,byte[]> mByte;
    // Cookie管理
    static final String COOKIES_HEADER = "Set-Cookie";
    /**
     * Static, so cookies set by any response are sent with every later request from any instance
     * in the process.
     */
    static CookieManager msCookieManager = new CookieManager();
    
    private final String CERT_TEST_KBN_OFF = "0"; // 本番
    private final String CERT_TEST_KBN_ON = "1";  // テスト

    private final String REST_USER_ID = "REST_USER_ID_PLACEHOLDER";
    private final String REST_SECRET_CD = "REST_SECRET_PLACEHOLDER";

    private final String DEV_FLG_SMARTPHONE = "1";
    private final String VAL_CNFM_LOG_LV = "0";
    private final String SYS_ID_VAL = "AAAAAA";

    // 認証トークン
    static String mRestToken;
    // システムID
    static String mSysId;
    // ユーザID
    static String mUsrId;
    // クライアントコード
    static String mClCd;
    
    /**
     * Static like the host name, so a setter call on one instance changes every task sent
     * afterwards.
     */
    static String mCertificateTestMode = "0";
    
    /**
     * Static; setHostName on any instance changes the host for all later tasks.
     */
    static String mHostName = "api-server.example";
    
    /**
     * The same string appears in the Content-Type header and in every part separator written by
     * makePostData; changing only one breaks the server's parsing.
     */
    private final String BOUNDARY = "MyBoundaryString";
    
    // 認証情報が必要かどうか
    private boolean mNeedAuth;
    
    /**
     * Defaults to sending the saved token and ids rather than the authentication fields.
     */
    public HttpPostTask(String url) {
        this(url, false);
    }

    public HttpPostTask(String url, boolean needAuth) {
        mURL = url;
        mListener = null;
        mTexts = new HashMap<String,String>();
        mByte  = new HashMap<String,byte[]>();
        
        mNeedAuth = needAuth;
        // 先頭の"/"を削除。
        if(mURL.startsWith("/")) {
            // Removes one leading slash because send already inserts "/TrustEye/" before the path;
            // e.g. "/REST/BSC001C" becomes "REST/BSC001C". replaceFirst takes a regex, but a slash
            // has no special meaning there.
            mURL = mURL.replaceFirst("/", "");
        }

        // mNeedAuth also tells setCertificationInfo whether to read sysId, usrId and clCd from the
        // response.
        if(mNeedAuth) {
            addText("SysId", SYS_ID_VAL);
            addText("DevFlg", DEV_FLG_SMARTPHONE);
            addText("RestUserId", REST_USER_ID);
            addText("RestSecretCd", REST_SECRET_CD);
        } else {
            // The static values are read at construction time; before any successful
            // authentication they are null, and makePostData then writes the literal text "null".
            addText("restToken", mRestToken);
            addText("sysId", mSysId);
            addText("usrId", mUsrId);
            addText("clCd", mClCd);
            addText("devFlg", DEV_FLG_SMARTPHONE);
            addText("cnfmlogLv", VAL_CNFM_LOG_LV);
            addText("ctlDt", "");
            addText("upDtCnfmlog", "");
        }
    }

    public void setCertificateTestMode(String certificateTestMode){
        HttpPostTask.mCertificateTestMode = certificateTestMode;
    }

    /**
     * ホスト名を設定
     * @param hostName
     */
    public void setHostName(String hostName) {
        HttpPostTask.mHostName = hostName;
    }

    /**
     * リスナーの指定
     * @param listener
     */
    public void setListener(HttpPostListener listener) {
        mListener = listener;
    }
    /**
     * TEXTデータの追加
     * @param key
     * @param value
     */
    public void addText(String key, String value) {
        // A repeated key replaces the earlier value, so callers can override the fields the
        // constructor added.
        mTexts.put(key, value);
    }

    public void addByte(String key, byte[] by) {
        // Byte parts are written after all text parts and carry the key as their filename too.
        mByte.put(key, by);
    }

    /**
     * サーバに送る
     * @param data
     * @return レスポンスデータ
     */
    private Result send(byte[] data) {
        SSLContext sslcontext = null;
        HostnameVerifier hostnameVerifier = null;
        //データがなければ何もしない
        if (data == null) {
            // makePostData returns null when writing the body threw; returning null here makes
            // onPostExecute report failure.
            return null;
        }

        if(mCertificateTestMode.equals(CERT_TEST_KBN_ON)){
            //証明書を受け入れるために証明書のuntrustedを無視する
            try {
                TrustManager[] tm = {
                        new X509TrustManager() {
                            public void checkClientTrusted(X509Certificate[] chain, String authType)
                                    throws CertificateException {
                            }

                            public void checkServerTrusted(X509Certificate[] chain, String authType)
                                    throws CertificateException {
                            }

                            public X509Certificate[] getAcceptedIssuers() {
                                return null;
                            }
                        }
                };
                // create ssl socket factory with the given trust manager
                sslcontext = SSLContext.getInstance("SSL");
                sslcontext.init(null, tm, null);
                // ignore the hostname verifier of this connection
                hostnameVerifier = new HostnameVerifier() {
                            public boolean verify(String hostname,
                                                  SSLSession session) {
                                return true;
                            }
                        };

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        Result result = new Result();
        HttpsURLConnection con = null;
        InputStream in = null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        try {
            // Connectionをオープン
            con = (HttpsURLConnection)new URL("https://" + mHostName + "/TrustEye/" + mURL).openConnection();
            // Sends every stored cookie joined with ";", using HttpCookie's string form, and skips
            // the header when the store is empty.
            if(msCookieManager.getCookieStore().getCookies().size() > 0)
            {
                //While joining the Cookies, use ',' or ';' as needed. Most of the server are using ';'
                con.setRequestProperty("Cookie",  TextUtils.join(";", msCookieManager.getCookieStore().getCookies()));
            }

            if(sslcontext != null) {
                con.setSSLSocketFactory(sslcontext.getSocketFactory());
                con.setHostnameVerifier(hostnameVerifier);
            }

            // Content-Typeの設定
            con.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            // 送信方式はPOST
            con.setRequestMethod("POST");
            // データを送信する
            con.setDoOutput(true);
            //実際に接続
            con.connect();

            //データを書き込む
            OutputStream os = con.getOutputStream();
            // The body is written after connect, and closing the stream finishes the request
            // before the response is read.
            os.write(data);
            os.close();

            //Get Response
            //Get the cookies and store in a gloab var. Typcally there will be more than on cookie
            List<String> cookiesHeader = con.getHeaderFields().get(COOKIES_HEADER);
            if (cookiesHeader != null)
            {
                for (String cookie : cookiesHeader)
                {
                    // Only the first cookie parsed from each Set-Cookie header is kept; it is
                    // stored with a null URI, so it goes to every host.
                    msCookieManager.getCookieStore().add(null, HttpCookie.parse(cookie).get(0));
                }
            }

            // 読み込みバッファ
            byte[] buffer =  new byte[10240];
            int length;
            //レスポンスコード取得
            con.getResponseMessage();
            // For 4xx and 5xx codes the body comes from the error stream, since getInputStream
            // throws for them; e.g. 404/100 is 4. Such bodies are still returned, but
            // onPostExecute accepts only 200, so even 201 or 204 count as failure.
            int responseCode = con.getResponseCode();

            // データ取得
            if((responseCode/100 == 4) || (responseCode/100 == 5)) {
                in = con.getErrorStream();
            }else {
                in = con.getInputStream();
            }

            // inputstreamからデータを取得
            while(true) {
                // Reads in 10240-byte chunks until read returns -1, collecting the whole body in
                // bos.
                length = in.read(buffer);
                if (length == -1) break;
                // バッファからbyteArrayoutputstreamに書き込み
                bos.write(buffer, 0, length);
            }
            // Set only after the full body is read, so a failure mid-read leaves code 0 and null
            // data.
            result.responseCode = responseCode;
            result.data = bos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            // Get current method name
            String lMsgStr = "HttpPostTask-" + new Object(){}.getClass().getEnclosingMethod().getName();
            Log.d( lMsgStr, e.getMessage() );
        } finally {
            // Each close has its own try so one failure cannot skip the rest; in is still null if
            // the exception came before a stream was chosen, and that exception is swallowed too.
            try {
                in.close();
            } catch (Exception e) {}

            try {
                con.disconnect();
            } catch (Exception e) {}

            try {
                bos.close();
            } catch (Exception e) {}

        }

        // Never null here, even after an exception.
        return result;
    }
    
    /**
     * レスポンスのJSONから認証情報を保存する
     * @param data レスポンスデータ（JSON形式）
     */
    private void setCertificationInfo(byte[] data) {
        try {
            // Decoded with the platform default charset.
            String json = new String(data);
            JSONObject obj = new JSONObject(json);
            
        // トークン保存
    		mRestToken = obj.getString("restToken");
            // The token is stored first, so if the call below throws because a key is missing, the
            // new token is kept but the old ids stay. A JSONException is only logged and
            // postCompletion still runs.
            if (mNeedAuth) {
                // All three ids are read before any is stored, so a missing key leaves all three
                // old values unchanged.
                String sysId = obj.getString("sysId");
                String usrId = obj.getString("usrId");
                String clCd = obj.getString("clCd");
                // システムID保存
                mSysId = sysId;
                
                // ユーザID保存
                mUsrId = usrId;
                
                // クライアントID保存
                mClCd = clCd;
            
                
            }
            
        } catch (JSONException e) {
            // Get current method name
            String lMsgStr = "HttpPostTask-" + new Object(){}.getClass().getEnclosingMethod().getName();
            Log.d( lMsgStr, e.getMessage() );
      }
        
    }
    /**
     * 送信データを生成
     * @return
     */
    private byte[] makePostData() {
        // Stays null if any write throws, e.g. a byte entry added with a null array.
        byte[] lReValue = null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        
        try {
                // textデータを保存
            for (Map.Entry<String, String> param : mTexts.entrySet()) {
                String name = param.getKey();
                String data = param.getValue();
                // Each text part comes out as "--MyBoundaryString", CRLF, "Content-Disposition:
                // form-data;name="key"", a blank line, then the value and CRLF, encoded with the
                // default charset.
                bos.write(("--" + BOUNDARY + "\r\n").getBytes());
                bos.write("Content-Disposition: form-data;".getBytes());
                bos.write(("name=\"" + name + "\"\r\n\r\n").getBytes());
                bos.write((data + "\r\n").getBytes());

            }

            for(Map.Entry<String, byte[]> byte_data : mByte.entrySet()) {
                String name = byte_data.getKey();
                byte[] data = byte_data.getValue();
                bos.write(("--" + BOUNDARY + "\r\n").getBytes());
                bos.write("Content-Disposition: form-data;".getBytes());
                bos.write(("name=\"" + name + "\";").getBytes());
                bos.write(("filename=\"" + name + "\"\r\n").getBytes());
                // Every byte part is sent as application/octet-stream whatever its content.
                bos.write("Content-Type: application/octet-stream\r\n\r\n".getBytes());
                bos.write(data);
                bos.write("\r\n".getBytes());
            }

            //終端処理
            bos.write(("--" + BOUNDARY + "--" + "\r\n").getBytes());
            
            // Taken only after the closing "--" boundary, so the body is always terminated when it
            // is non-null.
            lReValue = bos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                bos.close();
            } catch (Exception e) {}
        }
        return lReValue;
    }
    
    @Override
    protected Result doInBackground(Void... params) {
        // Runs off the main thread; a null body from makePostData flows through send as a null
        // result.
        byte[] data = makePostData();
        // POST送信
        return send(data);
    }
    @Override
    protected void onPostExecute(Result result) {
        // Credentials are saved only on the path that calls the listener, so a task without a
        // listener never updates the static token or ids.
        if(mListener != null) {
            // The token is stored before postCompletion, so tasks created inside the callback
            // already carry it.
            if( result != null && result.responseCode == HttpURLConnection.HTTP_OK){
                // レスポンスデータから認証情報を保存する
                setCertificationInfo(result.data);
                mListener.postCompletion(result.data);
            }else{
                mListener.postFailure();
            }
        }
    }
}
