package com.galrivel.MovieStar;

import android.graphics.Bitmap;
import com.galrivel.MovieStar.data.Audition;
import com.galrivel.MovieStar.data.Movie;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;

public class CompanyAuditionScene extends CCScene {

	/**
	 * Z-order values passed to addChild. A higher value draws on top, so the animation layers (3,
	 * 4) cover normal content (2).
	 */
	public static enum Z {
		kBg(0),kScroll(1),kNormal(2),kAni(3),kAni_up(4),kPop_up(5),kLoading(6);
		
		private final int value;

		public int value() {
			return value; 
		}
		private Z(int value){
			this.value = value;
		}
	};

	public CCSprite Left_frame;
	public int now_ratio;
	public AppDelegate.Aud_Pass_Fail_Ani now_type;
	public Audition NowAudition;
	public boolean IS_PASS;
	public boolean IS_PASS100;
	public float ani_adjust_rate;
	AppDelegate.AuditionType audtion_type;
	
	/**
	 * Rolls the audition against its pass ratio and updates the matching movie objects. Stores
	 * now_ratio, now_type, NowAudition and IS_PASS, starts the result animation, and returns
	 * whether it passed.
	 */
	public boolean Get_Audition_Result(Audition aud_data){
		AppDelegate GC = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		
		int ratio = Get_Pass_Ratio(aud_data);
		
		// Integer.valueOf throws NumberFormatException if the stored buff value is not a numeric
		// string.
		int buff_audition_pass_int = Integer.valueOf(GC.get_data(AppDelegate.BASIC_STATUS_CODE.buff_audition_pass));
		if(buff_audition_pass_int!=0){
			ratio = ratio+buff_audition_pass_int;
		}
		
		// The buff is added before the clamp, so 85 plus a buff of 20 is capped at 100. The roll
		// tops out at 99, so 100 always passes.
		if(ratio>100){
			ratio=100;
		}
		// the tutorial audition always passes
		if(aud_data.Level.equals("1")){
			ratio=100;
		}
		
		now_ratio = ratio;
		
		// high pass ratios shorten the animation interval
		if(now_ratio == 100){
			IS_PASS100=true;
			ani_adjust_rate = 0.2f;
		}else{
			if(now_ratio>=90){
				ani_adjust_rate = 0.1f;
			}else{
				ani_adjust_rate = 0.0f;
			}
			IS_PASS100=false;
		}
		
		// random roll in 0..99, compared against the pass ratio
		double ratio_check = Math.random();
		// 10000 * random gives 0 to 9999, and % 100 keeps its last two digits. For example,
		// 0.12345 gives 1234, and then 34.
		int check_int100 = (int)(10000*ratio_check);
		int check_int = check_int100%100;
		boolean is_pass = false;
		
		Movie movie_1 = (Movie)GC.get_Object(AppDelegate.BASIC_STATUS_CODE.movie1);
		Movie movie_2 = (Movie)GC.get_Object(AppDelegate.BASIC_STATUS_CODE.movie2);
		Movie movie_3 = (Movie)GC.get_Object(AppDelegate.BASIC_STATUS_CODE.movie3);
		Movie movie_4 = (Movie)GC.get_Object(AppDelegate.BASIC_STATUS_CODE.movie4);
		
		Movie servermovie = (Movie)GC.get_Object(AppDelegate.BASIC_STATUS_CODE.server_movie);
		
		// A roll of exactly ratio still passes, so ratio 50 passes on 51 of the 100 rolls (0 to
		// 50). At 100 every roll passes.
		if(check_int<=ratio){
			is_pass = true;
			// Movie counts follow the audition's own Cate, while the film flags and Pass_Aud below
			// follow the scene's audtion_type field.
			if(aud_data.Cate == AppDelegate.AuditionType.aud_romantic){
				movie_1.Movie_Cnt+=1;
			}else if(aud_data.Cate == AppDelegate.AuditionType.aud_drama){
				movie_2.Movie_Cnt+=1;
			}else if(aud_data.Cate == AppDelegate.AuditionType.aud_horror){
				movie_3.Movie_Cnt+=1;
			}else if(aud_data.Cate == AppDelegate.AuditionType.aud_action){
				movie_4.Movie_Cnt+=1;
			}
			
			// Server auditions also count toward the server movie, on top of any category count
			// above.
			if(audtion_type == AppDelegate.AuditionType.aud_server){
				servermovie.Movie_Cnt+=1;
			}
			
			// Only levels "1" to "8" set Pass_Aud. Any other level still sets IS_FILM_MOVIE but
			// leaves Pass_Aud as it was.
			if(audtion_type == AppDelegate.AuditionType.aud_romantic){
				movie_1.IS_FILM_MOVIE = true;
				if(aud_data.Level.equals("1")){
					movie_1.Pass_Aud = AppDelegate.PassAud.pa_aud1;
				}else if(aud_data.Level.equals("2")){
					movie_1.Pass_Aud = AppDelegate.PassAud.pa_aud2;
				}else if(aud_data.Level.equals("3")){
					movie_1.Pass_Aud = AppDelegate.PassAud.pa_aud3;
				}else if(aud_data.Level.equals("4")){
					movie_1.Pass_Aud = AppDelegate.PassAud.pa_aud4;
				}else if(aud_data.Level.equals("5")){
					movie_1.Pass_Aud = AppDelegate.PassAud.pa_aud5;
				}else if(aud_data.Level.equals("6")){
					movie_1.Pass_Aud = AppDelegate.PassAud.pa_aud6;
				}else if(aud_data.Level.equals("7")){
					movie_1.Pass_Aud = AppDelegate.PassAud.pa_aud7;
				}else if(aud_data.Level.equals("8")){
					movie_1.Pass_Aud = AppDelegate.PassAud.pa_aud8;
				}
			}else if(audtion_type == AppDelegate.AuditionType.aud_drama){
				movie_2.IS_FILM_MOVIE = true;
				if(aud_data.Level.equals("1")){
					movie_2.Pass_Aud = AppDelegate.PassAud.pa_aud1;
				}else if(aud_data.Level.equals("2")){
					movie_2.Pass_Aud = AppDelegate.PassAud.pa_aud2;
				}else if(aud_data.Level.equals("3")){
					movie_2.Pass_Aud = AppDelegate.PassAud.pa_aud3;
				}else if(aud_data.Level.equals("4")){
					movie_2.Pass_Aud = AppDelegate.PassAud.pa_aud4;
				}else if(aud_data.Level.equals("5")){
					movie_2.Pass_Aud = AppDelegate.PassAud.pa_aud5;
				}else if(aud_data.Level.equals("6")){
					movie_2.Pass_Aud = AppDelegate.PassAud.pa_aud6;
				}else if(aud_data.Level.equals("7")){
					movie_2.Pass_Aud = AppDelegate.PassAud.pa_aud7;
				}else if(aud_data.Level.equals("8")){
					movie_2.Pass_Aud = AppDelegate.PassAud.pa_aud8;
				}
			}else if(audtion_type == AppDelegate.AuditionType.aud_horror){
				movie_3.IS_FILM_MOVIE = true;
				if(aud_data.Level.equals("1")){
					movie_3.Pass_Aud = AppDelegate.PassAud.pa_aud1;
				}else if(aud_data.Level.equals("2")){
					movie_3.Pass_Aud = AppDelegate.PassAud.pa_aud2;
				}else if(aud_data.Level.equals("3")){
					movie_3.Pass_Aud = AppDelegate.PassAud.pa_aud3;
				}else if(aud_data.Level.equals("4")){
					movie_3.Pass_Aud = AppDelegate.PassAud.pa_aud4;
				}else if(aud_data.Level.equals("5")){
					movie_3.Pass_Aud = AppDelegate.PassAud.pa_aud5;
				}else if(aud_data.Level.equals("6")){
					movie_3.Pass_Aud = AppDelegate.PassAud.pa_aud6;
				}else if(aud_data.Level.equals("7")){
					movie_3.Pass_Aud = AppDelegate.PassAud.pa_aud7;
				}else if(aud_data.Level.equals("8")){
					movie_3.Pass_Aud = AppDelegate.PassAud.pa_aud8;
				}
			}else if(audtion_type == AppDelegate.AuditionType.aud_action){
				movie_4.IS_FILM_MOVIE = true;
				if(aud_data.Level.equals("1")){
					movie_4.Pass_Aud = AppDelegate.PassAud.pa_aud1;
				}else if(aud_data.Level.equals("2")){
					movie_4.Pass_Aud = AppDelegate.PassAud.pa_aud2;
				}else if(aud_data.Level.equals("3")){
					movie_4.Pass_Aud = AppDelegate.PassAud.pa_aud3;
				}else if(aud_data.Level.equals("4")){
					movie_4.Pass_Aud = AppDelegate.PassAud.pa_aud4;
				}else if(aud_data.Level.equals("5")){
					movie_4.Pass_Aud = AppDelegate.PassAud.pa_aud5;
				}else if(aud_data.Level.equals("6")){
					movie_4.Pass_Aud = AppDelegate.PassAud.pa_aud6;
				}else if(aud_data.Level.equals("7")){
					movie_4.Pass_Aud = AppDelegate.PassAud.pa_aud7;
				}else if(aud_data.Level.equals("8")){
					movie_4.Pass_Aud = AppDelegate.PassAud.pa_aud8;
				}
			}else if(audtion_type == AppDelegate.AuditionType.aud_server){
				servermovie.IS_FILM_MOVIE = true;
				if(aud_data.Level.equals("1")){
					servermovie.Pass_Aud = AppDelegate.PassAud.pa_aud1;
				}else if(aud_data.Level.equals("2")){
					servermovie.Pass_Aud = AppDelegate.PassAud.pa_aud2;
				}else if(aud_data.Level.equals("3")){
					servermovie.Pass_Aud = AppDelegate.PassAud.pa_aud3;
				}else if(aud_data.Level.equals("4")){
					servermovie.Pass_Aud = AppDelegate.PassAud.pa_aud4;
				}else if(aud_data.Level.equals("5")){
					servermovie.Pass_Aud = AppDelegate.PassAud.pa_aud5;
				}else if(aud_data.Level.equals("6")){
					servermovie.Pass_Aud = AppDelegate.PassAud.pa_aud6;
				}else if(aud_data.Level.equals("7")){
					servermovie.Pass_Aud = AppDelegate.PassAud.pa_aud7;
				}else if(aud_data.Level.equals("8")){
					servermovie.Pass_Aud = AppDelegate.PassAud.pa_aud8;
				}
			}
		}else{
			// A fail only clears the film flag. Movie_Cnt and Pass_Aud keep their earlier values.
			if(audtion_type == AppDelegate.AuditionType.aud_romantic){
				movie_1.IS_FILM_MOVIE = false;
			}else if(audtion_type == AppDelegate.AuditionType.aud_drama){
				movie_2.IS_FILM_MOVIE = false;
			}else if(audtion_type == AppDelegate.AuditionType.aud_horror){
				movie_3.IS_FILM_MOVIE = false;
			}else if(audtion_type == AppDelegate.AuditionType.aud_action){
				movie_4.IS_FILM_MOVIE = false;
			}
			
			if(audtion_type == AppDelegate.AuditionType.aud_server){
				servermovie.IS_FILM_MOVIE = false;
			}
		}
		
		// The last digit of the same roll picks the animation: 0-1 gives TypeD (20%), 2-4 TypeA
		// (30%), 5-7 TypeB (30%), 8-9 TypeC (20%). For example, roll 47 gives 7 and so TypeB.
		int int_life_random = check_int%10;
		AppDelegate.Aud_Pass_Fail_Ani ani = AppDelegate.Aud_Pass_Fail_Ani.TypeA;
		AppDelegate.Aud_Pass_Fail_Ani ani_type;
		
		if(int_life_random<=1){
			ani_type = AppDelegate.Aud_Pass_Fail_Ani.TypeD;
		}else if(1<int_life_random&&int_life_random<=4){
			ani_type = AppDelegate.Aud_Pass_Fail_Ani.TypeA;
		}else if(4<int_life_random&&int_life_random<=7){
			ani_type = AppDelegate.Aud_Pass_Fail_Ani.TypeB;
		}else{
			ani_type = AppDelegate.Aud_Pass_Fail_Ani.TypeC;
		}
		
		now_type = ani_type;
		NowAudition = aud_data;
		// The result fields are stored before Go_Audition_ani runs, so they are set by the time
		// its scheduled step fires.
		if(is_pass){
			IS_PASS=true;
			Go_Audition_ani(ani_type,true);
		}else{
			IS_PASS=false;
			Go_Audition_ani(ani_type,false);
		}
		
		return is_pass;
	}
	
