/*
 * Callback pair: one receives the spent currency name and amount, the other an error code and
 * message.
 */
package com.fentevik;

public interface NewADSpendPointListener {

    public abstract void onSpendPoint(String currencyName, long pointAmount);
    public abstract void onFailedToSpendPoint(int errCode, String errMessage);

}
