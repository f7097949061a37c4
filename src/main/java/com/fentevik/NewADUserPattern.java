/*
 * Records app usage as comma-separated key:value lines appended to files in a pattern log folder
 * and a session log folder, and later uploads all stored lines as one JSON body. writeTagLog and
 * writeIapLog validate their input, build a line through makePatternLog and append it to a file
 * whose path is held in a static field. startSessionLog records a start time, and endSessionLog
 * pairs it with an end time and appends a session line. uploadPatternLog reads both folders back
 * through makeListObject and makeSessionObject, sends them on a worker thread, and reports the
 * outcome to the listener on the handler held by NewADInternalCore. convertSafeChar keeps ':' and
 * ',' out of values so the fields can be split again on upload.
 */
package com.fentevik;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.net.HttpURLConnection;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK에서 제공하는 CustomLog 클래스입니다. log는 sdcard의 patternLog 폴더에 파일형태로 저장됩니다.<br>
 *
 */
public class NewADUserPattern {

	/**
	 * 인앱결제에 대한 상세 결과를 나타냅니다.
	 */
	public enum IapResult {
		/**
		 * Written to the IapResult field as "P" for PURCHASE; every other value, here CALL,
		 * becomes "C".
		 */
		PURCHASE,
		CALL,
	}
	
	/**
	 * Placeholder written for any field that is null or blank, and used on upload for a field that
	 * has no value part.
	 */
	private static final String EMPTY_STRING = "-";
	/**
	 * Separator between key:value fields in one log line; makeListObject and makeSessionObject
	 * split on the same comma.
	 */
	private static final String LOG_SPLITE_STR = ",";
	final static String TAG = NewADUserPattern.class.getName();
	/**
	 * Replaced on every uploadPatternLog call that passes the initialization check, and read by
	 * the response callback when it runs, so results go to whichever listener was set last.
	 */
	static NewADUserPatternLogUploadListener mLogUploadListener;
	/**
	 * Path of the pattern file being appended to. It is null until the first write and reset to
	 * null when an upload starts, so the next write opens a new file.
	 */
	private static String mPatternLogFileName = null;
	private static String mSessionLogFileName = null;
	private static String mSessionStartTime;
	private static String mSessionEndTime;
	/**
	 * Starts true and is cleared only by startSessionLog. As a result, endSessionLog without a
	 * matching start returns false and writes nothing.
	 */
	private static boolean mSessionTimerStop = true;

	/**
	 * 주어진 tag 정보를 로그 파일에 기록합니다. 
	 * @param tagName Tag 이름(Category Name)
	 * @param tagResult Tag 결과(Action)
	 * @param tag1 Tag 1(Sub Category 1)
	 * @param tag2 Tag 2(Sub Category 2)
	 * @param tag3 기타
	 * @return 성공하면 true를 반환, 실패하면 false를 반환합니다. 
	 */
	public static boolean writeTagLog(String tagName, String tagResult, String tag1, String tag2, String tag3) {
		// Checks run in this order, and each failure returns false before anything is written:
		// initialization, mounted storage, folder path, tag1, then tagName.
		if (!NewADConnection.getInstance().isInitialized()) {
			NewADLog.e(TAG, "===============================================");
			NewADLog.e(TAG, "writeTagLog() Error !!!");
			NewADLog.e(TAG, "SDK is not initialized. call NewAD.initialize()");
			NewADLog.e(TAG, "===============================================");
			return false;
		}

		if (!NewADUtil.isAvailableSdcard()) {
			NewADLog.e(TAG, "sdcard not mounted");
			return false;
		}

		String folderPath = NewADStorage.getPatternLogFolderPath();
		if (folderPath == null) {
			NewADLog.e(TAG, "patternLog folder not found");
			return false;
		}

		// TAG1은 필수 값이므로...
		if (tag1 == null || tag1.trim().equals("")) {
			NewADLog.e(TAG, "tag1 is essential value.  tag1:" + tag1);
			return false;
		}
		
		// TAG NAME은 필수 값이므로...
		if (tagName == null || "".equals(tagName)) {
			NewADLog.e(TAG, "tagName is essential parameter value.  tagName:" + tagName);
			return false;	
		}

		// The IAP fields are passed as null, so they come out as "-" in the line. A tagName of
		// only spaces passes the check above and is also written as "-".
		PatternLog log = new PatternLog(tag1, tag2, tag3, tagName, tagResult, null, null);
		String logStr = makePatternLog(log);
		if (logStr == null) {
			return false;
		}

		// The file name is chosen from the current time in milliseconds when none is held, and kept
		// in a static field. Every later tag and IAP log appends to that same file until the
		// process restarts or an upload starts.
		if (mPatternLogFileName == null) {
			mPatternLogFileName = folderPath + "/" + System.currentTimeMillis() + ".dat";
		}
		return NewADStorage.writeFile(mPatternLogFileName, logStr, true);
	}
	
