package com.galrivel.MovieStar;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.galrivel.MovieStar.data.Chracter;
import com.galrivel.MovieStar.data.Chracter_garlic;
import com.galrivel.MovieStar.data.Chracter_venus;
import com.galrivel.MovieStar.data.Money;
import com.galrivel.MovieStar.data.Quest;
import com.galrivel.MovieStar.data.Status_garlic;
import com.galrivel.MovieStar.data.Status_venus;
import com.galrivel.MovieStar.data.Story_Talk;
import java.io.InputStream;
import java.util.ArrayList;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;

public class AppDelegate extends Application {
	
	public enum AREA_CODE {
		eMOVIE_CITY(0),
		eGALLYWOOD(1),
		eVENUS(2),
		;
		private final int value;
		public int value() { return value; } 
		AREA_CODE(int value) { this.value = value; }
	}
	
	public enum BASIC_STATUS_CODE {
		St_Star(0),
		St_Acting(1),
		St_Attraction(2),
		St_Stress(3),
		Home_Level(4),
		Movie_Earning(5),
		Trophy_Cnt(6),
		Now_Story_Id(7),
		Story_Status(8),
		Story_num(9),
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
		public int value() { return value; }
		BASIC_STATUS_CODE(int value) { this.value = value; }
	}
	
	public AREA_CODE selectedArea;
	
	public com.galrivel.MovieStar.data.Status s_status;
	public Status_garlic s_status_garlic;
	public Status_venus s_status_venus;

	public Chracter s_chracter;
	public Chracter_garlic s_chracter_garlic;
	public Chracter_venus s_chracter_venus;

	public Money s_money;
	
	public ArrayList<Story_Talk> story_list;
	public int energy_tic;
	
	public enum Story_Status_Type {
		Story_Ready(0),
		Story_Make(1),
		Story_Start(2),
		Story_End(3);
		private final int value;
		public int value() { return value; }
		Story_Status_Type(int value) { this.value = value; }
	};
	
	public com.galrivel.MovieStar.data.Status getS_status() {
		return s_status;
	}

	public void setS_status(com.galrivel.MovieStar.data.Status s_status) {
		this.s_status = s_status;
	}

	public Money getS_money() {
		return s_money;
	}

	public void setS_money(Money s_money) {
		this.s_money = s_money;
	}

	public Chracter getS_chracter() {
		return s_chracter;
	}

	public void setS_chracter(Chracter s_chracter) {
		this.s_chracter = s_chracter;
	}
	
