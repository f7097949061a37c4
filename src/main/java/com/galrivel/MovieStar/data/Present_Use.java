/*
 * Serializable record pairing a present id and type with a friend's id and name, a timestamp and
 * three state flags.
 */
package com.galrivel.MovieStar.data;

import java.io.Serializable;

public class Present_Use implements Serializable{
	private static final long serialVersionUID = 1564249313767593859L;
	public String present_type;
	public String friend_udid;
	public String present_id;
	public String TIMESTAMP;
	public String friend_name;
	public boolean present_enable;
	public boolean is_selected;
	public boolean IS_DONE;
	/**
	 * Copies all eight fields, so the duplicate's flags can change without touching the source;
	 * string fields share references with the original.
	 */
	public Present_Use copy()
	{
		Present_Use temp=new Present_Use();		
		temp.present_type = this.present_type;		
		temp.friend_udid = this.friend_udid;
		temp.friend_name = this.friend_name;
		temp.present_id = this.present_id;		
		temp.TIMESTAMP = this.TIMESTAMP;
		temp.present_enable = this.present_enable;
		temp.is_selected = this.is_selected;	
		temp.IS_DONE = this.IS_DONE;	
		return temp;   
	}
}
