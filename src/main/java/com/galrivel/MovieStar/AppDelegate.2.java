package com.galrivel.MovieStar;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;

/**
 * Application subclass holding screen-fit values shared by scenes. All layout is designed for a
 * Configs.I_WIDTH x Configs.I_HEIGHT canvas and mapped to the device by the fields below.
 */
public class AppDelegate extends Application {
	public float Retina = 1.0f;
	public static int KAKAO_BINARY = 0;
	
	/* use for kakao talk */
	public Bitmap profile_img_default;
	

	public boolean IS1024;
	public float displayWidth;
	public float displayHeight;
	public float adjustWidth_rate;
	public float adjustHeight_rate;
	public float adjustWidth_rate2;
	
	
	public float adjustWidth_rate_p;
	public float adjustWidth_rate_p2;
	public float adjustHeight_rate_p;
	public float n_Margin_X;	// whole screen margin x 
	public float n_Margin_Y;	// whole screen margin y
	public int Width_Gap;
	public boolean Show_Black_Side;
	public int ori_with_v;
	
	
	/**
	 * Area selection; sprite() and item() switch to "gw_" prefixed images only when selectedArea
	 * is eGALLYWOOD.
	 */
	public enum AREA_CODE {
		eMOVIE_CITY(0),
		eGALLYWOOD(1),
		eVENUS(2);

		private final int value;
		public int value() {return value;}
		private AREA_CODE(int value) {
			this.value = value;
		}
	}
	
	public AREA_CODE selectedArea;
	
	/**
	 * Stretches a node from the design canvas to the screen, then pushes it right when the
	 * physical width exceeds displayWidth. Expects ChangeImgData to have run so displayWidth,
	 * displayHeight and ori_with_v are set.
	 */
	public void setScaleNode(CCNode node)
	{
	
		// Scales only when the device differs from the design size, so on an exact 480x320 screen
		// the node keeps its own scale.
		if(Configs.I_HEIGHT!=displayHeight)
		{
			node.setScaleY(adjustHeight_rate);
		}
		
		if(Configs.I_WIDTH!=displayWidth)
		{			
			node.setScaleX(adjustWidth_rate);
			
			Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
					.getDefaultDisplay();
			Point size = getDisplaySize(display);
			int real_x = size.x, real_y = size.y;
			// Swap so real_x is always the long side, matching the landscape layout whatever
			// orientation the display reports.
			if (real_x < real_y) {
				real_x = size.y;
				real_y = size.x;
			}
			int ori_with = real_x;
			// shift the node right by a per-resolution share of the black side gap
			if(ori_with > displayWidth)
			{
				// Example: on 800x480, displayWidth is 480*1.5 = 720, so gap = 80 and the default
				// shift at Retina 1 is 80/2 + 80/4 = 60.
				int gap = ((int)ori_with - (int)displayWidth);
				
				if(ori_with_v==800 && displayHeight==480)
				{
					node.setPosition(node.getPosition().x+gap/(Retina*2.0f)+gap/(Retina*4.0f), node.getPosition().y);
				}
				else if(ori_with_v==960 && displayHeight==540)
				{
					node.setPosition(node.getPosition().x+gap/(Retina*2.0f)+gap/(Retina*4.0f)+gap/(Retina*8.0f), node.getPosition().y);
				}
				else if(ori_with_v==1280 && displayHeight==720)
				{
					node.setPosition(node.getPosition().x+gap/(Retina*1.0f)+gap/(Retina*8.0f), node.getPosition().y); 
				}
				else if(ori_with_v==1280 && displayHeight==800)
				{
					if(ModelEqual("SHV-E140"))
						node.setPosition(node.getPosition().x+gap/(Retina*1.0f)+gap/(Retina*4.0f), node.getPosition().y);
					else 
						node.setPosition(node.getPosition().x+gap/(Retina*1.0f)+gap/(Retina*4.0f), node.getPosition().y);
				}
				else if(ori_with_v==1024 && displayHeight==600)
				{
					node.setPosition(node.getPosition().x+gap/(Retina*2.0f)+gap/(Retina*2.0f), node.getPosition().y);
				}
				else if(ori_with_v==480 && displayHeight==320)
				{
					node.setPosition(node.getPosition().x+gap/(Retina*2.0f)+gap/(Retina*4.0f), node.getPosition().y);
				}
				else if(ori_with_v==1024 && displayHeight==768)
				{
					node.setPosition(node.getPosition().x+gap/(Retina*2.0f)+gap/(Retina*4.0f), node.getPosition().y);
				}
				else if(ori_with_v==1280 && displayHeight==768)
				{
					if(ModelEqual("LG-F180"))
						node.setPosition(node.getPosition().x+gap/(Retina*1.0f)+gap/(Retina*4.0f), node.getPosition().y);
					else
						node.setPosition(node.getPosition().x+gap/(Retina*2.0f), node.getPosition().y);
				}
				else if(ori_with_v==1196 && displayHeight==720)
				{
					node.setPosition(node.getPosition().x+gap/(Retina*1.0f)+gap/(Retina*8.0f), node.getPosition().y);
				}
				else if(ori_with_v==1920 && displayHeight==1080)
				{
					if(ModelEqual("IM-A860"))
						node.setPosition(node.getPosition().x+gap/(Retina*2.0f)+gap/(Retina*2.0f), node.getPosition().y);
					else
						node.setPosition(node.getPosition().x+gap/(Retina*2.0f)+gap/(Retina*2.0f), node.getPosition().y);
				}
				else {
					node.setPosition(node.getPosition().x+gap/(Retina*2.0f)+gap/(Retina*4.0f), node.getPosition().y);
				}
				
				
				// This model gets the shift a second time, added on top of whatever the branch
				// above already applied.
				if(ModelEqual("IM-A860"))
					node.setPosition(node.getPosition().x+gap/(Retina*2.0f)+gap/(Retina*2.0f), node.getPosition().y);
				
				
			}
		}
	}
	
