/*
 * Builds and sends one HTTP request to the ad server and wraps the status code and body in a
 * ResponseObject. The constructor runs init, which may replace the server host and port with
 * values stored in shared preferences, rebuilds the static URL prefixes shared by every instance,
 * and reads the argument object, method and path from the given JSON. excute checks that the SDK
 * session is valid, unless the URL is the initialize endpoint, then calls request up to
 * retry-count-plus-one times and stops at the first status 200. request sends the arguments in the
 * query string or the body depending on the method, reads the reply, scales error codes and stores
 * the result in mResponseObject, which excute returns.
 */
package com.fentevik;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

import com.fentevik.NewADConstant.Request;

/**
 * Each instance serves one request, but the host, port and prefix statics are shared by all
 * instances and every init with a non-null param rewrites them.
 */
class NewADBaseRequest {

    private static final String TAG = NewADBaseRequest.class.getName();

    private static final String SERVER_HTTPS_PROTOCOL = "https://";
    private static final String SERVER_HTTP_PROTOCOL = "http://";
    
    /**
     * With this fixed to HTTPS, the HTTP branches in init are never taken.
     */
    public static final String PROTOCOL_MODE = NewADConstant.HTTPS;
    
	/**
	 * The initial values hold only until an init finds a stored domain; after that, all later
	 * requests use the stored host and port.
	 */
	private static String SERVER_HOST = "ad-server.example";
    private static String SERVER_HTTPS_PORT = "443";
	public static String NewAD_HTTPS_URL_PREFIX_NONPORT = SERVER_HTTPS_PROTOCOL + SERVER_HOST;
	public static String NewAD_HTTPS_URL_PREFIX = SERVER_HTTPS_PROTOCOL + SERVER_HOST + ":" + SERVER_HTTPS_PORT;
  	
	private static String SERVER_HTTP_PORT = "8000";
	public static String NewAD_HTTP_URL_PREFIX_NONPORT = SERVER_HTTP_PROTOCOL + SERVER_HOST;
	public static String NewAD_HTTP_URL_PREFIX = SERVER_HTTP_PROTOCOL + SERVER_HOST + ":" + SERVER_HTTP_PORT;

	/**
	 * Stays null until some instance's init runs; excute lets a request to exactly this URL
	 * through before the session is valid.
	 */
	private static String NewAD_INIT_FULL_URL;
    
	protected static final String DEFAULT_ENCODING = "UTF-8";

	/**
	 * Used as both the connect and the read timeout, in milliseconds as HttpURLConnection expects.
	 */
	protected static final int DEFAULT_TIMEOUT = 5000;
	/**
	 * Counts retries after the first try, so the default allows up to three calls to request.
	 */
	protected static final int DEFAULT_RETRY_COUNT = 2;

	protected JSONObject mParam;
	protected String mMethod;
	protected String mUrl;
	protected ResponseObject mResponseObject;
	private int mRetryCount = DEFAULT_RETRY_COUNT;
	private int mTimeOut;	
	
	/**
	 * A null param only logs; the fields stay null and excute then logs an error and returns null.
	 */
	public NewADBaseRequest(JSONObject param) {
		init(param);
	}

	public NewADBaseRequest(JSONObject param, int retryCount) {
		mRetryCount = retryCount;
		
		// request 실패 시 reconnect 0번도 가능해야 함으로.
		if(mRetryCount < 0) {
			// Example: a retryCount of -3 is clamped to 0, so excute's loop runs exactly once.
			mRetryCount = 0;
		}
		
		init(param);
	}
	
