/*
 * Serializable wrapper holding a list of KaKao_Invite entries, so the whole list serializes as one
 * object.
 */
package com.galrivel.MovieStar.data;

import java.io.Serializable;
import java.util.ArrayList;

public class KaKao_InviteList implements Serializable{
	private static final long serialVersionUID = -6538784901687651757L;
	public ArrayList<KaKao_Invite> Invite_List;
	
	
}
