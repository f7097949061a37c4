/*
 * Plain mutable record for one animation entry: ids, enum-typed kinds, start and end coordinates,
 * duration and a resulting value.
 */
package com.galrivel.MovieStar.data;

import com.galrivel.MovieStar.AppDelegate;

public class Ani_Item {
	public String item_cate;
	public String item_id;
	public AppDelegate.Ani_CateGory ani_cate;
	public AppDelegate.UpdateType update_type;
	public float StartX,StartY,EndX,EndY;
	public AppDelegate.Ani_Fix_Type fix_type;
	public int After_Val;
	public boolean IS_IMG_ANI;
	public float during_time;
	
}