	public Bitmap loadBitmap(String urlStr) {
		// Stays null if the asset cannot be opened or decoded.
		Bitmap bmp = null;
		AssetManager mngr = getResources().getAssets();
		try {
			InputStream is = mngr.open(urlStr);
			bmp = BitmapFactory.decodeStream(is);
		} catch(final Exception ex) {}

		return bmp;
	}
	
	
	
	
	public void Quest_check_Done_now() {
		
		// The last quest id is derived from the list size, e.g. a 20-entry Quest_List gives
		// "quest13".
		String Last_Quest_Id = String.format("quest%d", s_status.Quest_List.size() - 7);
		
		Quest nowquest = (Quest)get_Object(BASIC_STATUS_CODE.now_quest);
		
		if(nowquest != null) {
			if(nowquest.Is_Auto == false) {
				if("quest1".equals(s_status.now_quest.Quest_Id)) {
					int val = Integer.parseInt(s_status.St_Acting);
					if(val >= 10) s_status.now_quest.Quest_Done = true;
				}
				if("quest2".equals(s_status.now_quest.Quest_Id)) {
					int val = Integer.parseInt(s_status.St_Attraction);
					if(val >= 10) s_status.now_quest.Quest_Done = true;
				}
				if("quest7".equals(s_status.now_quest.Quest_Id)) {
					if(Integer.parseInt(s_status.St_Star) >= 20)s_status.now_quest.Quest_Done = true;
				}
			}
			else {
				 if("quest_star".equals(nowquest.Quest_Id)) {
					int star = Integer.parseInt(this.get_data(BASIC_STATUS_CODE.St_Star));
					if(star >= nowquest.Condition_Val) {
						nowquest.Quest_Done = true;
					}					
				 }
				 else if("quest_acting".equals(nowquest.Quest_Id)) {
					int acting = Integer.parseInt(this.get_data(BASIC_STATUS_CODE.St_Acting));
					if(acting >= nowquest.Condition_Val) {
						nowquest.Quest_Done = true;
					}					 
				 }
				 else if("quest_attraction".equals(nowquest.Quest_Id)) {
					int attraction = Integer.parseInt(this.get_data(BASIC_STATUS_CODE.St_Attraction));
					if(attraction >= nowquest.Condition_Val) {
						nowquest.Quest_Done = true;
					}					 
				 }
			}
			
			// For triggered quests the trigger alone decides Quest_Done, overriding any stat check
			// above.
			if(nowquest.Triger) {
				if(nowquest.Triger_Done) {
					nowquest.Quest_Done = true;
				}
				else {
					nowquest.Quest_Done =false;
				}
			}
			
			
			// The trigger is cleared after completion, and finishing the last quest switches to
			// auto quests.
			if(nowquest.Quest_Done) {
				nowquest.Triger_Done = false;
				if(Last_Quest_Id.equals(s_status.now_quest.Quest_Id)) s_status.Is_Quest_Auto = true;
				
			}
		}
	}
	
	
	/**
	 * Marks the trigger only when the id is the current quest's.
	 */
	public void DoneTriger(String Quest_Id) {
		
		Quest nowquest = (Quest)get_Object(BASIC_STATUS_CODE.now_quest);
		if(nowquest != null) {
			if(Quest_Id.equals(nowquest.Quest_Id)) {
				nowquest.Triger_Done = true;
			}
		}
		
	}
	
