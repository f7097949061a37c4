/*
 * Plain record of one present offer: ids, type, reward type and value, required stars and a lock
 * flag.
 */
package com.galrivel.MovieStar.data;

import com.galrivel.MovieStar.AppDelegate;

public class Present	{
	public String product_id;
	public String type;
	public AppDelegate.Event_RewardType reward_type;
	public String itemid;
	public String reward_val;
	public String need_star;
	public boolean IS_LOCK;
	
}