	/**
	 * Uses the same checks and file handling as writeTagLog, but the line carries iapName and
	 * iapResult, with tagName and tagResult left empty. A null iapResult is written as "-".
	 */
	public static boolean writeIapLog(String iapName, IapResult iapResult, String tag1, String tag2, String tag3) {
		if (!NewADConnection.getInstance().isInitialized()) {
			NewADLog.e(TAG, "===============================================");
			NewADLog.e(TAG, "writeIapLog() Error !!!");
			NewADLog.e(TAG, "SDK is not initialized. call NewAD.initialize()");
			NewADLog.e(TAG, "===============================================");
			return false;
		}

		if (!NewADUtil.isAvailableSdcard()) {
			NewADLog.e(TAG, "sdcard not mounted");
			return false;
		}

		String folderPath = NewADStorage.getPatternLogFolderPath();
		if (folderPath == null) {
			NewADLog.e(TAG, "patternLog folder not found");
			return false;
		}

		// TAG1은 필수 값이므로...
		if (tag1 == null || tag1.trim().equals("")) {
			NewADLog.e(TAG, "tag1 is essential value.  tag1:" + tag1);
			return false;
		}
		
		// IAP NAME은 필수 값이므로...
		if (iapName == null || "".equals(iapName)) {
			NewADLog.e(TAG, "iapName is essential parameter value.  iapName:" + iapName);
			return false;	
		}

		PatternLog log = new PatternLog(tag1, tag2, tag3, null, null, iapName, iapResult);
		String logStr = makePatternLog(log);
		if (logStr == null) {
			return false;
		}

		if (mPatternLogFileName == null) {
			mPatternLogFileName = folderPath + "/" + System.currentTimeMillis() + ".dat";
		}
		return NewADStorage.writeFile(mPatternLogFileName, logStr, true);
	}

