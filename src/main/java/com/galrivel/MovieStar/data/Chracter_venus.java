/*
 * Serializable holder with the same fields as Chracter_garlic: owned and set clothing lists, four
 * buff counters and six per-slot attraction ints.
 */
package com.galrivel.MovieStar.data;

import java.io.Serializable;
import java.util.ArrayList;

public class Chracter_venus implements Serializable{
	private static final long serialVersionUID = 918405681728363436L;
	public ArrayList<String> OwnerClothArr;
	public ArrayList<Item> SetClothArr;
	public int buff_movie_star,buff_audition_pass,buff_movie_coin,buff_energy_fast;
	public int	Top_Attraction,Pants_Attraction,Onepiece_Attraction,Shoes_Attraction,Neck_Attraction,Bag_Attraction;	
		
}
