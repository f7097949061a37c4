/*
 * Serializable record of one audition: ids, title and image names, costs, requirements and min/max
 * reward ranges for coin, cash and star, all as strings, plus an enum category, three ints and a
 * lock flag.
 */
package com.galrivel.MovieStar.data;

import com.galrivel.MovieStar.AppDelegate;

import java.io.Serializable;

public class Audition implements Serializable {
	
	/**
	 * A fixed serial version keeps saved instances readable after compatible field changes.
	 */
	private static final long serialVersionUID = 7492398108547093297L;
	public String Id;
	public String Pass_Coin;
	public String Fail_Stress;
	public String sTitle,Item_Img,Item_Img_t;
	public AppDelegate.AuditionType Cate;
	public int Val,Gap,zMax;
	public String Use_Energy;
	public String Reward_Coin_min;
	public String Reward_Coin_max;
	public String Req_Action;
	public String Req_Attraction;
	public String Level;
	public String Reward_Cash_min;
	public String Reward_Cash_max;
	public String Do_Energy;
	public String Req_Star;
	public String Pass_Star;
	public String Reward_Star_min;
	public String Reward_Star_max;
	public String Do_Coin;
	public String Do_Star;
	public boolean IS_LOCK;
	
	
}