	public CGPoint ccp(float x, float y)
	{
		// Maps a design coordinate into the centred canvas. Example: with margins 300,200 on
		// 1280x720, ccp(0,0) gives (300,200).
		return CGPoint.ccp(n_Margin_X+x, n_Margin_Y+y);
	}
	
	public CGPoint ccp_reverse(float x, float y)
	{
		// Inverse of ccp: takes a screen point back to design coordinates.
		return CGPoint.ccp(x-n_Margin_X, y-n_Margin_Y);
	}
	
	/**
	 * Display.getSize exists only from API 13. On older platforms the call throws
	 * NoSuchMethodError, and the deprecated getWidth/getHeight give the same size.
	 */
	@SuppressLint("NewApi")
	public Point getDisplaySize(Display display) {

	    Point point = new Point();

	    try {
	        display.getSize(point);

	    } catch (NoSuchMethodError ignore) {

	        point.x = display.getWidth();
	        point.y = display.getHeight();

	    }

	    return point;
	
	}
	
	@Override
	public void onCreate()
	{
		super.onCreate();
			
		Retina = 1.0f;
		
		// The design size must be set before ChangeImgData, because every rate there divides by
		// it.
		Configs.I_WIDTH = 480.0f;
		Configs.I_HEIGHT = 320.0f;
		ChangeImgData();
		
		// The default profile bitmap is loaded only in the KAKAO_BINARY == 1 build; otherwise
		// profile_img_default stays null.
		if(KAKAO_BINARY==1)
			profile_img_default = loadBitmap("kakao_default_image.png");
	}
	