	/**
	 * Builds one line of ten fields in a fixed order (Date, Tag1, Tag2, Tag3, TagName, TagResult,
	 * IapName, IapResult, AppVersion, AppId), ending in CRLF. Every user value goes through
	 * convertSafeChar first. For example, a tag1 of "a:b,c" is stored as "a->b'c", so splitting on
	 * ',' and ':' still finds each key and value.
	 */
	private static String makePatternLog(PatternLog log) {

		String tagName = convertSafeChar(log.getTagName());
		String tagResult = convertSafeChar(log.getTagResult());
	
		String tag1 = convertSafeChar(log.getTag1());
		String tag2 = convertSafeChar(log.getTag2());
		String tag3 = convertSafeChar(log.getTag3());

		String iapName = convertSafeChar(log.getIapName());
		String iapResult = null;
		
		IapResult ir = log.getIapResult();
		if (ir != null) {
			if (ir == IapResult.PURCHASE) {
				iapResult = "P";
			} else {
				iapResult = "C";
			}
		}

		StringBuilder sb = new StringBuilder();

		Calendar cal = Calendar.getInstance();
		// Only the day is kept, in yyyyMMdd form, which contains no ':' or ',' and so needs no
		// conversion.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.KOREA);
		String date = dateFormat.format(new Timestamp(cal.getTime().getTime()));

		sb.append("Date:").append(date).append(LOG_SPLITE_STR);
		// Tag1 is not replaced with "-" here because both public writers reject a blank tag1.
		sb.append("Tag1:").append(tag1).append(LOG_SPLITE_STR);
		
		if(tag2 == null || tag2.trim().equals("")) tag2 = EMPTY_STRING;
		sb.append("Tag2:").append(tag2).append(LOG_SPLITE_STR);
		
		if(tag3 == null || tag3.trim().equals("")) tag3 = EMPTY_STRING;
		sb.append("Tag3:").append(tag3).append(LOG_SPLITE_STR);
		
		if(tagName == null || tagName.trim().equals("")) tagName = EMPTY_STRING;
		sb.append("TagName:").append(tagName).append(LOG_SPLITE_STR);
		
		if(tagResult == null || tagResult.trim().equals("")) tagResult = EMPTY_STRING;
		sb.append("TagResult:").append(tagResult).append(LOG_SPLITE_STR);
		
		if(iapName == null || iapName.trim().equals("")) iapName = EMPTY_STRING;
		sb.append("IapName:").append(iapName).append(LOG_SPLITE_STR);
		
		if(iapResult == null || iapResult.trim().equals("")) iapResult = EMPTY_STRING;
		sb.append("IapResult:").append(iapResult).append(LOG_SPLITE_STR);
		
		// AppVersion and AppId are appended as they are, without convertSafeChar. A null version
		// name is appended by StringBuilder as the text "null".
		sb.append("AppVersion:").append(NewADUtil.getAppVersionName()).append(LOG_SPLITE_STR);
		sb.append("AppId:").append(NewADInternalCore.getInstance().getAppId()).append("\r\n");

		return sb.toString();
	}

	/**
	 * Session Log를 시작합니다.
	 */
	public static void startSessionLog() {
		// Only sets the start time; nothing is written until endSessionLog. Calling it again
		// before the end replaces the start time.
		mSessionTimerStop = false;
		
		Calendar cal = Calendar.getInstance();
		// This format holds ':' between hours, minutes and seconds. makeSessionLog converts them
		// to "->" so each field still splits into exactly two parts.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA);
		mSessionStartTime = dateFormat.format(new Timestamp(cal.getTime().getTime()));
	}
	
	/**
	 * Session Log를 종료합니다. 로그는 sdcard의 sessionLog 폴더에 파일형태로 저장됩니다.
	 * @return 성공하면 true를 반환, 실패하면 false를 반환합니다. 
	 */
	public static boolean endSessionLog() {
		if (!NewADConnection.getInstance().isInitialized()) {
			NewADLog.e(TAG, "===============================================");
			NewADLog.e(TAG, "endSessionLog() Error !!!");
			NewADLog.e(TAG, "SDK is not initialized. call NewAD.initialize()");
			NewADLog.e(TAG, "===============================================");
			return false;
		}

		// Returns false when no session is open, for example on a second endSessionLog call after
		// a single start.
		if (mSessionTimerStop) {
			return false;
		}
		
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA);
		mSessionEndTime = dateFormat.format(new Timestamp(cal.getTime().getTime()));
		
		// The session is closed here, before the storage checks. A failed write below therefore
		// still leaves it closed, and a new startSessionLog is needed before the next end.
		mSessionTimerStop = true;

		if (!NewADUtil.isAvailableSdcard()) {
			NewADLog.e(TAG, "sdcard not mounted");
			return false;
		}

		String folderPath = NewADStorage.getSessionLogFolderPath();
		if (folderPath == null) {
			NewADLog.e(TAG, "sessionLog folder not found");
			return false;
		}

		String logStr = makeSessionLog(mSessionStartTime, mSessionEndTime);
		if (logStr == null) {
			return false;
		}

