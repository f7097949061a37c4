/*
 * Serializable state of one movie: count, category, title, an audition-pass enum, eight separately
 * named Audition slots, flags for title init and filming, a version number and a server flag.
 */
package com.galrivel.MovieStar.data;

import com.galrivel.MovieStar.AppDelegate;

import java.io.Serializable;

public class Movie  implements Serializable{	
	
	private static final long serialVersionUID = 6551775738255142036L;	
	public int Movie_Cnt;
	public AppDelegate.AuditionType Movie_Cate;
	public String Movie_Title;
	public AppDelegate.PassAud Pass_Aud;	
	public Audition Movie_Audition1,Movie_Audition2,Movie_Audition3,Movie_Audition4,Movie_Audition5,Movie_Audition6,Movie_Audition7,Movie_Audition8;
	public boolean IS_INIT_TITLE,IS_FILM_MOVIE,IS_FILM_DONE;
	public int version;
	public boolean IS_SERVER;
	
}
