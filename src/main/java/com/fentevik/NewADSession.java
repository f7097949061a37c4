/*
 * Keeps one process-wide session for the SDK. init uses a stored app version to decide whether a
 * new session id is needed and posts /api/initialize when it is. Then, unless that step failed, it
 * reports a session start with /api/session_init and uploads the pattern log. Both requests wrap
 * the core's mandatory parameters in a url, method and argument envelope, run it through
 * NewADBaseRequest and treat error code 0 as success. Error code 22 carries a new domain and port,
 * which are saved to shared preferences before the same call is repeated; other failures show a
 * Toast and stop.
 */
package com.fentevik;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.HttpURLConnection;

class NewADSession{
    private static final String TAG = NewADSession.class.getName();
    /**
     * Single shared instance, volatile so that the double-checked creation in getInstance hands a
     * fully built object to other threads.
     */
    private static volatile NewADSession mInstance = null;
    /**
     * Set only by a successful /api/initialize. When the stored version already matches, init
     * makes no request and this keeps its previous value, which is null in a fresh instance.
     */
    private String mSession = null;

    private NewADSession(){
        this.mSession = null;
    }

    public static NewADSession getInstance(){
        if(mInstance == null){
            synchronized (NewADSession.class){
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if(mInstance == null){
                    mInstance = new NewADSession();
                }
            }
        }
        return mInstance;
    }

    public String getSession(){
        return this.mSession;
    }