	public void ChangeImgData(){

		Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		Point size           = getDisplaySize(display);
		String model = android.os.Build.MODEL;
		model.toUpperCase();
		int real_x           = size.x, real_y = size.y;
		if (real_x < real_y)
		{
		    real_x = size.y;    real_y = size.x;
		}
		// Only 1024x768 keeps the full physical width. Every other screen gets a 3:2 canvas
		// derived from its height.
		if(real_x==1024 && real_y==768) {
			IS1024 = true;
			displayWidth = real_x;
			displayHeight = real_y;
			adjustWidth_rate = ((float)real_x)/((float)Configs.I_WIDTH);
			adjustWidth_rate2 = ((float)real_x)/((float)Configs.I_WIDTH);
			adjustHeight_rate = ((float)real_y)/((float)Configs.I_HEIGHT);
			adjustWidth_rate_p2 = ((float)Configs.I_WIDTH)/((float)real_x);
			adjustWidth_rate_p = ((float)Configs.I_WIDTH)/((float)real_x);
			adjustHeight_rate_p = ((float)Configs.I_HEIGHT)/((float)real_y);
		} else {
			// keep a 3:2 layout width based on the screen height
			displayWidth = real_y*1.5f;
			displayHeight = real_y;
			adjustWidth_rate = ((float)real_y)*1.5f/((float)Configs.I_WIDTH);
			// adjustWidth_rate follows the 3:2 canvas, while adjustWidth_rate2 follows the full
			// physical width. Example: on 1280x720 they are 1080/480 = 2.25 and 1280/480 = 2.67.
			adjustWidth_rate2 = ((float)real_x)/((float)Configs.I_WIDTH);
			adjustHeight_rate = ((float)real_y)/((float)Configs.I_HEIGHT);
			adjustWidth_rate_p2 = ((float)Configs.I_WIDTH)/((float)(real_y*1.5f));
			adjustWidth_rate_p = ((float)Configs.I_WIDTH)/((float)real_x);
			adjustHeight_rate_p = ((float)Configs.I_HEIGHT)/((float)real_y);
		}
		
		// Centres the design canvas. Example on 1280x720: X = (1080-480)/2 = 300, Y = (720-320)/2
		// = 200. On 1024x768: 272 and 224.
		n_Margin_X = (displayWidth-Configs.I_WIDTH)/2.0f;
		n_Margin_Y = (displayHeight-Configs.I_HEIGHT)/2.0f;
		
		int ori_with = real_x;
		ori_with_v = real_x;
		// The gap exists only when the screen is wider than the 3:2 canvas, e.g. 1280 - 1080 =
		// 200. Show_Black_Side is only ever set to true here.
		if(ori_with > displayWidth)
		{
			Width_Gap = ((int)ori_with - (int)displayWidth);
				Show_Black_Side = true;
		}
	}


