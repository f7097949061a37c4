/*
 * Serializable coin-only balance, stored as a string, without the cash field of Money.
 */
package com.galrivel.MovieStar.data;

import java.io.Serializable;

public class Money_garlic implements Serializable{	
	private static final long serialVersionUID = 1695545236793648445L;
	public String Mo_Coin;	
}
