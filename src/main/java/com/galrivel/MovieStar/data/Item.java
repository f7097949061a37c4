/*
 * Serializable record for one catalog item: id, title, prices, stats and costs as strings, event
 * level and reward fields, three int bar values, and normal and touched image names.
 */
package com.galrivel.MovieStar.data;

import java.io.Serializable;

public class Item implements Serializable {	
	private static final long serialVersionUID = -557692710184080556L;
	
	public String itemid;
	public String sTitle;
	
	public String cash;
	public String coin;
	public String category;
	public String acting;
	public String attraction;
	public String is_pass;
	public String dist;
	public String ability;
	public String ability_amount;
	public String energy;
	public String energy2;
	public String star;
	public String stress;
	
	//event_item
	public String level;
	public String need_star;	
	public String reward_cash;
	public String reward_coin;
	public String reward_star;
	public String get_coin;
	public String get_star;
	public String type;
	/**
	 * The bar fields are the only numeric ones; every other value must be parsed before
	 * arithmetic.
	 */
	public int bar_max;
	public int bar_val;
	public int bar_gap;
	
	public String item_img_normal; 
	public String item_img_touch; 
}
