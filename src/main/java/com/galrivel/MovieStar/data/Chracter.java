/*
 * Serializable character outfit state: name, per-slot clothing ids and extra strings, owned and
 * equipped clothing lists, per-slot attraction values and buff counters.
 */
package com.galrivel.MovieStar.data;

import java.io.Serializable;
import java.util.ArrayList;

public class Chracter implements Serializable{
	private static final long serialVersionUID = 9202135258710823173L;
   public	String name,Skin_Id,Top_Id,Pants_Id,Onepiece_Id,Shoes_Id,Neck_Id,Bag_Id,HairStyle_Id;
   public	String Pants_UP,Onepiece_DW,Shoes_UP,Neck_UP,HairStyle_DW;
   public	ArrayList<String> OwnerClothArr;
   public	ArrayList<Item> SetClothArr;
   public int	Top_Attraction,Pants_Attraction,Onepiece_Attraction,Shoes_Attraction,Neck_Attraction,Bag_Attraction;	
	
	
   public int	buff_movie_star,buff_audition_pass,buff_movie_coin,buff_energy_fast;
  
   /**
    * Copies only the six slot ids Top through Bag; name, skin, hair, lists, attraction and buff
    * fields stay null or 0 in the copy.
    */
   public Chracter copy()
   {
	   Chracter temp = new Chracter();   
	   temp.Top_Id = this.Top_Id;
	   temp.Pants_Id = this.Pants_Id;
	   temp.Onepiece_Id = this.Onepiece_Id;
	   temp.Shoes_Id = this.Shoes_Id;
	   temp.Neck_Id = this.Neck_Id;
	   temp.Bag_Id = this.Bag_Id;   
	return temp;	      
   }
	
}
