/*
 * Serializable log entry: an entry-type enum, movie type, image name, timestamp and text strings,
 * a like count and a result star count.
 */
package com.galrivel.MovieStar.data;

import com.galrivel.MovieStar.AppDelegate;

import java.io.Serializable;

public class MyBook implements Serializable{
	
	private static final long serialVersionUID = -5913556632886062531L;
	public AppDelegate.MBookLog_Type TYPE;
	public AppDelegate.AuditionType movieType;
	public String IMG;
	public String TIMESTAMP;
	public String TEXT;
	public int LikeIt;
	public int MovieResultStar;
		 
}