		// Session lines go to their own file. Its path is reset together with the pattern file
		// path when an upload starts.
		if (mSessionLogFileName == null) {
			mSessionLogFileName = folderPath + "/" + System.currentTimeMillis() + ".dat";
		}
		return NewADStorage.writeFile(mSessionLogFileName, logStr, true);

	}

	/**
	 * Builds Start, End, AppVersion and AppId fields ending in CRLF. A time written as HH:mm:ss is
	 * stored as HH->mm->ss, which makeSessionObject turns back into colons.
	 */
	private static String makeSessionLog(String startTime, String endTime) {
		StringBuilder sb = new StringBuilder();
		String safeCharStartTime = convertSafeChar(startTime);
		String safeCharEndTime = convertSafeChar(endTime);

		sb.append("Start:").append(safeCharStartTime).append(LOG_SPLITE_STR);
		sb.append("End:").append(safeCharEndTime).append(LOG_SPLITE_STR);
		sb.append("AppVersion:").append(NewADUtil.getAppVersionName()).append(LOG_SPLITE_STR);
		sb.append("AppId:").append(NewADInternalCore.getInstance().getAppId()).append("\r\n");

		return sb.toString();
	}

	/**
	 * 저장된 로그들을 서버로 보냅니다. 로그를 보내는 작업은 네트워크 작업이며 업로드에 성공하면 저장된 파일은 삭제됩니다.
	 * @param listener listener로 성공, 실패 여부와 errorCode를 받습니다.
	 */
	public static void uploadPatternLog(NewADUserPatternLogUploadListener listener) {

		if (!NewADConnection.getInstance().isInitialized()) {
			NewADLog.e(TAG, "===============================================");
			NewADLog.e(TAG, "uploadPatternLog() Error !!!");
			NewADLog.e(TAG, "SDK is not initialized. call NewAD.initialize()");
			NewADLog.e(TAG, "===============================================");
			return;
		}

		// The listener is stored before the storage check. When storage is not mounted, it is kept
		// but never called for this request.
		mLogUploadListener = listener;

		if (!NewADUtil.isAvailableSdcard()) {
			NewADLog.i(TAG, "sdcard not mounted");
			return;
		}

		// The files are read on the calling thread before the worker starts. Logs written after
		// this point are not part of this upload: they go to new files, and only the files listed
		// here are deleted once the upload succeeds.
		final File[] patternLogFiles = new File(NewADStorage.getPatternLogFolderPath()).listFiles();
		final File[] sessionLogFiles = new File(NewADStorage.getSessionLogFolderPath()).listFiles();
		// Clearing both paths makes the next writeTagLog, writeIapLog or endSessionLog create a
		// new timestamped file. New lines then stay out of the files listed above, which are the
		// ones deleted on success.
		mPatternLogFileName = null;
		mSessionLogFileName = null;
		JSONArray listLog = makeListObject();
		JSONArray sessionLog = makeSessionObject();

		// The body has the form {"list": [...], "session": [...]}. A JSONException is only
		// printed, and the upload goes on with whatever was put.
		JSONObject uploadLog = new JSONObject();
		try {
			uploadLog.put("list", listLog);
			uploadLog.put("session", sessionLog);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// The JSON text is fixed here, so the worker thread only reads this final string.
		final String contentToUpload = uploadLog.toString();

		// The request runs off the calling thread. The result handling below is posted to the
		// handler from NewADInternalCore, so listener callbacks run on that handler's thread.
		new Thread(new Runnable() {
			public void run() {
				
				JSONObject initParam = NewADInternalCore.getInstance().getMandatoryParam();
				JSONObject param = new JSONObject();

				try {
					// The request path is "/" followed by the app id. The mandatory parameters and
					// the JSON text are passed as separate entries to NewADLogRequest.
					param.put("url", "/" + NewADInternalCore.getInstance().getAppId());
					param.put("method", "POST");
					param.put("argument", initParam);
					param.put("logContent", contentToUpload);
				} catch (Exception e1) {
					e1.printStackTrace();
					// If the parameters cannot be built, the thread ends without calling the
					// listener.
					return;
				}

				NewADBaseRequest request = new NewADLogRequest(param);
				final NewADBaseRequest.ResponseObject response = request.excute();

				NewADInternalCore.getInstance().getHandler().post(new Runnable() {
					@Override
					public void run() {
						// Failure codes are 99 for no response object and the HTTP status for any
						// non-200 reply.
						if (response == null) {
							NewADLog.e(TAG, "uploadUserPattern response object is null!");
							if (mLogUploadListener != null) {
								mLogUploadListener.onFailedToUpload(99, "http request error");
							}
							return;
						} else if (response.getResponseCode() != HttpURLConnection.HTTP_OK) {
							NewADLog.e(TAG, "http error code:" + response.getResponseCode());
							if (mLogUploadListener != null) {
								mLogUploadListener.onFailedToUpload(response.getResponseCode(), "http request error");
							}
							return;
						} else {
							try {
								JSONObject json = new JSONObject(response.getResponseBody());
								NewADLog.i(TAG, json.toString());

								// locateMassage 처리
								int error = json.getInt("error");
								// Only an "error" of 0 deletes the uploaded log files and then
								// calls onUpload. Any value other than 0 and 22 goes to
								// onFailedToUpload with that value as the code.
								if (error != 0) {
									if (error == 22) {

										// Error 22 carries a log domain and port, which are saved
										// in the shared preferences. The whole upload then starts
										// again with the same listener, re-reading both folders,
										// since no file has been deleted yet.
										JSONObject locationObject = json.getJSONObject("location");
										String domain = locationObject.getString("domain");
										int port = locationObject.getInt("port");

										SharedPreferences settings = NewADInternalCore.getInstance().getApplicationContext().getSharedPreferences("com.fentevik.newad_preference", Context.MODE_PRIVATE);
										SharedPreferences.Editor editor = settings.edit();

										editor.putString("preference_log_domain", domain);
										editor.putInt("preference_log_port", port);

										// commit writes synchronously, so the values are stored
										// before the retry below begins.
										editor.commit();

										uploadPatternLog(mLogUploadListener);
										return;
									} else {
										if (mLogUploadListener != null) {
											mLogUploadListener.onFailedToUpload(error, "failed to upload customLog");
										}
										NewADLog.e(TAG, "failed to upload!!!");
										return;
									}
								} else {
									// 파일에 기록된 로그들을 제거합니다.
									for (File[] uploaded : new File[][] {patternLogFiles, sessionLogFiles}) {
										for (int i = 0; uploaded != null && i < uploaded.length; i++) {
											NewADStorage.deleteFile(uploaded[i].getAbsolutePath());
										}
									}

									if (mLogUploadListener != null) {
										mLogUploadListener.onUpload();
									}
								}
							} catch (Exception e1) {
								// A body that is not JSON, or that lacks an "error" field, is
								// reported to the listener as code 99.
								e1.printStackTrace();
								if (mLogUploadListener != null) {
									mLogUploadListener.onFailedToUpload(99, "http request error");
								}
								return;
							}
						}
					}
				});
			}
		}).start();
	}

	/**
	 * Turns each stored pattern line into a JSON object and adds its count under "Count". Each
	 * line is split on ',' into fields and each field on ':'. A field with no ':' value part gets
	 * "-", and one with more than one ':' is left out. Values are not passed through
	 * recoverSafeChar, so "->" and "'" stay as written.
	 */
	private static JSONArray makeListObject() {
		HashMap<String, Integer> hashMap = NewADStorage.loadPatternLogFile();
		JSONArray logArrary = new JSONArray();
		// A null or empty map gives an empty array, so the upload still sends "list": [].
		if (hashMap == null) {
			return logArrary;
		}

		int size = hashMap.size();
		if (size < 1) {
			return logArrary;
		}

		Iterator<Map.Entry<String, Integer>> iter = hashMap.entrySet().iterator();
		try {
			while (iter.hasNext()) {
				JSONObject jsonObj = new JSONObject();
				Map.Entry<String, Integer> entry = iter.next();
				String str = entry.getKey();
				int count = entry.getValue().intValue();
				
				String[] logs = str.split(",");
				for (int i=0; i<logs.length; i++) {
					String[] keyVal = logs[i].split(":");
					if (keyVal.length <= 0 || keyVal.length > 2) {
						continue;
					}
					
					String tempVal;
					if (keyVal.length == 1) {
						tempVal = EMPTY_STRING;
					} else {
						tempVal = keyVal[1];
					}
					NewADLog.i(TAG, "makeListObject key:" + keyVal[0] + " | val:" + tempVal);
					jsonObj.put(keyVal[0], tempVal);
				}
				
				jsonObj.put("Count", count);
				
				logArrary.put(jsonObj);
			}
		}  catch (JSONException e) {
			e.printStackTrace();
		}


		return logArrary;
	}

	/**
	 * Parses each session line the same way as makeListObject, without a count. Each value is
	 * passed through recoverSafeChar to restore ':' and ','.
	 */
	private static JSONArray makeSessionObject() {
		ArrayList<String> sessionLogList = NewADStorage.loadSessionLogFile();
		JSONArray logArrary = new JSONArray();
		if (sessionLogList == null) {
			return logArrary;
		}

		int size = sessionLogList.size();
		if (size < 1) {
			return logArrary;
		}

		String str;
		try {
			for (int i = 0; i < size; i++) {
				JSONObject jsonObj = new JSONObject();
				str = sessionLogList.get(i);
				
				String[] logs = str.split(",");
				for (int j=0; j<logs.length; j++) {
					String[] keyVal = logs[j].split(":");
					if (keyVal.length <= 0 || keyVal.length > 2) {
						continue;
					}
					
					String tempVal;
					if (keyVal.length == 1) {
						tempVal = EMPTY_STRING;
					} else {
						tempVal = recoverSafeChar(keyVal[1]);
					}
					NewADLog.i(TAG, "makeSessionObject key:" + keyVal[0] + " | val:" + tempVal);
					jsonObj.put(keyVal[0], tempVal);
				}
				
				logArrary.put(jsonObj);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return logArrary;
	}
	
	/**
	 * Replaces ':' with "->" and ',' with "'" so a value cannot add fields or split its key:value
	 * pair; null is returned as null. Both patterns are plain characters, so replaceAll matches
	 * them literally.
	 */
	private static String convertSafeChar(String str) {
		String convertStr = str;
		
		if (str == null) {
			return convertStr;
		}
		
		if (str.contains(":")) {
			convertStr = convertStr.replaceAll(":", "->");
		}
		
		if (str.contains(",")) {
			convertStr = convertStr.replaceAll(",", "'");
		}
		
		return convertStr;
	}
	
	/**
	 * Reverses convertSafeChar for values read back by makeSessionObject: "->" becomes ':' and "'"
	 * becomes ','.
	 */
	private static String recoverSafeChar(String str) {
		String convertStr = str;
		
		if (str == null) {
			return convertStr;
		}
		
		if (str.contains("->")) {
			convertStr = convertStr.replaceAll("->", ":");
		}
		
		if (str.contains("'")) {
			convertStr = convertStr.replaceAll("'", ",");
		}
		
		return convertStr;
	}
	
	/**
	 * Holds one pattern entry's fields. writeTagLog fills the tag fields and writeIapLog the IAP
	 * fields, and the fields not used stay null.
	 */
	private static class PatternLog {
		
		private String tagName;
		private String tagResult;
		
		private String tag1;
		private String tag2;
		private String tag3;
		
		private String iapName;
		private IapResult iapResult;
		
		public PatternLog(String tag1, String tag2, String tag3, String tagName, String tagResult, String iapName, IapResult iapResult) {
			this.tag1 = tag1;
			this.tag2 = tag2;
			this.tag3 = tag3;
			this.tagName = tagName;
			this.tagResult = tagResult;
			this.iapName = iapName;
			this.iapResult = iapResult;
		}
		
		public String getTag1() {
			return tag1;
		}
		public String getTag2() {
			return tag2;
		}
		public String getTag3() {
			return tag3;
		}
		public String getTagName() {
			return tagName;
		}
		public String getTagResult() {
			return tagResult;
		}
		public String getIapName() {
			return iapName;
		}
		public IapResult getIapResult() {
			return iapResult;
		}
	}
}
