/*
 * Uploads one log string to a collector as an HTTPS multipart/form-data POST and keeps the outcome
 * in mResponseObject. init takes the log text ("logContent") and request path ("url") from the
 * JSON parameters, and lets a stored preference domain and port replace the static host and port.
 * request builds the URL from those values and writes two form parts: a generated file name, then
 * the log bytes as a file part. It then reads the whole response body, and its finally block turns
 * the HTTP status into a ResponseObject. It returns true only when the body was read without an
 * exception.
 */
package com.fentevik;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * http request를 나타내는 클래스 입니다.
 * 로그를 전송하기 위해 사용합니다.
 *
 */
public class NewADLogRequest extends NewADBaseRequest{
	private final static String TAG = NewADLogRequest.class.getName();
	
	// multipart 전송에 사용하는 boundary와 content type
    private final static String BOUNDARY = "----------ThIs_Is_tHe_bouNdaRY_$";
    /**
     * The same boundary is written between the parts in request, so this header and the body must
     * keep using the one constant or the server cannot split the parts.
     */
    protected final static String ContentType = "multipart/form-data;boundary="+BOUNDARY;
    
    protected static final int DEFAULT_RETRY_COUNT = 0;


	/**
	 * Host and port are static, so a preference override applied in init stays in effect for every
	 * later request in the process, not just this one.
	 */
	private static String LOG_HOST = "collector.sample-ads.example";
	private static int HTTP_CONTENTS_PORT = 443;
    
	/**
	 * 전송하려 하는 로그의 내용
	 */
	private String mContentToUpload;
	
	public NewADLogRequest(JSONObject jsonParams, int requestCount){
		super(jsonParams,requestCount);
	}

	public NewADLogRequest(JSONObject jsonParams){
		super(jsonParams);
	}

	@Override
	protected void init(JSONObject jsonParams){
		super.init(jsonParams);

		if(jsonParams != null){
			try {
				
				SharedPreferences pref = NewADInternalCore.getInstance().getApplicationContext().getSharedPreferences("com.fentevik.newad_preference", Context.MODE_PRIVATE);
				String domain = pref.getString("preference_log_domain", null);
				// The port falls back to 443 but is applied only together with a stored domain, so
				// a stored port without a domain has no effect.
				int port = pref.getInt("preference_log_port", 443);
				if(domain!=null){
					LOG_HOST = domain;
					HTTP_CONTENTS_PORT = port;
				}
				
				// If logContent is missing, getString throws before mUrl is read, so mUrl keeps
				// whatever the base init set and mContentToUpload stays null, which makes request
				// stop early.
				mContentToUpload = jsonParams.getString("logContent");
				mUrl = jsonParams.getString("url");
				
			} catch (JSONException je) {
				NewADLog.e(TAG, "================================");
				NewADLog.e(TAG, "parameter parsing exception: "+je.getMessage());
				NewADLog.e(TAG, "================================");
			}
			
			NewADLog.i(TAG, "content:" + mContentToUpload);
			NewADLog.i(TAG, "override mUrl:" + mUrl);
		}		
	}
	