	public CCSprite Audtion_bg0;
	public CCSprite Audtion_bg1;
	public CCSprite Audtion_bg2;
	public CCSprite Audtion_bg3;
	
	public CCSprite audition_ani_bg;
	public CCSprite Audtion_pass;
	public CCSprite Audtion_fail;
	
	public CCSprite Audtion_one;
	public CCSprite Audtion_two;
	public CCSprite Audtion_three;
	
	public String one_deci;
	public String two_deci;
	public String three_deci;
	
	public int audition_ani_x_position; 
	
	/**
	 * Builds the audition frames, pass and fail banners and three o/x marks for the given result.
	 * It then schedules the first animation step. Left_frame must already exist, because every
	 * position is centred on it.
	 */
	public void Go_Audition_ani(AppDelegate.Aud_Pass_Fail_Ani anitype,boolean is_pass){
		AppDelegate GC = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
		disable_btn();
		
		audition_ani_bg.setVisible(true);
		// The current default format is saved so it can be restored once the animation sprites are
		// built. Every sprite created before the restore is loaded as ARGB_4444.
		Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
		CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_4444);
		Audtion_bg0 = GC.sprite("ani_audition_0.png");
		Audtion_bg0.setAnchorPoint(CGPoint.ccp(0, 0));
		Audtion_bg0.setPosition(GC.ccp(Left_frame.getContentSize().width/2-(Audtion_bg0.getContentSize().width/2), Left_frame.getContentSize().height/2-(Audtion_bg0.getContentSize().height/2)));
		this.addChild(Audtion_bg0, Z.kAni.value());
		
