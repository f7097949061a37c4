package com.galrivel.MovieStar;

import android.app.Application;
import com.galrivel.MovieStar.data.Chracter;
import com.galrivel.MovieStar.data.Chracter_garlic;
import com.galrivel.MovieStar.data.Chracter_venus;
import com.galrivel.MovieStar.data.Item;
import com.galrivel.MovieStar.data.Level;
import com.galrivel.MovieStar.data.Status_garlic;
import com.galrivel.MovieStar.data.Status_venus;
import java.util.ArrayList;

/**
 * Shared app state for the game: the player character and two side characters (garlic, venus) with
 * their status, the level table, and the code that reapplies worn clothes and picks the current
 * level.
 */
public class AppDelegate extends Application {
	public static enum AREA_CODE {
		eMOVIE_CITY(0),
		eGALLYWOOD(1),
		eVENUS(2);

		private final int value;
		public int value() {return value;}
		private AREA_CODE(int value) {this.value = value;}	
	}

	/**
	 * Checked before selectedCloset in Set_Cloth_Effect, so eMOVIE_CITY here always applies the
	 * player's clothes, whatever the closet is.
	 */
	public AREA_CODE selectedArea;
	public AREA_CODE selectedCloset;

	//角色資訊
	public Chracter s_chracter;
	public com.galrivel.MovieStar.data.Status s_status;

	//演小妹資訊
	public Chracter_garlic s_chracter_garlic;
	public Status_garlic s_status_garlic;

	public Chracter_venus s_chracter_venus;
	public Status_venus s_status_venus;

	//等級資料
	public ArrayList<Level> Level_list;

	/**
	 * Only check_set_level writes this, and only when the star count falls inside a level's range;
	 * otherwise it keeps its last value.
	 */
	public boolean LEVEL_CHANGE;

	public static enum BASIC_STATUS_CODE
	{
		St_Star(0),
		St_Acting(1),
		St_Attraction(2),
		St_Stress(3),
		Home_Level(4),
		Movie_Earning(5),
		Trophy_Cnt(6) ,
		Now_Story_Id(7) ,
		Story_Status(8) ,
		Story_num(9) ,
		Level_Id(10),
		movie1(11),
		movie2(12),
		movie3(13),
		movie4(14),
		server_movie(15),
		now_story(16),
		OwnerClothArr(17),
		buff_audition_pass(18),
		buff_energy_fast(19),
		buff_movie_coin(20),
		buff_movie_star(21),
		SetClothArr(22),
		DELAY_ENERGY(23),
		Mo_Coin(24),
		Now_Quest_Id(25),
		Quest_Status(26),
		now_quest(27);

		private final int value;
		public int value() {return value;}
		private BASIC_STATUS_CODE(int value) {this.value = value;}

	}
	public Level Now_Level;