	/**
	 * log request body에 들어갈 내용을 추가하여 요청을 실행합니다.
	 */
	@Override
	protected boolean request(){

		URL connectUrl = null;
		HttpURLConnection conn = null;

		boolean isSuccessed = false;

		// 99 is what gets reported whenever no positive status is available, for example when the
		// content is null or getResponseCode returns -1.
		int responseCode = 99;
		String responseString = null;

		ByteArrayInputStream bais = null;
		DataOutputStream dos = null;
		BufferedReader resultIn = null;
		
		int bytesAvailable;
		int bufferSize;
		int maxBufferSize = 1024;
		String sBuffer;

		try {
			// mUrl is only the path; the scheme is always https on LOG_HOST and
			// HTTP_CONTENTS_PORT.
			connectUrl = new URL("https",LOG_HOST,HTTP_CONTENTS_PORT,mUrl);
			conn = (HttpURLConnection)connectUrl.openConnection();

			if (conn != null) {
				conn.setRequestProperty("Connection", "Keep-Alive");
				conn.setRequestProperty("Content-Type", ContentType);
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setDoInput(true);
				conn.setUseCaches(false);
				conn.setConnectTimeout(5000);
				conn.setReadTimeout(5000);
			} else {
				NewADLog.e(TAG, "HttpConnection object is null!");
				return isSuccessed;
			}
			if(mContentToUpload != null){
				bais = new ByteArrayInputStream(mContentToUpload.getBytes());
			}else{
				NewADLog.e(TAG, "content to upload is null");
				// conn is nulled before returning, so the finally block does not overwrite this
				// code-99 response with a status lookup.
				mResponseObject = new ResponseObject(responseCode, responseString);
				conn.disconnect();
				conn = null;
				return isSuccessed;
			}
			
			dos = new DataOutputStream(conn.getOutputStream());
			// For a ByteArrayInputStream, available() is the count of unread bytes. A 2500-byte
			// log is read as 1024, 1024 and 452 bytes, then a zero-length read returns 0 and ends
			// the loop; empty content writes an empty file part.
			bytesAvailable = bais.available();
			bufferSize = Math.min(bytesAvailable, maxBufferSize);
			byte[] buffer = new byte[bufferSize];

			int bytesRead;

			// Make up a unique log file name for log upload
			StringBuilder fileName = new StringBuilder();
			// Device id plus the current milliseconds plus ".txt", used both as the "body" value
			// and as the file part's filename.
			fileName.append(NewADInternalCore.getInstance().getDeviceId());
			fileName.append(System.currentTimeMillis()); //It should be UNIQUE
			fileName.append(".txt");

			dos.writeBytes("--" + BOUNDARY + "\r\n");
			dos.writeBytes(new StringBuilder().append("Content-Disposition: form-data; name=\"body\"\r\n").append("\r\n").append(fileName.toString()).toString());
			dos.writeBytes("\r\n");

			dos.writeBytes("--" + BOUNDARY + "\r\n");
			dos.writeBytes(new StringBuilder().append("Content-Disposition: form-data; name=\"filename1\";filename=\"").append(fileName.toString()).append("\"").append("\r\n").toString());
			dos.writeBytes("\r\n");

			bytesRead = bais.read(buffer, 0, bufferSize);

			while (bytesRead > 0) {
				dos.write(buffer, 0, bufferSize);
				bytesAvailable = bais.available();
				bufferSize = Math.min(bytesAvailable, maxBufferSize);
				bytesRead = bais.read(buffer, 0, bufferSize);
			}
			dos.writeBytes("\r\n");
			dos.writeBytes("--" + BOUNDARY + "--\r\n");
			bais.close();
			bais = null;
			dos.flush();

			StringBuilder resultTmp = new StringBuilder();

			// getInputStream sends the request and throws for an HTTP error status, which skips
			// the success flag; the finally block still records the status code.
			resultIn = new BufferedReader(new InputStreamReader(
					conn.getInputStream(), "UTF-8")); 
			while (true) {
				sBuffer = resultIn.readLine();
				if (sBuffer == null)
					break;
				resultTmp.append(sBuffer);
			}
			resultIn.close();
			resultIn = null;
			dos.close();
			dos = null;

			// get result
			responseString = resultTmp.toString();

			// Success here means only that the body was read; the status code is not checked.
			isSuccessed = true;

		} catch(Exception ex) {
			ex.printStackTrace();
		} finally {
			if (conn != null) {
				try {
					// This runs after both success and failure; a non-positive code from
					// getResponseCode becomes 99.
					responseCode = conn.getResponseCode();
					if ( responseCode <= 0 ) responseCode = 99;
					// server에서 제공하는 에러코드 대신, 인터널 코드로 변환해준다. 
					responseString = convertErrorCode(responseString);
					mResponseObject = new ResponseObject(responseCode, responseString);
				} catch (IOException e) {
					e.printStackTrace();
					// If the status lookup itself fails, the response still records the current
					// code and whatever body text was read.
					mResponseObject = new ResponseObject(responseCode, responseString);
				}
				conn.disconnect();
			}
			// The normal path closes and nulls each stream, so only streams left open by an
			// exception are closed here.
			if (bais != null) try { bais.close(); } catch(IOException e) {}
			if (dos != null) try { dos.close(); } catch(IOException e) {}
			if (resultIn != null) try { resultIn.close(); } catch(IOException e) {}
		}
		return isSuccessed;
	}
}