		Audtion_bg1 = GC.sprite("ani_audition_1.png");
		Audtion_bg1.setAnchorPoint(CGPoint.ccp(0, 0));
		Audtion_bg1.setPosition(GC.ccp(Left_frame.getContentSize().width/2-(Audtion_bg1.getContentSize().width/2), Left_frame.getContentSize().height/2-(Audtion_bg1.getContentSize().height/2)));
		this.addChild(Audtion_bg1, Z.kAni.value());
		
		Audtion_bg2 = GC.sprite("ani_audition_2.png");
		Audtion_bg2.setAnchorPoint(CGPoint.ccp(0, 0));
		Audtion_bg2.setPosition(GC.ccp(Left_frame.getContentSize().width/2-(Audtion_bg2.getContentSize().width/2), Left_frame.getContentSize().height/2-(Audtion_bg2.getContentSize().height/2)));
		this.addChild(Audtion_bg2, Z.kAni.value());
		
		Audtion_bg3 = GC.sprite("ani_audition_3.png");
		Audtion_bg3.setAnchorPoint(CGPoint.ccp(0, 0));
		Audtion_bg3.setPosition(GC.ccp(Left_frame.getContentSize().width/2-(Audtion_bg3.getContentSize().width/2), Left_frame.getContentSize().height/2-(Audtion_bg3.getContentSize().height/2)));
		this.addChild(Audtion_bg3, Z.kAni.value());
		
