package com.galrivel.MovieStar.Layer;

import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import com.galrivel.MovieStar.AppDelegate;
import com.galrivel.MovieStar.R;
import com.galrivel.MovieStar.data.Item;
import com.galrivel.MovieStar.data.Story_Talk;
import java.util.ArrayList;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCPlace;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;
import org.xmlpull.v1.XmlPullParser;

/**
 * Scrollable row or column of shop, clothing, food, bank, beauty and acting items
 * built from an XML resource.
 */
public class ItemScrollLayer extends CCLayer {

	/**
	 * Z-order/hierarchy 
	 */	
	public enum Z {
		/**
		 * These values are used as node tags (scroll layer and menu), not as z-order; both nodes
		 * are added at z 4.
		 */
		kScrollLayer(0),
		kMenu(1);

		private final int value;

		public int value() {
			return value;
		}
		
		private Z(int value) {
			this.value = value;
		}
	}

	private static final int ITEM_TAG = 1000;
	private String Scene_name;
	/**
	 * Sum of item widths (HOR) or heights, plus 1.5 between neighbours.
	 */
	private float ScrollContentSize_;
	private String ScrollType;
	/**
	 * The menu item carrying the animated story alert, or null when none matched.
	 */
	public CCMenuItem StoryAlertItemMenu;
	float accumulatedYDifference;
	/**
	 * Parallel to the menu items: a menu item's tag is its index here.
	 */
	private ArrayList<Item> array_data;
	/**
	 * Extra items subtracted from the auto-scroll shift: 1 for SHOP lists, 3 for SERVICE lists.
	 */
	private int auto_scroll_adjust;
	public CharacterLayer characterLayer;
	public CCMenu itemMenu;
	/**
	 * Number of star-locked entries, used to aim the auto-scroll.
	 */
	private int lock_cal_num;
	private CCMenuItem pickItemMenu;
	private MotionEvent savedEvent;
	private CGRect scrollWindowRect_;
	public SubStatusLayer substatusLayer;
	public TopStatusLayer topstatusLayer;
	private int touch_item;
	public AppDelegate.ItemScroll_ArrowType arrType = AppDelegate.ItemScroll_ArrowType.AT_NONE;
	public int item_num = 0;
	private boolean touched;
	private boolean isDragging;
	public boolean IS_AUTOSCROLL;
	
	/**
	 * Arrow-scroll offset, applied from scrollWindowRect_.origin.x. initMakeScroll never sets it
	 * from the auto-scroll shift, so the first arrow press places the layer relative to the window
	 * origin rather than the shifted position.
	 */
	float adjust_position_scroll;
	int each_item_size;
	
	/**
	 * Instances come only from MakeScroll, which runs initMakeScroll right after construction.
	 */
	private ItemScrollLayer()
	{
		setIsTouchEnabled(true);
		touched = false;
		isDragging = false;
		IS_AUTOSCROLL = false;
		adjust_position_scroll = 0;
		each_item_size = 0;
	}
	
	/**
	 * Builds and fills a layer; Stype "HOR" gives a row, anything else a column.
	 */
	public static ItemScrollLayer MakeScroll(String item_url,CGRect scrollWindowRect,String Stype,String scene_name,
			String Category,String Value1) {
		
		ItemScrollLayer layer = new ItemScrollLayer();
		layer.initMakeScroll(item_url,scrollWindowRect,Stype,scene_name,Category,Value1);
		return layer;

   }
	
