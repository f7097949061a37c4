/*
 * Serializable title definition: title, type, count, eight audition titles in separate fields,
 * banner image and caption, a language code and a server flag.
 */
package com.galrivel.MovieStar.data;

import com.galrivel.MovieStar.AppDelegate;

import java.io.Serializable;

public class Movie_Title implements Serializable{
	
	private static final long serialVersionUID = 3891757532243584940L;
	public String Mt_Title;
	public AppDelegate.AuditionType Mt_Type;
	public int Mt_Cnt;
	public String Aud1_Title,Aud2_Title,Aud3_Title,Aud4_Title;
	public String Aud5_Title,Aud6_Title,Aud7_Title,Aud8_Title;
	public String Banner_img_name,Banner_title;
	public String lang;
	public boolean IS_SERVER;
	
}
