/*
 * Shows a cross-promotion banner in a sliding Panel laid over the main activity. Initialize must
 * run first: it precomputes portrait and landscape banner URLs, inflates the top or bottom layout,
 * finds its views by resource name and sets up the WebView client. LoadBannerImage then closes the
 * panel, fetches JSON for the chosen orientation, decodes its base64 HTML into the WebView and
 * sizes the views from the reply. When the page finishes, the client opens the panel again. Link
 * taps leave the app through an ACTION_VIEW intent, and load errors fall back to a bundled default
 * banner.
 */
package com.belnenex.banner;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import com.belnenex.Main;
import com.belnenex.Utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
* 배너 API
*/
public class Banner {
    
    /**
    * 배너 게시 위치 (해당값에 따라서 배너가 화면에 상단 또는 하단에 표기됩니다)
    */
    public enum BANNER_POSITION_TYPE {TOP, BOTTOM};
    
    private static String TAG = "BANNER";
    /**
     * Every view field is null until Initialize runs, and the other public methods dereference
     * them.
     */
    private Panel m_panel;
    private View m_bannerBorderImg;
    private View m_panelHandleBtn;
    private ImageButton m_pannelCloseButton;
    private WebView m_webView;
    /**
     * Both URLs carry the display size read at Initialize time and differ only in the flag
     * parameter.
     */
    private String m_bannerURL_LANDSCAPE;
    private String m_bannerURL_PORTRAIT;
    
    public Banner() {
        
    }
    