		Audtion_pass = GC.sprite("ani_audition_pass.png");
		Audtion_pass.setAnchorPoint(CGPoint.ccp(0, 0));
		// The pass and fail banners and the three marks are placed from Audtion_bg3's size, not
		// their own, so they line up with the last frame of the sequence.
		Audtion_pass.setPosition(GC.ccp(Left_frame.getContentSize().width/2-(Audtion_bg3.getContentSize().width/2), Left_frame.getContentSize().height/2-(Audtion_bg3.getContentSize().height/2)));
		this.addChild(Audtion_pass, Z.kAni.value());
		
		Audtion_fail = GC.sprite("ani_audition_fail.png");
		Audtion_fail.setAnchorPoint(CGPoint.ccp(0, 0));
		Audtion_fail.setPosition(GC.ccp(Left_frame.getContentSize().width/2-(Audtion_bg3.getContentSize().width/2), Left_frame.getContentSize().height/2-(Audtion_bg3.getContentSize().height/2)));
		this.addChild(Audtion_fail, Z.kAni.value());
		
		Audtion_bg0.setVisible(true);
		Audtion_bg1.setVisible(false);
		Audtion_bg2.setVisible(false);
		Audtion_bg3.setVisible(false);
		Audtion_pass.setVisible(false);
		Audtion_fail.setVisible(false);
		
		one_deci = null;
		two_deci = null;
		three_deci = null;
		
		// IS_PASS100 comes from the last Get_Audition_Result call. A 100% ratio overrides the
		// requested type with TypeD, so all three marks agree.
		if(IS_PASS100){
			anitype = AppDelegate.Aud_Pass_Fail_Ani.TypeD;
		}
		