	public void DoneTrigerS(String Story_Id) {
		// Acts only on the current story, and a triggered story is then marked done.
		if(Story_Id.equals(this.get_data(BASIC_STATUS_CODE.Now_Story_Id))) {
			for(int i=0;i<story_list.size();i++) {
				Story_Talk story_tmp = story_list.get(i);
				if(Story_Id.equals(story_tmp.StoryId)) {
					story_tmp.Triger_Done = true;
					
					if(story_tmp.Triger_Done) {
						story_tmp.Story_Done = true;
					}
					else {
						story_tmp.Story_Done =false;
					}
				}
			}
		}
	}
	
	
	public void Story_Make() {
		// Only a Ready story advances. Story_num goes up once here, and the status ends as
		// Story_Start after the loop.
		if(get_story_status(this.get_data(AppDelegate.BASIC_STATUS_CODE.Story_Status)).value() == Story_Status_Type.Story_Ready.value()) {
			this.set_data(AppDelegate.BASIC_STATUS_CODE.Story_Status, String.valueOf(Story_Status_Type.Story_Make.value()));
			this.set_data(AppDelegate.BASIC_STATUS_CODE.Story_num, String.valueOf(Integer.parseInt(this.get_data(AppDelegate.BASIC_STATUS_CODE.Story_num))+1));
		
			boolean GEN_STORY = true;
			
			int temp_num = 0;
			
			// advance past stories that are already done, at most once per story in the list
			while(GEN_STORY) {
				String now_story_id = String.format("story%s", this.get_data(AppDelegate.BASIC_STATUS_CODE.Story_num));
				this.set_data(AppDelegate.BASIC_STATUS_CODE.Now_Story_Id, now_story_id);
							
				for(int i=0;i<story_list.size();i++) {
					Story_Talk story_tmp = story_list.get(i);
					if(story_tmp.StoryId.equals(this.get_data(AppDelegate.BASIC_STATUS_CODE.Now_Story_Id))) {
						this.set_Object(BASIC_STATUS_CODE.now_story, story_tmp);
						break;
					}
				}		
				
				// When no entry matches, set_Object is not called, so now_story keeps whatever the
				// previous pass set.
				Story_Talk nowstory = (Story_Talk)this.get_Object(AppDelegate.BASIC_STATUS_CODE.now_story);
				
				if(nowstory == null) {
					if(story_list.size() == 0) {
						Story_talk_init();
					}
					// Falls back to the last story in the list, initialising the list first if it
					// is empty.
					Story_Talk story_tmp = story_list.get(story_list.size()-1);
					this.set_Object(BASIC_STATUS_CODE.now_story, story_tmp);
				}
				
				Story_Talk nowstory2 = (Story_Talk)this.get_Object(AppDelegate.BASIC_STATUS_CODE.now_story);
				
				if(nowstory2.Story_Done == true) {
					GEN_STORY = true;
					
					// A finished story moves Story_num on again, so one call can skip several done
					// stories in a row.
					this.set_data(AppDelegate.BASIC_STATUS_CODE.Story_num, String.valueOf(Integer.parseInt(this.get_data(AppDelegate.BASIC_STATUS_CODE.Story_num))+1));
				}
				else {
					GEN_STORY = false;
				}
				
				// The loop runs at most story_list.size() + 1 times, so a list whose entries are
				// all Story_Done cannot spin forever.
				temp_num++;
				
				if(story_list.size() < temp_num)
					GEN_STORY = false;
			
				this.set_data(AppDelegate.BASIC_STATUS_CODE.Story_Status, String.valueOf(Story_Status_Type.Story_Start.value()));
			}
				data_save_witout_network(false);
		}
		
		// Once the active area's story number passes its limit, the story is marked ended and a
		// "DONE" flag is written under that area's key in "MyPrefsFile".
		if(selectedArea == AREA_CODE.eMOVIE_CITY) {
			if(s_status.Story_num > 56) {
				s_status.Story_Status = Story_Status_Type.Story_End;
				
				SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);

				SharedPreferences.Editor editor = settings.edit();
				editor.putString("MOVIE_CITY_STORY", "DONE");
				editor.commit();
			}
		}
		else if(selectedArea == AREA_CODE.eGALLYWOOD) {
			if(s_status_garlic.Story_num > 103) {
				s_status_garlic.Story_Status = Story_Status_Type.Story_End;
				
				SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);

				SharedPreferences.Editor editor = settings.edit();
				editor.putString("GALIC_CITY_STORY", "DONE");
				editor.commit();
			}
		}
		else if(selectedArea == AREA_CODE.eVENUS) {
			if(s_status_venus.Story_num > 93) {
				s_status_venus.Story_Status = Story_Status_Type.Story_End;
				
				SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);

				SharedPreferences.Editor editor = settings.edit();
				editor.putString("VENUS_CITY_STORY", "DONE");
				editor.commit();
			}
		}
	}
	
	// shortens the name with ".." until its label fits into max_size
	public String Get_My_Name(String Text,float max_size, float font) {
		boolean TOO_LONG = true;
		String my_name = null;

		// Empty text becomes a space so the label can be measured.
		if("".equals(Text)) Text = " "; 
		
		CCLabel NameLabel = CCLabel.makeLabel(Text, getResources().getString(R.string.font_name),font);
		
		if(NameLabel.getContentSize().width > max_size) {
			String Temp_Name = Text;
			
			int i=1;
			// A one-character text that is too wide leaves my_name null.
			if(Text.length() > 1) {
				while(TOO_LONG) {
					try {
						// Drops one more character per try and appends "..", e.g. "Alexander"
						// becomes "Alexande..", then "Alexand..".
						Temp_Name = Text.substring(0, Text.length()-i);
						Temp_Name = String.format("%s..", Temp_Name);
					
						CCLabel NameLabel_t = CCLabel.makeLabel(Temp_Name, getResources().getString(R.string.font_name),font);
						i++;
						if(NameLabel_t.getContentSize().width <= max_size)
							TOO_LONG = false;
					}
					catch(Exception e) {
						break;
					}
				}
				my_name = Temp_Name;
			}
		}
		else {
			my_name = Text;			
		}

		return my_name;
	}

	// returns the length of the longest prefix whose label fits into max_size
	public int Get_Space_Pos(String Text,float max_size, float font) {
		boolean TOO_LONG = true;

		String Temp_Name = null;
		int final_index = -1;
		
		int i=1;
		while(TOO_LONG) {
			try {
				// Set before the substring, so when even the empty prefix is too wide the loop
				// ends at -1 and that is returned.
				final_index = Text.length()-i;
				Temp_Name = Text.substring(0, Text.length()-i);
				Temp_Name = String.format("%s", Temp_Name);
			
				CCLabel NameLabel_t = CCLabel.makeLabel(Temp_Name, getResources().getString(R.string.font_name),font);
				i++;
				if(NameLabel_t.getContentSize().width <= max_size) {
					TOO_LONG = false;
				}
			}
			catch(Exception e) {
				break;
			}
		}
		
		return final_index;
	}
	
	
	public String Get_Trans_Ments(String Text,float max_size, float font) {
		if("".equals(Text)) Text = "."; 
		
		String[] listItems = Text.split(" ");
		
		String s = Text;
		
		// Only texts of fewer than six words are rewrapped; longer ones are returned unchanged.
		if(listItems.length < 6) {
		
		s = "";
		
		for(int j=0;j<listItems.length;j++) {
			String sText = listItems[j];			

			if("".equals(sText.trim())) sText = " ";
			
			CCLabel NameLabel = CCLabel.makeLabel(sText, getResources().getString(R.string.font_name),font);
			
			// split a word that is too wide for one line
			if(NameLabel.getContentSize().width > max_size-20) {
				
				// Inserts a space at the cut so the word can wrap, keeping 20 units of margin.
				int final_index = Get_Space_Pos(sText, max_size - 20, font);
				 
				if(final_index != -1) {
					String PreText = sText.substring(0, final_index);
					String PostText = sText.substring(final_index, sText.length());					
					sText = String.format("%s %s", PreText,PostText);
					
					System.out.println("||"+sText+"||");
				}
			} 
			// Every word gets a leading space, so the result starts with a space.
			s = s+" "+sText;
		}
	}
		return s;
		
	}

	public void Adjust_Energy_Fast() {
		if(s_chracter.buff_energy_fast != 0) {
			int defulat_energy = Integer.parseInt("300");
			// The buff is a percentage cut of the 300-tick delay, e.g. buff 25 gives 300 * 0.75 =
			// 225.
			float result_delay_time = (float)defulat_energy * (float)((100 - s_chracter.buff_energy_fast)/100.0f);
			float remain_time = defulat_energy - energy_tic;
			// Moves the tick forward so no more than the new delay remains, e.g. energy_tic 10
			// leaves 290, so it gains 65 and becomes 75.
			if(remain_time > result_delay_time)
				energy_tic += (int)(remain_time - result_delay_time);
			
			s_status.DELAY_ENERGY = String.valueOf((int)result_delay_time);
		}
		else 
			s_status.DELAY_ENERGY = String.valueOf(300);

		SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);

		// Other areas are adjusted only when unlocked, and they share the same energy_tic counter.
		if(settings.getBoolean("PASS_CITY", false) == true) {
			
			if(s_chracter_garlic.buff_energy_fast != 0) {
				int defulat_energy = Integer.parseInt("300");
				float result_delay_time = (float)defulat_energy * (float)((100 - s_chracter_garlic.buff_energy_fast)/100.0f);
				float remain_time = defulat_energy - energy_tic;
				if(remain_time > result_delay_time)
					energy_tic += (int)(remain_time - result_delay_time);
				
				s_status_garlic.DELAY_ENERGY = String.valueOf((int)result_delay_time);
			}
			else 
				s_status_garlic.DELAY_ENERGY = String.valueOf(300);				
		}
		
		if(settings.getBoolean("PASS_CITY_VENUS", false) == true) {
			
			if(s_chracter_venus.buff_energy_fast != 0) {
				int defulat_energy = Integer.parseInt("300");
				float result_delay_time = (float)defulat_energy * (float)((100 - s_chracter_venus.buff_energy_fast)/100.0f);
				float remain_time = defulat_energy - energy_tic;
				if(remain_time > result_delay_time)
					energy_tic += (int)(remain_time - result_delay_time);
				
				s_status_venus.DELAY_ENERGY = String.valueOf((int)result_delay_time);
			}
			else 
				s_status_venus.DELAY_ENERGY = String.valueOf(300);				
		}
		
	}
	
}