	protected void init(JSONObject param) {
		if(param == null) {
			NewADLog.e(TAG, "================================");
			NewADLog.e(TAG, "request JsonObject param is null");
			NewADLog.e(TAG, "================================");
		}else {
			
			// preference값의 domain과 port가 있다면 해당 값으로 변경.. 
			SharedPreferences settings = NewADInternalCore.getInstance().getApplicationContext().getSharedPreferences(NewADConstant.Preference.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
			String domain = settings.getString(NewADConstant.Preference.KEY_DOMAIN, null);
  			// Because the port defaults to 443 when absent, whether the override below happens
  			// depends only on a stored domain.
  			String port = settings.getString(NewADConstant.Preference.KEY_PORT, "443");  			
  			NewADLog.i(TAG, "domain:" + domain + "   port:" + port);
  			// Without a stored domain the static host and ports keep whatever an earlier init or
  			// the initializers set.
  			if((domain != null) && (port != null)) {
  				SERVER_HOST = domain;
  				if(PROTOCOL_MODE.equals(NewADConstant.HTTPS)) {
  					SERVER_HTTPS_PORT = port;
  				}else {
  					SERVER_HTTP_PORT = port;
  				}
  			}
			
			// Request URI setting
  			if(PROTOCOL_MODE.equals(NewADConstant.HTTPS)) {
	  			NewAD_HTTPS_URL_PREFIX_NONPORT = NewADBaseRequest.SERVER_HTTPS_PROTOCOL + NewADBaseRequest.SERVER_HOST;
	  			NewAD_HTTPS_URL_PREFIX = NewADBaseRequest.SERVER_HTTPS_PROTOCOL + NewADBaseRequest.SERVER_HOST + ":" + NewADBaseRequest.SERVER_HTTPS_PORT;
	  			NewAD_INIT_FULL_URL = NewADBaseRequest.NewAD_HTTPS_URL_PREFIX + NewADConstant.Api.INIT_URL;
  			}else {
  				NewAD_HTTP_URL_PREFIX_NONPORT = NewADBaseRequest.SERVER_HTTP_PROTOCOL + NewADBaseRequest.SERVER_HOST;
	  			NewAD_HTTP_URL_PREFIX = NewADBaseRequest.SERVER_HTTP_PROTOCOL + NewADBaseRequest.SERVER_HOST + ":" + NewADBaseRequest.SERVER_HTTP_PORT;
	  			NewAD_INIT_FULL_URL = NewADBaseRequest.NewAD_HTTP_URL_PREFIX + NewADConstant.Api.INIT_URL;	  			
  			}
  			
  			// 파라미터 셋팅
			try {
				// A missing key throws and skips the remaining assignments; for example, with no
				// argument object the method and URL stay null and excute returns null.
				mParam = param.getJSONObject(NewADConstant.Request.ARGUMENT);
				mMethod = param.getString(NewADConstant.Request.METHOD);
				if(PROTOCOL_MODE.equals(NewADConstant.HTTPS)) {
	  				mUrl = NewADBaseRequest.NewAD_HTTPS_URL_PREFIX + param.getString(NewADConstant.Request.URL);
				}else {
	  				mUrl = NewADBaseRequest.NewAD_HTTP_URL_PREFIX + param.getString(NewADConstant.Request.URL);
				}
	  		} catch (JSONException je) {
	  			NewADLog.e(TAG, "===============================================");
	  			NewADLog.e(TAG, "parameter parsing exception: " +  je.getMessage());
	  			NewADLog.e(TAG, "===============================================");
			}
			
  			NewADLog.i(TAG, "argument:" + mParam);
  			NewADLog.i(TAG, "method:" + mMethod);
  			NewADLog.i(TAG, "base url:" + mUrl);
  			
			// The timeout is set only on this branch; with a null param it stays 0, but excute
			// never calls request then.
			mTimeOut = DEFAULT_TIMEOUT;
		}
	}
	
	public ResponseObject excute() {
      	ResponseObject responseObject = null;
      	
      	// Goes ahead if the URL equals the initialize URL or the session is valid; otherwise
      	// returns null without any network call.
      	if(!(NewAD_INIT_FULL_URL != null && NewAD_INIT_FULL_URL.equals(mUrl)) && !NewADConnection.getInstance().isInitialized()) {
          	NewADLog.e(TAG, "===============================================");
          	NewADLog.e(TAG, "SDK is not initialized. call NewAD.initialize()");
          	NewADLog.e(TAG, "===============================================");
        	
      	} else if(mMethod != null) {
      		// Each attempt overwrites mResponseObject, so after failed retries excute returns the
      		// last non-200 response, not null, whenever a connection was opened.
      		for(int i = 0; i < mRetryCount + 1; i++) {
      			boolean isSuccess = request();
      			
      			if(isSuccess) {
      				break;
      			}
			}
      		
      		responseObject = mResponseObject;
      	}else {
      		NewADLog.e(TAG, "====================");
      		NewADLog.e(TAG, "Method param is null");
      		NewADLog.e(TAG, "====================");
      	}
      	
		return responseObject;
	}
	
	/**
	 * Returns true only for status 200. Exceptions while building, sending or reading are printed
	 * and swallowed, and the finally block still records a ResponseObject whenever a connection
	 * exists.
	 */
	protected boolean request() {
		boolean isSuccess = false;
		HttpURLConnection connection = null;

		try {
			// argument 데이터 url 인코딩
			String encodedArgument = NewADUtil.escapeUrlString(mParam);
			if(encodedArgument != null) {
				NewADLog.i(TAG, "encoded arguments : " + encodedArgument);
			}
			
			String responseData = null;
			// 99 marks a status that could not be read; it is kept when getResponseCode throws and
			// also replaces codes of 0 or less, such as -1.
			int responseCode = 99;
			
			disableConnectionReuse();
			
			try {
				// GET 또는 DELETE의 경우 argument데이터는 URL로 매핑.. 
				if(mMethod.equalsIgnoreCase(Request.METHOD_GET) || mMethod.equalsIgnoreCase("DELETE")) {
					StringBuilder uri = new StringBuilder(mUrl);
					if(encodedArgument != null) {
						// No query string is added when escapeUrlString returns null.
						uri.append("?").append(encodedArgument);
					}
					URL url = new URL(uri.toString());
					connection = openConnection(url);
					if(connection == null) {
						throw new Exception("connction is null");
					}
					// 파라미터 세팅
					connection.setRequestMethod(mMethod.toUpperCase());
					connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
					
				// POST PUT의 경우 argument데이터는 request body로 매핑..
				} else if(mMethod.equalsIgnoreCase(Request.METHOD_POST) || mMethod.equalsIgnoreCase("PUT")) {
					
					URL url = new URL(mUrl);
					connection = openConnection(url);
					if(connection == null) {
						throw new Exception("connection is null");
					}
					// 파라미터 세팅
					connection.setRequestMethod(mMethod.toUpperCase());
					// The body is the same URL-encoded string used as the GET query, so it is
					// labelled form-encoded rather than JSON.
					connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			        connection.setDoOutput(true);
			                
	    			if (encodedArgument != null) {
						OutputStream outStream = connection.getOutputStream();
						outStream.write(encodedArgument.getBytes(DEFAULT_ENCODING));
						outStream.flush();
						outStream.close();
	    			}
			        
				} else {
					NewADLog.e(TAG, "method param is not exist!");
					// An unknown method returns false before any connection is opened and leaves
					// mResponseObject untouched, so excute retries up to the limit and can return
					// null.
					return isSuccess;
				}
				
				// Get response
	 			StringBuilder sb = new StringBuilder();

			    // HttpURLConnection throws from getInputStream on error statuses such as 404 or
			    // 500, so responseData stays null while the finally block still reads the code.
			    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), DEFAULT_ENCODING));
			    for (String line = null; (line = reader.readLine()) != null;) {
			        sb.append(line);
			    }
			    reader.close();
			    
			    responseData = sb.toString();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if(connection != null) {
					try {
						// Reading the status here still gives a code when the body read failed; if
						// this throws, the object is built from 99 and any body already read.
						responseCode = connection.getResponseCode();
						if(responseCode <= 0) {
							responseCode = 99;
						}
						// response data error code 변형
						responseData = convertErrorCode(responseData);
						mResponseObject = new ResponseObject(responseCode, responseData);
					} catch (IOException ce) {
						NewADLog.e(TAG, ce.getMessage());
						mResponseObject = new ResponseObject(responseCode, responseData);
					}
					
					connection.disconnect();
				}
			}
			
