/*
 * Serializable friend entry holding its ids, like and enable values as strings, and a free-coin
 * display flag.
 */
package com.galrivel.MovieStar.data;

import java.io.Serializable;

public class Friend_Like implements Serializable {
	private static final long serialVersionUID = -7682696836164268456L;
	public String UDID; //friend udid
	public String ZTYPE;
	public String FB_Id; //facebook id
	public String GC_Id; //gamecenter id
	public String LIKEIT;
	public String ENABLE;
	public boolean SHOW_FREE_COIN_ENABLE;
}