	/**
	 * Rebuilds one character's slot attractions and buffs from its SetClothArr and returns the
	 * change in St_Attraction. One of the four branches below must match, or ClothArr_t is still
	 * null when the loop reads it.
	 */
	public int Set_Cloth_Effect ()
	{
		AREA_CODE targetArea = AREA_CODE.eMOVIE_CITY;
		int Attraction_st = Integer.parseInt(s_status.St_Attraction);
		ArrayList<Item> ClothArr_t = null;

		int cloth_plus_attraction = 0;
		// Slots and buffs are zeroed first so items taken off since the last call stop counting.
		if(selectedArea==AREA_CODE.eMOVIE_CITY)//電影城
		{
			ClothArr_t = s_chracter.SetClothArr;
			s_chracter.Top_Attraction = 0;
			s_chracter.Pants_Attraction = 0;
			s_chracter.Onepiece_Attraction = 0;
			s_chracter.Shoes_Attraction = 0;
			s_chracter.Neck_Attraction = 0;
			s_chracter.Bag_Attraction = 0;
			s_chracter.buff_audition_pass =0; 
			s_chracter.buff_energy_fast =0; 
			s_chracter.buff_movie_coin =0; 
			s_chracter.buff_movie_star =0; 
		}
		else if(selectedCloset==AREA_CODE.eMOVIE_CITY)//電影城
		{
			ClothArr_t = s_chracter.SetClothArr;
			s_chracter.Top_Attraction = 0;
			s_chracter.Pants_Attraction = 0;
			s_chracter.Onepiece_Attraction = 0;
			s_chracter.Shoes_Attraction = 0;
			s_chracter.Neck_Attraction = 0;
			s_chracter.Bag_Attraction = 0;
			s_chracter.buff_audition_pass =0; 
			s_chracter.buff_energy_fast =0; 
			s_chracter.buff_movie_coin =0; 
			s_chracter.buff_movie_star =0; 
		}
		else if(selectedCloset==AREA_CODE.eGALLYWOOD)
		{
			ClothArr_t = s_chracter_garlic.SetClothArr;
			s_chracter_garlic.Top_Attraction = 0;
			s_chracter_garlic.Pants_Attraction = 0;
			s_chracter_garlic.Onepiece_Attraction = 0;
			s_chracter_garlic.Shoes_Attraction = 0;
			s_chracter_garlic.Neck_Attraction = 0;
			s_chracter_garlic.Bag_Attraction = 0;
			s_chracter_garlic.buff_audition_pass =0; 
			s_chracter_garlic.buff_energy_fast =0; 
			s_chracter_garlic.buff_movie_coin =0; 
			s_chracter_garlic.buff_movie_star =0;
			
			//獲取演小妹的ST
			targetArea = AREA_CODE.eGALLYWOOD ;
			Attraction_st = Integer.parseInt(s_status_garlic.St_Attraction);

		}
		else if(selectedCloset==AREA_CODE.eVENUS)
		{
			ClothArr_t = s_chracter_venus.SetClothArr;
			s_chracter_venus.Top_Attraction = 0;
			s_chracter_venus.Pants_Attraction = 0;
			s_chracter_venus.Onepiece_Attraction = 0;
			s_chracter_venus.Shoes_Attraction = 0;
			s_chracter_venus.Neck_Attraction = 0;
			s_chracter_venus.Bag_Attraction = 0;
			s_chracter_venus.buff_audition_pass =0; 
			s_chracter_venus.buff_energy_fast =0; 
			s_chracter_venus.buff_movie_coin =0; 
			s_chracter_venus.buff_movie_star =0;
			
			//獲取維納斯角色的ST
			targetArea = AREA_CODE.eVENUS;
			Attraction_st = Integer.parseInt(s_status_venus.St_Attraction);

		}


		int Pet_Attraction = 0;
		// Each slot is assigned, so a later item of the same category replaces an earlier one, and
		// only the last PET counts. Buffs use += and add up over all items.
		for(int i=0; i<ClothArr_t.size(); i++)
		{
			Item cloth_item = ClothArr_t.get(i);

			if(targetArea==AREA_CODE.eMOVIE_CITY)
			{
				if(("TOP").equals(cloth_item.category))
					s_chracter.Top_Attraction = Integer.parseInt(cloth_item.attraction);
				else if(("PANTS").equals(cloth_item.category))
					s_chracter.Pants_Attraction = Integer.parseInt(cloth_item.attraction);
				else if(("ONEPIECE").equals(cloth_item.category))
					s_chracter.Onepiece_Attraction = Integer.parseInt(cloth_item.attraction);
				else if(("SHOES").equals(cloth_item.category))
					s_chracter.Shoes_Attraction = Integer.parseInt(cloth_item.attraction);
				else if(("NECK").equals(cloth_item.category))
					s_chracter.Neck_Attraction = Integer.parseInt(cloth_item.attraction);
				else if(("BAG").equals(cloth_item.category))
					s_chracter.Bag_Attraction = Integer.parseInt(cloth_item.attraction);
				else if(("PET").equals(cloth_item.category))
				{
					Pet_Attraction = Integer.parseInt(cloth_item.attraction);
				}
				// attraction and ability_amount must be numeric strings, or parseInt throws and
				// the rest of the update is skipped.
				if(Integer.parseInt(cloth_item.ability_amount) != 0)
				{
					if(("buff_audition_pass").equals(cloth_item.ability))
					{
						s_chracter.buff_audition_pass+= Integer.parseInt(cloth_item.ability_amount); 
					}
					else if(("buff_energy_fast").equals(cloth_item.ability))
					{
						s_chracter.buff_energy_fast += Integer.parseInt(cloth_item.ability_amount); 
					}
					else if(("buff_movie_coin").equals(cloth_item.ability))
					{
						s_chracter.buff_movie_coin += Integer.parseInt(cloth_item.ability_amount); 
					}
					else if(("buff_movie_star").equals(cloth_item.ability))
					{
						s_chracter.buff_movie_star += Integer.parseInt(cloth_item.ability_amount); 
					}
				}
			}

			else if(targetArea==AREA_CODE.eGALLYWOOD)
			{
				// Unlike the movie city branch, these calls need category and ability to be
				// non-null.
				if(cloth_item.category.equals("TOP"))
					s_chracter_garlic.Top_Attraction = Integer.parseInt(cloth_item.attraction);
				else if(cloth_item.category.equals("PANTS"))
					s_chracter_garlic.Pants_Attraction = Integer.parseInt(cloth_item.attraction);
				else if(cloth_item.category.equals("ONEPIECE"))
					s_chracter_garlic.Onepiece_Attraction = Integer.parseInt(cloth_item.attraction);
				else if(cloth_item.category.equals("SHOES"))
					s_chracter_garlic.Shoes_Attraction = Integer.parseInt(cloth_item.attraction);
				else if(cloth_item.category.equals("NECK"))
					s_chracter_garlic.Neck_Attraction = Integer.parseInt(cloth_item.attraction);
				else if(cloth_item.category.equals("BAG"))
					s_chracter_garlic.Bag_Attraction = Integer.parseInt(cloth_item.attraction);
				else if(cloth_item.category.equals("PET"))
				{
					Pet_Attraction = Integer.parseInt(cloth_item.attraction);
				}


				if(Integer.parseInt(cloth_item.ability_amount) != 0)
				{
					if(cloth_item.ability.equals("buff_audition_pass"))
					{
						s_chracter_garlic.buff_audition_pass += Integer.parseInt(cloth_item.ability_amount); 
					}
					else if(cloth_item.ability.equals("buff_energy_fast"))
					{
						s_chracter_garlic.buff_energy_fast +=Integer.parseInt(cloth_item.ability_amount); 
					}
					else if(cloth_item.ability.equals("buff_movie_coin"))
					{
						s_chracter_garlic.buff_movie_coin += Integer.parseInt(cloth_item.ability_amount); 
					}
					else if(cloth_item.ability.equals("buff_movie_star"))
					{
						s_chracter_garlic.buff_movie_star +=Integer.parseInt(cloth_item.ability_amount); 
					}
				}
			}
			else if(targetArea==AREA_CODE.eVENUS)
			{
				if(cloth_item.category.equals("TOP"))
					s_chracter_venus.Top_Attraction = Integer.parseInt(cloth_item.attraction);
				else if(cloth_item.category.equals("PANTS"))
					s_chracter_venus.Pants_Attraction = Integer.parseInt(cloth_item.attraction);
				else if(cloth_item.category.equals("ONEPIECE"))
					s_chracter_venus.Onepiece_Attraction = Integer.parseInt(cloth_item.attraction);
				else if(cloth_item.category.equals("SHOES"))
					s_chracter_venus.Shoes_Attraction = Integer.parseInt(cloth_item.attraction);
				else if(cloth_item.category.equals("NECK"))
					s_chracter_venus.Neck_Attraction = Integer.parseInt(cloth_item.attraction);
				else if(cloth_item.category.equals("BAG"))
					s_chracter_venus.Bag_Attraction = Integer.parseInt(cloth_item.attraction);
				else if(cloth_item.category.equals("PET"))
				{
					Pet_Attraction = Integer.parseInt(cloth_item.attraction);
				}


				if(Integer.parseInt(cloth_item.ability_amount) != 0)
				{
					if(cloth_item.ability.equals("buff_audition_pass"))
					{
						s_chracter_venus.buff_audition_pass += Integer.parseInt(cloth_item.ability_amount); 
					}
					else if(cloth_item.ability.equals("buff_energy_fast"))
					{
						s_chracter_venus.buff_energy_fast +=Integer.parseInt(cloth_item.ability_amount); 
					}
					else if(cloth_item.ability.equals("buff_movie_coin"))
					{
						s_chracter_venus.buff_movie_coin += Integer.parseInt(cloth_item.ability_amount); 
					}
					else if(cloth_item.ability.equals("buff_movie_star"))
					{
						s_chracter_venus.buff_movie_star +=Integer.parseInt(cloth_item.ability_amount); 
					}
				}
			}		

		}
		// Runs only after every buff field has been rebuilt from the worn items.
		Adjust_Energy_Fast ();
		int result_plus_attraction=0;

		if(targetArea==AREA_CODE.eMOVIE_CITY)
		{
			// St_Attraction holds base plus clothes, so only the difference from the last stored
			// clothes sum is applied. Example: St_Attraction 50, old sum 30, new sum 45, so the
			// delta is 15 and the result is 65.
			cloth_plus_attraction =s_chracter.Top_Attraction + Pet_Attraction+ s_chracter.Pants_Attraction + s_chracter.Onepiece_Attraction + s_chracter.Shoes_Attraction + s_chracter.Neck_Attraction + s_chracter.Bag_Attraction;
			result_plus_attraction = cloth_plus_attraction - s_status.cloth_attraction_sum;
			// If the result would go below zero, St_Attraction is left as it was. The sum below is
			// still stored, so the next call measures from the new clothes.
			if((Attraction_st + result_plus_attraction) >= 0) 
				s_status.St_Attraction = String.valueOf(Attraction_st + result_plus_attraction);
			s_status.cloth_attraction_sum = cloth_plus_attraction;
		}
		else if(targetArea==AREA_CODE.eGALLYWOOD)
		{
			cloth_plus_attraction =s_chracter_garlic.Top_Attraction + Pet_Attraction+ s_chracter_garlic.Pants_Attraction + s_chracter_garlic.Onepiece_Attraction + s_chracter_garlic.Shoes_Attraction + s_chracter_garlic.Neck_Attraction + s_chracter_garlic.Bag_Attraction;
			result_plus_attraction = cloth_plus_attraction - s_status_garlic.cloth_attraction_sum;
			if((Attraction_st + result_plus_attraction) >= 0) 
				s_status_garlic.St_Attraction = String.valueOf(Attraction_st + result_plus_attraction);
			s_status_garlic.cloth_attraction_sum = cloth_plus_attraction;
		}

		else if(targetArea==AREA_CODE.eVENUS)
		{
			cloth_plus_attraction =s_chracter_venus.Top_Attraction+ Pet_Attraction + s_chracter_venus.Pants_Attraction + s_chracter_venus.Onepiece_Attraction + s_chracter_venus.Shoes_Attraction + s_chracter_venus.Neck_Attraction + s_chracter_venus.Bag_Attraction;
			result_plus_attraction = cloth_plus_attraction - s_status_venus.cloth_attraction_sum;
			if((Attraction_st + result_plus_attraction) >= 0) 
				s_status_venus.St_Attraction = String.valueOf(Attraction_st + result_plus_attraction);
			s_status_venus.cloth_attraction_sum = cloth_plus_attraction;
		}        

		return result_plus_attraction;
	}
	public static enum Event_Level
	{
		E_Lev1(0),
		E_Lev2(1),
		E_Lev3(2),
		E_Lev4(3),
		E_Lev5(4),
		E_Lev6(5),
		E_Lev7(6),
		E_Lev8(7),
		E_ALL(8);