    public void Initialize(BANNER_POSITION_TYPE banner_position_type, Utils.BANNER_MARKET_TYPE market_type, final int cpcode, final int gameid) {
        
        // Metrics are read once here, so a later rotation does not change the dwidth and dheight
        // that are sent.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        final Activity activity = Main.GetMainActivity();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        
        
        String strLanguage;
        strLanguage = activity.getResources().getConfiguration().locale.getLanguage();
        
        m_bannerURL_PORTRAIT    = generateBannerURL(activity, market_type, cpcode, gameid, displayMetrics.widthPixels, displayMetrics.heightPixels, strLanguage, BANNER_ORIENTATION_TYPE.PORTRAIT);
        m_bannerURL_LANDSCAPE   = generateBannerURL(activity, market_type, cpcode, gameid, displayMetrics.widthPixels, displayMetrics.heightPixels, strLanguage, BANNER_ORIENTATION_TYPE.LANDSCAPE);      
        Log.d(TAG, "Portrait " + m_bannerURL_PORTRAIT);
        Log.d(TAG, "Landscape " + m_bannerURL_LANDSCAPE);
        String banner_layout;
        if(banner_position_type==BANNER_POSITION_TYPE.TOP) {
            banner_layout = "picto_banner_topdown";
        }
        else {
            banner_layout = "picto_banner_downtop";
        }
        
        // Resources are looked up by name, so the host app must ship this layout and these ids;
        // getIdentifier returns 0 for a missing name.
        int banner_topdown      = activity.getResources().getIdentifier(banner_layout, "layout", activity.getPackageName());
        int topPanel            = activity.getResources().getIdentifier("picto_banner_topPanel", "id", activity.getPackageName());
        int bannerBorderImg     = activity.getResources().getIdentifier("picto_banner_borderImg", "id", activity.getPackageName());
        int panelHandle         = activity.getResources().getIdentifier("picto_banner_panelHandle", "id", activity.getPackageName());
        int pannelClose         = activity.getResources().getIdentifier("picto_banner_pannelClose", "id", activity.getPackageName());
        int webview             = activity.getResources().getIdentifier("picto_banner_webview", "id", activity.getPackageName());
        
        LayoutInflater layoutInflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(banner_topdown, null);
        // The banner layout is added over the existing content at full size rather than replacing
        // it.
        activity.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        
        m_panel = (Panel)activity.findViewById(topPanel);
        // Tells the Panel whether it sits at the top, matching the layout chosen above.
        m_panel.setBannerPosition(banner_position_type==BANNER_POSITION_TYPE.TOP);
        m_bannerBorderImg = (View)activity.findViewById(bannerBorderImg);

        m_panelHandleBtn = (View)activity.findViewById(panelHandle);
        m_pannelCloseButton = (ImageButton)activity.findViewById(pannelClose);
        m_pannelCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing only slides the panel shut; the next finished page load opens it again.
                m_panel.setOpen(false);             
            }
        });
        
        // WebView set
        m_webView = (WebView)activity.findViewById(webview);
        m_webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        m_webView.getSettings().setJavaScriptEnabled(true);
        m_webView.getSettings().setBuiltInZoomControls(false);
        m_webView.getSettings().setSupportZoom(false);
        m_webView.setInitialScale(100);
        m_webView.getSettings().setLoadWithOverviewMode(true);
        
        m_webView.setWebViewClient(new WebViewClient() {
            
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // 로드 실패 시 기본 배너를 표시한다.
                resizeBannerImage(480, 90);
                // The fallback size of 480 by 90 is set before loading the bundled
                // picto_banner_default_kr page, whose relative references resolve against
                // android_res/raw.
                int raw_html = activity.getResources().getIdentifier("picto_banner_default_kr", "raw", activity.getPackageName());
                m_webView.loadDataWithBaseURL("file:///android_res/raw/", Utils.readTextFromResource(activity, raw_html) , "text/html", "UTF-8", null);
                Log.d(TAG, description);
            };

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is handed to an external ACTION_VIEW activity, and returning true
                // keeps the WebView itself from navigating; without a matching activity the tap is
                // only logged.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    activity.startActivity(i);
                } catch (ActivityNotFoundException e) {
                    Log.d(TAG, "no activity for " + url);
                }
                return true;
            }
            
            @Override
            public void onPageFinished(WebView view, String url) {
                // Each completed page load, the fallback page included, opens the panel.
                m_panel.setOpen(true);
            }
        });
    }
    
    /**
     * Example: on a 1080 by 1920 display, portrait gives flag=1 and landscape gives flag=2, both
     * with dwidth=1080 and dheight=1920 alongside the market value, cpcode, language and gameid.
     */
    private String generateBannerURL(Activity parentActivity, Utils.BANNER_MARKET_TYPE market_type, int cpcode, int gameid, int dwidth, int dheight, String strLanguage, BANNER_ORIENTATION_TYPE banner_orentation_type) {
        return "http://promo-server.example/cross/banner.php"
              + "?svrch=" + Integer.toString(market_type.get())
              + "&cpcode=" + Integer.toString(cpcode)
              + "&lang=" + strLanguage
              + "&gameid=" + Integer.toString(gameid)
              + "&uid=" + Utils.CreatePMID(parentActivity)
              + "&flag=" + Integer.toString(banner_orentation_type.get()) // 1-> portrait, 2 -> landscape
              + "&dwidth=" + Integer.toString(dwidth)
              + "&dheight=" + Integer.toString(dheight);
    }
    
    /**
     * The numeric value is what generateBannerURL sends as flag.
     */
    public enum BANNER_ORIENTATION_TYPE {PORTRAIT(1), LANDSCAPE(2);
        private int m_value;
        
        BANNER_ORIENTATION_TYPE(int value) {
            m_value = value;
        }
        public int get() {
            return m_value; 
        }
    };
    
    /**
     * Pixel sizes are written straight into existing layout params: the panel's width, plus the
     * width and height of the border image, the WebView and the panel's mContent.
     */
    private void resizeBannerImage(int width, int height) {
        Log.d(TAG, "banner width " + Integer.toString(width) + " height " + Integer.toString(height));
        m_panel.getLayoutParams().width = width;                    
        m_bannerBorderImg.getLayoutParams().width = width;          
        m_bannerBorderImg.getLayoutParams().height = height;        
        m_webView.getLayoutParams().width = width;                  
        m_webView.getLayoutParams().height = height;                
        m_panel.mContent.getLayoutParams().width = width;           
        m_panel.mContent.getLayoutParams().height = height;         
    }
    
    /**
     * Runs the HTTP request synchronously on the calling thread. The panel is closed first, so it
     * stays shut until onPageFinished fires for the new content.
     */
    public void LoadBannerImage(BANNER_ORIENTATION_TYPE banner_orientation_type) {
        m_panel.setOpen(false);
        boolean isConnectedBannerURL = false;
        HttpURLConnection conn = null;
        try {
            URL url;
            if(BANNER_ORIENTATION_TYPE.PORTRAIT==banner_orientation_type) {
                url = new URL(m_bannerURL_PORTRAIT);
            }
            else {
                url = new URL(m_bannerURL_LANDSCAPE);
            }
            
            conn =(HttpURLConnection)url.openConnection();
            
            if (conn != null){
                StringBuilder jsonHtml = new StringBuilder();
                // Only the connect step is bounded, at 10 seconds; any status other than 200
                // leaves isConnectedBannerURL false.
                conn.setConnectTimeout(10000);
                conn.setUseCaches(true);
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    for (String line = br.readLine(); line != null; line = br.readLine()) {
                        jsonHtml.append(line);
                    }   
                    br.close();
                    // The reply must be a JSON object with a base64 src holding the banner HTML
                    // and integer dwidth and dheight; a missing key throws and is handled like a
                    // failed request.
                    JSONObject jArray = new JSONObject(jsonHtml.toString());
                    // new String(byte[]) decodes with the platform default charset.
                    String decoded = new String(Base64.decode(jArray.getString("src"), Base64.DEFAULT));
                    Log.d(TAG, "decoded html " + decoded);
                    m_webView.loadDataWithBaseURL(null, decoded, "text/html", "UTF-8", null);
                    //Set banner width & height
                    resizeBannerImage(jArray.getInt("dwidth"), jArray.getInt("dheight"));
                    isConnectedBannerURL = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null)
                conn.disconnect();
        }
        
        if(isConnectedBannerURL==false)
            m_webView.loadUrl("picto://error");

    }
    
    
    
    
    /**
    * 배너 감추기 / 보이기
    */
    public void Visibility(boolean visibility) {
        // GONE also removes the panel from layout, unlike INVISIBLE.
        m_panel.setVisibility(visibility? View.VISIBLE: View.GONE);
    }
}