		// On a pass, TypeA to TypeC show two o marks and one x, with the x in slot one, two or
		// three. A fail mirrors this with the marks swapped. TypeD shows three of the same mark.
		if(is_pass){
			switch(anitype)
			{
				case TypeA:
					one_deci = "ani_audition_x.png";
					two_deci = "ani_audition_o.png";
					three_deci = "ani_audition_o.png";
					audition_ani_x_position = (int)GC.Retina*208;
				break;
				
				case TypeB:
					one_deci = "ani_audition_o.png";
					two_deci = "ani_audition_x.png";
					three_deci = "ani_audition_o.png";
					audition_ani_x_position = (int)GC.Retina*88;
				break;
				
				case TypeC:
					one_deci = "ani_audition_o.png";
					two_deci = "ani_audition_o.png";
					three_deci = "ani_audition_x.png";
					audition_ani_x_position = (int)GC.Retina*148;
				break;
				
				case TypeD:
					one_deci = "ani_audition_o.png";
					two_deci = "ani_audition_o.png";
					three_deci = "ani_audition_o.png";
					audition_ani_x_position = (int)GC.Retina*148;
				break;

				default:
					one_deci = "ani_audition_o.png";
					two_deci = "ani_audition_o.png";
					three_deci = "ani_audition_o.png";
					audition_ani_x_position = (int)GC.Retina*148;
				break;
			}
		}else{
			switch(anitype){
				case TypeA:
					one_deci = "ani_audition_o.png";
					two_deci = "ani_audition_x.png";
					three_deci = "ani_audition_x.png";
					audition_ani_x_position = (int)GC.Retina*208;
				break;
				
				case TypeB:
					one_deci = "ani_audition_x.png";
					two_deci = "ani_audition_o.png";
					three_deci = "ani_audition_x.png";
					audition_ani_x_position = (int)GC.Retina*88;
				break;
				
				case TypeC:
					one_deci = "ani_audition_x.png";
					two_deci = "ani_audition_x.png";
					three_deci = "ani_audition_o.png";
					audition_ani_x_position = (int)GC.Retina*148;
				break;
				
				case TypeD:
					one_deci = "ani_audition_x.png";
					two_deci = "ani_audition_x.png";
					three_deci = "ani_audition_x.png";
					audition_ani_x_position = (int)GC.Retina*148;
				break;

				default:
					one_deci = "ani_audition_x.png";
					two_deci = "ani_audition_x.png";
					three_deci = "ani_audition_x.png";
					audition_ani_x_position = (int)GC.Retina*148;
				break;
			}
		}
		
		Audtion_one = GC.sprite(one_deci);
		Audtion_one.setAnchorPoint(CGPoint.ccp(0, 0));
		// The marks sit 53, 116 and 179 units in from the frame's left edge, 63 apart, and 9 units
		// up, all scaled by Retina.
		Audtion_one.setPosition(GC.ccp(Left_frame.getContentSize().width/2-(Audtion_bg3.getContentSize().width/2)+(+53*GC.Retina), Left_frame.getContentSize().height/2-(Audtion_bg3.getContentSize().height/2)+(GC.Retina*9)));
		// kAni_up draws the marks above the frames, which sit at kAni.
		this.addChild(Audtion_one, Z.kAni_up.value());
		
		Audtion_two = GC.sprite(two_deci);
		Audtion_two.setAnchorPoint(CGPoint.ccp(0, 0));
		Audtion_two.setPosition(GC.ccp(Left_frame.getContentSize().width/2-(Audtion_bg3.getContentSize().width/2)+(+116*GC.Retina), Left_frame.getContentSize().height/2-(Audtion_bg3.getContentSize().height/2)+(GC.Retina*9)));
		this.addChild(Audtion_two, Z.kAni_up.value());
		
		Audtion_three = GC.sprite(three_deci);
		Audtion_three.setAnchorPoint(CGPoint.ccp(0, 0));
		Audtion_three.setPosition(GC.ccp(Left_frame.getContentSize().width/2-(Audtion_bg3.getContentSize().width/2)+(+179*GC.Retina), Left_frame.getContentSize().height/2-(Audtion_bg3.getContentSize().height/2)+(GC.Retina*9)));
		this.addChild(Audtion_three, Z.kAni_up.value());
		
		// All marks start hidden, like every frame except Audtion_bg0.
		Audtion_one.setVisible(false);
		Audtion_two.setVisible(false);
		Audtion_three.setVisible(false);
		
		// The default format is restored so textures loaded after this method are not also forced
		// to ARGB_4444.
		CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
		
		// With the rates set in Get_Audition_Result, the first step fires after 0.7s, after 0.6s
		// at a ratio of 90 or more, and after 0.5s at 100.
		this.schedule("go_Audition_ani_doing1", 0.7f-ani_adjust_rate);
	}

	
}