	// in the Gallywood area a "gw_" prefixed image is preferred when it exists
	public CCSprite sprite(String name)
	{
		CCSprite sprite_img = null;
		try {
			
			// With Retina above 1, the "-hd" variant is tried first, and the plain name is used if
			// that returns null.
			if(Retina>1.0f) {
				if(selectedArea==AREA_CODE.eGALLYWOOD) {
					String garlic_img_str = String.format("gw_%s", name);
					CCSprite garlic_img_sprite = null;
					// This load acts as an existence probe. A missing "gw_" image throws, and the
					// catch falls back to the plain name.
					try {
						garlic_img_sprite = CCSprite.sprite(garlic_img_str);
					}catch(Exception e) {
						sprite_img = CCSprite.sprite(name.replaceAll(".png", "-hd.png"));
						if(sprite_img==null) {
							sprite_img = CCSprite.sprite(name.replaceAll("-hd.png", ".png"));
						}
					}
					
					// When the probe succeeded, the "gw_" name is loaded again under the hd naming
					// rule rather than reusing the probe sprite.
					if(garlic_img_sprite!=null) {
						sprite_img = CCSprite.sprite(garlic_img_str.replaceAll(".png", "-hd.png"));
						if(sprite_img==null) {
							sprite_img = CCSprite.sprite(garlic_img_str.replaceAll("-hd.png", ".png"));
						}
					}
					else {
						sprite_img = CCSprite.sprite(name.replaceAll(".png", "-hd.png"));
						if(sprite_img==null) {
							sprite_img = CCSprite.sprite(name.replaceAll("-hd.png", ".png"));
						}
					}
				}
				else {
					sprite_img = CCSprite.sprite(name.replaceAll(".png", "-hd.png"));
					if(sprite_img==null) {
						sprite_img = CCSprite.sprite(name.replaceAll("-hd.png", ".png"));
					}
				}
			}
			else {
				if(selectedArea==AREA_CODE.eGALLYWOOD) {
					String garlic_img_str = String.format("gw_%s", name);
					CCSprite garlic_img_sprite = null;
					try {
						garlic_img_sprite = CCSprite.sprite(garlic_img_str);
					}catch(Exception e) {
						// The probe is retried with ARGB_8888 textures. The previous default
						// format is put back afterwards so later textures load as before.
						Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
						CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
						try {
							garlic_img_sprite = CCSprite.sprite(garlic_img_str);
						}catch(Exception ei) {}
						CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
					}
					
					if(garlic_img_sprite!=null) {
						sprite_img = garlic_img_sprite;
					}
					else {
						sprite_img = CCSprite.sprite(name);
					}
				}
				else {
					sprite_img = CCSprite.sprite(name);
				}
			}
		}
		catch (Exception e) {
			// retry the whole lookup with ARGB_8888 textures
			try {
				Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
				CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
				
				if(Retina>1.0f) {
					if(selectedArea==AREA_CODE.eGALLYWOOD) {
						String garlic_img_str = String.format("gw_%s", name);
						CCSprite garlic_img_sprite = null;
						try {
							garlic_img_sprite = CCSprite.sprite(garlic_img_str);
						}catch(Exception ei) {
							sprite_img = CCSprite.sprite(name.replaceAll(".png", "-hd.png"));
							if(sprite_img==null) {
								sprite_img = CCSprite.sprite(name.replaceAll("-hd.png", ".png"));
							}
						}
						
						if(garlic_img_sprite!=null) {
							sprite_img = CCSprite.sprite(garlic_img_str.replaceAll(".png", "-hd.png"));
							if(sprite_img==null) {
								sprite_img = CCSprite.sprite(garlic_img_str.replaceAll("-hd.png", ".png"));
							}
						}
						else {
							sprite_img = CCSprite.sprite(name.replaceAll(".png", "-hd.png"));
							if(sprite_img==null) {
								sprite_img = CCSprite.sprite(name.replaceAll("-hd.png", ".png"));
							}
						}
					}
					else {
						sprite_img = CCSprite.sprite(name.replaceAll(".png", "-hd.png"));
						if(sprite_img==null) {
							sprite_img = CCSprite.sprite(name.replaceAll("-hd.png", ".png"));
						}
					}
				}
				else {
					if(selectedArea==AREA_CODE.eGALLYWOOD) {
						String garlic_img_str = String.format("gw_%s", name);
						CCSprite garlic_img_sprite = null;
						try {
							garlic_img_sprite = CCSprite.sprite(garlic_img_str);
						}catch(Exception ei) {
							sprite_img = CCSprite.sprite(name);
						}
						
						if(garlic_img_sprite!=null) {
							sprite_img = garlic_img_sprite;
						}
						else {
							sprite_img = CCSprite.sprite(name);
						}
					}
					else {
						sprite_img = CCSprite.sprite(name);
					}
				}
				
				CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
			} 
			catch (Exception ee) {
			}
		}
		
		// "blank.png" is the last resort, so callers get a sprite rather than null whenever that
		// image loads.
		if(sprite_img==null) {
			sprite_img = CCSprite.sprite("blank.png");
		}
		
		return sprite_img;
	}


	/**
	 * Same hd and ARGB_8888 fallback chain as sprite(), but it never looks for "gw_" images.
	 */
	public CCSprite sprite2(String name)
	{
		CCSprite sprite_img = null;
		try {
			if(Retina>1.0f) {
				sprite_img = CCSprite.sprite(name.replaceAll(".png", "-hd.png"));
				if(sprite_img==null) {
					sprite_img = CCSprite.sprite(name.replaceAll("-hd.png", ".png"));
				}
			}
			else {
				sprite_img = CCSprite.sprite(name);
			}
		}
		catch (Exception e) {
			try {
				Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
				CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);

				if(Retina>1.0f) {
					sprite_img = CCSprite.sprite(name.replaceAll(".png", "-hd.png"));
					if(sprite_img==null) {
						sprite_img = CCSprite.sprite(name.replaceAll("-hd.png", ".png"));
					}
				}
				else {
					sprite_img = CCSprite.sprite(name);
				}
				
				CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
			} catch (Exception e2) {
			}
		}
		 
