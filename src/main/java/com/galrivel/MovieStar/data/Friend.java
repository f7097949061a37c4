/*
 * Plain record of another player's profile: ids, names, stats and counters held as strings, outfit
 * slot ids with f_ prefixes, and a profile Bitmap.
 */
package com.galrivel.MovieStar.data;

import android.graphics.Bitmap;

public class Friend {	
	public String UDID,S_Name,Level_Id,f_Acting,f_Star_Name,like_it,f_Star,ZTYPE,DeviceType,Version;
	public String f_Home_Level,Movie_Earning,f_Attraction;
	public String f_Skin_Id,f_Top_Id,f_Pants_Id,f_Onepiece_Id,f_Shoes_Id,f_Neck_Id,f_Back_Id,f_HairStyle_Id;
	public String Pants_UP,Onepiece_DW,Shoes_UP,Neck_UP,HairStyle_DW,Ments;
	public String Movie1_Cnt,Movie2_Cnt,Movie3_Cnt,Movie4_Cnt,Trophy_Cnt,FB_Id,GC_Id;
	public Bitmap f_Profile_img;	
	
}