		private final int value;
		public int value() {return value;}
		private Event_Level(int value) {this.value = value;}	

	}
	public Event_Level now_event_level;
	public int MOVIE_MONEY_MAX;
	/**
	 * Maps the stored Level_Id to an event level and a movie money cap. Level7 and Level8 share
	 * the 10000 cap. A null or unknown id falls back to E_ALL with the Level1 cap of 200.
	 */
	public void set_Event_Level ()
	{    	
		String level_id = get_data(BASIC_STATUS_CODE.Level_Id);
		if(("Level1").equals(level_id))
		{
			now_event_level = Event_Level.E_Lev1;
			MOVIE_MONEY_MAX = 200;
		}
		else if(("Level2").equals(level_id))
		{
			now_event_level = Event_Level.E_Lev2;
			MOVIE_MONEY_MAX = 500;

		}
		else if(("Level3").equals(level_id))
		{
			now_event_level = Event_Level.E_Lev3;
			MOVIE_MONEY_MAX = 1000;

		}
		else if(("Level4").equals(level_id))
		{
			now_event_level = Event_Level.E_Lev4;
			MOVIE_MONEY_MAX = 1500;
		}
		else if(("Level5").equals(level_id))
		{
			now_event_level = Event_Level.E_Lev5;
			MOVIE_MONEY_MAX = 3000;
		}
		else if(("Level6").equals(level_id))
		{
			now_event_level = Event_Level.E_Lev6;
			MOVIE_MONEY_MAX = 6000;
		}
		else if(("Level7").equals(level_id))
		{
			now_event_level = Event_Level.E_Lev7;
			MOVIE_MONEY_MAX = 10000;
		}
		else if(("Level8").equals(level_id))
		{
			now_event_level = Event_Level.E_Lev8;
			MOVIE_MONEY_MAX = 10000;
		}
		else 
		{
			now_event_level = Event_Level.E_ALL;
			MOVIE_MONEY_MAX = 200;
		}

	}
	/**
	 * Finds the level whose star range holds St_Star and stores its id. Nothing happens when
	 * St_Star is null, Level_list is null, or no range matches.
	 */
	public void check_set_level ()
	{

		if(s_status.St_Star != null )
		{
			int Star_num = Integer.parseInt(get_data(BASIC_STATUS_CODE.St_Star));

			if(Level_list != null)
			{
				for(int i = 0; i < Level_list.size(); i++)
				{
					Level level = Level_list.get(i);
					// This is set before the range test, so with no match Now_Level ends up as the
					// last level in the list.
					Now_Level = level;

					int min = Integer.parseInt(level.min_star);
					int max = Integer.parseInt(level.max_star);

					// The lower bound is exclusive and the upper bound inclusive. Example: with
					// min 10 and max 20, star counts 11 to 20 match and 10 does not. Only the
					// first matching level is used.
					if((min < Star_num) && (Star_num <= max))
					{
						//判斷等級是否改變
						if(level.itemid.equals (get_data(BASIC_STATUS_CODE.Level_Id)))
						{
							LEVEL_CHANGE =false;
							return;
						}
						set_data(BASIC_STATUS_CODE.Level_Id,level.itemid);
						LEVEL_CHANGE =true;
						// Called after set_data so it reads the new Level_Id.
						set_Event_Level ();
						return;
					}
				}
			}

		}
	}
}
