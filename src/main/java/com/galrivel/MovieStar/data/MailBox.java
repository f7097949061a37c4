/*
 * Serializable mailbox message: timestamp, type, value, sender name and id strings, plus a done
 * flag.
 */
package com.galrivel.MovieStar.data;

import java.io.Serializable;

public class MailBox implements Serializable{
	private static final long serialVersionUID = -1850234381991586202L;
	public String TIMESTAMP,ZTYPE,ZVAL,SEND_NAME,SEND_UDID;	
	public boolean IS_DONE;
}