    /**
     * Synchronized, so concurrent callers run the whole exchange one at a time. The nested init
     * call on error 22 re-enters the same monitor, which Java allows for the thread that already
     * holds it.
     */
    public synchronized void init(){
        // A version match skips straight to increaseSessionCount, so a session-start report is
        // sent on every init call even when no new session id is requested.
        boolean isValid = this.isValidSession();

        if(isValid == false){
            //세션 갱신을 한다.
            final Context context = NewADInternalCore.getInstance().getApplicationContext();

            //param request 설정
            JSONObject initParam = NewADInternalCore.getInstance().getMandatoryParam();
            // Envelope read by NewADBaseRequest: a relative url, the HTTP method and the argument
            // object.
            JSONObject param = new JSONObject();
            try {
                param.put("url", "/api/initialize");
                param.put("method", "POST");
                param.put("argument", initParam);
            }
            catch (JSONException e) {
                NewADLog.e(TAG, "initial request param setting failed! " + e.getMessage());
                return;
            }

            NewADLog.i(TAG, param.toString());

            //request 및 response 설정
            NewADBaseRequest request = new NewADBaseRequest(param);
            // The result is used straight away, so the request blocks the calling thread; a null
            // response leaves nothing to inspect.
            NewADBaseRequest.ResponseObject response = request.excute();

            //response 결과에 따라 처리한다.
            if(response == null){
                NewADLog.e(TAG, "initialize response object is null!");
                return;
            }

            // Any status other than 200 aborts before the body is parsed, so session_init and the
            // pattern upload are skipped as well.
            if(response.getResponseCode() != HttpURLConnection.HTTP_OK) {
                NewADLog.e(TAG, "http error code:" + response.getResponseCode());
                // The Toast is posted through the core's Handler instead of being shown here, so
                // it runs on that Handler's thread rather than the thread calling init.
                Handler handler = NewADInternalCore.getInstance().getHandler();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(NewADInternalCore.getInstance().getApplicationContext(),
                                "initialize - network connection failed!!", Toast.LENGTH_LONG).show();
                    }
                });
                return;
            }

            try {
                // A body without error, code or msg throws here and lands in the catch below,
                // which also returns without a session.
                JSONObject jResponse = new JSONObject(response.getResponseBody());
                JSONObject errObject = jResponse.getJSONObject("error");
                final int errorCode = errObject.getInt("code");
                final String errorMsg = errObject.getString("msg");

                if(errorCode == 0){
                    // getString throws if session_id is absent, so the version below is stored
                    // only when a session id was actually read.
                    mSession = jResponse.getString("session_id");
                    NewADLog.i(TAG, "sessionId: "+mSession);

                    //성공한 경우 앱 버전을 기억한다.
                    SharedPreferences settings = context.getSharedPreferences("com.fentevik.newad_preference", Context.MODE_PRIVATE);
                    String appId = NewADInternalCore.getInstance().getAppId();
                    String deviceId = NewADInternalCore.getInstance().getDeviceId();
                    SharedPreferences.Editor editor = settings.edit();
                    // The key joins the app id and device id directly, e.g. app A1 and device D9
                    // give A1D9. Storing the current version name makes isValidSession true until
                    // the app version changes.
                    editor.putString(appId+""+deviceId, NewADUtil.getAppVersionName());
                    // commit writes synchronously, so the version is on disk before init goes on.
                    editor.commit();
                    
                }else{
                    // Code 22 supplies a new location: domain and port are stored as strings under
                    // fixed keys, and init is called again while this thread still holds the lock.
                    if(errorCode == 22){
                        JSONObject location = jResponse.getJSONObject("location");
                        String domain = location.getString("domain");
                        String port = location.getString("port");

                        SharedPreferences settings = context.getSharedPreferences("com.fentevik.newad_preference", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putString("preference_domain", domain);
                        editor.putString("preference_port", port);
                        editor.commit();

                        // The stored app version has not changed, so the nested call sends
                        // /api/initialize again and, on success, runs session_init and the upload
                        // itself. Returning right after keeps the outer call from repeating that
                        // work.
                        init();
                        return;
                    }
                    else{
                        final String errString = "initialzie failed!!\nerrorCode: "+errorCode+"  errorMessage: "+errorMsg;
                        Handler handler = NewADInternalCore.getInstance().getHandler();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, errString, Toast.LENGTH_LONG).show();
                            }
                        });
                        NewADLog.e(TAG,  errString);
                        return;
                    }

                }
            } catch (Exception e) {
                // Any exception from parsing or from the preferences ends init with only the stack
                // trace printed.
                e.printStackTrace();
                return;
            }
        }

        // Reached only when the session was already valid or initialize returned code 0.
        this.increaseSessionCount();

        // Runs after session_init whatever its outcome, because increaseSessionCount reports
        // failures but does not return them.
        NewADUserPattern.uploadPatternLog(null);
    }

    //세션이 valid 한지에 대해서 판단
    public boolean isValidSession(){
        // Defaults to false, so a NullPointerException from the core or util calls makes init
        // request a new session.
        boolean isValid = false;

        //App버전이 달라졌다면 세션이 유효하지않다.
        SharedPreferences settings = NewADInternalCore.getInstance().getApplicationContext().getSharedPreferences("com.fentevik.newad_preference", Context.MODE_PRIVATE);

        //앱 버전과 Device정보를 가져와서 판단한다.
        try{
            String appId = NewADInternalCore.getInstance().getAppId();
            String deviceId = NewADInternalCore.getInstance().getDeviceId();
            // With no stored entry, the default "0" is compared, so a first run, e.g. "0" against
            // "1.2", counts as invalid.
            String appVer = settings.getString(appId+""+deviceId, "0");

            String curAppVer = NewADUtil.getAppVersionName();
            NewADLog.i(TAG, "appVer:"+appVer+" | curVer:"+curAppVer);

            isValid = appVer.equals(curAppVer);
        }catch(NullPointerException e){
            e.printStackTrace();
        }

        return isValid;
    }

    /**
     * Reports a session start. Unlike init it returns nothing and signals failure only through
     * logs and Toasts, so the caller proceeds either way.
     */
    private void increaseSessionCount() {
        JSONObject initParam = NewADInternalCore.getInstance().getMandatoryParam();
        JSONObject param = new JSONObject();
        try {
            //daily_first
            boolean dailyFirstAd = NewADUtil.isChangedDaily("SESSION");
            initParam.put("daily_first", dailyFirstAd);

            param.put("url", "/api/session_init");
            param.put("method", "POST");
            param.put("argument", initParam);
        }
        catch (JSONException e) {
            NewADLog.e(TAG, "initial request param setting failed! " + e.getMessage());
            return;
        }

        //request 및 response 설정
        NewADBaseRequest request = new NewADBaseRequest(param);
        NewADBaseRequest.ResponseObject response = request.excute();

        //response 결과에 따라 처리한다.
        if(response == null){
            NewADLog.e(TAG, "session_init response object is null!");
            return;
        }

        //response가 200 error가 아니면 Toast 메시지를 낸다.
        if(response.getResponseCode() != HttpURLConnection.HTTP_OK) {
            NewADLog.e(TAG, "http error code:" + response.getResponseCode());
            Handler handler = NewADInternalCore.getInstance().getHandler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(NewADInternalCore.getInstance().getApplicationContext(),
                            "session_init - network connection failed!!", Toast.LENGTH_LONG).show();
                }
            });
            return;
        }

        try {
            JSONObject jResponse = new JSONObject(response.getResponseBody());
            JSONObject errObject = jResponse.getJSONObject("error");
            final int errorCode = errObject.getInt("code");
            final String errorMsg = errObject.getString("msg");

            if(errorCode == 0){
                //성공한경우 날짜를 기억한다.
                NewADUtil.updateDailyStamp("SESSION");
                NewADLog.i(TAG, "session init success");
            }else{
                if(errorCode == 22){
                    JSONObject location = jResponse.getJSONObject("location");
                    String domain = location.getString("domain");
                    String port = location.getString("port");

                    // Same preference file and keys as in init, so a relocation reported by either
                    // request is stored in one place.
                    Context context = NewADInternalCore.getInstance().getApplicationContext();
                    SharedPreferences settings = context.getSharedPreferences("com.fentevik.newad_preference", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putString("preference_domain", domain);
                    editor.putString("preference_port", port);
                    editor.commit();

                    // This runs inside init's lock when called from init. session_init is repeated
                    // against the new host; init then uploads the pattern log once.
                    increaseSessionCount();
                }
                else{
                    final String errString = "session_init failed!!\nerrorCode: "+errorCode+"  errorMessage: "+errorMsg;
                    Handler handler = NewADInternalCore.getInstance().getHandler();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(NewADInternalCore.getInstance().getApplicationContext(), errString, Toast.LENGTH_LONG).show();
                        }
                    });
                    NewADLog.e(TAG, errString);
                }
            }

        } catch (Exception e) {
            // Parsing errors end here, and init still goes on to upload the pattern log.
            e.printStackTrace();
        }
    }
}
