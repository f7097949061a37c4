/*
 * Static entry point to an ad SDK: initialize records the screen orientation and asks the
 * NewADConnection singleton to connect with the app id and key, and the other public calls
 * delegate to that singleton or open an SDK activity. Every public call except initialize first
 * asks the connection whether it is initialized; if not, it only logs an error block and does
 * nothing else. The offer wall and featured ad screens are started from the application context
 * held by NewADInternalCore. The stored orientation is read back by setScreenOrientation, which
 * SDK activities can call to apply the host's choice.
 */
package com.fentevik;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;

public class NewAD
{
    // ////////////////////////////////////////////////////////////////
    // PUBLIC
    // ////////////////////////////////////////////////////////////////

    /**
     * 화면 회전시 화면 방향 결정
     */
    public enum ScreenOrientation
    {
        /**
         * 디바이스에 설정체 따라서 결정
         */
        SENSOR,

        /**
         * 가로 화면
         */
        LANDSCAPE,

        /**
         * 세로 화면
         */
        PORTRAIT,
    }

    /**
     * 시작한다.
     * 
     * @param screenOrientation 화면 회전 설정
     */
    public static void initialize(Context context, String appID, String appKey, ScreenOrientation screenOrientation)
    {
        // Store ScreenOrientation
        mScreenState = screenOrientation;

        // Do InitializePhase
        NewADConnection.getInstance().requestConnection(context, appID, appKey);
    }

    /**
     * 현재 스크린 방향상태 변경
     */
    static void setScreenOrientation(Activity activity)
    {
        // mScreenState starts as SENSOR, so activities follow the device sensor until initialize
        // stores another value; a null passed to initialize makes this enum switch throw a
        // NullPointerException.
        switch (mScreenState)
        {
        case SENSOR:
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            break;
        case LANDSCAPE:
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            break;
        case PORTRAIT:
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            break;
        }
    }

    /**
     * 광고 클릭 완료
     * 
     * @param adID 광고 아이디
     * @param newADNotifyAdListener 광고 노티파이 리스너
     */
    public static void notifyAdComplete(String adID, final NewADNotifyAdListener newADNotifyAdListener)
    {
        // Before initialization the completion report is dropped and the listener is never called;
        // only the log lines appear.
        if (!NewADConnection.getInstance().isInitialized())
        {
            NewADLog.e(TAG, "===============================================");
            NewADLog.e(TAG, "notifyAdComplete() Error !!!");
            NewADLog.e(TAG, "SDK is not initialized. call NewAD.initialize()");
            NewADLog.e(TAG, "===============================================");
        }
        else
        {
            NewADConnection.getInstance().notifyAdComplete(adID, newADNotifyAdListener);
        }
    }

    /**
     * Featured 광고 선로드
     * 
     * @param newADFeaturedAdListener 선로드 응답 리스너
     */
    public static void loadFeaturedAd(final NewADFeaturedAdListener newADFeaturedAdListener)
    {
        // Same guard as notifyAdComplete: the listener gets no callback when the SDK is not
        // initialized.
        if (!NewADConnection.getInstance().isInitialized())
        {
            NewADLog.e(TAG, "===============================================");
            NewADLog.e(TAG, "loadFeaturedAd() Error !!!");
            NewADLog.e(TAG, "SDK is not initialized. call NewAD.initialize()");
            NewADLog.e(TAG, "===============================================");
        }
        else
        {
            NewADConnection.getInstance().loadFeaturedAd(newADFeaturedAdListener);
        }
    }

    /**
     * 광고 표출
     */
    public static void showOfferWall()
    {
        if (!NewADConnection.getInstance().isInitialized())
        {
            NewADLog.e(TAG, "===============================================");
            NewADLog.e(TAG, "showOfferWall() Error !!!");
            NewADLog.e(TAG, "SDK is not initialized. call NewAD.initialize()");
            NewADLog.e(TAG, "===============================================");
        }
        else
        {
            // Open Activity
            Context context = NewADInternalCore.getInstance().getApplicationContext();

            // The activity is started from the application context, not from an Activity, so the
            // intent needs FLAG_ACTIVITY_NEW_TASK or Android refuses to start it.
            Intent intent = new Intent(context, NewADOfferWall.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * featured광고 표출
     */
    public static void showFeaturedAd()
    {
        if (!NewADConnection.getInstance().isInitialized())
        {
            NewADLog.e(TAG, "===============================================");
            NewADLog.e(TAG, "showFeaturedAd() Error !!!");
            NewADLog.e(TAG, "SDK is not initialized. call NewAD.initialize()");
            NewADLog.e(TAG, "===============================================");
        }
        else
        {
            // Get AdID
            String adID = NewADConnection.getInstance().getFeatuedAdId();
            // A null id from the connection means it holds no featured ad; only a warning is
            // logged and no screen opens.
            if (adID == null)
            {
                NewADLog.w(TAG, "=================");
                NewADLog.w(TAG, "No Featured Ad!!!");
                NewADLog.w(TAG, "=================");
            }
            else
            {
                // Open Activity
                Context context = NewADInternalCore.getInstance().getApplicationContext();

                Intent intent = new Intent(context, NewADFeaturedView.class);
                // The featured screen receives the ad id as the "extra_ad_id" string extra.
                intent.putExtra("extra_ad_id", adID);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    // ////////////////////////////////////////////////////////////////
    // PRIVATE
    // ////////////////////////////////////////////////////////////////

    private static final String TAG = NewAD.class.getName();
    /**
     * Shared static state written by initialize and read by setScreenOrientation; it lasts for the
     * life of the process.
     */
    private static ScreenOrientation mScreenState = ScreenOrientation.SENSOR;
}
