/*
 * Shared constants: ad type labels, the preference file and its keys, JSON keys for request params
 * and server responses, API paths, in-app link values and error texts. NewADBaseRequest reads
 * Request.URL, METHOD and ARGUMENT from its param object, appends Api paths to the server prefix,
 * and reads Response.ERROR and CODE when scaling error codes.
 */
package com.fentevik;

public class NewADConstant {
	/**
	 * Type labels such as FEATURED are passed to the NewADUtil daily-stamp helpers.
	 */
	public static final String BANNER = "BANNER";
	public static final String ICON = "ICON";
	public static final String SESSION = "SESSION";
	public static final String FEATURED = "FEATURED";
	
    public static final long NewAD_EMPTY_VIRTUAL_CURRENCY = -9876L; // should be use long type value.
    
    /**
     * PROTOCOL_MODE in NewADBaseRequest is compared with HTTPS to choose the port and URL prefix.
     */
    public static final String HTTPS = "https";
    public static final String HTTP = "http";
    
    public static class Preference {
    	/**
    	 * Opened in private mode by NewADBaseRequest.init.
    	 */
    	public static final String SHARED_PREFS_NAME = "com.fentevik.newad_preference";
    	
    	public static final String KEY_BANNER_DAILY_STAMP = "preference_banner_daily_stamp";
    	public static final String KEY_ICON_DAILY_STAMP = "preference_icon_daily_stamp";
    	public static final String KEY_SESSION_DAILY_STAMP = "preference_session_daily_stamp";
    	public static final String KEY_FEATURED_DAILY_STAMP = "preference_featured_daily_stamp";
    	
    	public static final String KEY_VIRTUAL_CURRENCY = "preference_virtual_currency";
    	
    	public static final String KEY_LOG_DOMAIN = "preference_log_domain";
    	public static final String KEY_LOG_PORT = "preference_log_port";
    	
    	/**
    	 * When KEY_DOMAIN holds a value, it and KEY_PORT replace the server host and port for
    	 * every request built afterwards; the port falls back to 443 when absent.
    	 */
    	public static final String KEY_DOMAIN = "preference_domain";
    	public static final String KEY_PORT= "preference_port";
    	
    }
    
    public static class Common {
    	public static final String ICON_CLICK = "icon_click";

    	public static final String CPI = "CPI";
    	public static final String CPV = "CPV";
    	public static final String CPA = "CPA";
    	
    	public static final String STORE_TYPE = "store_type";
    	public static final String STORE_URL = "store_url";
    	public static final String VIDEO_URL = "video_url";
    	public static final String AD_ID = "ad_id";
    	public static final String VIRTUAL_CURRENTY = "vc";
    }
    
    public static class RequestParam {
    	public static final String GUID = "guid";
    	public static final String AWARD_VERIFIER = "award_verifier";
    	
    	public static final String LIST_START = "start";
    	public static final String LIST_LIMIT = "limit";
    	
    	public static final int LISTUP_COUNT = 10;
    }
    
    /**
     * Keys of the param object given to NewADBaseRequest: url holds an Api path, method is GET,
     * POST, PUT or DELETE, and argument holds the object that is URL-encoded into the query or
     * body.
     */
    public static class Request {
    	public static final String URL = "url";
    	public static final String METHOD = "method";
    	public static final String METHOD_GET = "GET";
    	public static final String METHOD_POST = "POST";
    	public static final String AD_COMPLETE_LIST = "ad_complete_list";
    	public static final String ARGUMENT = "argument";
    	public static final String LOG_CONTENT = "logContent";
    	/**
    	 * Sent as a boolean in the featured-ad arguments.
    	 */
    	public static final String DAILY_FIRST_AD = "daily_first";
    }
    
    public static class Response {
    	/**
    	 * In the responses NewADConnection handles, error.code 0 means success, and codes of 100
    	 * or more are multiplied by ten before any handler sees them.
    	 */
    	public static final String ERROR = "error";
    	public static final String CODE = "code";
    	public static final String MESSAGE = "msg";
    	
    	public static final String LOCATION = "location";
    	
    	public static final String ICON_URL = "icon_url";
    	
    	public static final String SESSION_ID = "session_id";
    	public static final String DOMAIN = "domain";
    	public static final String PORT = "port";
    	
    	public static final String TYPE = "type";
    	
    	public static final String BANNER_URL = "banner_url";
    	
    	public static final String VIRTUAL_CURRENCY_NAME = "name";
    }
    
    public static class Api {
    	/**
    	 * Requests to this path are let through before the session is valid.
    	 */
    	public static final String INIT_URL = "/api/initialize";
    	public static final String SESSION_INIT = "/api/session_init";
    	public static final String ICON_URL = "/api/icon";
    	public static final String FEATURED_VIEW_URL = "/api/featured_view";
    	public static final String OFFERWALL_URL = "/api/offerwall";
    	
    	public static final String BANNER_URL = "/api/banner";
    	public static final String BANNER_CLICK_URL = "/api/banner_click";

    	public static final String GET_VC_URL = "/api/virtual_currency/get";
    	public static final String SPEND_VC_URL = "/api/virtual_currency/spend";
    	
    	public static final String VIDEO_COMPLETE_VIEW = "/api/video_complete_view";
    	public static final String FEATURED_AD_URL = "/api/featured_ad";
    	
    	public static final String AD_COMPLEATE = "/api/ad_complete";
    	
    	public static final String LOG_URL = "/gameLog";
    }
    
    public static class Link {
    	public static final String SCHEME = "newad://";
    	public static final String OFFERWALL = "newad://offerwall";
    	public static final String CLOSE = SCHEME + "close";
    	public static final String BACK = SCHEME + "back";
    	
    	public static final String TYPE = "link_type";
    	public static final String VIDEO_URL = "video_url";
    	public static final String LANDING_URL = "landing_url";
    	
        public static final String REDIRECT_CONSTANT = "_newad_redirect_";
        public static final String REDIRECTION_URL_CPA_INSTALL = "cpa_install";
        public static final String REDIRECTION_URL_CPI = "cpi";
        public static final String REDIRECTION_URL_CPV = "cpv";
        public static final String REDIRECTION_URL_CPA_ACTION = "cpa_action";
        
        public static final String VIDEO_REPLAY = SCHEME + "video_replay";
    }
    
    public static class Error {
    	/**
    	 * Equals the success value that NewADConnection tests with errorCode != 0.
    	 */
    	public static final int NO_ERROR = 0;
    	
    	/**
    	 * Same text as the literals NewADConnection logs and passes to listeners.
    	 */
    	public static final String HTTP_ERROR_CODE = "http error code:";
    	
    	public static final String HTTP_REQUEST_ERROR = "http request error";

    	public static final String ICON_DOWNLOAD_FAILED = "Icon download failed";
    	    	
    }
}
