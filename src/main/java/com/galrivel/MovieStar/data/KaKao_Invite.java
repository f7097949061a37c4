/*
 * Serializable pair of an id string and a validity-time string, kept per invite.
 */
package com.galrivel.MovieStar.data;

import java.io.Serializable;

public class KaKao_Invite implements Serializable{
	private static final long serialVersionUID = -4859125624016490158L;
	public String KaKaoID;
	public String VaildTime;	
	
}
