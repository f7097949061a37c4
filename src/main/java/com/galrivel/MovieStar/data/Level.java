/*
 * Serializable record for one level: item id, reward type and value, and a star range bounded by
 * min_star and max_star strings.
 */
package com.galrivel.MovieStar.data;

import com.galrivel.MovieStar.AppDelegate;

import java.io.Serializable;

public class Level implements Serializable {
	
	private static final long serialVersionUID = 5736654420947597144L;
	public String itemid;
	public AppDelegate.Event_RewardType reward_type;
	public String reward_val;
	public String min_star;	
	public String max_star;

}
