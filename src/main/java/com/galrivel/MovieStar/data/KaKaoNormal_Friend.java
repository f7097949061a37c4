package com.galrivel.MovieStar.data;

import android.graphics.Bitmap;

/**
 * Not Serializable because it holds a Bitmap directly.
 */
public class KaKaoNormal_Friend {
	public String KaKaoName;
	public String KaKaoID;
	public String img_str;
	public boolean INVITE; //if already invited friend, true or false
	public boolean Msg_Block;
	public Bitmap Profile_img;
}