		if(sprite_img==null) {
			sprite_img = CCSprite.sprite("blank.png");
		}
		
		return sprite_img;
	}
	
	
	// in the Gallywood area "gw_" prefixed images are preferred when both exist
	public CCMenuItemImage item(String name_n, String name_c, CCNode node, String sel)
	{
		CCMenuItemImage menuitem_img = null;
		boolean log = false;
		// Debug printing below is enabled only for this one image name.
		if("tap_bag_c.png".equals(name_n)) {
			log = true;
		}
		try {

			if(Retina>1.0f) {
				if(selectedArea==AREA_CODE.eGALLYWOOD) {
					String normal_img_str = String.format("gw_%s", name_n);
					String select_img_str = String.format("gw_%s", name_c);
					CCSprite normal_img_sprite = null;
					CCSprite select_img_sprite = null;
					
					try {
						normal_img_sprite = CCSprite.sprite(normal_img_str);
						select_img_sprite = CCSprite.sprite(select_img_str);
					}catch(Exception e) {
						menuitem_img = CCMenuItemImage.item(name_n.replaceAll(".png", "-hd.png"), name_c.replaceAll(".png", "-hd.png"), node, sel);
						if(menuitem_img==null) {
							menuitem_img = CCMenuItemImage.item(name_n.replaceAll("-hd.png", ".png"), name_c.replaceAll("-hd.png", ".png"), node, sel);
						}
					}
					
					// "gw_" images are used only when both the normal and the selected one load.
					// If either is missing, both plain names are used.
					if(normal_img_sprite!=null && select_img_sprite!=null) {
						menuitem_img = CCMenuItemImage.item(normal_img_str.replaceAll(".png", "-hd.png"), normal_img_str.replaceAll(".png", "-hd.png"), node, sel);
						if(menuitem_img==null) {
							menuitem_img = CCMenuItemImage.item(normal_img_str.replaceAll("-hd.png", ".png"), normal_img_str.replaceAll("-hd.png", ".png"), node, sel);
						}
					}
					else {
						menuitem_img = CCMenuItemImage.item(name_n.replaceAll(".png", "-hd.png"), name_c.replaceAll(".png", "-hd.png"), node, sel);
						if(menuitem_img==null) {
							menuitem_img = CCMenuItemImage.item(name_n.replaceAll("-hd.png", ".png"), name_c.replaceAll("-hd.png", ".png"), node, sel);
						}
					}
				}
				else {
					menuitem_img = CCMenuItemImage.item(name_n.replaceAll(".png", "-hd.png"), name_c.replaceAll(".png", "-hd.png"), node, sel);
					if(menuitem_img==null) {
						menuitem_img = CCMenuItemImage.item(name_n.replaceAll("-hd.png", ".png"), name_c.replaceAll("-hd.png", ".png"), node, sel);
					}
				}
			}
			else {
				if(selectedArea==AREA_CODE.eGALLYWOOD) {
					String normal_img_str = String.format("gw_%s", name_n);
					String select_img_str = String.format("gw_%s", name_c);
					CCSprite normal_img_sprite = null;
					CCSprite select_img_sprite = null;
					
					try {
						normal_img_sprite = CCSprite.sprite(normal_img_str);
						select_img_sprite = CCSprite.sprite(select_img_str);
					}catch(Exception e) {
						Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
						CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
						try {
							normal_img_sprite = CCSprite.sprite(normal_img_str);
							select_img_sprite = CCSprite.sprite(select_img_str);
						}catch(Exception ei) {}
						CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
					}
					
					if(normal_img_sprite!=null && select_img_sprite!=null) {
						menuitem_img = CCMenuItemImage.item(normal_img_str, select_img_str, node, sel);
					}
					else {
						menuitem_img = CCMenuItemImage.item(name_n, name_c, node, sel);
					}
				}
				else {
					
					menuitem_img = CCMenuItemImage.item(name_n, name_c, node, sel);
				}
			}
		}
		catch (Exception e) {
			if(log)
				System.out.println("QA5 WHYWHY NULL this!" + e);
			// retry the whole lookup with ARGB_8888 textures
			Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
			CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
			
			if(Retina>1.0f) {
				if(selectedArea==AREA_CODE.eGALLYWOOD) {
					String normal_img_str = String.format("gw_%s", name_n);
					String select_img_str = String.format("gw_%s", name_c);
					CCSprite normal_img_sprite = null;
					CCSprite select_img_sprite = null;
					
					try {
						normal_img_sprite = CCSprite.sprite(normal_img_str);
						select_img_sprite = CCSprite.sprite(select_img_str);
					}catch(Exception ei) {
						menuitem_img = CCMenuItemImage.item(name_n.replaceAll(".png", "-hd.png"), name_c.replaceAll(".png", "-hd.png"), node, sel);
						if(menuitem_img==null) {
							menuitem_img = CCMenuItemImage.item(name_n.replaceAll("-hd.png", ".png"), name_c.replaceAll("-hd.png", ".png"), node, sel);
						}
					}
					
					if(normal_img_sprite!=null && select_img_sprite!=null) {
						menuitem_img = CCMenuItemImage.item(normal_img_str.replaceAll(".png", "-hd.png"), normal_img_str.replaceAll(".png", "-hd.png"), node, sel);
						if(menuitem_img==null) {
							menuitem_img = CCMenuItemImage.item(normal_img_str.replaceAll("-hd.png", ".png"), normal_img_str.replaceAll("-hd.png", ".png"), node, sel);
						}
					}
					else {
						menuitem_img = CCMenuItemImage.item(name_n.replaceAll(".png", "-hd.png"), name_c.replaceAll(".png", "-hd.png"), node, sel);
						if(menuitem_img==null) {
							menuitem_img = CCMenuItemImage.item(name_n.replaceAll("-hd.png", ".png"), name_c.replaceAll("-hd.png", ".png"), node, sel);
						}
					}
				}
				else {
					menuitem_img = CCMenuItemImage.item(name_n.replaceAll(".png", "-hd.png"), name_c.replaceAll(".png", "-hd.png"), node, sel);
					if(menuitem_img==null) {
						menuitem_img = CCMenuItemImage.item(name_n.replaceAll("-hd.png", ".png"), name_c.replaceAll("-hd.png", ".png"), node, sel);
					}
				}
			}
			else {
				if(selectedArea==AREA_CODE.eGALLYWOOD) {
					String normal_img_str = String.format("gw_%s", name_n);
					String select_img_str = String.format("gw_%s", name_c);
					CCSprite normal_img_sprite = null;
					CCSprite select_img_sprite = null;
					
					if(log)
						System.out.println("QA6");
					
					try {
						normal_img_sprite = CCSprite.sprite(normal_img_str);
						select_img_sprite = CCSprite.sprite(select_img_str);
					}catch(Exception ei) {
						if(log)
							System.out.println("QA7 " + e);
						menuitem_img = CCMenuItemImage.item(name_n, name_c, node, sel);
					}
					
					if(normal_img_sprite!=null && select_img_sprite!=null) {
						menuitem_img = CCMenuItemImage.item(normal_img_str, select_img_str, node, sel);
						
						if(log)
							System.out.println("QA8");
						
					}
					else {
						menuitem_img = CCMenuItemImage.item(name_n, name_c, node, sel);
						
						if(log)
							System.out.println("QA9");
					}
				}
				else {
					menuitem_img = CCMenuItemImage.item(name_n, name_c, node, sel);
					if(log)
						System.out.println("WHYWHY OKOK2");
				}
			}
			
			CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
		}
		return menuitem_img;
	}


}
