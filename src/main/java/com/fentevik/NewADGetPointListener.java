package com.fentevik;

/**
 * Interface definition for a callback to be invoked when a point value is reward point to point server.
 */
public interface NewADGetPointListener
{


    /**
     * Called when server recognise sending point value.
     * This message means that successfully sending data to server. not sending virtual money you used to server.  
     * @param totalPoint
     */
    public void onGetPoint(String currencyName, long deltaPoint, long totalPoint);

    /**
     * Called when server not recognise sending point value.
     * This message means that server is busy or network connection has error
     * sending point value to server.
     * @param errorCode
     * @param errorMsg
     */
    public void onFailedToGetPoint(int errorCode, String errorMsg);
}