			if(responseCode == 200) {
				isSuccess = true;
			}

		}catch(Throwable t) {
			throw t;
		}

		return isSuccess;
	}


	private void disableConnectionReuse() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
			NewADLog.w(TAG, "Disable keep alive.");
			System.setProperty("http.keepAlive", "false");
		}
	}

	private HttpURLConnection openConnection(URL url) throws IOException {
		HttpURLConnection connection = null;
		
		if(url == null) {
			return connection;
		}

		connection = (HttpURLConnection) url.openConnection();
		connection.setConnectTimeout(mTimeOut);
		connection.setReadTimeout(mTimeOut);
		
		connection.setRequestProperty("Charset", DEFAULT_ENCODING);
		connection.setDoInput(true);
		connection.setUseCaches(false);

		return connection;
	}

	/**
	 * Returns the input unchanged when it is null, not JSON, or has no error.code. When a code
	 * exists, the JSON is re-serialized, scaled or not: {"error":{"code":105}} comes back with
	 * code 1050, and a code of 0 stays 0.
	 */
	protected String convertErrorCode(String data) {
		
		if(data == null) return data;
		
		JSONObject jResponse;
		try {
			jResponse = new JSONObject(data);
			if (jResponse.has(NewADConstant.Response.ERROR)) {
				JSONObject object = jResponse.getJSONObject(NewADConstant.Response.ERROR);
				if (object.has(NewADConstant.Response.CODE)) {
					int errorCode = object.getInt(NewADConstant.Response.CODE);
					// error code가 100번 이상이면 10씩 곱하게 되어있습니다. 
					if (errorCode >= 100) {
						object.put(NewADConstant.Response.CODE, errorCode * 10);
					}
					data = jResponse.toString();
				}
			}
		} catch (Exception e) {

		}
		return data;
	}
	
	/**
	 * Inner class, so each instance belongs to the request that built it; holds the status (99
	 * when none was read) and the body, which may be null.
	 */
	public class ResponseObject {
		private int mResponseCode;
		private String mResponseBody;
		public ResponseObject(int responseCode, String responseBody) {
			mResponseCode = responseCode;
			mResponseBody = responseBody;
		}
		
		public int getResponseCode() {
			return mResponseCode;
		}

		public String getResponseBody() {
			return mResponseBody;
		}
	}
}
