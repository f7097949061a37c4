/*
 * Shows a banner ad as an image inside a RelativeLayout and keeps it refreshed. requestBannerAd
 * sends a GET to /api/banner on a new thread. handleResponse parses the JSON reply, downloads the
 * banner image and stores the ad's id, type and URLs in fields, then posts the image change and
 * listener callbacks through the NewADInternalCore handler. After each handled response a one-shot
 * RefreshTimer fires after mRefreshTime and requests again while the view is shown; while it is
 * hidden, ResumeTimer checks again every 10 seconds. A click opens NewADOfferWall with the stored
 * ad fields, and detaching cancels the timers so the next attach can restart polling.
 */
package com.fentevik;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class NewADBanner extends RelativeLayout
{
    private static final String TAG = NewADBanner.class.getName();
    private NewADBannerAdListener      mListener;
    /**
     * The bitmap now on screen; it is recycled before a new one replaces it, so one decoded banner
     * is held at a time.
     */
    private Bitmap      mBitmap = null;
    private ImageView   mBannerView;
    /**
     * Ad details from the last response whose image downloaded, read by BannerClickListener; a
     * failed download leaves them unchanged, so a click still uses the previous ad.
     */
    private String      mAdId = null;
    private String      mAppStoreUrl = null;
    private String      mCPIStoreType = null;
    private String      mVideoUrl = null;
    /**
     * Keeps its previous value when the response type is not I, A or V.
     */
    private AD_TYPE     mAdType = AD_TYPE.NONE;    
    /**
     * Target size in pixels set by initBannerSize; images of another width are scaled to it.
     */
    private int         mBannerWidth;
    private int         mBannerHeight;
    /**
     * Both are one-shot: mRefreshTimer waits mRefreshTime before the next request, mResumeTimer
     * rechecks visibility after DEFAULT_RESUME_TIME.
     */
    private Timer       mRefreshTimer;
    private Timer       mResumeTimer;
    
    /**
     * Set by a click so the response to the request it triggers schedules no refresh; cleared when
     * that response is handled.
     */
    private boolean     mUpdateOneTime = false;
    /**
     * Volatile because timer threads read these flags while attach and detach set them on the UI
     * thread.
     */
    private volatile boolean mDetached = false;
    /**
     * True when polling ended while the view was detached; onAttachedToWindow uses it to start a
     * new request.
     */
    private volatile boolean mPollingStopped = false;
    /**
     * Delay from a handled response to the next refresh, 20000 ms unless setRefreshTime changes
     * it.
     */
    private long        mRefreshTime = DEFAULT_REFRESH_TIME;
    private static final long DEFAULT_REFRESH_TIME = 20*1000;
    private static final long DEFAULT_RESUME_TIME = 10*1000;
    
    /**
     * Maps the response type letters I, A and V; NONE until an ad with a known type arrives.
     */
    private enum AD_TYPE
    {
        NONE,
        CPI,
        CPA,
        CPV
    };    

    public NewADBanner(Context context)
    {
        super(context);
        init(context);
    }

    public NewADBanner(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public NewADBanner(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * With a null context no image view is added and the banner size stays 0 by 0.
     */
    private void init(Context context)
    {
        if(context != null)
        {
            mBannerView = new ImageView(context);
            mBannerView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            addView(mBannerView);
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            initBannerSize(wm);
        }
    }

    /**
     * Picks a fixed banner size from the portrait width of the default display.
     */
    private void initBannerSize(WindowManager wm)
    {
        DisplayMetrics metrics = new DisplayMetrics();
        int width = 0;
        
        Display display = wm.getDefaultDisplay();
        display.getMetrics(metrics);
        // In landscape heightPixels is taken as the width, so the size does not change on
        // rotation.
        int orientation = getResources().getConfiguration().orientation;
        if(orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            width = metrics.heightPixels;
        }
        else
        {
            width = metrics.widthPixels;
        }
        
        // Each height is 15% of the width, e.g. 540 gives 81; 752 shares the 720 size, and any
        // unlisted width, such as 1080, falls to 480 by 72.
        switch(width)
        {
            case 240:
                mBannerWidth = 240;
                mBannerHeight = 36;
                break;
                
            case 320:
                mBannerWidth = 320;
                mBannerHeight = 48;
                break;

            case 480:
                mBannerWidth = 480;
                mBannerHeight = 72;
                break;

            case 540:
                mBannerWidth = 540;
                mBannerHeight = 81;
                break;

            case 600:
                mBannerWidth = 600;
                mBannerHeight = 90;
                break;

            case 720:
            case 752:
                mBannerWidth = 720;
                mBannerHeight = 108;
                break;

            case 800:
                mBannerWidth = 800;
                mBannerHeight = 120;
                break;

            default:
                mBannerWidth = 480;
                mBannerHeight = 72;
                break;
        }
        return;
    }

    public int getBannerWidth()
    {
        return mBannerWidth;
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        mDetached = false;
        if (mPollingStopped)
        {
            mPollingStopped = false;
            requestBannerAd();
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        mDetached = true;
        if (mRefreshTimer != null || mResumeTimer != null)
        {
            mPollingStopped = true;
        }
        stopRefreshTimer();
        if (mResumeTimer != null)
        {
            mResumeTimer.cancel();
            mResumeTimer = null;
        }
    }

    public int getBannerHeight()
    {
        return mBannerHeight;
    }

    /**
     * Cancels a pending refresh so only this request schedules the next one, then runs the
     * blocking call and handleResponse on a new thread.
     */
    public void requestBannerAd()
    {
        // Stops current refreshing works
        stopRefreshTimer();

        new Thread(new Runnable()
        {
            public void run()
            {
                JSONObject initParam = NewADInternalCore.getInstance().getMandatoryParam();
                JSONObject param = null;
                try
                {
                    // Sends whether NewADUtil reports the BANNER stamp as changed; handleResponse
                    // updates that stamp after the reply.
                    boolean dailyFirstAd = NewADUtil.isChangedDaily("BANNER");
                    initParam.put("daily_first", dailyFirstAd);

                    param = new JSONObject();
                    param.put("url", "/api/banner");
                    param.put("method", "GET");
                    param.put("argument", initParam);
                }
                catch (JSONException e)
                {
                    NewADLog.e(TAG, "Request param setting failed! " + e.getMessage());
                    return;
                }

                NewADBaseRequest br = new NewADBaseRequest(param);
                NewADBaseRequest.ResponseObject responseObj = br.excute();
                handleResponse(responseObj);
            }
        }).start();
    }

    public void setNewADBannerAdListener(NewADBannerAdListener listener)
    {
        mListener = listener;
    }

    /**
     * Only timers scheduled after this call use the new delay; a pending one keeps its own.
     */
    public void setRefreshTime(long milliSec)
    {
        mRefreshTime = milliSec;
    }

    private void stopRefreshTimer()
    {
        if (mRefreshTimer != null)
        {
            mRefreshTimer.cancel();
            mRefreshTimer = null;
        }
    }

    /**
     * Runs on the request thread. If the connection is not initialized it only logs, with no
     * callback and no refresh. Otherwise parsing and the image download stay on this thread, while
     * view changes and callbacks are posted to the handler.
     */
    private void handleResponse(final NewADBaseRequest.ResponseObject response)
    {
        if (!NewADConnection.getInstance().isInitialized())
        {
            NewADLog.e(TAG, "===============================================");
            NewADLog.e(TAG, "SDK is not initialized. call NewAD.initialize()");
            NewADLog.e(TAG, "===============================================");
        }
        else
        {
            NewADUtil.updateDailyStamp("BANNER");
            final Handler handler = NewADInternalCore.getInstance().getHandler();
            // Reports a null response as code 99 and a non-200 status with that status code; the
            // parsing below still runs in both cases.
            handler.post(new Runnable()
            {
                public void run()
                {
                    if (response == null)
                    {
                        if (mListener != null)
                        {
                            mListener.onFailedToReceiveBannerAd(99, "http request error");
                        }
                    }
                    else
                    {
                        int responseCode = response.getResponseCode();
                        if (responseCode != HttpURLConnection.HTTP_OK)
                        {
                            NewADLog.e(TAG, "http error code:" + responseCode);
                            if (mListener != null)
                                mListener.onFailedToReceiveBannerAd(responseCode, "http request error");
                        }
                    }
                }
            });

            try
            {
                // The body must hold an error object with code and msg; code 0 means success.
                final JSONObject jResponse = new JSONObject(response.getResponseBody());

                // Error Check
                JSONObject errObject = jResponse.getJSONObject("error");
                final int errorCode = errObject.getInt("code");
                final String errorMsg = errObject.getString("msg");

                if (errorCode != 0)
                {
                    NewADLog.e(TAG, "Failed to get BannerAd! " + "errCode:" + errorCode + "   errMessage:" + errorMsg);
                    handler.post(new Runnable()
                    {
                        public void run()
                        {
                            if (mListener != null)
                                mListener.onFailedToReceiveBannerAd(errorCode, errorMsg);
                        }
                    });

                    // Schedules the refresh here and returns, so the block at the end is skipped
                    // for error replies.
                    if(mUpdateOneTime == true)
                    {
                        mUpdateOneTime = false;
                    }
                    else
                    {
                        mRefreshTimer = new Timer();
                        mRefreshTimer.schedule(new RefreshTimer(), mRefreshTime);
                    }
                    return;
                }

                // ad_id, type and banner_url are required; a missing one throws JSONException,
                // caught below, so the failure is only printed while a refresh is still scheduled.
                final String adId = jResponse.getString("ad_id");
                final String adType = jResponse.getString("type");
                String appStoreUrl = null;
                String cpiStoreType = null;
                String videoUrl = null;
                if(jResponse.has("store_url"))
                    appStoreUrl = jResponse.getString("store_url");

                if(jResponse.has("store_type"))
                    cpiStoreType = jResponse.getString("store_type");
                
                if(jResponse.has("video_url"))
                    videoUrl = jResponse.getString("video_url");                

                // Downloaded on this background thread; null on any failure.
                final Bitmap img = downloadImg(jResponse.getString("banner_url"));                

                // The fields change only with a new image, keeping the click data matched to the
                // banner on screen.
                if(img != null)
                {
                    if ("I".equals(adType))
                    {
                        mAdType = AD_TYPE.CPI;
                    }
                    else if ("A".equals(adType))
                    {
                        mAdType = AD_TYPE.CPA;
                    }
                    else if ("V".equals(adType))
                    {
                        mAdType = AD_TYPE.CPV;
                    }
                    
                    mAppStoreUrl = appStoreUrl;
                    mCPIStoreType = cpiStoreType;
                    mVideoUrl = videoUrl;
                    mAdId = adId;
                }

                handler.post(new Runnable()
                {
                    public void run()
                    {
                        if (img == null)
                        {
                            if (mListener != null)
                                mListener.onFailedToReceiveBannerAd(92, "Banner download failed");
                            
                        }
                        else
                        {
                            Bitmap scaledImg = null;
                            // Only the width is compared: a 640 by 100 image on a 720 by 108
                            // banner becomes 720 by 108, while a 720 by 90 image is kept as is.
                            if (mBannerWidth != img.getWidth())
                            {
                                scaledImg = Bitmap.createScaledBitmap(img, mBannerWidth, mBannerHeight, true);

                                // recycle new bitmap
                                img.recycle();
                            }

                            // recycle old bitmap
                            if (mBitmap != null)
                            {
                                // The view drops the old bitmap before it is recycled so it never
                                // draws a recycled bitmap.
                                mBannerView.setImageBitmap(null);
                                mBitmap.recycle();
                            }

                            if (scaledImg != null)
                            {
                                mBitmap = scaledImg;
                            }
                            else
                            {
                                mBitmap = img;
                            }

                            mBannerView.setImageBitmap(mBitmap);

                            if (mListener != null)
                            {
                                mListener.onReceiveBannerAd();
                            }

                            // The click listener is attached only after an image is shown, so an
                            // empty banner ignores clicks.
                            mBannerView.setOnClickListener(new BannerClickListener());
                        }
                    }
                });
            }
            catch (Exception e)
            {
                // Any parse or download error is only printed; the refresh below still runs so
                // polling continues.
                e.printStackTrace();
            }

            if(mUpdateOneTime == true)
            {
                mUpdateOneTime = false;
            }
            else
            {
                mRefreshTimer = new Timer();
                mRefreshTimer.schedule(new RefreshTimer(), mRefreshTime);
            }
        }
    }

    /**
     * Returns null when the URL, connection or decoding fails, and decodeStream also returns null
     * for data it cannot decode; the stream is closed in every case.
     */
    private Bitmap downloadImg(String url)
    {
        Bitmap img = null;
        InputStream inputStream = null;

        try
        {
            URL myFileUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            inputStream = conn.getInputStream();
            img = BitmapFactory.decodeStream(inputStream);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if(inputStream != null)
            {
                try
                {
                    inputStream.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }

        return img;
    }

    /**
     * Opens the offer wall for the current ad, then fetches a fresh banner.
     */
    private class BannerClickListener implements OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            Context context = NewADInternalCore.getInstance().getApplicationContext();

            Intent intent = new Intent(context, NewADOfferWall.class);
            // The application context is not an activity, and starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Bundle bundle = new Bundle();
            bundle.putString("ad_id", mAdId);            
            // For NONE only ad_id is sent, without an ad_type.
            if (mAdType == AD_TYPE.CPI)
            {
                bundle.putString("ad_type", "CPI");
                bundle.putString("store_url",mAppStoreUrl );
                bundle.putString("store_type", mCPIStoreType);
            }
            else if (mAdType == AD_TYPE.CPV)
            {
                bundle.putString("ad_type", "CPV");
                bundle.putString("video_url", mVideoUrl);
            }
            else if (mAdType == AD_TYPE.CPA)
            {
                bundle.putString("ad_type", "CPA");
            }

            intent.putExtras(bundle);
            context.startActivity(intent);            
            
            // Requests a fresh banner at once but, with mUpdateOneTime set, its response schedules
            // no refresh; the resume timer below restarts polling after 10 s if the banner is
            // shown.
            mUpdateOneTime = true;
            requestBannerAd();
            if (mResumeTimer != null)
            {
                mResumeTimer.cancel();
            }
            mResumeTimer = new Timer();
            mResumeTimer.schedule(new ResumeTimer(), DEFAULT_RESUME_TIME);
        }
    }

    /**
     * Runs once on its Timer thread after mRefreshTime.
     */
    private class RefreshTimer extends TimerTask
    {
        public void run()
        {
            // A hidden banner is not refreshed. ResumeTimer checks again every 10 s until it is
            // shown, unless the view is detached.
            if (!NewADBanner.this.isShown() && mDetached)
            {
                mPollingStopped = true;
                stopRefreshTimer();
            }
            else if (!NewADBanner.this.isShown())
            {
                mResumeTimer = new Timer();
                mResumeTimer.schedule(new ResumeTimer(), DEFAULT_RESUME_TIME);
            }
            else
            {
                NewADLog.i(TAG, "refreshing banner ad...");
                requestBannerAd();
            }
        }
    }

    // Requests a new banner once the view is shown, otherwise checks again later
    private class ResumeTimer extends TimerTask
    {
        @Override
        public void run()
        {
            // Drops its own one-shot timer before deciding; cancelling from inside the task lets
            // this run finish.
            if (mResumeTimer != null)
            {
                mResumeTimer.cancel();
                mResumeTimer = null;
            }

            if (NewADBanner.this.isShown())
            {
                requestBannerAd();
            }
            else if (mDetached)
            {
                // Leaves the loop ended; onAttachedToWindow restarts it on the next attach.
                mPollingStopped = true;
            }
            else
            {
                mResumeTimer = new Timer();
                mResumeTimer.schedule(new ResumeTimer(), DEFAULT_RESUME_TIME);
            }
        }
    }


    /**
     * Callbacks run on the NewADInternalCore handler. Error codes passed are 99 for no response,
     * 92 for a failed image download, an HTTP status, or the server's own error code.
     */
    public interface NewADBannerAdListener
    {
        void onReceiveBannerAd();
        void onFailedToReceiveBannerAd(int errorCode, String message);
    }
}