	/**
	 * Parses the item XML, filters entries by dist, category, scene and player state, builds a
	 * menu item per kept entry, then lays out and positions the scroll layer. Category must not be
	 * null, and scene_name must not be null when dist is HAIR.
	 */
	public void initMakeScroll(String item_url,CGRect scrollWindowRect,String Stype,String scene_name,
			String Category,String Value1) {
		item_num = 0;
		auto_scroll_adjust = 0;
		touch_item = -1;
		Scene_name = scene_name;
		ScrollType = Stype;
		scrollWindowRect_ = scrollWindowRect;
		CCLayer scrollLayer = CCLayer.node_2();
				
		scrollLayer.setPosition(CGPoint.ccp(0,0));
		itemMenu = CCMenu.menu();
		
		ScrollContentSize_ = 0;
		float temp_item_size = 0;
		
		lock_cal_num = 0;
		ArrayList<CCMenuItem>  array = new ArrayList<CCMenuItem>();
		array_data = new ArrayList<Item>();

		// The resource name is item_url in lower case in the xml folder. A name with no resource
		// gives id 0, and getXml then throws outside the try below.
		int resId = CCDirector.sharedDirector().getActivity().getResources().getIdentifier(item_url.toLowerCase(), "xml", CCDirector.sharedDirector().getActivity().getPackageName());
		XmlResourceParser xml_paser = CCDirector.sharedDirector().getActivity().getResources().getXml(resId);
		// Starting at -1 makes the first pass only advance the parser past START_DOCUMENT.
		int eventType = -1;

		// Next tag to assign; equals the number of entries listed so far.
		int tag_index = 0;
	    
		while(eventType != XmlResourceParser.END_DOCUMENT)   // 문서의 끝까지
		{
			try {
			if(eventType == XmlResourceParser.START_TAG)  // 태그의 시작을 만났다면
			{
				String item_name = xml_paser.getName();  // 그 태그의 이름을 읽어옴
				if("item".equals(item_name)) // 그 태그이름이 item이라면..
				{
					// Reads the children of one <item> into item_info until </item>. Fields absent
					// from the XML keep whatever Item starts them with.
					Item item_info = new Item();
					String eventString = xml_paser.getName();
					while(true)
					{
						eventString = xml_paser.getName();
						if ("itemid".equals(eventString))
						{
							// The START_TAG check matters because a closing tag carries the same
							// name. Without it, reaching </itemid> would call next() and read text
							// from outside the field. An empty element yields END_TAG on next(),
							// and the field keeps the value Item gave it.
							if(xml_paser.getEventType() == XmlPullParser.START_TAG)
							{
								eventType = xml_paser.next();
								if (eventType==XmlPullParser.TEXT)
								{
									item_info.itemid = xml_paser.getText();
								}
							}
						}
						if ("item_img_normal".equals(eventString))
						{
							if(xml_paser.getEventType() == XmlPullParser.START_TAG)
							{
								eventType = xml_paser.next();
								if (eventType==XmlPullParser.TEXT)
								{
									item_info.item_img_normal = xml_paser.getText();
								}
							}
						}
						if ("item_img_touch".equals(eventString))
						{
							if(xml_paser.getEventType() == XmlPullParser.START_TAG)
							{
								eventType = xml_paser.next();
								if (eventType==XmlPullParser.TEXT)
								{
									item_info.item_img_touch = xml_paser.getText();
								}
							}
						}
						if ("dist".equals(eventString))
						{
							if(xml_paser.getEventType() == XmlPullParser.START_TAG)
							{
								eventType = xml_paser.next();
								if (eventType==XmlPullParser.TEXT)
								{
									item_info.dist = xml_paser.getText();
								}
							}
						}
						
						if ("level".equals(eventString))
						{
							if(xml_paser.getEventType() == XmlPullParser.START_TAG)
							{
								eventType = xml_paser.next();
								if (eventType==XmlPullParser.TEXT)
								{
									item_info.level = xml_paser.getText();
								}
							}
						}
						
						if ("need_star".equals(eventString))
						{
							if(xml_paser.getEventType() == XmlPullParser.START_TAG)
							{
								eventType = xml_paser.next();
								if (eventType==XmlPullParser.TEXT)
								{
									item_info.need_star = xml_paser.getText();
								}
							}
						}
						if ("category".equals(eventString))
						{
							if(xml_paser.getEventType() == XmlPullParser.START_TAG)
							{
								eventType = xml_paser.next();
								if (eventType==XmlPullParser.TEXT)
								{
									item_info.category = xml_paser.getText();
								}
							}
						}
						if ("type".equals(eventString))
						{
							if(xml_paser.getEventType() == XmlPullParser.START_TAG)
							{
								eventType = xml_paser.next();
								if (eventType==XmlPullParser.TEXT)
								{
									item_info.type = xml_paser.getText();
								}
							}
						}
						if ("star".equals(eventString))
						{
							if(xml_paser.getEventType() == XmlPullParser.START_TAG)
							{
								eventType = xml_paser.next();
								if (eventType==XmlPullParser.TEXT)
								{
									item_info.star = xml_paser.getText();
								}
							}
						}
						if ("coin".equals(eventString))
						{
							if(xml_paser.getEventType() == XmlPullParser.START_TAG)
							{
								eventType = xml_paser.next();
								if (eventType==XmlPullParser.TEXT)
								{
									item_info.coin = xml_paser.getText();
								}
							}
						}
						if ("cash".equals(eventString))
						{
							if(xml_paser.getEventType() == XmlPullParser.START_TAG)
							{
								eventType = xml_paser.next();
								if (eventType==XmlPullParser.TEXT)
								{
									item_info.cash = xml_paser.getText();
								}
							}
						}
						if ("acting".equals(eventString))
						{
							if(xml_paser.getEventType() == XmlPullParser.START_TAG)
							{
								eventType = xml_paser.next();
								if (eventType==XmlPullParser.TEXT)
								{
									item_info.acting = xml_paser.getText();
								}
							}
						}
						if ("attraction".equals(eventString))
						{
							if(xml_paser.getEventType() == XmlPullParser.START_TAG)
							{
								eventType = xml_paser.next();
								if (eventType==XmlPullParser.TEXT)
								{
									item_info.attraction = xml_paser.getText();
								}
							}
						}
						if ("energy".equals(eventString))
						{
							if(xml_paser.getEventType() == XmlPullParser.START_TAG)
							{
								eventType = xml_paser.next();
								if (eventType==XmlPullParser.TEXT)
								{
									item_info.energy = xml_paser.getText();
								}
							}
						}
						if ("stress".equals(eventString))
						{
							if(xml_paser.getEventType() == XmlPullParser.START_TAG)
							{
								eventType = xml_paser.next();
								if (eventType==XmlPullParser.TEXT)
								{
									item_info.stress = xml_paser.getText();
								}
							}
						}
						if ("get_coin".equals(eventString))
						{
							if(xml_paser.getEventType() == XmlPullParser.START_TAG)
							{
								eventType = xml_paser.next();
								if (eventType==XmlPullParser.TEXT)
								{
									item_info.get_coin = xml_paser.getText();
								}
							}
						}
						if ("get_star".equals(eventString))
						{
							if(xml_paser.getEventType() == XmlPullParser.START_TAG)
							{
								eventType = xml_paser.next();
								if (eventType==XmlPullParser.TEXT)
								{
									item_info.get_star = xml_paser.getText();
								}
							}
						}
						if ("energy2".equals(eventString))
						{
							if(xml_paser.getEventType() == XmlPullParser.START_TAG)
							{
								eventType = xml_paser.next();
								if (eventType==XmlPullParser.TEXT)
								{
									item_info.energy2 = xml_paser.getText();
								}
							}
						}
						if ("bar_max".equals(eventString))
						{
							if(xml_paser.getEventType() == XmlPullParser.START_TAG)
							{
								eventType = xml_paser.next();
								if (eventType==XmlPullParser.TEXT)
								{
									// bar_max, bar_gap and bar_val must be integer text; anything
									// else ends parsing.
									item_info.bar_max = Integer.parseInt(xml_paser.getText());
								}
							}
						}
						if ("bar_gap".equals(eventString))
						{
							if(xml_paser.getEventType() == XmlPullParser.START_TAG)
							{
								eventType = xml_paser.next();
								if (eventType==XmlPullParser.TEXT)
								{
									item_info.bar_gap = Integer.parseInt(xml_paser.getText());
								}
							}
						}
						if ("bar_val".equals(eventString))
						{
							if(xml_paser.getEventType() == XmlPullParser.START_TAG)
							{
								eventType = xml_paser.next();
								if (eventType==XmlPullParser.TEXT)
								{
									item_info.bar_val = Integer.parseInt(xml_paser.getText());
								}
							}
						}
						if ("reward_coin".equals(eventString))
						{
							if(xml_paser.getEventType() == XmlPullParser.START_TAG)
							{
								eventType = xml_paser.next();
								if (eventType==XmlPullParser.TEXT)
								{
									item_info.reward_coin = xml_paser.getText();
								}
							}
						}
						if ("reward_cash".equals(eventString))
						{
							if(xml_paser.getEventType() == XmlPullParser.START_TAG)
							{
								eventType = xml_paser.next();
								if (eventType==XmlPullParser.TEXT)
								{
									item_info.reward_cash = xml_paser.getText();
								}
							}
						}
						if ("reward_star".equals(eventString))
						{
							if(xml_paser.getEventType() == XmlPullParser.START_TAG)
							{
								eventType = xml_paser.next();
								if (eventType==XmlPullParser.TEXT)
								{
									item_info.reward_star = xml_paser.getText();
								}
							}
						}
						if ("ability".equals(eventString))
						{
							if(xml_paser.getEventType() == XmlPullParser.START_TAG)
							{
								eventType = xml_paser.next();
								if (eventType==XmlPullParser.TEXT)
								{
									item_info.ability = xml_paser.getText();
								}
							}
						}
						if ("ability_amount".equals(eventString))
						{
							if(xml_paser.getEventType() == XmlPullParser.START_TAG)
							{
								eventType = xml_paser.next();
								if (eventType==XmlPullParser.TEXT)
								{
									item_info.ability_amount = xml_paser.getText();
								}
							}
						}
						
						// The exit is checked after the field checks, and only on </item>, so the
						// opening <item> does not end the loop.
						if ("item".equals(eventString) && xml_paser.getEventType() == XmlPullParser.END_TAG)
						{
							break;
						}
						// Advances one event per pass; after a field's text this moves onto that
						// field's closing tag.
						xml_paser.next();

					}
					// The dist field selects the branch. An item matching no branch, or filtered
					// out, gets no menu entry and no slot in array_data.
					if("CLOTHE".equals(item_info.dist))
					{
						if(Category.equals(item_info.category))
						{
							// Category must equal Category exactly; for clothes a null item
							// category is skipped.
							if("HOMEChangeCloth".equals(scene_name))
							{
								AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
								String ar_item_id = "";
								boolean IS_BUY = false;
								
								// Ownership is checked against the character of the selected
								// closet area. For any other area nothing counts as owned and no
								// clothes are listed.
								if(appDelegate.selectedCloset == AppDelegate.AREA_CODE.eMOVIE_CITY)
								{
									if( appDelegate.s_chracter.OwnerClothArr != null)
									{
										for(int index = 0; index < appDelegate.s_chracter.OwnerClothArr.size(); index++)
										{
											ar_item_id = appDelegate.s_chracter.OwnerClothArr.get(index);
											if(item_info.itemid.equals(ar_item_id))
											{
												IS_BUY = true;
											}
										}
									}
								}
								else if(appDelegate.selectedCloset == AppDelegate.AREA_CODE.eGALLYWOOD)
								{
									if( appDelegate.s_chracter_garlic.OwnerClothArr != null)
									{
										for(int index = 0; index < appDelegate.s_chracter_garlic.OwnerClothArr.size(); index++)
										{
											ar_item_id = appDelegate.s_chracter_garlic.OwnerClothArr.get(index);
											if(item_info.itemid.equals(ar_item_id))
											{
												IS_BUY = true;
											}
										}
									}
								}
								else if(appDelegate.selectedCloset == AppDelegate.AREA_CODE.eVENUS)
								{
									if( appDelegate.s_chracter_venus.OwnerClothArr != null)
									{
										for(int index = 0; index < appDelegate.s_chracter_venus.OwnerClothArr.size(); index++)
										{
											ar_item_id = appDelegate.s_chracter_venus.OwnerClothArr.get(index);
											if(item_info.itemid.equals(ar_item_id))
											{
												IS_BUY = true;
											}
										}
									}
								}
								
								// The change-clothes list shows only owned clothes. The attraction
								// label is always drawn here, even for "0", unlike the shop
								// branch.
								if(IS_BUY)
								{
								
									CCMenuItem xMenuItem = appDelegate.item("home_item_bg.png", "home_item_bg_T.png", this, "Item_Selection_Callback");
								
									String item_icon_name = String.format("%s.png", item_info.itemid);
									CCSprite ItemDPSprite = appDelegate.sprite2(item_icon_name);
									ItemDPSprite.setAnchorPoint(CGPoint.ccp(0, 0));
									ItemDPSprite.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width/2-ItemDPSprite.getContentSize().width/2, xMenuItem.getContentSize().height/2-ItemDPSprite.getContentSize().height/2+7*appDelegate.Retina));
									xMenuItem.addChild(ItemDPSprite);
									
									
									CCSprite AttrSprite = appDelegate.sprite("icon_attract.png");
									AttrSprite.setAnchorPoint(CGPoint.ccp(0, 0));
									xMenuItem.addChild(AttrSprite);
		
									// The default alpha format is saved, set to ARGB_8888 only
									// while the number atlas is created, then restored. Textures
									// loaded later keep the previous default. Every label block
									// below repeats this save, set and restore order.
									Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
									CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
									CCLabelAtlas FPSLabel_ = appDelegate.label("0", "item_number.png", (int)appDelegate.Retina*6, (int)appDelegate.Retina*8, '+');
									CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
									FPSLabel_.setString(item_info.attraction);
									FPSLabel_.setAnchorPoint(CGPoint.ccp(0, 0));
									// Icon, a 3*Retina gap and the label are centred as one group.
									// Example with width 100, icon 20, label 30, Retina 1: the
									// group is 53 wide, so the icon sits at x 23.5 and the label
									// at 23.5 + 20 + 3 = 46.5.
									AttrSprite.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width/2-(AttrSprite.getContentSize().width+3*appDelegate.Retina+FPSLabel_.getContentSize().width)/2,5*appDelegate.Retina));
									FPSLabel_.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width/2-(AttrSprite.getContentSize().width+3*appDelegate.Retina+FPSLabel_.getContentSize().width)/2+AttrSprite.getContentSize().width+3*appDelegate.Retina,7*appDelegate.Retina));
	
									xMenuItem.addChild(FPSLabel_);
									
									// The ability_amount check below parses the field. A missing
									// or non-numeric value throws and ends parsing for this and
									// all later items.
									xMenuItem.setTag(tag_index);
									
									//특별한 아이템 처리
									if(Integer.parseInt(item_info.ability_amount) != 0)
									{
										CCSprite SpecialSprite = appDelegate.sprite("Special_Item.png");
										SpecialSprite.setAnchorPoint(CGPoint.ccp(0, 0));
										SpecialSprite.setPosition(CGPoint.ccp(-1*appDelegate.Retina, xMenuItem.getContentSize().height - SpecialSprite.getContentSize().height + 1*appDelegate.Retina));
										xMenuItem.addChild(SpecialSprite);
									}
									
									// array and array_data always grow together, and tag_index
									// moves only with them. So a menu item's tag always equals the
									// index of its Item in array_data. Every branch below keeps
									// this rule, and it must hold for any new branch.
									array.add(xMenuItem);
									array_data.add(item_info);
									
									tag_index++;
								}
							}
							else if("ShopCloth".equals(scene_name)) //아이템샵 처리
							{		
								
								AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
								ArrayList<String> tempOwner = (ArrayList<String>)appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.OwnerClothArr);
								boolean IS_BUY = false;
								
								if( tempOwner != null)
								{
									for(int index = 0; index < tempOwner.size(); index++)
									{
										String ar_item_id = tempOwner.get(index);
										if(item_info.itemid.equals(ar_item_id))
										{
											IS_BUY = true;
										}
									}
								}
								
								// The shop lists only clothes the player does not own and whose
								// level equals Value1 exactly as a string.
								if(!IS_BUY && item_info.level.equals(Value1))
								{
									CCMenuItem xMenuItem = appDelegate.item(item_info.item_img_normal, item_info.item_img_touch, this, "Item_Selection_Callback");
									
									String item_icon_name = String.format("%s.png", item_info.itemid);
									CCSprite ItemDPSprite = appDelegate.sprite(item_icon_name);
									ItemDPSprite.setAnchorPoint(CGPoint.ccp(0, 0));
									ItemDPSprite.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width/2-ItemDPSprite.getContentSize().width/2, xMenuItem.getContentSize().height/2-ItemDPSprite.getContentSize().height/2+17*appDelegate.Retina));
									xMenuItem.addChild(ItemDPSprite);
									
