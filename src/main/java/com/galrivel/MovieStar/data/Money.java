/*
 * Serializable pair of cash and coin balances, both stored as strings.
 */
package com.galrivel.MovieStar.data;

import java.io.Serializable;

public class Money implements Serializable {
	
	private static final long serialVersionUID = 9115832358305504295L;
	public String Mo_Cash, Mo_Coin;
	
}