									if(!("0").equals(item_info.attraction))
									{
										CCSprite AttrSprite = appDelegate.sprite("icon_attract.png");
										AttrSprite.setAnchorPoint(CGPoint.ccp(0, 0));
										xMenuItem.addChild(AttrSprite);
										
										Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
										CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
										CCLabelAtlas FPSLabel_ = appDelegate.label("0", "item_number.png", (int)appDelegate.Retina*6, (int)appDelegate.Retina*8, '+');
										CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
										FPSLabel_.setString(item_info.attraction);
										FPSLabel_.setAnchorPoint(CGPoint.ccp(0, 0));
										AttrSprite.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width/2-(AttrSprite.getContentSize().width+3*appDelegate.Retina+FPSLabel_.getContentSize().width)/2,23*appDelegate.Retina));
										FPSLabel_.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width/2-(AttrSprite.getContentSize().width+3*appDelegate.Retina+FPSLabel_.getContentSize().width)/2+AttrSprite.getContentSize().width+3*appDelegate.Retina,25*appDelegate.Retina));
		
										xMenuItem.addChild(FPSLabel_);
									}
									if(!("0").equals(item_info.coin))
									{
										CCSprite CoinSprite = appDelegate.sprite("icon_coin.png");
										CoinSprite.setAnchorPoint(CGPoint.ccp(0, 0));
										CoinSprite.setPosition(CGPoint.ccp(5*appDelegate.Retina, 4*appDelegate.Retina));
										xMenuItem.addChild(CoinSprite);
										
										Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
										CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
										CCLabelAtlas FPSLabel_ = appDelegate.label("0", "item_number.png", (int)appDelegate.Retina*6, (int)appDelegate.Retina*8, '+');
										CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
										FPSLabel_.setString(item_info.coin);
										FPSLabel_.setAnchorPoint(CGPoint.ccp(0, 0));
										// Centres the label in the strip right of the icon.
										// Example with width 100, icon 20, label 30, Retina 1:
										// (100 - 20 - 5)/2 - 15 + 20 = 42.5.
										FPSLabel_.setPosition(CGPoint.ccp((xMenuItem.getContentSize().width-CoinSprite.getContentSize().width-5*appDelegate.Retina)/2-FPSLabel_.getContentSize().width/2+CoinSprite.getContentSize().width,6*appDelegate.Retina));
										xMenuItem.addChild(FPSLabel_);
									}
									
									if(!("0").equals(item_info.cash))
									{
										CCSprite CashSprite = appDelegate.sprite("icon_cash.png");
										CashSprite.setAnchorPoint(CGPoint.ccp(0, 0));
										CashSprite.setPosition(CGPoint.ccp(5*appDelegate.Retina, 4*appDelegate.Retina));
										xMenuItem.addChild(CashSprite);
										
										Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
										CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
										CCLabelAtlas FPSLabel_ = appDelegate.label("0", "item_number.png", (int)appDelegate.Retina*6, (int)appDelegate.Retina*8, '+');
										CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
										FPSLabel_.setString(item_info.cash);
										FPSLabel_.setAnchorPoint(CGPoint.ccp(0, 0));
										FPSLabel_.setPosition(CGPoint.ccp((xMenuItem.getContentSize().width-CashSprite.getContentSize().width-5*appDelegate.Retina)/2-FPSLabel_.getContentSize().width/2+CashSprite.getContentSize().width,6*appDelegate.Retina));
		
										xMenuItem.addChild(FPSLabel_);
									}
									if(Integer.parseInt(item_info.ability_amount) != 0)
									{
										CCSprite SpecialSprite = appDelegate.sprite("Special_Item.png");
										SpecialSprite.setAnchorPoint(CGPoint.ccp(0, 0));
										SpecialSprite.setPosition(CGPoint.ccp(-1*appDelegate.Retina, xMenuItem.getContentSize().height - SpecialSprite.getContentSize().height + 1*appDelegate.Retina));
										xMenuItem.addChild(SpecialSprite);
									}
									
									// The event shop lists only one season, keyed by the stress
									// field. "winter" is used when both summer/winter flags are
									// nonzero, "summer" otherwise. A missing stress value throws
									// and ends parsing.
									if(appDelegate.IS_EVENT_SHOP)
									{
										if(AppDelegate.MOVIE_SUMMER_WINTER != 0 && AppDelegate.GW_SUMMER_WINTER != 0)
										{
											if(item_info.stress.equals("winter"))
											{
												xMenuItem.setTag(tag_index);
												array.add(xMenuItem);
												array_data.add(item_info);
												
												tag_index++;
											}						
										}
										else
										{
											if(item_info.stress.equals("summer"))
											{	
												xMenuItem.setTag(tag_index);
												array.add(xMenuItem);
												array_data.add(item_info);
												
												tag_index++;
											}
										}
									}
									else
									{
										// Outside the event shop only stress "0" or "pet" entries
										// are listed. The menu item built above is discarded for
										// any other value.
										if(item_info.stress.equals("0") || item_info.stress.equals("pet"))
										{
											xMenuItem.setTag(tag_index);
											array.add(xMenuItem);
											array_data.add(item_info);
											
											tag_index++;
										}
									}
									
								}
							}
						}
					} 
					else if("SHOP".equals(item_info.dist))//스타 목표 아이템 정보를 담고 있으므로 스타 상태와 비교
					{
						// Any SHOP entry turns on auto-scroll for the list, with a one-item
						// adjustment.
						IS_AUTOSCROLL = true;
						auto_scroll_adjust = 1;
						
						AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
						String now_star_str = appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.St_Star);
						// The stored star count must parse as an integer, or parsing ends.
						int now_star = Integer.parseInt(now_star_str);
						
						int item_star = 0;
						if(item_info.need_star != null)
						{
							item_star = Integer.parseInt(item_info.need_star);
						}
						
						CCMenuItem xMenuItem = appDelegate.item(item_info.item_img_normal, item_info.item_img_touch, this, "Item_Selection_Callback");
						
						String Shop_title_name = String.format("%s_title", item_info.itemid);
						// The title text comes from a string resource named "<itemid>_title" in
						// lower case. If that name does not exist, getString fails and the catch
						// below ends parsing.
						int ShopresId = CCDirector.sharedDirector().getActivity().getResources().getIdentifier(Shop_title_name.toLowerCase(), "string", CCDirector.sharedDirector().getActivity().getPackageName());
						
						CCLabel TitleLabel = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(ShopresId), 
								CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), ( 15 + Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) )  * appDelegate.Retina);
						TitleLabel.setColor(ccColor3B.ccc3(100, 0, 0));
						TitleLabel.setAnchorPoint(CGPoint.ccp(0, 0));
						TitleLabel.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width/2-TitleLabel.getContentSize().width/2,xMenuItem.getContentSize().height - TitleLabel.getContentSize().height - 10*appDelegate.Retina));
						
						xMenuItem.addChild(TitleLabel);
						
						// A star-locked entry has its type set to "LOCK" whatever the XML said,
						// and it is counted in lock_cal_num for auto-scroll. need_star being null
						// leaves item_star at 0, so such an entry is never locked.
						if(now_star < item_star)
						{
							lock_cal_num++;
							item_info.type = "LOCK";
							
							CCSprite LockSprite = appDelegate.sprite("shop_menu_lock.png");
							LockSprite.setAnchorPoint(CGPoint.ccp(0, 0));
							LockSprite.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width/2-LockSprite.getContentSize().width/2,xMenuItem.getContentSize().height/2-LockSprite.getContentSize().height/2));
							xMenuItem.addChild(LockSprite);
							
							CCSprite LockIconSprite = appDelegate.sprite("icon_lock.png");
							LockIconSprite.setAnchorPoint(CGPoint.ccp(0, 0));
							LockIconSprite.setPosition(CGPoint.ccp(LockSprite.getContentSize().width/2-LockIconSprite.getContentSize().width/2,LockSprite.getContentSize().height/2-LockIconSprite.getContentSize().height/2));
							LockSprite.addChild(LockIconSprite);
							
							CCSprite StarSprite = appDelegate.sprite("icon_star.png");
							StarSprite.setAnchorPoint(CGPoint.ccp(0, 0));
							xMenuItem.addChild(StarSprite);
							
							Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
							CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
							CCLabelAtlas FPSLabel_ = appDelegate.label("0", "item_number.png", (int)appDelegate.Retina*6, (int)appDelegate.Retina*8, '+');
							CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
							FPSLabel_.setString(item_info.need_star);
							FPSLabel_.setAnchorPoint(CGPoint.ccp(0, 0));
							StarSprite.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width/2-(StarSprite.getContentSize().width+3*appDelegate.Retina+FPSLabel_.getContentSize().width)/2,19*appDelegate.Retina));
							FPSLabel_.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width/2-(StarSprite.getContentSize().width+3*appDelegate.Retina+FPSLabel_.getContentSize().width)/2+StarSprite.getContentSize().width+3*appDelegate.Retina,21*appDelegate.Retina));
							xMenuItem.addChild(FPSLabel_);
							
							// Friend-count notice, only on locked entries, only in the event shop
							// and only with the event flag. The count is read from the
							// "FRIEND_NUMBER" preference and is 0 if never stored.
							if(appDelegate.IS_EVENT_SHOP && AppDelegate.WINTER_KAKAO_EVENT_FRIEND_LOCK)
							{
								SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);
								int f_number = settings.getInt("FRIEND_NUMBER", 0);
								if(AppDelegate.KAKAO_BINARY == 1)
								{
									// Level "3" needs 5 friends. Every other level falls to the
									// 10-friend check below.
									if("3".equals(item_info.level))
									{
										if(f_number < 5)
										{
											CCLabel TitleLabels = CCLabel.makeLabel("\uce5c\uad6c 5\uba85 \ud544\uc694", 
													CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), ( Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 14 - 3 )  * appDelegate.Retina);
											TitleLabels.setColor(ccColor3B.ccc3(20, 0, 0));
											TitleLabels.setAnchorPoint(CGPoint.ccp(0, 0));
											TitleLabels.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width/2-TitleLabels.getContentSize().width/2,90*appDelegate.Retina));
											xMenuItem.addChild(TitleLabels);
										}
									}
									else if(f_number < 10)
									{
										// Reached for any level other than "3" when fewer than 10
										// friends are stored.
										CCLabel TitleLabels = CCLabel.makeLabel("\uce5c\uad6c 10\uba85 \ud544\uc694", 
												CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), ( Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 14 - 3 )  * appDelegate.Retina);
										TitleLabels.setColor(ccColor3B.ccc3(20, 0, 0));
										TitleLabels.setAnchorPoint(CGPoint.ccp(0, 0));
										TitleLabels.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width/2-TitleLabels.getContentSize().width/2,90*appDelegate.Retina));
										xMenuItem.addChild(TitleLabels);
									}
								}
							}
						}
						else
						{
							item_info.type = "UNLOCK";
						}
						
						// SHOP entries are always listed, locked or not. Only star comparison
						// decides the lock.
						xMenuItem.setTag(tag_index);
						array.add(xMenuItem);
						array_data.add(item_info);
						tag_index++;
					}
					else if("House".equals(item_info.dist))
					{
						
						AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
						String now_home_level_str = appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.Home_Level);
						int now_home_level = Integer.parseInt(now_home_level_str);
						int next_level = now_home_level+1;
						int item_level = Integer.parseInt(item_info.level);
						
						// Only homes above the current level are listed; the next level is open
						// and higher ones get a lock overlay. At home level 2, level 3 is open, 4
						// and 5 are locked, and 1 and 2 are hidden.
						if(now_home_level < item_level)
						{
							CCMenuItem xMenuItem = appDelegate.item(item_info.item_img_normal, item_info.item_img_touch, this, "Item_Selection_Callback");
							
							CCSprite BottomSprite = appDelegate.sprite("up_home_bottom.png");
							BottomSprite.setAnchorPoint(CGPoint.ccp(0, 0));
							BottomSprite.setPosition(CGPoint.ccp(0, 0));
							xMenuItem.addChild(BottomSprite);
							
							if(!("0").equals(item_info.coin))
							{
								CCSprite CoinSprite = appDelegate.sprite("icon_coin.png");
								CoinSprite.setAnchorPoint(CGPoint.ccp(0, 0));
								CoinSprite.setPosition(CGPoint.ccp(5*appDelegate.Retina, 4*appDelegate.Retina));
								xMenuItem.addChild(CoinSprite);
								
								Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
								CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
								CCLabelAtlas FPSLabel_ = appDelegate.label("0", "item_number.png", (int)appDelegate.Retina*6, (int)appDelegate.Retina*8, '+');
								CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
								FPSLabel_.setString(item_info.coin);
								FPSLabel_.setAnchorPoint(CGPoint.ccp(0, 0));
								FPSLabel_.setPosition(CGPoint.ccp((xMenuItem.getContentSize().width-CoinSprite.getContentSize().width-5*appDelegate.Retina)/2-FPSLabel_.getContentSize().width/2+CoinSprite.getContentSize().width,6*appDelegate.Retina));
								xMenuItem.addChild(FPSLabel_);
							}
							if(!("0").equals(item_info.cash))
							{
								CCSprite CashSprite = appDelegate.sprite("icon_cash.png");
								CashSprite.setAnchorPoint(CGPoint.ccp(0, 0));
								CashSprite.setPosition(CGPoint.ccp(5*appDelegate.Retina, 4*appDelegate.Retina));
								xMenuItem.addChild(CashSprite);
								
								Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
								CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
								CCLabelAtlas FPSLabel_ = appDelegate.label("0", "item_number.png", (int)appDelegate.Retina*6, (int)appDelegate.Retina*8, '+');
								CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
								FPSLabel_.setString(item_info.cash);
								FPSLabel_.setAnchorPoint(CGPoint.ccp(0, 0));
								FPSLabel_.setPosition(CGPoint.ccp((xMenuItem.getContentSize().width-CashSprite.getContentSize().width-5*appDelegate.Retina)/2-FPSLabel_.getContentSize().width/2+CashSprite.getContentSize().width,6*appDelegate.Retina));
								xMenuItem.addChild(FPSLabel_);
							}
							if(next_level != item_level)
							{
								CCSprite LockSprite = appDelegate.sprite("up_home_lock.png");
								LockSprite.setAnchorPoint(CGPoint.ccp(0, 0));
								LockSprite.setPosition(CGPoint.ccp(0, 0));
								xMenuItem.addChild(LockSprite);
								
								CCSprite LockIconSprite = appDelegate.sprite("icon_lock.png");
								LockIconSprite.setAnchorPoint(CGPoint.ccp(0, 0));
								LockIconSprite.setPosition(CGPoint.ccp(LockSprite.getContentSize().width/2-LockIconSprite.getContentSize().width/2,LockSprite.getContentSize().height/2-LockIconSprite.getContentSize().height/2));
								LockSprite.addChild(LockIconSprite);
							}
							
							// House entries keep their XML type and are not counted in
							// lock_cal_num.
							xMenuItem.setTag(tag_index);
							array.add(xMenuItem);
							array_data.add(item_info);
							tag_index++;
						}
					}
					else if("FOOD".equals(item_info.dist))
					{
						// Food entries are filtered only by category, not by level.
						AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();

						//음식일 경우 레벨 비교를 하지 않는다.
						if(Category.equals(item_info.category))
						{
							CCMenuItem xMenuItem = appDelegate.item(item_info.item_img_normal, item_info.item_img_touch, this, "Item_Selection_Callback");
							
							//기본 아이템 아이콘 붙임.
							String temp_imgpath = String.format("%s.png", item_info.itemid);
							CCSprite ImgSprite = appDelegate.sprite(temp_imgpath);
							ImgSprite.setAnchorPoint(CGPoint.ccp(0, 0));
							ImgSprite.setPosition(CGPoint.ccp((xMenuItem.getContentSize().width/2)-ImgSprite.getContentSize().width/2,
									(xMenuItem.getContentSize().height/2)-ImgSprite.getContentSize().height/2+18*appDelegate.Retina));
							xMenuItem.addChild(ImgSprite);
						
							
							//부가적인 설명 아이콘같은 것 붙이기.
							
							//음식일 경우 에너지가 있을 경우 보여줌.
							if("FOOD".equals(item_info.category))
							{
								//에너지 표시
								if(!("0").equals(item_info.energy))
								{
									
									//Sale 이벤트 처리
									SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);
									// The sale applies only to entries priced "19"; other prices
									// are drawn unchanged.
									if(settings.getBoolean("V_SALE_ENERGY_EVENT", false))
									{
										String tempStr = item_info.cash;
										if("19".equals(tempStr))
										{
											// The price is rewritten on item_info itself before
											// the cash label is built further down. So both the
											// label and the Item kept in array_data carry the sale
											// price: with the event on, "19" becomes "15". Moving
											// this after the cash label would show the old price.
											item_info.cash = "15";
											CCLabel SaleLabel = CCLabel.makeLabel("-Sale-", 
													CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), ( Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) + 16 - 3 )  * appDelegate.Retina);
											SaleLabel.setColor(ccColor3B.ccc3(150, 0, 0));
											SaleLabel.setAnchorPoint(CGPoint.ccp(0, 0));
											SaleLabel.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width/2-SaleLabel.getContentSize().width/2,xMenuItem.getContentSize().height - SaleLabel.getContentSize().height - 5*appDelegate.Retina));
											
											xMenuItem.addChild(SaleLabel);
										}
									}
									
									
									CCSprite AttrSprite = appDelegate.sprite("icon_energy.png");
									AttrSprite.setAnchorPoint(CGPoint.ccp(0, 0));
									
									Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
									CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
									CCLabelAtlas FPSLabel_ = appDelegate.label("0", "item_number.png", (int)appDelegate.Retina*6, (int)appDelegate.Retina*8, '+');
									CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
									FPSLabel_.setString(item_info.energy);
									FPSLabel_.setAnchorPoint(CGPoint.ccp(0, 0));
									AttrSprite.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width/2-(AttrSprite.getContentSize().width+3*appDelegate.Retina+FPSLabel_.getContentSize().width)/2,26*appDelegate.Retina));
									FPSLabel_.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width/2-(AttrSprite.getContentSize().width+3*appDelegate.Retina+FPSLabel_.getContentSize().width)/2+AttrSprite.getContentSize().width+3*appDelegate.Retina,28*appDelegate.Retina));
									
									xMenuItem.addChild(AttrSprite);
									xMenuItem.addChild(FPSLabel_);
								}
								// Only item_food_05 gets the new mark.
								if(item_info.itemid.equals("item_food_05"))
								{
									CCSprite spNewMark = appDelegate.sprite("hair-shop_new.png");
									spNewMark.setAnchorPoint(CGPoint.ccp(0, 0));
									spNewMark.setPosition(CGPoint.ccp(-2.1f*appDelegate.Retina, xMenuItem.getContentSize().height - spNewMark.getContentSize().height + 1.2f*appDelegate.Retina));
									xMenuItem.addChild(spNewMark);
								}
								

							}
							else if("BERV".equals(item_info.category))
							{
								//스트레스 표시
								CCSprite AttrSprite = appDelegate.sprite("icon_stress.png");
								AttrSprite.setAnchorPoint(CGPoint.ccp(0, 0));
								
								// BERV shows stress as a reduction: "5" is drawn as "-5".
								String StressStr = String.format("-%s", item_info.stress);
								Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
								CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
								CCLabelAtlas FPSLabel_ = appDelegate.label("0", "item_number.png", (int)appDelegate.Retina*6, (int)appDelegate.Retina*8, '+');
								CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
								FPSLabel_.setAnchorPoint(CGPoint.ccp(0, 0));
								FPSLabel_.setString(StressStr);
								AttrSprite.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width/2-(AttrSprite.getContentSize().width+3*appDelegate.Retina+FPSLabel_.getContentSize().width)/2,26*appDelegate.Retina));
								FPSLabel_.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width/2-(AttrSprite.getContentSize().width+3*appDelegate.Retina+FPSLabel_.getContentSize().width)/2+AttrSprite.getContentSize().width+3*appDelegate.Retina,28*appDelegate.Retina));
								
								xMenuItem.addChild(AttrSprite);
								xMenuItem.addChild(FPSLabel_);
							}
							else if("DESS".equals(item_info.category))
							{
								CCSprite AttrSprite = appDelegate.sprite("icon_energy_up.png");
								AttrSprite.setAnchorPoint(CGPoint.ccp(0, 0));
								
								Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
								CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
								CCLabelAtlas FPSLabel_ = appDelegate.label("0", "item_number.png", (int)appDelegate.Retina*6, (int)appDelegate.Retina*8, '+');
								CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
								FPSLabel_.setString(item_info.energy);
								FPSLabel_.setAnchorPoint(CGPoint.ccp(0, 0));
								
								AttrSprite.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width/2-(AttrSprite.getContentSize().width+3*appDelegate.Retina+FPSLabel_.getContentSize().width)/2,26*appDelegate.Retina));
								FPSLabel_.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width/2-(AttrSprite.getContentSize().width+3*appDelegate.Retina+FPSLabel_.getContentSize().width)/2+AttrSprite.getContentSize().width+3*appDelegate.Retina,28*appDelegate.Retina));
								
								xMenuItem.addChild(AttrSprite);
								xMenuItem.addChild(FPSLabel_);
							}
							
							
							if(!("0").equals(item_info.coin))
							{
								CCSprite CoinSprite = appDelegate.sprite("icon_coin.png");
								CoinSprite.setAnchorPoint(CGPoint.ccp(0, 0));
								CoinSprite.setPosition(CGPoint.ccp(5*appDelegate.Retina, 4*appDelegate.Retina));
								xMenuItem.addChild(CoinSprite);
								
								Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
								CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
								CCLabelAtlas FPSLabel_ = appDelegate.label("0", "item_number.png", (int)appDelegate.Retina*6, (int)appDelegate.Retina*8, '+');
								CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
								FPSLabel_.setString(item_info.coin);
								FPSLabel_.setAnchorPoint(CGPoint.ccp(0, 0));
								FPSLabel_.setPosition(CGPoint.ccp((xMenuItem.getContentSize().width-CoinSprite.getContentSize().width-5*appDelegate.Retina)/2-FPSLabel_.getContentSize().width/2+CoinSprite.getContentSize().width,6*appDelegate.Retina));
								xMenuItem.addChild(FPSLabel_);
							}
							if(!("0").equals(item_info.cash))
							{
								CCSprite CashSprite = appDelegate.sprite("icon_cash.png");
								CashSprite.setAnchorPoint(CGPoint.ccp(0, 0));
								CashSprite.setPosition(CGPoint.ccp(5*appDelegate.Retina, 4*appDelegate.Retina));
								xMenuItem.addChild(CashSprite);
								
								Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
								CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
								CCLabelAtlas FPSLabel_ = appDelegate.label("0", "item_number.png", (int)appDelegate.Retina*6, (int)appDelegate.Retina*8, '+');
								CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
								FPSLabel_.setString(item_info.cash);
								FPSLabel_.setAnchorPoint(CGPoint.ccp(0, 0));
								FPSLabel_.setPosition(CGPoint.ccp((xMenuItem.getContentSize().width-CashSprite.getContentSize().width-5*appDelegate.Retina)/2-FPSLabel_.getContentSize().width/2+CashSprite.getContentSize().width,6*appDelegate.Retina));
								xMenuItem.addChild(FPSLabel_);
							}
							
							xMenuItem.setTag(tag_index);
							array.add(xMenuItem);
							
							array_data.add(item_info);
							tag_index++;
						}
					}
					else if("BANK".equals(item_info.dist))
					{
						// Bank entries are filtered only by category, not by level.
						AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();

						//BANK도 레벨 비교를 하지 않는다.
						if(Category.equals(item_info.category))
						{
							CCMenuItem xMenuItem = appDelegate.item(item_info.item_img_normal, item_info.item_img_touch, this, "Item_Selection_Callback");
							
							String IconImgName = String.format("%s.png", item_info.itemid);
							CCSprite BankSprite = appDelegate.sprite(IconImgName);
							BankSprite.setAnchorPoint(CGPoint.ccp(0, 0));
							BankSprite.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width/2-BankSprite.getContentSize().width/2, xMenuItem.getContentSize().height/2-BankSprite.getContentSize().height/2+20*appDelegate.Retina));
							xMenuItem.addChild(BankSprite);
							
							//부가적인 설명 아이콘같은 것 붙이기.
							
							if("GET_CASH".equals(item_info.category))
							{
								if(!"FREE".equals(item_info.type))
								{
									Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
									CCLabelAtlas get_cash_label = appDelegate.label("0", "item_number.png", (int)appDelegate.Retina*6, (int)appDelegate.Retina*8, '+');
									CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
									get_cash_label.setString(item_info.cash);
									get_cash_label.setAnchorPoint(CGPoint.ccp(0, 0));
									get_cash_label.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width/2-get_cash_label.getContentSize().width/2,25*appDelegate.Retina+10*appDelegate.Retina));
									xMenuItem.addChild(get_cash_label);
									
									if(!("cash_10").equals(item_info.itemid))
									{
										// level holds the bonus percent here: "20" shows "+20%
										// More". cash_10 and coin_3000 get no bonus line.
										String discountMents = String.format("+%s%% More", item_info.level);
		
										CCLabel DiscountLabel = CCLabel.makeLabel(discountMents, 
												CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), ( 8 + Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))  * appDelegate.Retina);
										DiscountLabel.setColor(ccColor3B.ccc3(255, 20, 20));
										DiscountLabel.setAnchorPoint(CGPoint.ccp(0, 0));
										DiscountLabel.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width/2-DiscountLabel.getContentSize().width/2,get_cash_label.getPosition().y - DiscountLabel.getContentSize().height - 3.3f*appDelegate.Retina));
										
										xMenuItem.addChild(DiscountLabel);
									}
									
									CCLabel FreeLabel = CCLabel.makeLabel("GET CASH!", 
											CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), ( 9 + Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) )  * appDelegate.Retina * appDelegate.Retina);
									FreeLabel.setColor(ccColor3B.ccc3(0, 0, 0));
									FreeLabel.setAnchorPoint(CGPoint.ccp(0, 0));
									FreeLabel.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width/2-FreeLabel.getContentSize().width/2,5*appDelegate.Retina));
									xMenuItem.addChild(FreeLabel);
		
								}
								else
								{
									// Free entries have no amount label, so the icon moves down
									// from +20 to +10 Retina.
									BankSprite.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width/2-BankSprite.getContentSize().width/2, xMenuItem.getContentSize().height/2-BankSprite.getContentSize().height/2+10*appDelegate.Retina));
									
									if("cash_add_free".equals(item_info.itemid))
									{
										CCLabel FreeLabel = CCLabel.makeLabel("AD FREE!", 
												CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), ( 9 + Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) )  * appDelegate.Retina);
										FreeLabel.setColor(ccColor3B.ccc3(200, 20, 0));
										FreeLabel.setAnchorPoint(CGPoint.ccp(0, 0));
										FreeLabel.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width/2-FreeLabel.getContentSize().width/2,5*appDelegate.Retina));
										xMenuItem.addChild(FreeLabel);
									}
									else
									{
										CCLabel FreeLabel = CCLabel.makeLabel("FREE CASH!", 
												CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), ( 9 + Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) )  * appDelegate.Retina);
										FreeLabel.setColor(ccColor3B.ccc3(200, 20, 0));
										FreeLabel.setAnchorPoint(CGPoint.ccp(0, 0));
										FreeLabel.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width/2-FreeLabel.getContentSize().width/2,5*appDelegate.Retina));
										xMenuItem.addChild(FreeLabel);
									}
								}
							}
							else if("GET_COIN".equals(item_info.category))
							{
								if("FREE".equals(item_info.type))
								{	
									CCLabel FreeLabel = CCLabel.makeLabel("FREE COIN", 
											CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), ( 9 + Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) )  * appDelegate.Retina);
									FreeLabel.setColor(ccColor3B.ccc3(200, 50, 0));
									FreeLabel.setAnchorPoint(CGPoint.ccp(0, 0));
									FreeLabel.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width/2-FreeLabel.getContentSize().width/2,2*appDelegate.Retina));
									xMenuItem.addChild(FreeLabel);
								}
								else
								{	
									// 아래부터 코인 붙임
									Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
									if(!("0").equals(item_info.cash))
									{
										CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
										CCLabelAtlas Get_coin_label = appDelegate.label("0", "item_number.png", (int)appDelegate.Retina*6, (int)appDelegate.Retina*8, '+');
										CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
										Get_coin_label.setString(item_info.coin);
										Get_coin_label.setAnchorPoint(CGPoint.ccp(0, 0));
										Get_coin_label.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width/2-Get_coin_label.getContentSize().width/2,25*appDelegate.Retina+10*appDelegate.Retina));
										xMenuItem.addChild(Get_coin_label);
										
										if(!("coin_3000").equals(item_info.itemid))
										{
											String discountMents = String.format("+%s%% More", item_info.level);
			
											CCLabel DiscountLabel = CCLabel.makeLabel(discountMents, 
													CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), ( 8 + Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))  * appDelegate.Retina);
											DiscountLabel.setColor(ccColor3B.ccc3(255, 20, 20));
											DiscountLabel.setAnchorPoint(CGPoint.ccp(0, 0));
											DiscountLabel.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width/2-DiscountLabel.getContentSize().width/2,Get_coin_label.getPosition().y - DiscountLabel.getContentSize().height - 3.3f*appDelegate.Retina));
											
											xMenuItem.addChild(DiscountLabel);
										}
		
										CCLabel FreeLabel = CCLabel.makeLabel("GET COIN!", 
												CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), ( 9 + Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) )  * appDelegate.Retina);
										FreeLabel.setColor(ccColor3B.ccc3(0, 0, 0));
										FreeLabel.setAnchorPoint(CGPoint.ccp(0, 0));
										FreeLabel.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width/2-FreeLabel.getContentSize().width/2,5*appDelegate.Retina));
										xMenuItem.addChild(FreeLabel);
									}
								}
							}
							
							// The ad-free entry is built but not listed once ad-free was bought.
							if( !(appDelegate.isAdFreeBought() && "cash_add_free".equals(item_info.itemid)) )
							{
								xMenuItem.setTag(tag_index);
								array.add(xMenuItem);
								
								array_data.add(item_info);
								tag_index++;
							}
						}
					}
					else if("BEAUTY".equals(item_info.dist))
					{
						// BEAUTY entries are listed unless a category rule below clears IS_ADD.
						boolean IS_ADD = true;
						
						AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
						String now_star_str = appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.St_Star);
						int now_star = Integer.parseInt(now_star_str);
						
						int item_star = 0;
						if(item_info.need_star != null)
						{
							item_star = Integer.parseInt(item_info.need_star);
						}
						
						if(Category.equals(item_info.category))
						{
							CCMenuItem xMenuItem;
							// The "First" scene, and every HAIR or SKIN entry, use the fixed First
							// background in place of the XML images.
							if(!"First".equals(scene_name) && !"HAIR".equals(item_info.category)
									&& !"SKIN".equals(item_info.category))
							{
								xMenuItem = appDelegate.item(item_info.item_img_normal, item_info.item_img_touch, this, "Item_Selection_Callback");
							}
							else
							{
								xMenuItem = appDelegate.item("item_bg_First.png", "item_bg_First_T.png", this, "Item_Selection_Callback");
							}
							
							if("SERVICE".equals(item_info.category))
							{
								// SERVICE lists auto-scroll with an adjustment of 3 items, against
								// 1 for SHOP lists.
								IS_AUTOSCROLL = true;
								auto_scroll_adjust = 3;
								
								if(!("0").equals(item_info.attraction))
								{
									CCSprite ActSprite = appDelegate.sprite("item_attract_01.png");
									ActSprite.setAnchorPoint(CGPoint.ccp(0, 0));
									ActSprite.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width/2-ActSprite.getContentSize().width/2,51*appDelegate.Retina));
									xMenuItem.addChild(ActSprite);
									
									Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
									CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
									CCLabelAtlas FPSLabel_ = appDelegate.label("0", "top_number.png", (int)appDelegate.Retina*8, (int)appDelegate.Retina*10, '+');
									CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
									FPSLabel_.setString(item_info.attraction);
									FPSLabel_.setAnchorPoint(CGPoint.ccp(0, 0));
									FPSLabel_.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width/2-FPSLabel_.getContentSize().width/2,xMenuItem.getContentSize().height-36*appDelegate.Retina));
		
									xMenuItem.addChild(FPSLabel_);
									
									//Acting 이름 처리
									int ActingId = CCDirector.sharedDirector().getActivity().getResources().getIdentifier(item_info.itemid.toLowerCase(), "string", CCDirector.sharedDirector().getActivity().getPackageName());
									
									//언어 판단하여 폰트 변경
									String lan = CCDirector.sharedDirector().getActivity().getResources().getConfiguration().locale.getLanguage();
									if(lan.equals("en"))
									{
										CCLabel TitleLabel = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(ActingId), 
												CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), ( 10 + Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) )  * appDelegate.Retina);
										TitleLabel.setColor(ccColor3B.ccc3(50, 0, 0));
										TitleLabel.setAnchorPoint(CGPoint.ccp(0, 0));
										TitleLabel.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width/2-TitleLabel.getContentSize().width/2,37*appDelegate.Retina));
										
										xMenuItem.addChild(TitleLabel);
									}
									else
									{
										CCLabel TitleLabel = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(ActingId), 
												CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (11+Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) )  * appDelegate.Retina);
										TitleLabel.setColor(ccColor3B.ccc3(50, 0, 0));
										TitleLabel.setAnchorPoint(CGPoint.ccp(0, 0));
										TitleLabel.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width/2-TitleLabel.getContentSize().width/2,37*appDelegate.Retina));
										
										xMenuItem.addChild(TitleLabel);
									}
								}
								if(!("0").equals(item_info.coin))
								{
									CCSprite CoinSprite = appDelegate.sprite("icon_coin.png");
									CoinSprite.setAnchorPoint(CGPoint.ccp(0, 0));
									CoinSprite.setPosition(CGPoint.ccp(5, 19*appDelegate.Retina));
									xMenuItem.addChild(CoinSprite);
									
									Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
									CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
									CCLabelAtlas FPSLabel_ = appDelegate.label("0", "item_number.png", (int)appDelegate.Retina*6, (int)appDelegate.Retina*8, '+');
									CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
									FPSLabel_.setString(item_info.coin);
									FPSLabel_.setAnchorPoint(CGPoint.ccp(0, 0));
									FPSLabel_.setPosition(CGPoint.ccp((xMenuItem.getContentSize().width-CoinSprite.getContentSize().width-5*appDelegate.Retina)/2-FPSLabel_.getContentSize().width/2+CoinSprite.getContentSize().width,21*appDelegate.Retina));
									xMenuItem.addChild(FPSLabel_);
								}
								
								if(!("0").equals(item_info.energy))
								{
									CCSprite EnergySprite = appDelegate.sprite("icon_energy.png");
									EnergySprite.setAnchorPoint(CGPoint.ccp(0, 0));
									EnergySprite.setPosition(CGPoint.ccp(5*appDelegate.Retina, 4*appDelegate.Retina));
									xMenuItem.addChild(EnergySprite);
									
									Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
									CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
									CCLabelAtlas FPSLabel_ = appDelegate.label("0", "item_number.png", (int)appDelegate.Retina*6, (int)appDelegate.Retina*8, '+');
									CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
									FPSLabel_.setString(item_info.energy);
									FPSLabel_.setAnchorPoint(CGPoint.ccp(0, 0));
									FPSLabel_.setPosition(CGPoint.ccp((xMenuItem.getContentSize().width-EnergySprite.getContentSize().width-5*appDelegate.Retina)/2-FPSLabel_.getContentSize().width/2+EnergySprite.getContentSize().width,6*appDelegate.Retina));
									xMenuItem.addChild(FPSLabel_);
								}
								
								if(now_star < item_star)
								{
									item_info.type = "LOCK";
									lock_cal_num++;
									
									CCSprite LockBGSprite = appDelegate.sprite("item_bg_A_lock.png");
									LockBGSprite.setAnchorPoint(CGPoint.ccp(0, 0));
									LockBGSprite.setPosition(CGPoint.ccp(0.5f*appDelegate.Retina, 0.5f*appDelegate.Retina));
									xMenuItem.addChild(LockBGSprite);
									
									CCSprite LockSprite = appDelegate.sprite("icon_lock.png");
									LockSprite.setAnchorPoint(CGPoint.ccp(0, 0));
									LockSprite.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width/2-LockSprite.getContentSize().width/2,xMenuItem.getContentSize().height/2-LockSprite.getContentSize().height/2+10*appDelegate.Retina));
									xMenuItem.addChild(LockSprite);
									
									CCSprite StarSprite = appDelegate.sprite("icon_star.png");
									StarSprite.setAnchorPoint(CGPoint.ccp(0, 0));
									
									xMenuItem.addChild(StarSprite);
									
									Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
									CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
									CCLabelAtlas FPSLabel_ = appDelegate.label("0", "item_number.png", (int)appDelegate.Retina*6, (int)appDelegate.Retina*8, '+');
									CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
									FPSLabel_.setString(item_info.need_star);
									FPSLabel_.setAnchorPoint(CGPoint.ccp(0, 0));
									StarSprite.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width/2-(StarSprite.getContentSize().width+3*appDelegate.Retina+FPSLabel_.getContentSize().width)/2,19*appDelegate.Retina));
									FPSLabel_.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width/2-(StarSprite.getContentSize().width+3*appDelegate.Retina+FPSLabel_.getContentSize().width)/2+StarSprite.getContentSize().width+3*appDelegate.Retina,21*appDelegate.Retina));
									xMenuItem.addChild(FPSLabel_);
								}
								else
								{
									item_info.type = "UNLOCK";
								}
								
								//스토리 진행에 맞게 Advice 버블 이미지를 만들어 붙임.
								Story_Talk nowstory = (Story_Talk)appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.now_story);
								// The story alert shows only while a story is loaded and not
								// ended, and its location and sub-location match this entry.
								if (nowstory != null && 
										appDelegate.get_story_status(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.Story_Status)) != AppDelegate.Story_Status_Type.Story_End)
								{
									if(nowstory.Location == AppDelegate.Story_Location.SB_Beauty && nowstory.Sub_Location.equals(item_info.itemid))
									{
										CCSprite animatingStoryAlert = appDelegate.sprite("Story_Alert1.png");
										
										animatingStoryAlert.setAnchorPoint(CGPoint.ccp(0, 0));
										
										// Two frames alternating over 0.7 seconds, repeated
										// forever, starting from the frame the sprite already
										// shows.
										CCAnimation StoryAlertAnim = CCAnimation.animation("Story_Beauty");
										CCSprite storyalert2_t = appDelegate.sprite("Story_Alert2.png");
										CCSprite storyalert1_t = appDelegate.sprite("Story_Alert1.png");
										StoryAlertAnim.addFrame(storyalert2_t.getTexture());
										StoryAlertAnim.addFrame(storyalert1_t.getTexture());
										CCAnimate StoryAlertAnimAction = CCAnimate.action(0.7f, StoryAlertAnim, true);
										
										animatingStoryAlert.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width/2-animatingStoryAlert.getContentSize().width/2,xMenuItem.getContentSize().height/2-animatingStoryAlert.getContentSize().height/2));
										// Child tag and z 2000 both identify the alert sprite on
										// the item, above its other children.
										xMenuItem.addChild(animatingStoryAlert, 2000, 2000);
										animatingStoryAlert.runAction(CCRepeatForever.action(StoryAlertAnimAction));
										
										// If several entries match the story location, the last
										// one parsed is kept here.
										StoryAlertItemMenu = xMenuItem; 
									}
								}
								
								
							}
							else if("SKIN".equals(item_info.category))
							{
								
								// "Normal" skins are never listed. For others the type is reset
								// and then marks state: "LOCK" for the skin the character wears
								// now (outside First), "FIRST" in the First scene.
								if("Normal".equals(item_info.type))
								{
									IS_ADD = false;
								}
								else
								{
									item_info.type = "";
									
									String temp_imgpath = String.format("%s.png", item_info.itemid);
									CCSprite ImgSprite = appDelegate.sprite(temp_imgpath);
									ImgSprite.setAnchorPoint(CGPoint.ccp(0, 0));
									ImgSprite.setPosition(CGPoint.ccp((xMenuItem.getContentSize().width/2)-ImgSprite.getContentSize().width/2,
											(xMenuItem.getContentSize().height/2)-ImgSprite.getContentSize().height/2));
									xMenuItem.addChild(ImgSprite);
									
									if(!("First").equals(scene_name))
									{
										if(appDelegate.s_chracter.Skin_Id.equals(item_info.itemid))
										{
											item_info.type = "LOCK";
										}
									}
									else if(("First").equals(scene_name))
									{
										item_info.type = "FIRST";
									}
								}
										
							}
							else if("HAIR".equals(item_info.category))
							{
								// With Value1 "OWNER" only hairs reported owned by chek_ownhair
								// are listed, all typed "OWNER".
								if ("OWNER".equals(Value1) )
								{
									item_info.type = "OWNER";
									
									String temp_imgpath = String.format("%s.png", item_info.itemid);
									if(appDelegate.chek_ownhair(item_info.itemid))
									{
										
										CCSprite ImgSprite = appDelegate.sprite(temp_imgpath);
										ImgSprite.setAnchorPoint(CGPoint.ccp(0, 0));
										ImgSprite.setPosition(CGPoint.ccp((xMenuItem.getContentSize().width/2)-ImgSprite.getContentSize().width/2,
																(xMenuItem.getContentSize().height/2)-ImgSprite.getContentSize().height/2));
										xMenuItem.addChild(ImgSprite);
										IS_ADD = true;
									}
									else
									{
										IS_ADD = false;
									}
										
								}
								else if("Normal".equals(item_info.type) 
										|| (("1").equals(item_info.stress) && ("First").equals(scene_name))
										|| (!(scene_name.equals("First")) && (item_info.itemid.equals("hair0"))))
								{
									// Hidden: "Normal" hairs, stress "1" hairs in the First scene,
									// and "hair0" outside it. stress acts as a flag here, not a
									// number.
									IS_ADD = false;
								}
								else
								{
									item_info.type = "";
									
									String temp_imgpath = String.format("%s.png", item_info.itemid);
									CCSprite ImgSprite = appDelegate.sprite(temp_imgpath);
									ImgSprite.setAnchorPoint(CGPoint.ccp(0, 0));
									ImgSprite.setPosition(CGPoint.ccp((xMenuItem.getContentSize().width/2)-ImgSprite.getContentSize().width/2,
											(xMenuItem.getContentSize().height/2)-ImgSprite.getContentSize().height/2));
									xMenuItem.addChild(ImgSprite);
									
									// energy "1" marks a hair as new; the field is used as a flag
									// in this category.
									if( item_info.energy.equals("1") )
									{
										CCSprite spNewMark = appDelegate.sprite("hair-shop_new.png");
										spNewMark.setAnchorPoint(CGPoint.ccp(0, 0));
										spNewMark.setPosition(CGPoint.ccp(-2.1f*appDelegate.Retina, xMenuItem.getContentSize().height - spNewMark.getContentSize().height + 2.0f*appDelegate.Retina));
										xMenuItem.addChild(spNewMark);
									}
									
									// As with skins, "LOCK" marks the hair the character wears now
									// outside First, and "FIRST" marks every hair in the First
									// scene.
									if(!("First").equals(scene_name))
									{
										if(appDelegate.s_chracter.HairStyle_Id.equals(item_info.itemid))
										{
											item_info.type = "LOCK";
										}
									}
									else if(("First").equals(scene_name))
									{
										item_info.type = "FIRST";
									}
								}
									
									
							}
							
							// Categories other than SERVICE, SKIN and HAIR keep IS_ADD true and
							// are listed with only their background.
							if(IS_ADD)
							{
								xMenuItem.setTag(tag_index);
								array.add(xMenuItem);
								array_data.add(item_info);
								tag_index++;
							}
						}
					}

					else if("ACTING".equals(item_info.dist))
					{
						AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
						String now_star_str = appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.St_Star);
						int now_star = Integer.parseInt(now_star_str);
						
						int item_star = 0;
						if(item_info.need_star != null)
						{
							item_star = Integer.parseInt(item_info.need_star);
						}
						
						CCMenuItem xMenuItem = appDelegate.item(item_info.item_img_normal, item_info.item_img_touch, this, "Item_Selection_Callback");
						
						if("SERVICE".equals(item_info.category))
						{
							IS_AUTOSCROLL = true;
							auto_scroll_adjust = 3;
							
							if(!("0").equals(item_info.acting))
							{
								CCSprite ActSprite = appDelegate.sprite("item_act_01.png");
								ActSprite.setAnchorPoint(CGPoint.ccp(0, 0));
								ActSprite.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width/2-ActSprite.getContentSize().width/2,51*appDelegate.Retina));
								xMenuItem.addChild(ActSprite);
								
								Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
								CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
								CCLabelAtlas FPSLabel_ = appDelegate.label("0", "top_number.png", (int)appDelegate.Retina*8, (int)appDelegate.Retina*10, '+');
								CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
								FPSLabel_.setString(item_info.acting);
								FPSLabel_.setAnchorPoint(CGPoint.ccp(0, 0));
								FPSLabel_.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width/2-FPSLabel_.getContentSize().width/2,xMenuItem.getContentSize().height-40*appDelegate.Retina));

								xMenuItem.addChild(FPSLabel_);
								
								//Acting 이름 처리
								int ActingId = CCDirector.sharedDirector().getActivity().getResources().getIdentifier(item_info.itemid.toLowerCase(), "string", CCDirector.sharedDirector().getActivity().getPackageName());
								
								//언어 판단하여 폰트 변경
								String lan = CCDirector.sharedDirector().getActivity().getResources().getConfiguration().locale.getLanguage();
								if(lan.equals("en"))
								{
									CCLabel TitleLabel = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(ActingId), 
											CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), ( 10 + Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) )  * appDelegate.Retina);
									TitleLabel.setColor(ccColor3B.ccc3(50, 0, 0));
									TitleLabel.setAnchorPoint(CGPoint.ccp(0, 0));
									TitleLabel.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width/2-TitleLabel.getContentSize().width/2,37*appDelegate.Retina));
									
									xMenuItem.addChild(TitleLabel);
								}
								else
								{
									CCLabel TitleLabel = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(ActingId), 
											CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), (11+Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) )  * appDelegate.Retina);
									TitleLabel.setColor(ccColor3B.ccc3(50, 0, 0));
									TitleLabel.setAnchorPoint(CGPoint.ccp(0, 0));
									TitleLabel.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width/2-TitleLabel.getContentSize().width/2,37*appDelegate.Retina));
									
									xMenuItem.addChild(TitleLabel);
								}
							}
							
							if(!("0").equals(item_info.coin))
							{
								CCSprite CoinSprite = appDelegate.sprite("icon_coin.png");
								CoinSprite.setAnchorPoint(CGPoint.ccp(0, 0));
								CoinSprite.setPosition(CGPoint.ccp(5*appDelegate.Retina, 19*appDelegate.Retina));
								xMenuItem.addChild(CoinSprite);
								
								Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
								CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
								CCLabelAtlas FPSLabel_ = appDelegate.label("0", "item_number.png", (int)appDelegate.Retina*6, (int)appDelegate.Retina*8, '+');
								CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
								FPSLabel_.setString(item_info.coin);
								FPSLabel_.setAnchorPoint(CGPoint.ccp(0, 0));
								FPSLabel_.setPosition(CGPoint.ccp((xMenuItem.getContentSize().width-CoinSprite.getContentSize().width-5*appDelegate.Retina)/2-FPSLabel_.getContentSize().width/2+CoinSprite.getContentSize().width,21*appDelegate.Retina));
								xMenuItem.addChild(FPSLabel_);
							}
							
							if(!("0").equals(item_info.energy))
							{
								CCSprite EnergySprite = appDelegate.sprite("icon_energy.png");
								EnergySprite.setAnchorPoint(CGPoint.ccp(0, 0));
								EnergySprite.setPosition(CGPoint.ccp(5*appDelegate.Retina, 4*appDelegate.Retina));
								xMenuItem.addChild(EnergySprite);
								
								Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
								CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
								CCLabelAtlas FPSLabel_ = appDelegate.label("0", "item_number.png", (int)appDelegate.Retina*6, (int)appDelegate.Retina*8, '+');
								CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
								FPSLabel_.setString(item_info.energy);
								FPSLabel_.setAnchorPoint(CGPoint.ccp(0, 0));
								FPSLabel_.setPosition(CGPoint.ccp((xMenuItem.getContentSize().width-EnergySprite.getContentSize().width-5*appDelegate.Retina)/2-FPSLabel_.getContentSize().width/2+EnergySprite.getContentSize().width,6*appDelegate.Retina));
								xMenuItem.addChild(FPSLabel_);
							}
							
							if(now_star < item_star)
							{
								item_info.type = "LOCK";
								lock_cal_num++;
								
								CCSprite LockBGSprite = appDelegate.sprite("item_bg_A_lock.png");
								LockBGSprite.setAnchorPoint(CGPoint.ccp(0, 0));
								LockBGSprite.setPosition(CGPoint.ccp(0.5f*appDelegate.Retina, 0.5f*appDelegate.Retina));
								xMenuItem.addChild(LockBGSprite);
								
								CCSprite LockSprite = appDelegate.sprite("icon_lock.png");
								LockSprite.setAnchorPoint(CGPoint.ccp(0, 0));
								LockSprite.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width/2-LockSprite.getContentSize().width/2,xMenuItem.getContentSize().height/2-LockSprite.getContentSize().height/2+10*appDelegate.Retina));
								xMenuItem.addChild(LockSprite);
								
								CCSprite StarSprite = appDelegate.sprite("icon_star.png");
								StarSprite.setAnchorPoint(CGPoint.ccp(0, 0));
								
								xMenuItem.addChild(StarSprite);
								
								Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
								CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
								CCLabelAtlas FPSLabel_ = appDelegate.label("0", "item_number.png", (int)appDelegate.Retina*6, (int)appDelegate.Retina*8, '+');
								CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
								FPSLabel_.setString(item_info.need_star);
								FPSLabel_.setAnchorPoint(CGPoint.ccp(0, 0));
								StarSprite.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width/2-(StarSprite.getContentSize().width+3*appDelegate.Retina+FPSLabel_.getContentSize().width)/2,19*appDelegate.Retina));
								FPSLabel_.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width/2-(StarSprite.getContentSize().width+3*appDelegate.Retina+FPSLabel_.getContentSize().width)/2+StarSprite.getContentSize().width+3*appDelegate.Retina,21*appDelegate.Retina));
								xMenuItem.addChild(FPSLabel_);
							}
							else
							{
								item_info.type = "UNLOCK";
							}
							
							//Acting에 스토리이벤트 있을 경우 Advice 이미지 붙임
							Story_Talk nowstory = (Story_Talk)appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.now_story);
							if (nowstory != null && 
									appDelegate.get_story_status(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.Story_Status)) != AppDelegate.Story_Status_Type.Story_End)
							{
								if(nowstory.Location == AppDelegate.Story_Location.SB_Acting && nowstory.Sub_Location.equals(item_info.itemid))
								{
									CCSprite animatingStoryAlert = appDelegate.sprite("Story_Alert1.png");
									
									animatingStoryAlert.setAnchorPoint(CGPoint.ccp(0, 0));
									
									CCAnimation StoryAlertAnim = CCAnimation.animation("Story_Acting");
									CCSprite storyalert2_t = appDelegate.sprite("Story_Alert2.png");
									CCSprite storyalert1_t = appDelegate.sprite("Story_Alert1.png");
									StoryAlertAnim.addFrame(storyalert2_t.getTexture());
									StoryAlertAnim.addFrame(storyalert1_t.getTexture());
									CCAnimate StoryAlertAnimAction = CCAnimate.action(0.7f, StoryAlertAnim, true);
									
									animatingStoryAlert.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width/2-animatingStoryAlert.getContentSize().width/2,xMenuItem.getContentSize().height/2-animatingStoryAlert.getContentSize().height/2));
									xMenuItem.addChild(animatingStoryAlert, 2000, 2000);
									animatingStoryAlert.runAction(CCRepeatForever.action(StoryAlertAnimAction));
									
									StoryAlertItemMenu = xMenuItem; 
								}
							}
						}	
	
						// ACTING entries are always listed. Only SERVICE ones get decorations,
						// lock state and the story alert; others keep their XML type.
						xMenuItem.setTag(tag_index);
						array.add(xMenuItem);
						array_data.add(item_info);
						tag_index++;
					}

				}
			}
			// Moves past the current event, including the </item> that ended the inner loop.
			eventType = xml_paser.next();
			}
			catch(Exception e)
			{
				// Any exception while handling an event ends the whole parse. Items already
				// collected are still laid out below, but the failing item and all later ones are
				// dropped. Triggers include a missing or non-numeric field passed to
				// Integer.parseInt, a null field compared with equals, and a missing string
				// resource.
				break;
			}
		}
	
		// item_num counts only entries that reached the menu.
		for (int i = 0; i<array.size(); i++)
		{
			CCMenuItem item = array.get(i);
			
			item.setContentSize(CGSize.make(item.getContentSize().width, item.getContentSize().height));
			item.setPosition(CGPoint.make(item.getPosition().x, item.getPosition().y));
			
			item_num++;
			
			itemMenu.addChild(item);
			if("HOR".equals(ScrollType))
			{
				ScrollContentSize_ += item.getContentSize().width;
				// temp_item_size and each_item_size end up holding the last item's size. The
				// auto-scroll and arrow steps use that one size for every item, so all items in a
				// list are expected to be equal in size.
				temp_item_size = item.getContentSize().width;
				each_item_size = (int)item.getContentSize().width;
			}
			else
			{
				ScrollContentSize_ += item.getContentSize().height;
				temp_item_size = item.getContentSize().height;
				each_item_size = (int)item.getContentSize().height;
			}
					
			// A 1.5 gap is counted only between items, matching alignItems*(1.5f). Four items of
			// width 100 give 400 + 3*1.5 = 404.5.
			if(i+1 < array.size())
			{
				ScrollContentSize_ += 1.5f;
			}
		}
		
		// With no items the scroll layer is never added to this layer. Nothing under the
		// kScrollLayer tag exists for left_scroll/right_scroll to find.
		if (array.size() == 0)
		{
			return;
		}
		
		
		if (itemMenu != null)
		{
			if("HOR".equals(ScrollType))
			{
				itemMenu.alignItemsHorizontally(1.5f);
				// alignItemsHorizontally centres the row on the menu's position. Placing the menu
				// at half the content width puts the first item's left edge at x = 0 inside
				// scrollLayer. The vertical case does the same on y.
				itemMenu.setPosition(CGPoint.ccp(ScrollContentSize_ / 2, scrollWindowRect.origin.y + scrollWindowRect.size.height / 2));
			}
			else
			{
				itemMenu.alignItemsVertically(1.5f);
				
				itemMenu.setPosition(CGPoint.ccp(scrollWindowRect.origin.x + scrollWindowRect.size.width / 2, ScrollContentSize_ / 2));
			}

			// The menu does not take touches itself; this layer enables touch in its constructor
			// instead.
			itemMenu.setIsTouchEnabled(false);
			scrollLayer.addChild(itemMenu, 4, Z.kMenu.value());
		}
		
		
		// Only horizontal lists auto-scroll; vertical lists always start at the top.
		if("HOR".equals(ScrollType))
		{
			//Shop 처리
			boolean IS_AUTO_SET = false;
			if("SHOP".equals(Scene_name))
			{
				// Auto-scroll needs enough unlocked entries. SHOP needs at least 3 (lock_cal_num
				// <= item_num - 3); every other scene needs at least 4. With 5 items and 3 locked,
				// SHOP does not shift.
				if(lock_cal_num <= item_num - 3)
				{
					IS_AUTO_SET = true;
				}
			}
			else
			{
				if(lock_cal_num <= item_num - 4)
				{
					IS_AUTO_SET = true;
				}
			}
			
			
			if(IS_AUTO_SET && IS_AUTOSCROLL)
			{
				// Number of item widths to shift left. Example: 8 items with 2 locked in a SHOP
				// list (adjust 1) gives temp_num 5 and padding (int)(1.5*4) = 6. The layer then
				// moves to origin.x - (6 + 5*size), before the per-case corrections below.
				int temp_num = (int) (item_num - lock_cal_num - auto_scroll_adjust);
				int padding = (int) (1.5f * (float)(temp_num-1));
					
				// Both values are clamped only after padding was computed from the unclamped
				// count. A negative temp_num therefore gives zero shift and zero padding, not a
				// shift to the right.
				if(temp_num < 0)
				{
					temp_num = 0;
				}
				if(padding < 0)
				{
					padding = 0;
				}
				
				float adjust_position = (float) (temp_item_size * temp_num);
				
				if("SHOP".equals(Scene_name))
				{
					// Corrections when few items are locked. In SHOP, one lock pulls back half an
					// item and no locks pull back 1.25 items, both without padding. In other
					// scenes, no locks pull back 0.9 item and padding is kept.
					if(lock_cal_num == 1)
					{
						padding = 0;
						adjust_position = (float) (adjust_position - temp_item_size / 2.0);
					}
					else if(lock_cal_num == 0)
					{
						padding = 0;
						adjust_position = (float) (adjust_position - temp_item_size);
						adjust_position = (float) (adjust_position - (temp_item_size / 4.0));
					}
				}
				else
				{
					if(lock_cal_num == 0)
					{
						adjust_position = (float) (adjust_position - (temp_item_size*0.9));
					}
				}
				
				
				// Shifts left by padding plus the item widths; y stays 0 because the menu was
				// centred on the window in y.
				scrollLayer.setPosition(CGPoint.make(scrollWindowRect.origin.x-(padding+adjust_position), 0));
			}
			else
			{
				scrollLayer.setPosition(CGPoint.make(scrollWindowRect.origin.x, 0));
			}

		}
		else
		{
			// Puts the top of the column at the window's height. Content 404.5 high in a 300-high
			// window gives y = -104.5, so the first items are visible and the rest lie below.
			scrollLayer.setPosition(CGPoint.make(0, 0 - ScrollContentSize_ + scrollWindowRect.size.height));			
		}
		
		// The scroll layer is added only when at least one item exists.
		addChild(scrollLayer, 4, Z.kScrollLayer.value());
		
	}
	
	
	
	/**
	 * Moves one item step (item width + 1.5 gap) towards the start, never past offset 0. CCPlace
	 * jumps there without animation.
	 */
	public void left_scroll()
	{
		CCLayer scrollLayer = (CCLayer)this.getChildByTag(Z.kScrollLayer.value());
		if(adjust_position_scroll < 0)
		{
			adjust_position_scroll = adjust_position_scroll + (each_item_size + 1.5f);
			CCFiniteTimeAction moveAction = CCPlace.action(CGPoint.make(scrollWindowRect_.origin.x+adjust_position_scroll, 0));

			scrollLayer.runAction(moveAction);
		}
	}
	
	/**
	 * Moves one item step towards the end, bounded as below.
	 */
	public void right_scroll()
	{
		CCLayer scrollLayer = (CCLayer)this.getChildByTag(Z.kScrollLayer.value());
		// Allows a step while the offset is still at or above -(step)*(item_num-3). With 6 items
		// of width 100 (step 101.5), presses go to -101.5, -203, -304.5 and -406, then stop. With
		// fewer than 3 items the bound is positive, and from 0 no step is taken.
		if(adjust_position_scroll >= -(each_item_size + 1.5f)*(item_num-3))
		{
			adjust_position_scroll = adjust_position_scroll - (each_item_size + 1.5f);
			CCFiniteTimeAction moveAction = CCPlace.action(CGPoint.make(scrollWindowRect_.origin.x+adjust_position_scroll, 0));
	
			scrollLayer.runAction(moveAction);
		}
	}
}
