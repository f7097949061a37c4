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
import static org.cocos2d.types.CGPoint.ccp;
import com.galrivel.MovieStar.ActingScene;
import com.galrivel.MovieStar.AppDelegate.IAP_TYPE;
import com.galrivel.MovieStar.AppDelegate.PopUp_Type;
import com.galrivel.MovieStar.BankScene;
import com.galrivel.MovieStar.BeautyScene;
import com.galrivel.MovieStar.FirstScene;
import com.galrivel.MovieStar.FoodScene;
import com.galrivel.MovieStar.HomeChangeClothScene;
import com.galrivel.MovieStar.HomeUpgradeScene;
import com.galrivel.MovieStar.ShopClothScene;
import com.galrivel.MovieStar.ShopScene;
import com.galrivel.MovieStar.data.MyBook;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.actions.ease.CCEaseBounceOut;
import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;

/**
 * Scrollable row or column of shop, clothing, food, bank, beauty and acting items
 * built from an XML resource.
 *
 * Layer that moves a tagged child by the distance gathered from a drag, keeps it inside the
 * window, and tells the parent scene which arrows to show.
 */
public class ItemScrollLayer extends CCLayer {
	/**
	 * ScrollLayer Component Tag
	 */
	/**
	 * Z-order/hierarchy 
	 */
	public static enum Z {

		/**
		 * In this class the values are used only as child tags, not as z-orders: kScrollLayer (0)
		 * finds the inner scroll layer on this layer, and kMenu (1) finds the item menu on that
		 * inner layer. Both children are added at z 4, so changing a value here changes every
		 * getChildByTag lookup below.
		 */
		kScrollLayer(0), kMenu(1);

		private final int value;

		public int value() {
			return value;
		}

		private Z(int value) {
			this.value = value;
		}
	}

	/**
	 * Has the same value as the literal 1000 tag under which buy and try-on overlays are attached
	 * to a card and later removed with removeChildByTag(1000, true).
	 */
	private static final int ITEM_TAG = 1000;

	// ///// swipe
	private String Scene_name;
	/**
	 * Total length of the laid-out cards along the scroll axis: the sum of their widths for "HOR",
	 * or of their heights otherwise, plus 1.5 for each gap between two cards. Four cards 100 wide
	 * give 4*100 + 3*1.5 = 404.5. scrollMenu and ccTouchesMoved compare it with the window size.
	 */
	private float ScrollContentSize_;
	/**
	 * Only the exact string "HOR" selects horizontal layout and scrolling. Any other value, null
	 * included, falls into the vertical branches.
	 */
	private String ScrollType;
	/**
	 * Card that carries the animated story alert as child tag 2000. The callbacks remove that
	 * child from this card when the matching story starts, so the field must have been set by
	 * initMakeScroll before such a tap.
	 */
	public CCMenuItem StoryAlertItemMenu;
	/**
	 * Drag distance collected over move events and spent by scrollMenu. Despite the name, it holds
	 * the X delta in horizontal mode. scrollMenu resets it to 0 only when it passes the threshold,
	 * so small deltas keep adding up across events.
	 */
	float accumulatedYDifference = 0;
	/**
	 * Parallel to the cards in itemMenu: the Item at index i belongs to the card whose tag is i.
	 * Item_Selection_Callback depends on this to find a tapped card's data.
	 */
	private ArrayList<Item> array_data;
	/**
	 * Number of cards subtracted from the unlocked count when the first horizontal offset is
	 * computed. It is 0 by default, set to 1 when a SHOP entry is parsed and to 3 when a BEAUTY or
	 * ACTING SERVICE entry is parsed, and the last such entry wins.
	 */
	private int auto_scroll_adjust;
	/**
	 * Dressing layer that the clothing and hair callbacks update or undress. It is dereferenced
	 * without a null check.
	 */
	public CharacterLayer characterLayer;
	/**
	 * Menu holding every card. Its own touch handling is turned off and this layer calls its touch
	 * methods directly.
	 */
	public CCMenu itemMenu;
	/**
	 * Count of SHOP, BEAUTY SERVICE and ACTING SERVICE entries marked LOCK because the player's
	 * star count is below need_star. It is used only to choose the first horizontal offset.
	 */
	private int lock_cal_num;
	/**
	 * Card picked by the previous tap, or null before any tap. Flows that add a 1000-tag overlay
	 * to a new card first strip it from this one, so at most one overlay stays visible.
	 */
	private CCMenuItem pickItemMenu;
	/**
	 * Touch-end event kept by ccTouchesEnded so menuItemTouched can replay it into the menu 0.1 s
	 * later.
	 */
	private MotionEvent savedEvent;

	// Private
	private CGRect scrollWindowRect_;
	/**
	 * Status layer whose attraction value is refreshed after a home clothing change.
	 */
	public SubStatusLayer substatusLayer;
	/**
	 * Status layer refreshed after house purchases and handed to AppDelegate before bank
	 * purchases.
	 */
	public TopStatusLayer topstatusLayer;

	/**
	 * Tag of the last tapped card. initMakeScroll sets it to -1, a value no card uses, so the
	 * first tap is never taken as a second tap on the same card.
	 */
	private int touch_item;
	/**
	 * Last arrow state sent to the parent. ccTouchesEnded sends it again together with scroll_none
	 * when the finger lifts.
	 */
	public AppDelegate.ItemScroll_ArrowType arrType = AppDelegate.ItemScroll_ArrowType.AT_NONE;
	/**
	 * Number of cards added to the menu, counted in the layout loop. right_scroll and the
	 * first-offset threshold use it.
	 */
	public int item_num = 0;

	/**
	 * Set only when a touch begins inside the scroll window. Move and end handling ignore touches
	 * that began outside it.
	 */
	private boolean touched;
	/**
	 * Set when one move event is larger than the drag threshold. It stops the touch end from being
	 * taken as a tap and is cleared on every touch end.
	 */
	private boolean isDragging;
	/**
	 * Enables the first horizontal offset that brings the unlocked cards near the end into view.
	 * It is set by SHOP entries and by BEAUTY or ACTING SERVICE entries.
	 */
	public boolean IS_AUTOSCROLL;
	
	/**
	 * Offset of the inner layer from the window origin used only by left_scroll and right_scroll.
	 * It starts at 0 and moves by one card pitch (card size + 1.5) per step, independent of where
	 * a drag has left the layer.
	 */
	float adjust_position_scroll;
	/**
	 * Size along the scroll axis of the last card laid out, truncated to int. The arrow-button
	 * steps assume every card has this size.
	 */
	int each_item_size;
	
	/**
	 * Private, so instances come only from MakeScroll, which runs initMakeScroll right away.
	 * Touches are enabled here because the layer, not the menu, receives them.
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
	 * Factory: creates the layer and builds its content in one step. The arguments are passed
	 * unchanged to initMakeScroll.
	 */
	public static ItemScrollLayer MakeScroll(String item_url,CGRect scrollWindowRect,String Stype,String scene_name,
			String Category,String Value1) {
		
		ItemScrollLayer layer = new ItemScrollLayer();
		layer.initMakeScroll(item_url,scrollWindowRect,Stype,scene_name,Category,Value1);
		return layer;

   }
	
	/**
	 * item_url names an XML resource and is lowercased before lookup. Category filters CLOTHE,
	 * FOOD, BANK and BEAUTY entries. Value1 is the level a ShopCloth card must have, or "OWNER" to
	 * list only owned hair. scene_name chooses the filters here and the parent class cast in the
	 * touch code.
	 */
	public void initMakeScroll(String item_url,CGRect scrollWindowRect,String Stype,String scene_name,
			String Category,String Value1) {
		item_num = 0;
		auto_scroll_adjust = 0;
		touch_item = -1;
		Scene_name = scene_name;
		ScrollType = Stype;
		scrollWindowRect_ = scrollWindowRect;
		// Inner layer that holds the menu and is the node actually moved by scrolling. It is
		// stored only as the Z.kScrollLayer child, and is attached only when at least one card
		// exists.
		CCLayer scrollLayer = CCLayer.node_2();
				
		scrollLayer.setPosition(CGPoint.ccp(0,0));
		itemMenu = CCMenu.menu();
		
		// Reset so that calling initMakeScroll again recomputes the extent from scratch.
		// temp_item_size ends up as the size of the last card and serves as the card size in the
		// first-offset formula.
		ScrollContentSize_ = 0;
		float temp_item_size = 0;
		
		lock_cal_num = 0;
		// Cards collected in parse order. Their positions here become their tags and match the
		// order of array_data.
		ArrayList<CCMenuItem>  array = new ArrayList<CCMenuItem>();
		array_data = new ArrayList<Item>();

		// The resource is looked up by name in the "xml" type of the activity's package. The
		// resulting id is used directly with getXml.
		int resId = CCDirector.sharedDirector().getActivity().getResources().getIdentifier(item_url.toLowerCase(), "xml", CCDirector.sharedDirector().getActivity().getPackageName());
		XmlResourceParser xml_paser = CCDirector.sharedDirector().getActivity().getResources().getXml(resId);
		// Starting at -1 makes the first pass skip the START_TAG test and only advance the parser
		// onto the first real event.
		int eventType = -1;

		// Next tag to hand out. It goes up only when a card is really appended, so tags stay dense
		// and equal to array_data indexes even when entries are filtered out.
		int tag_index = 0;
	    
		// Walks the whole document. Only <item> start tags do any work and every other event is
		// skipped by the next() call at the bottom.
		while(eventType != XmlResourceParser.END_DOCUMENT)   // 문서의 끝까지
		{
			// Any exception inside, such as a parse error or parseInt on empty or non-numeric
			// text, leaves the loop through the catch below. Cards added before the failing entry
			// are kept.
			try {
			if(eventType == XmlResourceParser.START_TAG)  // 태그의 시작을 만났다면
			{
				String item_name = xml_paser.getName();  // 그 태그의 이름을 읽어옴
				// Each <item> is read by an inner loop that goes through its children until the
				// matching end tag, so the outer loop resumes just past </item>.
				if("item".equals(item_name)) // 그 태그이름이 item이라면..
				{
					Item item_info = new Item();
					String eventString = xml_paser.getName();
					// On each event, the current tag name is matched against the known field
					// names. A match on a start tag advances to the text node and stores it.
					// Fields the XML leaves out keep the Item's default values.
					while(true)
					{
						eventString = xml_paser.getName();
						if ("itemid".equals(eventString))
						{
							if(xml_paser.getEventType() == XmlPullParser.START_TAG)
							{
								// Advancing here moves onto the child's text. An empty child such
								// as <coin></coin> gives END_TAG instead, and the field keeps its
								// default. The same pattern repeats for every field below.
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
									// bar_max, bar_gap and bar_val are the only fields converted
									// to int while parsing. Text that is not a number throws and
									// ends the whole parse through the outer catch.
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
						
						// The inner loop ends only on the closing </item>. A document cut off
						// inside an item makes next() throw at end of document, which the outer
						// catch turns into a break.
						if ("item".equals(eventString) && xml_paser.getEventType() == XmlPullParser.END_TAG)
						{
							break;
						}
						// Moves to the next child event. The value-reading branches above have
						// already advanced once, so a field's text is never read twice.
						xml_paser.next();

					}
					// dist chooses how the entry is filtered and drawn: CLOTHE, SHOP, House, FOOD,
					// BANK, BEAUTY or ACTING. An entry with any other dist is parsed and dropped.
					if("CLOTHE".equals(item_info.dist))
					{
						if(Category.equals(item_info.category))
						{
							// The home wardrobe lists only clothes the player owns in the closet
							// chosen by selectedCloset. An unknown closet value leaves IS_BUY
							// false, so nothing is listed.
							if("HOMEChangeCloth".equals(scene_name))
							{
								AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
								String ar_item_id = "";
								boolean IS_BUY = false;
								
								if(appDelegate.selectedCloset == AppDelegate.AREA_CODE.eMOVIE_CITY)
								{
									if( appDelegate.s_chracter.OwnerClothArr != null)
									{
										// The scan does not stop at the first match. IS_BUY ends
										// true if the item id appears anywhere in the list, and
										// duplicates do not matter.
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
								
								// Owned items get the fixed home background, the item icon raised
								// 7*Retina above center, an attraction label centered at the
								// bottom, and a special badge when ability_amount is not 0.
								if(IS_BUY)
								{
								
									// Builds a card from the normal and touched images, wired by
									// method name to Item_Selection_Callback on this layer. A
									// rename of that method has to be made in every such call.
									CCMenuItem xMenuItem = appDelegate.item("home_item_bg.png", "home_item_bg_T.png", this, "Item_Selection_Callback");
								
									// The card icon file is named after the item id, so "top_01"
									// loads "top_01.png".
									String item_icon_name = String.format("%s.png", item_info.itemid);
									CCSprite ItemDPSprite = appDelegate.sprite2(item_icon_name);
									ItemDPSprite.setAnchorPoint(CGPoint.ccp(0, 0));
									ItemDPSprite.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width/2-ItemDPSprite.getContentSize().width/2, xMenuItem.getContentSize().height/2-ItemDPSprite.getContentSize().height/2+7*appDelegate.Retina));
									xMenuItem.addChild(ItemDPSprite);
									
									
									CCSprite AttrSprite = appDelegate.sprite("icon_attract.png");
									AttrSprite.setAnchorPoint(CGPoint.ccp(0, 0));
									xMenuItem.addChild(AttrSprite);
		
									// The default pixel format is switched to ARGB_8888 only while
									// the number atlas texture is created, then put back so
									// textures loaded later get the previous format. Every label
									// below follows the same pattern.
									Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
									CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
									// Digit atlas with glyphs 6x8 scaled by Retina and '+' as its
									// first character. The cast applies to Retina before the
									// multiply, so Retina 1.5 gives 1*6 = 6 wide glyphs.
									CCLabelAtlas FPSLabel_ = appDelegate.label("0", "item_number.png", (int)appDelegate.Retina*6, (int)appDelegate.Retina*8, '+');
									CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
									FPSLabel_.setString(item_info.attraction);
									FPSLabel_.setAnchorPoint(CGPoint.ccp(0, 0));
									// Icon and label are centered as a pair: total = icon width +
									// 3*Retina gap + label width, and the icon starts at (card
									// width - total)/2. With a 100 wide card, a 20 wide icon, a 30
									// wide label and Retina 1, total is 53 and the icon starts at
									// 23.5.
									AttrSprite.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width/2-(AttrSprite.getContentSize().width+3*appDelegate.Retina+FPSLabel_.getContentSize().width)/2,5*appDelegate.Retina));
									// The label starts right after the icon and the gap. In the
									// same example it sits at 23.5 + 20 + 3 = 46.5, and it is
									// 2*Retina higher than the icon.
									FPSLabel_.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width/2-(AttrSprite.getContentSize().width+3*appDelegate.Retina+FPSLabel_.getContentSize().width)/2+AttrSprite.getContentSize().width+3*appDelegate.Retina,7*appDelegate.Retina));
	
									xMenuItem.addChild(FPSLabel_);
									
									// The tag is set before the card is stored, matching the index
									// this item_info gets in array_data below.
									xMenuItem.setTag(tag_index);
									
									//특별한 아이템 처리
									if(Integer.parseInt(item_info.ability_amount) != 0)
									{
										// Badge drawn at the top-left corner, 1*Retina past the
										// left and top edges. The parseInt above throws on an
										// empty or missing ability_amount, which ends the parse.
										CCSprite SpecialSprite = appDelegate.sprite("Special_Item.png");
										SpecialSprite.setAnchorPoint(CGPoint.ccp(0, 0));
										SpecialSprite.setPosition(CGPoint.ccp(-1*appDelegate.Retina, xMenuItem.getContentSize().height - SpecialSprite.getContentSize().height + 1*appDelegate.Retina));
										xMenuItem.addChild(SpecialSprite);
									}
									
									// The card and its data are appended together, which keeps
									// both lists aligned with the tag.
									array.add(xMenuItem);
									array_data.add(item_info);
									
									// Incremented only here in this branch, so skipped (unowned)
									// items do not leave gaps in the tags.
									tag_index++;
								}
							}
							else if("ShopCloth".equals(scene_name)) //아이템샵 처리
							{		
								
								// The clothing shop lists items the player does not own yet,
								// limited to the level given in Value1. Ownership comes from the
								// OwnerClothArr status object rather than from the per-closet
								// character lists.
								AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
								// A null list means nothing is owned, so every item of the right
								// level can be listed.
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
								
								// String comparison of level with Value1. Value1 "2" matches only
								// items whose level text is exactly "2".
								if(!IS_BUY && item_info.level.equals(Value1))
								{
									// Shop cards use the images named in the XML rather than the
									// fixed home background. The icon sits 17*Retina above center
									// to leave room for the price row.
									CCMenuItem xMenuItem = appDelegate.item(item_info.item_img_normal, item_info.item_img_touch, this, "Item_Selection_Callback");
									
									String item_icon_name = String.format("%s.png", item_info.itemid);
									CCSprite ItemDPSprite = appDelegate.sprite(item_icon_name);
									ItemDPSprite.setAnchorPoint(CGPoint.ccp(0, 0));
									ItemDPSprite.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width/2-ItemDPSprite.getContentSize().width/2, xMenuItem.getContentSize().height/2-ItemDPSprite.getContentSize().height/2+17*appDelegate.Retina));
									xMenuItem.addChild(ItemDPSprite);
									
									// Any value other than the text "0" shows the attraction row
									// at 23*Retina, so an absent or empty attraction still draws a
									// label.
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
									// Coin and cash prices use the same spot at the bottom-left.
									// Each is drawn only when its text is not "0".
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
										// The price is centered in the space right of the icon: (w
										// - icon - 5R)/2 - label/2 + icon. For w=100, icon=20,
										// label=30 and R=1 this gives 37.5 - 15 + 20 = 42.5.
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
									
									// Event-shop cards are filtered by the season tag kept in the
									// stress field. A card that fails the filter is built but
									// never added, so it does not use a tag.
									if(appDelegate.IS_EVENT_SHOP)
									{
										// When both season constants are nonzero, only cards whose
										// stress is "winter" are kept. Otherwise only "summer"
										// cards are kept.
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
										// Outside the event shop, only cards whose stress is "0"
										// or "pet" are listed. A null stress throws here and ends
										// the parse.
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
						// Any SHOP entry turns on the first auto-offset with one card of
						// adjustment.
						IS_AUTOSCROLL = true;
						auto_scroll_adjust = 1;
						
						AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
						// The current star count comes back as text and is parsed on every SHOP
						// entry. need_star counts as 0 when the XML has none, so such entries
						// never lock.
						String now_star_str = appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.St_Star);
						int now_star = Integer.parseInt(now_star_str);
						
						int item_star = 0;
						if(item_info.need_star != null)
						{
							item_star = Integer.parseInt(item_info.need_star);
						}
						
						CCMenuItem xMenuItem = appDelegate.item(item_info.item_img_normal, item_info.item_img_touch, this, "Item_Selection_Callback");
						
						// The title comes from a string resource named "<itemid>_title" in
						// lowercase, so "Shop_A" looks up "shop_a_title".
						String Shop_title_name = String.format("%s_title", item_info.itemid);
						int ShopresId = CCDirector.sharedDirector().getActivity().getResources().getIdentifier(Shop_title_name.toLowerCase(), "string", CCDirector.sharedDirector().getActivity().getPackageName());
						
						// Title size is (15 + font_adjust) * Retina, where font_adjust is a
						// numeric string resource. With font_adjust "0" and Retina 2 the size is
						// 30.
						CCLabel TitleLabel = CCLabel.makeLabel(CCDirector.sharedDirector().getActivity().getResources().getString(ShopresId), 
								CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), ( 15 + Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) )  * appDelegate.Retina);
						TitleLabel.setColor(ccColor3B.ccc3(100, 0, 0));
						TitleLabel.setAnchorPoint(CGPoint.ccp(0, 0));
						TitleLabel.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width/2-TitleLabel.getContentSize().width/2,xMenuItem.getContentSize().height - TitleLabel.getContentSize().height - 10*appDelegate.Retina));
						
						xMenuItem.addChild(TitleLabel);
						
						// Stars below the requirement lock the card. The type is rewritten to
						// "LOCK" so the tap handler shows a popup instead of opening the shop, and
						// lock_cal_num feeds the first-offset calculation.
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
							
							// During the event, a locked card may also get a caption whose
							// threshold depends on the FRIEND_NUMBER count stored in the
							// "MyPrefsFile" preferences, which defaults to 0.
							if(appDelegate.IS_EVENT_SHOP && AppDelegate.WINTER_KAKAO_EVENT_FRIEND_LOCK)
							{
								// Mode 0 is private preferences. The same key is read again in
								// Item_Selection_Callback, so both places agree on the count.
								SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);
								int f_number = settings.getInt("FRIEND_NUMBER", 0);
								if(AppDelegate.KAKAO_BINARY == 1)
								{
									// With the binary flag at 1, level "3" cards show the caption
									// while fewer than 5 are counted and every other level while
									// fewer than 10 are counted. The purchase gating in the
									// ShopCloth callback uses the same thresholds.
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
							// Unlocked SHOP cards are marked "UNLOCK". Only the exact "LOCK" value
							// changes the tap behaviour.
							item_info.type = "UNLOCK";
						}
						
						// SHOP cards are always added, locked or not, so every shop stays visible
						// in the strip.
						xMenuItem.setTag(tag_index);
						array.add(xMenuItem);
						array_data.add(item_info);
						tag_index++;
					}
					else if("House".equals(item_info.dist))
					{
						
						// House upgrades list only levels above the current home level. Levels
						// already reached are dropped.
						AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
						String now_home_level_str = appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.Home_Level);
						int now_home_level = Integer.parseInt(now_home_level_str);
						// Only next_level is offered unlocked. With home level 2, level 3 is open,
						// levels 4 and up get a lock overlay, and levels 1 and 2 are left out.
						int next_level = now_home_level+1;
						int item_level = Integer.parseInt(item_info.level);
						
						// parseInt on the level text throws for an empty value and ends the parse,
						// so every House entry needs a numeric level.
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
							// Levels beyond the next one get the lock background and a centered
							// lock icon on top of the price row, which was already drawn.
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
							
							xMenuItem.setTag(tag_index);
							array.add(xMenuItem);
							array_data.add(item_info);
							tag_index++;
						}
					}
					else if("FOOD".equals(item_info.dist))
					{
						// Food and bank entries ignore level. Only Category decides whether they
						// are listed.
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
									// With the sale flag stored in preferences, an entry priced
									// "19" cash is rewritten on the Item itself to "15" before the
									// cash label reads it. The label and any later purchase both
									// use the reduced price.
									if(settings.getBoolean("V_SALE_ENERGY_EVENT", false))
									{
										String tempStr = item_info.cash;
										if("19".equals(tempStr))
										{
											// Only the exact text "19" is discounted. Other prices
											// are left unchanged even while the sale flag is on.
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
								// Only item_food_05 gets the "new" corner mark, drawn 2.1*Retina
								// past the left edge.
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
								
								// Stress relief is drawn with a leading minus, so stress "5" shows
								// as "-5". The label is built from the same digit atlas as the
								// other numbers.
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
						// Bank cards are filtered only by Category. Their labels depend on the
						// category (GET_CASH or GET_COIN) and on whether the type is "FREE".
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
								// Paid cash packs show the amount at 35*Retina, a bonus line for
								// every pack except cash_10, and a "GET CASH!" caption at the
								// bottom.
								if(!"FREE".equals(item_info.type))
								{
									Bitmap.Config currentFormat = CCTexture2D.defaultAlphaPixelFormat();
									CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
									CCLabelAtlas get_cash_label = appDelegate.label("0", "item_number.png", (int)appDelegate.Retina*6, (int)appDelegate.Retina*8, '+');
									CCTexture2D.setDefaultAlphaPixelFormat(currentFormat);
									get_cash_label.setString(item_info.cash);
									get_cash_label.setAnchorPoint(CGPoint.ccp(0, 0));
									get_cash_label.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width/2-get_cash_label.getContentSize().width/2,25*appDelegate.Retina+10*appDelegate.Retina));
									xMenuItem.addChild(get_cash_label);
									
									// The bonus text takes the percentage from the level field, so
									// level "20" shows "+20% More". The %% in the format prints a
									// literal percent sign.
									if(!("cash_10").equals(item_info.itemid))
									{
										String discountMents = String.format("+%s%% More", item_info.level);
		
										CCLabel DiscountLabel = CCLabel.makeLabel(discountMents, 
												CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), ( 8 + Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)))  * appDelegate.Retina);
										DiscountLabel.setColor(ccColor3B.ccc3(255, 20, 20));
										DiscountLabel.setAnchorPoint(CGPoint.ccp(0, 0));
										DiscountLabel.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width/2-DiscountLabel.getContentSize().width/2,get_cash_label.getPosition().y - DiscountLabel.getContentSize().height - 3.3f*appDelegate.Retina));
										
										xMenuItem.addChild(DiscountLabel);
									}
									
									CCLabel FreeLabel = CCLabel.makeLabel("GET CASH!", 
											CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_name), ( 9 + Integer.parseInt(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.font_adjust)) )  * appDelegate.Retina);
									FreeLabel.setColor(ccColor3B.ccc3(0, 0, 0));
									FreeLabel.setAnchorPoint(CGPoint.ccp(0, 0));
									FreeLabel.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width/2-FreeLabel.getContentSize().width/2,5*appDelegate.Retina));
									xMenuItem.addChild(FreeLabel);
		
								}
								else
								{
									// Free entries move the icon down to 10*Retina above center,
									// replacing the +20*Retina placement, because they show no
									// amount row.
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
								// Free coin entries get a caption only. Paid coin packs show their
								// amount, bonus and caption only when the cash field is not "0".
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
									// The pixel format saved above the if is restored inside it,
									// after the atlas is created.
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
							
							// The ad-free entry is dropped once appDelegate reports it bought.
							// Every other matching bank entry is always listed.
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
						// Stays true unless a SKIN or HAIR rule below excludes the entry. Only
						// then is the card skipped.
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
							// The first-run scene and all HAIR and SKIN cards use the fixed
							// "First" background. Other beauty cards use the images from the XML.
							if(!"First".equals(scene_name) && !"HAIR".equals(item_info.category)
									&& !"SKIN".equals(item_info.category))
							{
								xMenuItem = appDelegate.item(item_info.item_img_normal, item_info.item_img_touch, this, "Item_Selection_Callback");
							}
							else
							{
								xMenuItem = appDelegate.item("item_bg_First.png", "item_bg_First_T.png", this, "Item_Selection_Callback");
							}
							
							// Beauty services turn on the first auto-offset with three cards of
							// adjustment and get the attraction, coin, energy and star-lock rows.
							if("SERVICE".equals(item_info.category))
							{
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
									// Attraction uses the larger top_number atlas (8x10 glyphs
									// scaled by Retina), placed 36*Retina below the card's top.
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
									// English uses a 10-point base for the service name and other
									// languages use 11. Both are added to font_adjust and scaled
									// by Retina.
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
								
								// Same star lock as SHOP cards, with a lock background inset by
								// half a Retina, a lock icon raised 10*Retina, and the required
								// stars shown at 19*Retina.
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
								// The story alert is attached only while a story is loaded and its
								// status is not Story_End, and only to the service whose id equals
								// the story's Sub_Location.
								if (nowstory != null && 
										appDelegate.get_story_status(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.Story_Status)) != AppDelegate.Story_Status_Type.Story_End)
								{
									if(nowstory.Location == AppDelegate.Story_Location.SB_Beauty && nowstory.Sub_Location.equals(item_info.itemid))
									{
										CCSprite animatingStoryAlert = appDelegate.sprite("Story_Alert1.png");
										
										animatingStoryAlert.setAnchorPoint(CGPoint.ccp(0, 0));
										
										// Two-frame animation that alternates between the two
										// alert images over 0.7 s. CCRepeatForever keeps it
										// running until the sprite is removed.
										CCAnimation StoryAlertAnim = CCAnimation.animation("Story_Beauty");
										CCSprite storyalert2_t = appDelegate.sprite("Story_Alert2.png");
										CCSprite storyalert1_t = appDelegate.sprite("Story_Alert1.png");
										StoryAlertAnim.addFrame(storyalert2_t.getTexture());
										StoryAlertAnim.addFrame(storyalert1_t.getTexture());
										CCAnimate StoryAlertAnimAction = CCAnimate.action(0.7f, StoryAlertAnim, true);
										
										animatingStoryAlert.setPosition(CGPoint.ccp(xMenuItem.getContentSize().width/2-animatingStoryAlert.getContentSize().width/2,xMenuItem.getContentSize().height/2-animatingStoryAlert.getContentSize().height/2));
										// z and tag 2000 put the alert above the other
										// decorations. The tag is what the tap handlers use to
										// remove it.
										xMenuItem.addChild(animatingStoryAlert, 2000, 2000);
										animatingStoryAlert.runAction(CCRepeatForever.action(StoryAlertAnimAction));
										
										// If several cards matched, the last one wins, and the tap
										// handler removes tag 2000 from that card only.
										StoryAlertItemMenu = xMenuItem; 
									}
								}
								
								
							}
							else if("SKIN".equals(item_info.category))
							{
								
								// SKIN entries typed "Normal" are skipped. The rest have their
								// type reset to "" and then re-marked for the tap handler.
								if("Normal".equals(item_info.type))
								{
									IS_ADD = false;
								}
								else
								{
									// Reset first so a type from the XML cannot leak through. The
									// tap handler then treats "" as a normal selectable skin.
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
								// With Value1 "OWNER", the strip lists only owned hair. Every such
								// card is typed "OWNER" and included only when chek_ownhair
								// confirms the id.
								if ("OWNER".equals(Value1) )
								{
									item_info.type = "OWNER";
									
									String temp_imgpath = String.format("%s.png", item_info.itemid);
									// An unowned hair entry is built but left out through IS_ADD,
									// so it takes no tag.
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
									// Excluded: "Normal" entries, entries with stress "1" in the
									// first-run scene, and the hair0 entry in every other scene.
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
									
									// For hair, an energy value of "1" marks the card as new with
									// a corner badge drawn 2.1*Retina past the left edge.
									if( item_info.energy.equals("1") )
									{
										CCSprite spNewMark = appDelegate.sprite("hair-shop_new.png");
										spNewMark.setAnchorPoint(CGPoint.ccp(0, 0));
										spNewMark.setPosition(CGPoint.ccp(-2.1f*appDelegate.Retina, xMenuItem.getContentSize().height - spNewMark.getContentSize().height + 2.0f*appDelegate.Retina));
										xMenuItem.addChild(spNewMark);
									}
									
									if(!("First").equals(scene_name))
									{
										// The hair the character already wears is marked "LOCK"
										// outside the first-run scene. In the first-run scene
										// every listed hair is marked "FIRST", which routes taps
										// to FirstScene.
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
							
							// Only entries that survived the SKIN and HAIR rules take a tag.
							// SERVICE and other beauty categories always reach here with IS_ADD
							// true.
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
						// Acting entries are all listed. Only the SERVICE category gets the
						// acting, coin, energy and lock decorations.
						AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
						String now_star_str = appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.St_Star);
						int now_star = Integer.parseInt(now_star_str);
						
						int item_star = 0;
						if(item_info.need_star != null)
						{
							item_star = Integer.parseInt(item_info.need_star);
						}
						
						CCMenuItem xMenuItem = appDelegate.item(item_info.item_img_normal, item_info.item_img_touch, this, "Item_Selection_Callback");
						
						// Acting services get the same layout as beauty services, but read the
						// acting value instead of attraction and place it 40*Retina below the top.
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
	
						// Every ACTING entry is appended, including categories other than SERVICE,
						// which keep a plain card.
						xMenuItem.setTag(tag_index);
						array.add(xMenuItem);
						array_data.add(item_info);
						tag_index++;
					}

				}
			}
			// Advancing at the bottom means an <item> is handled only when the outer loop lands on
			// its start tag.
			eventType = xml_paser.next();
			}
			catch(Exception e)
			{
				// A failure ends the whole parse and keeps the cards already built. The layout
				// below runs on whatever was collected.
				break;
			}
		}
	
		// Closed before layout so the parser is released even when the loop stopped early through
		// the catch.
		xml_paser.close();
		// Adds every card to the menu and sums the scroll extent in parse order, which is also tag
		// order.
		for (int i = 0; i<array.size(); i++)
		{
			CCMenuItem item = array.get(i);
			
			item.setContentSize(CGSize.make(item.getContentSize().width, item.getContentSize().height));
			item.setPosition(CGPoint.make(item.getPosition().x, item.getPosition().y));
			
			item_num++;
			
			itemMenu.addChild(item);
			// The axis is decided by ScrollType alone. temp_item_size and each_item_size keep the
			// last card's size, so the step and offset maths assume equal card sizes.
			if("HOR".equals(ScrollType))
			{
				ScrollContentSize_ += item.getContentSize().width;
				temp_item_size = item.getContentSize().width;
				each_item_size = (int)item.getContentSize().width;
			}
			else
			{
				ScrollContentSize_ += item.getContentSize().height;
				temp_item_size = item.getContentSize().height;
				each_item_size = (int)item.getContentSize().height;
			}
					
			// The 1.5 gap is added only between cards, so n cards add (n-1)*1.5. This matches the
			// padding given to alignItemsHorizontally and alignItemsVertically below.
			if(i+1 < array.size())
			{
				ScrollContentSize_ += 1.5f;
			}
		}
		
		// With no cards the method returns before the inner layer is attached. The scroll and tap
		// methods that look it up by tag then get null.
		if (array.size() == 0)
		{
			return;
		}
		
		
		// itemMenu was created at the start of this method, so this test passes once any card
		// exists.
		if (itemMenu != null)
		{
			if("HOR".equals(ScrollType))
			{
				// Alignment centers the row on the menu's position, so placing the menu at half
				// the content width puts the first card's left edge at x 0 of the inner layer.
				// Vertically it is centered in the scroll window.
				itemMenu.alignItemsHorizontally(1.5f);
				itemMenu.setPosition(CGPoint.ccp(ScrollContentSize_ / 2, scrollWindowRect.origin.y + scrollWindowRect.size.height / 2));
			}
			else
			{
				// Cards run top to bottom, centered on the menu's position. Placing the menu at
				// half the content height makes the column span y 0 to ScrollContentSize_ in the
				// inner layer.
				itemMenu.alignItemsVertically(1.5f);
				
				itemMenu.setPosition(CGPoint.ccp(scrollWindowRect.origin.x + scrollWindowRect.size.width / 2, ScrollContentSize_ / 2));
			}

			// Taps are relayed by ccTouchesEnded instead, so a drag that starts on a card never
			// triggers it.
			itemMenu.setIsTouchEnabled(false);
			scrollLayer.addChild(itemMenu, 4, Z.kMenu.value());
		}
		
		
		// Chooses where the horizontal strip starts. Vertical strips always start with their top
		// in view.
		if("HOR".equals(ScrollType))
		{
			//Shop 처리
			boolean IS_AUTO_SET = false;
			if("SHOP".equals(Scene_name))
			{
				// The offset is used only if enough cards are unlocked: at least 3 in the SHOP
				// scene and at least 4 elsewhere. With 6 shops and 4 locked, 4 <= 3 fails and the
				// strip starts at its left edge.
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
				// Number of cards to scroll past: unlocked cards minus the adjustment. A beauty
				// strip with 10 cards, 2 locked and adjustment 3 gives 10 - 2 - 3 = 5.
				int temp_num = (int) (item_num - lock_cal_num - auto_scroll_adjust);
				// Gap total for those cards, truncated to int. For 5 cards, (int)(1.5*4) = 6. Both
				// this and the count are clamped to 0 below.
				int padding = (int) (1.5f * (float)(temp_num-1));
					
				// Negative counts are clamped so the offset never moves the strip to the right of
				// the window origin.
				if(temp_num < 0)
				{
					temp_num = 0;
				}
				if(padding < 0)
				{
					padding = 0;
				}
				
				// With 100 wide cards and 5 cards to pass, the base offset is 500.
				float adjust_position = (float) (temp_item_size * temp_num);
				
				if("SHOP".equals(Scene_name))
				{
					// In the SHOP scene, one locked card backs off half a card and drops the gap
					// total. With 6 shops, 1 locked, adjustment 1 and width 100: 4*100 - 50 = 350.
					if(lock_cal_num == 1)
					{
						padding = 0;
						adjust_position = (float) (adjust_position - temp_item_size / 2.0);
					}
					else if(lock_cal_num == 0)
					{
						// With no locked shop, the offset backs off 1.25 cards, so 5 unlocked
						// shops with width 100 give (5-1)*100 - 100 - 25 = 275.
						padding = 0;
						adjust_position = (float) (adjust_position - temp_item_size);
						adjust_position = (float) (adjust_position - (temp_item_size / 4.0));
					}
				}
				else
				{
					// Outside SHOP, only the no-lock case is changed, by 0.9 of a card. Other lock
					// counts keep the full offset plus the gap total.
					if(lock_cal_num == 0)
					{
						adjust_position = (float) (adjust_position - (temp_item_size*0.9));
					}
				}
				
				
				// The inner layer moves left by the offset plus gaps. In the 350 example with
				// window origin 10, it sits at x = 10 - 350 = -340.
				scrollLayer.setPosition(CGPoint.make(scrollWindowRect.origin.x-(padding+adjust_position), 0));
			}
			else
			{
				// Without auto-offset, the first card's left edge sits at the window origin.
				scrollLayer.setPosition(CGPoint.make(scrollWindowRect.origin.x, 0));
			}

		}
		else
		{
			// Vertical strips start with their top card at the window's top: a content height of
			// 404.5 and a window 300 tall put the layer at y = 300 - 404.5 = -104.5. The window
			// origin's y is not added.
			scrollLayer.setPosition(CGPoint.make(0, 0 - ScrollContentSize_ + scrollWindowRect.size.height));			
		}
		
		// Attached under the Z.kScrollLayer tag. Every later lookup of the inner layer depends on
		// this tag.
		addChild(scrollLayer, 4, Z.kScrollLayer.value());
		
	}
	
	
	
	/**
	 * Arrow-button step toward the start: each call adds one pitch (each_item_size + 1.5) while
	 * the offset is negative, then jumps the inner layer there at once through CCPlace. With 100
	 * wide cards, -101.5 becomes 0 and further calls do nothing.
	 */
	public void left_scroll()
	{
		CCLayer scrollLayer = (CCLayer)this.getChildByTag(Z.kScrollLayer.value());
		// The check uses the button offset, not the layer's current position, so a drag in between
		// is ignored and the next step places the layer from the button offset.
		if(adjust_position_scroll < 0)
		{
			adjust_position_scroll = adjust_position_scroll + (each_item_size + 1.5f);
			CCFiniteTimeAction moveAction = CCPlace.action(CGPoint.make(scrollWindowRect_.origin.x+adjust_position_scroll, 0));

			scrollLayer.runAction(moveAction);
		}
	}
	
	/**
	 * Arrow-button step toward the end: subtracts one pitch while the offset is at least
	 * -pitch*(item_num-3). With 6 cards 100 wide the limit is -304.5, and the offset can reach
	 * -406 (four steps) before further calls stop.
	 */
	public void right_scroll()
	{
		CCLayer scrollLayer = (CCLayer)this.getChildByTag(Z.kScrollLayer.value());
		// The comparison is inclusive, so one more step is allowed when the offset sits exactly on
		// the limit. Pitches ending in .5 are exact in float, so the equality check holds.
		if(adjust_position_scroll >= -(each_item_size + 1.5f)*(item_num-3))
		{
			adjust_position_scroll = adjust_position_scroll - (each_item_size + 1.5f);
			CCFiniteTimeAction moveAction = CCPlace.action(CGPoint.make(scrollWindowRect_.origin.x+adjust_position_scroll, 0));
	
			scrollLayer.runAction(moveAction);
		}
	}

	/**
	 * Values are passed to characterLayer.UndressCharacter to say which worn part to remove. The
	 * names follow the clothing categories used in Item_Selection_Callback.
	 */
	public static enum Chracter_Tag{
		kTagSkin (1),
		kTagHair (2),
		kTagTop (3),
		kTagPants (4),
		kTagOnepiece (5),
		kTagShoes (6),
		kTagNeck (7),
		kTagBag (8),
		kTagHompi (9),
		kTagHair2 (10);
		
		private final int value;
		public int value(){return value;}
		Chracter_Tag (int value) {
			this.value = value;					
		}
	}
	
	/**
	 * Runs when the menu fires a card, which happens only through the relayed tap in
	 * ccTouchesEnded and menuItemTouched. The sender's tag selects the Item, dist chooses the
	 * parent scene flow, and IS_RETOUCH separates a first tap from a second tap on the same card.
	 */
	public void Item_Selection_Callback(Object sender)
	{
		CCMenuItem tempMenu = (CCMenuItem) sender;
		// Character Dressing, Undressing...
		boolean IS_RETOUCH = false;
		// A second tap on the same card means "confirm". After a tap on another card, the next tap
		// on this one counts as a first tap again.
		if(touch_item == tempMenu.getTag())
		{
			IS_RETOUCH = true;
		}
		touch_item = tempMenu.getTag();
		
		// array_data is always set by initMakeScroll, so this mainly protects a layer that was
		// never initialised.
		if(array_data != null)
		{
			// The tag is an index into array_data, so the data lookup holds only while tags stay
			// dense from 0.
			Item item_data = (Item) array_data.get(tempMenu.getTag());	// Get Item Data
			// Clothing plays the press sound on every tap, then either equips directly in the home
			// wardrobe or runs the try-then-buy flow in the shop.
			if("CLOTHE".equals(item_data.dist))
			{
				SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
				if("HOMEChangeCloth".equals(Scene_name))
				{
					// The parent must be a HomeChangeClothScene when the scene name is
					// "HOMEChangeCloth". Otherwise the cast throws.
					HomeChangeClothScene homeclothscene = (HomeChangeClothScene)this.getParent();
					homeclothscene.showUndressBtn();
					
					AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
					// Cloth wear
					if(item_data.itemid.equals(appDelegate.s_chracter.Top_Id) ||
							item_data.itemid.equals(appDelegate.s_chracter.Pants_Id) ||
							item_data.itemid.equals(appDelegate.s_chracter.Onepiece_Id) ||
							item_data.itemid.equals(appDelegate.s_chracter.Shoes_Id) ||
							item_data.itemid.equals(appDelegate.s_chracter.Neck_Id) ||
							item_data.itemid.equals(appDelegate.s_chracter.Bag_Id))
					{
		
					}
					
					// The scene is told the new item before the character's slot ids change below.
					homeclothscene.Set_Now_Item(item_data);
					// Each category writes its slot id on s_chracter. PANTS, SHOES and NECK also
					// store "YES" when the type is "UP", and ONEPIECE when it is "DW". PET writes
					// to s_extra_data instead.
					if("TOP".equals(item_data.category))
					{
						appDelegate.s_chracter.Top_Id = item_data.itemid;
					}
					else if("PANTS".equals(item_data.category))
					{
						appDelegate.s_chracter.Pants_Id = item_data.itemid;
						// Any type other than exactly "UP" stores "NO", so the flag is rewritten
						// on every equip of that slot.
						if("UP".equals(item_data.type))
						{
							appDelegate.s_chracter.Pants_UP = "YES";
						}
						else
						{
							appDelegate.s_chracter.Pants_UP = "NO";
						}
					}
					else if("ONEPIECE".equals(item_data.category))
					{
						appDelegate.s_chracter.Onepiece_Id = item_data.itemid;
						if("DW".equals(item_data.type))
						{
							appDelegate.s_chracter.Onepiece_DW = "YES";
						}
						else
						{
							appDelegate.s_chracter.Onepiece_DW = "NO";
						}
					}
					else if("SHOES".equals(item_data.category))
					{
						appDelegate.s_chracter.Shoes_Id = item_data.itemid;
						if("UP".equals(item_data.type))
						{
							appDelegate.s_chracter.Shoes_UP = "YES";
						}
						else
						{
							appDelegate.s_chracter.Shoes_UP = "NO";
						}
					}
					else if("NECK".equals(item_data.category))
					{
						appDelegate.s_chracter.Neck_Id = item_data.itemid;
						if("UP".equals(item_data.type))
						{
							appDelegate.s_chracter.Neck_UP = "YES";
						}
						else
						{
							appDelegate.s_chracter.Neck_UP = "NO";
						}
					}
					else if("BAG".equals(item_data.category))
					{
						appDelegate.s_chracter.Bag_Id = item_data.itemid;
					}
					else if("PET".equals(item_data.category))
					{
						appDelegate.s_extra_data.Pet_Id = item_data.itemid;
					}
					
					// Set Cloth Array
					ArrayList<Item> set_cloth_list_r;
					// Rebuilds the worn list: entries of other categories are kept and the new
					// item is appended, so re-equipping a category replaces its old entry and the
					// list does not grow.
					set_cloth_list_r = new ArrayList<Item> ();
					
					ArrayList<Item> ClothArr_t = null;
					// In the eMOVIE_CITY area the main character's list is always used. Elsewhere
					// the list follows selectedCloset, and an unknown closet leaves ClothArr_t
					// null, so the new list holds only this item.
					if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY)
					{
						ClothArr_t = appDelegate.s_chracter.SetClothArr;
					}
					else
					{
						if(appDelegate.selectedCloset == AppDelegate.AREA_CODE.eMOVIE_CITY)
							ClothArr_t = appDelegate.s_chracter.SetClothArr;
						else if(appDelegate.selectedCloset == AppDelegate.AREA_CODE.eGALLYWOOD)
							ClothArr_t = appDelegate.s_chracter_garlic.SetClothArr;
						else if(appDelegate.selectedCloset == AppDelegate.AREA_CODE.eVENUS)
							ClothArr_t = appDelegate.s_chracter_venus.SetClothArr;
					}
					
					// A null list counts as empty. Entries whose category is null throw here.
					if(ClothArr_t != null)
					{
						for(int i = 0;i < ClothArr_t.size();i++)
						{
							Item cloth_item = (Item) ClothArr_t.get(i);
							if(!cloth_item.category.equals(item_data.category))
							{
								set_cloth_list_r.add(cloth_item);
							}
						}
					}
					// The new list is written back to the same character the old one came from.
					set_cloth_list_r.add(item_data);
					if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY)
					{
						appDelegate.s_chracter.SetClothArr = set_cloth_list_r;
					}
					else
					{
						if(appDelegate.selectedCloset == AppDelegate.AREA_CODE.eMOVIE_CITY)
							appDelegate.s_chracter.SetClothArr = set_cloth_list_r;
						else if(appDelegate.selectedCloset == AppDelegate.AREA_CODE.eGALLYWOOD)
							appDelegate.s_chracter_garlic.SetClothArr = set_cloth_list_r;
						else if(appDelegate.selectedCloset == AppDelegate.AREA_CODE.eVENUS)
							appDelegate.s_chracter_venus.SetClothArr = set_cloth_list_r;
					}
					
					// Tops and pants cannot be worn with a one-piece: choosing one removes the
					// other from the character layer.
					if("TOP".equals(item_data.category) || "PANTS".equals(item_data.category))
					{
						characterLayer.UndressCharacter(Chracter_Tag.kTagOnepiece.value(), null, true);
					}
					if("ONEPIECE".equals(item_data.category))
					{
						characterLayer.UndressCharacter(Chracter_Tag.kTagTop.value(), null, true);
						characterLayer.UndressCharacter(Chracter_Tag.kTagPants.value(), null, true);
					}
					
					// Outfit effects are recomputed before the attraction display and the
					// character sprite are refreshed. The quest trigger fires on every home
					// clothing change.
					appDelegate.Set_Cloth_Effect();
					substatusLayer.UpdateAttraction();
					characterLayer.UpdateCharacter(item_data);
					// QUEST CHECK
					appDelegate.DoneTriger("quest4");
					
					// Known ability names pick a format string that is filled with ability_amount,
					// for example "10" into the buff_movie_coin text. Any other ability shows
					// "NO".
					if("buff_audition_pass".equals(item_data.ability))
					{
						homeclothscene.SetClothLabel(String.format(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.buff_audition_pass), item_data.ability_amount));
					}
					else if("buff_energy_fast".equals(item_data.ability))
					{
						homeclothscene.SetClothLabel(String.format(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.buff_energy_fast), item_data.ability_amount));
					}
					else if("buff_movie_coin".equals(item_data.ability))
					{
						homeclothscene.SetClothLabel(String.format(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.buff_movie_coin), item_data.ability_amount));
					}
					else if("buff_movie_star".equals(item_data.ability))
					{
						homeclothscene.SetClothLabel(String.format(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.buff_movie_star), item_data.ability_amount));
					}
					else
					{
						homeclothscene.SetClothLabel("NO");
					}

					// The display name is the string resource named after the lowercased item id.
					int itemId =  CCDirector.sharedDirector().getActivity().getResources().getIdentifier(item_data.itemid.toLowerCase(), "string", CCDirector.sharedDirector().getActivity().getPackageName());
					homeclothscene.SetClothNameLabel(CCDirector.sharedDirector().getActivity().getResources().getString(itemId));
				}
				else if("ShopCloth".equals(Scene_name))
				{
					// The shop lets the player try clothes on: a first tap on an unowned item adds
					// a buy overlay and removes conflicting pieces, and a second tap checks funds
					// and hands the item to Get_Cloth.
					ShopClothScene shopclothscene = (ShopClothScene)this.getParent();
					shopclothscene.showUndressBtn();
					
					AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
					
					boolean IS_BUY = false;
					
					// Check Buy 
					ArrayList<String> tempOwner = (ArrayList<String>) appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.OwnerClothArr);
					// Ownership is checked against the same OwnerClothArr list that initMakeScroll
					// used to hide owned items.
					if(tempOwner != null)
					{
						for(int index = 0;index < tempOwner.size();index++)
						{
							String ar_item_id = (String) tempOwner.get(index);
							if(item_data.itemid.equals(ar_item_id))
							{
								IS_BUY = true;
							}
						}
					}
					
					// Only unowned items get the buy overlay and the purchase checks. Owned items
					// just clear the previous overlay.
					if(!IS_BUY)
					{
						if(!IS_RETOUCH)
						{
							// Removes the overlay from the card picked before, so only the newly
							// tapped card shows a buy button.
							if(pickItemMenu != null)
							{
								pickItemMenu.removeChildByTag(1000, true);
							}
							
							// During the event with the friend lock on, the buy overlay appears
							// only when enough friends are counted: 5 for level "3" and 10 for
							// other levels when the binary flag is 1. With the flag at any other
							// value it always appears.
							if(appDelegate.IS_EVENT_SHOP && AppDelegate.WINTER_KAKAO_EVENT_FRIEND_LOCK)
							{
								// Event Lock Cloth
								SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);
								int f_number = settings.getInt("FRIEND_NUMBER", 0);
								if(AppDelegate.KAKAO_BINARY == 1)
								{
									if("3".equals(item_data.level))
									{
										if(f_number >= 5)
										{
											// Buy
											CCSprite BuyBGSprite = appDelegate.sprite("item_bg_C_pre.png");
											BuyBGSprite.setAnchorPoint(ccp(0.0f, 0.0f));
											BuyBGSprite.setPosition(ccp(0.0f, 0.0f));
											
											CCSprite BuySprite = appDelegate.sprite("btn_buy_n.png");
											BuySprite.setAnchorPoint(ccp(0.0f, 0.0f));
											BuySprite.setPosition(ccp(BuyBGSprite.getContentSize().width / 2 - BuySprite.getContentSize().width / 2, BuyBGSprite.getContentSize().height / 2 - BuySprite.getContentSize().height / 2));
											BuyBGSprite.addChild(BuySprite);
											tempMenu.addChild(BuyBGSprite, 1000, 1000);
										}
									}
									else
									{
										if(f_number >= 10)
										{
											// Buy
											CCSprite BuyBGSprite = appDelegate.sprite("item_bg_C_pre.png");
											BuyBGSprite.setAnchorPoint(ccp(0.0f, 0.0f));
											BuyBGSprite.setPosition(ccp(0.0f, 0.0f));
											
											CCSprite BuySprite = appDelegate.sprite("btn_buy_n.png");
											BuySprite.setAnchorPoint(ccp(0.0f, 0.0f));
											BuySprite.setPosition(ccp(BuyBGSprite.getContentSize().width / 2 - BuySprite.getContentSize().width / 2, BuyBGSprite.getContentSize().height / 2 - BuySprite.getContentSize().height / 2));
											BuyBGSprite.addChild(BuySprite);
											tempMenu.addChild(BuyBGSprite, 1000, 1000);
										}
									}
								}
								else
								{
									// Buy
									CCSprite BuyBGSprite = appDelegate.sprite("item_bg_C_pre.png");
									BuyBGSprite.setAnchorPoint(ccp(0.0f, 0.0f));
									BuyBGSprite.setPosition(ccp(0.0f, 0.0f));
									
									CCSprite BuySprite = appDelegate.sprite("btn_buy_n.png");
									BuySprite.setAnchorPoint(ccp(0.0f, 0.0f));
									BuySprite.setPosition(ccp(BuyBGSprite.getContentSize().width / 2 - BuySprite.getContentSize().width / 2, BuyBGSprite.getContentSize().height / 2 - BuySprite.getContentSize().height / 2));
									BuyBGSprite.addChild(BuySprite);
									tempMenu.addChild(BuyBGSprite, 1000, 1000);
								}
							}
							else
							{
								// Buy
								CCSprite BuyBGSprite = appDelegate.sprite("item_bg_C_pre.png");
								BuyBGSprite.setAnchorPoint(ccp(0.0f, 0.0f));
								BuyBGSprite.setPosition(ccp(0.0f, 0.0f));
								
								CCSprite BuySprite = appDelegate.sprite("btn_buy_n.png");
								BuySprite.setAnchorPoint(ccp(0.0f, 0.0f));
								BuySprite.setPosition(ccp(BuyBGSprite.getContentSize().width / 2 - BuySprite.getContentSize().width / 2, BuyBGSprite.getContentSize().height / 2 - BuySprite.getContentSize().height / 2));
								BuyBGSprite.addChild(BuySprite);
								tempMenu.addChild(BuyBGSprite, 1000, 1000);
							}
							
							// Undressing...
							if("TOP".equals(item_data.category) || "PANTS".equals(item_data.category))
							{
								characterLayer.UndressCharacter(Chracter_Tag.kTagOnepiece.value(), null, false);
							}
							if("ONEPIECE".equals(item_data.category))
							{
								characterLayer.UndressCharacter(Chracter_Tag.kTagTop.value(), null, false);
								characterLayer.UndressCharacter(Chracter_Tag.kTagPants.value(), null, false);
							}
							
						}
						else
						{
							// The confirm step applies the same friend thresholds, but only when
							// the binary flag is 1. A blocked purchase does nothing visible on the
							// second tap.
							boolean IS_BUY_ENABLE = true;
							if(appDelegate.IS_EVENT_SHOP && AppDelegate.WINTER_KAKAO_EVENT_FRIEND_LOCK && AppDelegate.KAKAO_BINARY == 1)
							{
								SharedPreferences settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);
								int f_number = settings.getInt("FRIEND_NUMBER", 0);
								if("3".equals(item_data.level))
								{
									if(f_number < 5)
									{
										IS_BUY_ENABLE = false;
									}
								}
								else
								{
									if(f_number < 10)
									{
										IS_BUY_ENABLE = false;
									}
								}
							}
							
							if(IS_BUY_ENABLE)
							{
								// Declared here for both price checks. Each is assigned only
								// inside its own branch.
								int own_cash,own_coin,item_cash,item_coin;
								
								// Cash
								if(!"0".equals(item_data.cash))
								{
									// Cash is read from the money record and coin from the status
									// store. Neither balance is changed here; this check only
									// decides whether the sold overlay appears.
									own_cash = Integer.parseInt(appDelegate.s_money.Mo_Cash);
									item_cash = Integer.parseInt(item_data.cash);
									
									if(own_cash >= item_cash)
									{
										CCSprite BeSoldSprite = appDelegate.sprite("item_bg_C_lock.png");
										BeSoldSprite.setAnchorPoint(ccp(0.0f, 0.0f));
										BeSoldSprite.setPosition(ccp(0.0f, 0.0f));
										tempMenu.addChild(BeSoldSprite);
										tempMenu.removeChildByTag(1000, true);
									}
								}
								
								// Coin
								if(!"0".equals(item_data.coin))
								{
									own_coin = Integer.parseInt(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.Mo_Coin));
									item_coin = Integer.parseInt(item_data.coin);
									
									if(own_coin >= item_coin)
									{
										CCSprite BeSoldSprite = appDelegate.sprite("item_bg_C_lock.png");
										BeSoldSprite.setAnchorPoint(ccp(0.0f, 0.0f));
										BeSoldSprite.setPosition(ccp(0.0f, 0.0f));
										tempMenu.addChild(BeSoldSprite);
										tempMenu.removeChildByTag(1000, true);
									}
								}
								
								// Reached whenever buying is enabled, after the funds checks. The
								// scene receives the item whether or not the overlay was added.
								shopclothscene.Get_Cloth(item_data);
							}
						}
					}
					else
					{
						// An owned item only clears the previous card's overlay, and only on a
						// first tap.
						if(!IS_RETOUCH)
						{
							if(pickItemMenu != null)
							{
								pickItemMenu.removeChildByTag(1000, true);	// Menu Reset
							}
						}
					}
					
					// Same buff label mapping as the home wardrobe, filled with ability_amount.
					if("buff_audition_pass".equals(item_data.ability))
					{
						shopclothscene.SetClothLabel(String.format(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.buff_audition_pass), item_data.ability_amount));
					}
					else if("buff_energy_fast".equals(item_data.ability))
					{
						shopclothscene.SetClothLabel(String.format(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.buff_energy_fast), item_data.ability_amount));
					}
					else if("buff_movie_coin".equals(item_data.ability))
					{
						shopclothscene.SetClothLabel(String.format(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.buff_movie_coin), item_data.ability_amount));
					}
					else if("buff_movie_star".equals(item_data.ability))
					{
						shopclothscene.SetClothLabel(String.format(CCDirector.sharedDirector().getActivity().getResources().getString(R.string.buff_movie_star), item_data.ability_amount));
					}
					else
					{
						shopclothscene.SetClothLabel("NO");
					}
					
					int itemId =  CCDirector.sharedDirector().getActivity().getResources().getIdentifier(item_data.itemid.toLowerCase(), "string", CCDirector.sharedDirector().getActivity().getPackageName());
					shopclothscene.SetClothNameLabel(CCDirector.sharedDirector().getActivity().getResources().getString(itemId));
					
					// The preview is updated on every shop tap, so the character shows each tapped
					// item.
					characterLayer.UpdateCharacter(item_data);
				}
			}
			else if("SHOP".equals(item_data.dist))
			{
				// Shop cards open at once with the level field as argument. Locked ones play the
				// lock sound and show a popup instead.
				SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
				ShopScene shopscene = (ShopScene)this.getParent();
				// initMakeScroll set the type to "LOCK" or "UNLOCK", so only cards locked at build
				// time are refused. A star gain after the strip was built is not seen until it is
				// rebuilt.
				if(!"LOCK".equals(item_data.type))
				{
					shopscene.Go_Shop(item_data.level);
				}
				else
				{
					SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.lock);
					shopscene.MakePopUp(null, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.oh_star));
				}
			}
			else if("House".equals(item_data.dist))
			{
				SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
				
				// The parent must be the HomeUpgradeScene for House cards.
				HomeUpgradeScene homeupgradescene = (HomeUpgradeScene)this.getParent();
				
				AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
				// Check Home Level
				int now_home_level = Integer.parseInt(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.Home_Level));
				// Only the level right after the current one can be bought: home level 2 allows
				// level 3.
				now_home_level++;
				
				int item_level = Integer.parseInt(item_data.level);
				
				boolean IS_BUY_ENABLE = false;
				// Any other level goes to the lock popup branch. Lower levels never appear because
				// initMakeScroll left them out.
				if(item_level == now_home_level)
				{
					IS_BUY_ENABLE = true;
				}
				
				if(IS_BUY_ENABLE)
				{
					String Bg_Name;
					// The preview background name is built from the level with an area prefix, so
					// level "3" in eMOVIE_CITY gives "bg_avatar_home3.png" and in other areas
					// "gw_bg_avatar_home3.png".
					if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY)
						Bg_Name = String.format("bg_avatar_home%s.png", item_data.level);
					else
						Bg_Name = String.format("gw_bg_avatar_home%s.png", item_data.level);
					
					homeupgradescene.substatusLayer.setAvataBg(Bg_Name);
					
					// A first tap previews the room and adds a bare buy button under tag 1000. A
					// second tap pays and upgrades.
					if(!IS_RETOUCH)
					{
						if(pickItemMenu != null)
						{
							pickItemMenu.removeChildByTag(1000, true);
						}
						
						// Buy
						CCSprite BuySprite = appDelegate.sprite("btn_buy_n.png");
						BuySprite.setAnchorPoint(ccp(0.0f, 0.0f));
						BuySprite.setPosition(ccp(tempMenu.getContentSize().width / 2 - BuySprite.getContentSize().width / 2, tempMenu.getContentSize().height / 2 - BuySprite.getContentSize().height / 2));
						tempMenu.addChild(BuySprite, 1000,1000);
					}
					else
					{
						// Cash and coin are checked on their own. A card with both prices non-"0"
						// runs both purchases.
						int own_cash,own_coin,item_cash,item_coin;
						
						// Cash
						if(!"0".equals(item_data.cash))
						{
							own_cash = Integer.parseInt(appDelegate.s_money.Mo_Cash);
							item_cash = Integer.parseInt(item_data.cash);
							
							if(own_cash >= item_cash)
							{
								// The balance is reduced before the display refresh: 50 cash and a
								// price of 30 leave "20".
								int i = own_cash - item_cash;
								appDelegate.s_money.Mo_Cash = String.valueOf(i);
								
								topstatusLayer.UpdateCash();
								
								CCSprite BeSoldSprite = appDelegate.sprite("item_bg_C_lock.png");
								BeSoldSprite.setAnchorPoint(ccp(0.0f, 0.0f));
								BeSoldSprite.setPosition(ccp(0.0f, 0.0f));
								tempMenu.addChild(BeSoldSprite);
								
								// The home level is saved as the card's level text. The quest
								// trigger, overlay removal and Get_Home follow in that order.
								appDelegate.set_data(AppDelegate.BASIC_STATUS_CODE.Home_Level, item_data.level);
								
								// Quest Trigger
								appDelegate.DoneTriger("quest14");
								
								tempMenu.removeChildByTag(1000, true);

								homeupgradescene.Get_Home();
								SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.buy_item);
							}
							else
							{
								homeupgradescene.MakePopUp(PopUp_Type.POUP_Need_Money,  CCDirector.sharedDirector().getActivity().getResources().getString(R.string.oh_cash));
							}
						}
						
						// Coin
						if(!"0".equals(item_data.coin))
						{
							own_coin = Integer.parseInt(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.Mo_Coin));
							item_coin = Integer.parseInt(item_data.coin);
							
							if(own_coin >= item_coin)
							{
								int i = own_coin - item_coin;
								appDelegate.set_data(AppDelegate.BASIC_STATUS_CODE.Mo_Coin, String.valueOf(i));
								
								topstatusLayer.UpdateCoin();
								
								CCSprite BeSoldSprite = appDelegate.sprite("item_bg_C_lock.png");
								BeSoldSprite.setAnchorPoint(ccp(0.0f, 0.0f));
								BeSoldSprite.setPosition(ccp(0.0f, 0.0f));
								tempMenu.addChild(BeSoldSprite);
								
								appDelegate.set_data(AppDelegate.BASIC_STATUS_CODE.Home_Level, item_data.level);
								
								// Quest Trigger
								appDelegate.DoneTriger("quest14");
								
								tempMenu.removeChildByTag(1000, true);

								homeupgradescene.Get_Home();
								SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.buy_item);
							}
							else
							{
								homeupgradescene.MakePopUp(PopUp_Type.POUP_Need_Money,  CCDirector.sharedDirector().getActivity().getResources().getString(R.string.oh_coin));
							}
						}
					}
				}
				else
				{
					// A level that is not the next one clears the previous overlay and shows the
					// not-upgradable popup.
					if(pickItemMenu != null)
					{
						pickItemMenu.removeChildByTag(1000, true);
					}
					
					SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.lock);
					homeupgradescene.MakePopUp(PopUp_Type.POUP_Normal,  CCDirector.sharedDirector().getActivity().getResources().getString(R.string.not_upgrade));
				}
			}
			else if("FOOD".equals(item_data.dist))
			{
				SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
				
				// The parent must be the FoodScene for FOOD cards.
				FoodScene foodscene = (FoodScene)this.getParent();
				
				AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
				
				// A first tap adds a buy overlay and a second tap hands the item to Go_Food, which
				// receives the possibly sale-adjusted cash value.
				if(!IS_RETOUCH)
				{
					if(pickItemMenu != null)
					{
						pickItemMenu.removeChildByTag(1000, true);
					}
					// Buy
					CCSprite  BuyBGSprite = appDelegate.sprite("item_bg_B_pre.png");
					BuyBGSprite.setAnchorPoint(ccp(0.0f, 0.0f));
					BuyBGSprite.setPosition(ccp(0.0f, 0.0f));
					
					CCSprite BuySprite = appDelegate.sprite("btn_buy_n.png");
					BuySprite.setAnchorPoint(ccp(0.0f, 0.0f));
					BuySprite.setPosition(ccp(BuyBGSprite.getContentSize().width / 2 - BuySprite.getContentSize().width / 2, BuyBGSprite.getContentSize().height / 2 - BuySprite.getContentSize().height / 2));
					BuyBGSprite.addChild(BuySprite);
					tempMenu.addChild(BuyBGSprite, 1000,1000);
				}
				else
				{
					// Funds are not checked here. The Item is passed as it is.
					foodscene.Go_Food(item_data);
				}
			}
			else if("BANK".equals(item_data.dist))
			{
				SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
				
				// The parent must be the BankScene for BANK cards.
				BankScene bankscene = (BankScene)this.getParent();
				
				AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
				
				if(!IS_RETOUCH)
				{
					if(pickItemMenu != null)
					{
						pickItemMenu.removeChildByTag(1000, true);
					}
					
					// Free entries differ on first tap: the ad-free entry gets a buy overlay,
					// other free cash entries call ShowTapJoy straight away, and free coin entries
					// only hand topstatusLayer to appDelegate.
					if("FREE".equals(item_data.type))
					{
						if("GET_CASH".equals(item_data.category))
						{
							// CASH FREE
							if("cash_add_free".equals(item_data.itemid))	// Cash Free
							{
								// Buy
								CCSprite  BuyBGSprite = appDelegate.sprite("item_bg_B_pre.png");
								BuyBGSprite.setAnchorPoint(ccp(0.0f, 0.0f));
								BuyBGSprite.setPosition(ccp(0.0f, 0.0f));
								
								CCSprite BuySprite = appDelegate.sprite("btn_buy_n.png");
								BuySprite.setAnchorPoint(ccp(0.0f, 0.0f));
								BuySprite.setPosition(ccp(BuyBGSprite.getContentSize().width / 2 - BuySprite.getContentSize().width / 2, BuyBGSprite.getContentSize().height / 2 - BuySprite.getContentSize().height / 2));
								BuyBGSprite.addChild(BuySprite);
								tempMenu.addChild(BuyBGSprite, 1000,1000);
							}
							else	// Tap Joy
							{
								appDelegate.ShowTapJoy();	// Show Tap Joy
							}
						}
						else
						{
							// Only hands over the status layer. Nothing else happens for a free
							// coin card on first tap.
							appDelegate.topstatuslayer = topstatusLayer;
						}
					}
					else
					{
						// Buy
						CCSprite  BuyBGSprite = appDelegate.sprite("item_bg_B_pre.png");
						BuyBGSprite.setAnchorPoint(ccp(0.0f, 0.0f));
						BuyBGSprite.setPosition(ccp(0.0f, 0.0f));
						
						CCSprite BuySprite = appDelegate.sprite("btn_buy_n.png");
						BuySprite.setAnchorPoint(ccp(0.0f, 0.0f));
						BuySprite.setPosition(ccp(BuyBGSprite.getContentSize().width / 2 - BuySprite.getContentSize().width / 2, BuyBGSprite.getContentSize().height / 2 - BuySprite.getContentSize().height / 2));
						BuyBGSprite.addChild(BuySprite);
						tempMenu.addChild(BuyBGSprite, 1000,1000);
					}
				}
				else
				{
					// A second tap starts a purchase, unless one is already flagged busy, in which
					// case a try-later popup appears.
					if("GET_CASH".equals(item_data.category))
					{
						// IAP_BUSY is shared on appDelegate, so a purchase started from any bank
						// card blocks the others until the flag is cleared.
						if(!appDelegate.IAP_BUSY)
						{
							// CASH FREE
							if("FREE".equals(item_data.type))
							{
								if("cash_add_free".equals(item_data.itemid))	// Cash Free
								{
									// The busy flag is set before BuyIAP and before the loading
									// indicator starts.
									appDelegate.IAP_BUSY = true;
									appDelegate.BuyIAP(IAP_TYPE.IAPT_REMOVEAD);
									bankscene.start_iap_loading();
								}
								else	// Tap Joy
								{
									appDelegate.topstatuslayer = topstatusLayer;
									appDelegate.ShowTapJoy();	// Show Tap Joy
								}
							}
							else
							{
								appDelegate.IAP_BUSY = true;
								appDelegate.topstatuslayer = bankscene.topstatusLayer;
								// Each cash pack id maps to its own IAP_TYPE. An id outside this
								// list still sets the busy flag and starts the loading indicator.
								if("cash_10".equals(item_data.itemid))
								{
									appDelegate.BuyIAP(IAP_TYPE.IAPT_CASH10);
								}
								else if("cash_35".equals(item_data.itemid))
								{
									appDelegate.BuyIAP(IAP_TYPE.IAPT_CASH35);
								}
								else if("cash_60".equals(item_data.itemid))
								{
									appDelegate.BuyIAP(IAP_TYPE.IAPT_CASH60);
								}
								else if("cash_130".equals(item_data.itemid))
								{
									appDelegate.BuyIAP(IAP_TYPE.IAPT_CASH130);
								}
								else if("cash_450".equals(item_data.itemid))
								{
									appDelegate.BuyIAP(IAP_TYPE.IAPT_CASH450);
								}
								else if("cash_800".equals(item_data.itemid))
								{
									appDelegate.BuyIAP(IAP_TYPE.IAPT_CASH800);
								}
								
								// Runs after whichever BuyIAP call matched, inside the busy-flag
								// branch.
								bankscene.start_iap_loading();
							}
						}
						else
						{
							bankscene.MakePopUp(null, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.iap_later));
						}
					}
					else if("GET_COIN".equals(item_data.category))
					{
						// Coin Buy
						if(!appDelegate.IAP_BUSY)
						{
							// Free coin cards do nothing on a second tap. Only paid packs start a
							// purchase.
							if(!"FREE".equals(item_data.type))
							{
								appDelegate.IAP_BUSY = true;
								appDelegate.topstatuslayer = bankscene.topstatusLayer;
								
								if("coin_3000".equals(item_data.itemid))
								{
									appDelegate.BuyIAP(IAP_TYPE.IAPT_COIN3000);
								}
								else if("coin_10000".equals(item_data.itemid))
								{
									appDelegate.BuyIAP(IAP_TYPE.IAPT_COIN10000);
								}
								else if("coin_20000".equals(item_data.itemid))
								{
									appDelegate.BuyIAP(IAP_TYPE.IAPT_COIN20000);
								}
								else if("coin_45000".equals(item_data.itemid))
								{
									appDelegate.BuyIAP(IAP_TYPE.IAPT_COIN45000);
								}
								else if("coin_150000".equals(item_data.itemid))
								{
									appDelegate.BuyIAP(IAP_TYPE.IAPT_COIN150000);
								}
								else if("coin_300000".equals(item_data.itemid))
								{
									appDelegate.BuyIAP(IAP_TYPE.IAPT_COIN300000);
								}
								
								bankscene.start_iap_loading();
							}
						}
						else
						{
							bankscene.MakePopUp(null, CCDirector.sharedDirector().getActivity().getResources().getString(R.string.iap_later));
						}
					}
				}
			}
			else if("BEAUTY".equals(item_data.dist))
			{
				// Beauty Scene
				BeautyScene beautyscene = null;
				boolean IS_HAIR_OWN = false;
				
				// beautyscene stays null for first-run cards and in the "HomeHair" scene. Branches
				// that dereference it are meant for the BeautyScene parent.
				if(!"FIRST".equals(item_data.type) && !"HomeHair".equals(Scene_name))
					beautyscene = (BeautyScene)this.getParent();
				
				// Owned hair skips the stress check below, so wearing an owned style is allowed
				// even when stress is too high.
				if("OWNER".equals(item_data.type))
					IS_HAIR_OWN = true;

				// Check Stress
				AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
				// With too much stress, every other beauty tap shows the rest popup and returns
				// before pickItemMenu is updated.
				if(!appDelegate.Stress_Ok() && !IS_HAIR_OWN)
				{
					beautyscene.MakePopUp(PopUp_Type.POUP_Need_Rest,  CCDirector.sharedDirector().getActivity().getResources().getString(R.string.need_rest));
					return;
				}
				
				if(!IS_RETOUCH)
				{
					// First-run cards belong to FirstScene. Skins open the face popup, hair0 is
					// worn at once, and other hair opens the colour popup, each only while
					// FirstScene is not busy.
					if("FIRST".equals(item_data.type))	// First Check
					{
						SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
						
						// SKIN
						if("SKIN".equals(item_data.category))
						{
							CCNode Parant = (CCNode)this.getParent();
							FirstScene firstscene = (FirstScene)Parant;
							if(!firstscene.IS_BUSY)
							{
								firstscene.FacePopup(item_data);
							}
						}
						// HAIR
						else if("HAIR".equals(item_data.category))
						{
							CCNode Parant = (CCNode)this.getParent();
							FirstScene firstscene = (FirstScene)Parant;
							if(!firstscene.IS_BUSY)
							{
								// hair0 needs no colour choice. The DW flag comes from the level
								// field, where "DW" stores "YES".
								if("hair0".equals(item_data.itemid))
								{
									appDelegate.s_chracter.HairStyle_Id = item_data.itemid;
									if("DW".equals(item_data.level))
									{
										appDelegate.s_chracter.HairStyle_DW = "YES";
									}
									else
									{
										appDelegate.s_chracter.HairStyle_DW = "NO";
									}
									characterLayer.UpdateCharacter(item_data);
								}
								else
								{
									firstscene.HairColorPopup(item_data);
								}
							}
						}
					}
					else if("HAIR".equals(item_data.category))	// Have and not
					{
						// Owned hair is worn at once by looking up the full Item through
						// Get_NowItemId, which supplies the level used for the DW flag.
						if("OWNER".equals(item_data.type))	// Have Item
						{
							SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
							CCMenuItem tempMenu2 = (CCMenuItem)sender;
							Item now_item = appDelegate.Get_NowItemId(item_data.itemid);
							touch_item = tempMenu2.getTag();
							appDelegate.s_chracter.HairStyle_Id = now_item.itemid;
							if(now_item.level.equals("DW"))
							{
								appDelegate.s_chracter.HairStyle_DW = "YES";
							}
							else
							{
								appDelegate.s_chracter.HairStyle_DW = "NO";
							}
							characterLayer.UpdateCharacter(now_item);
							
						}
						else		// Don't have Item
						{
							// Unowned hair other than hair0 clears the previous overlay and opens
							// the colour popup. Tapping hair0 here does nothing until the second
							// tap.
							if(!"hair0".equals(item_data.itemid))
							{
								if(pickItemMenu != null)
								{
									pickItemMenu.removeChildByTag(1000, true);
								}
								if(!beautyscene.IS_BUSY)
								{
									SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
									beautyscene.HairColorPopup(item_data);
									
								}
							}
						}
					}
					else if("SKIN".equals(item_data.category))
					{
						// Skins clear the previous overlay and open the face popup while the scene
						// is not busy.
						if(pickItemMenu != null)
						{
							pickItemMenu.removeChildByTag(1000, true);
						}
						if(!beautyscene.IS_BUSY)
						{
							SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
							beautyscene.FacePopup(item_data);
							
						}
						
					}
					else
					{
						// Services and other categories: a locked card starts the star-lock event,
						// an unlocked one gets the "do it" overlay and may start a pending story.
						SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
						
						// The lock event is started only for SERVICE cards. Other locked
						// categories just clear the previous overlay.
						if("LOCK".equals(item_data.type))
						{
							if(pickItemMenu != null)
							{
								pickItemMenu.removeChildByTag(1000, true);
							}
							if("SERVICE".equals(item_data.category))
							{
								SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.lock);
								
								appDelegate.LOCK_EVENT = true;
								appDelegate.lock_type = AppDelegate.Lock_Type.Lock_Star;
								beautyscene.Lock_Event_Start(item_data);
								
							}
						}
						else
						{
							if(pickItemMenu != null)
							{
								pickItemMenu.removeChildByTag(1000, true);
							}
							// Buy
							CCSprite  BuyBGSprite = appDelegate.sprite("item_bg_B_pre.png");
							BuyBGSprite.setAnchorPoint(ccp(0.0f, 0.0f));
							BuyBGSprite.setPosition(ccp(0.0f, 0.0f));
							
							CCSprite BuySprite = appDelegate.sprite("btn_doit_n.png");
							BuySprite.setAnchorPoint(ccp(0.0f, 0.0f));
							BuySprite.setPosition(ccp(BuyBGSprite.getContentSize().width / 2 - BuySprite.getContentSize().width / 2, BuyBGSprite.getContentSize().height / 2 - BuySprite.getContentSize().height / 2));
							BuyBGSprite.addChild(BuySprite);
							tempMenu.addChild(BuyBGSprite, 1000,1000);

							// Check Story Trigger
							if("SERVICE".equals(item_data.category))
							{
								// The story starts only when the current story is not over, is
								// located at the beauty shop, and its sub-location equals this
								// card's id.
								Story_Talk nowstory = (Story_Talk)appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.now_story);
							
								if(nowstory != null)
								{
									if(appDelegate.get_story_status(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.Story_Status)) != AppDelegate.Story_Status_Type.Story_End)
									{
										if(nowstory.Location == AppDelegate.Story_Location.SB_Beauty)
										{
											if(nowstory.Sub_Location.equals(item_data.itemid))
											{
												// Removes the alert from the card stored during init
												// before the scene starts the story.
												StoryAlertItemMenu.removeChildByTag(2000, true);
												beautyscene.StoryStart();
											}
										}
									}
								}
							}
						}
					}
					
					// Character View
					if("hair0".equals(item_data.itemid))
					{
						// hair0 is shown on the character on first tap, but only while a
						// BeautyScene parent exists and is not busy.
						if(beautyscene != null)
						{
							if(!beautyscene.IS_BUSY)
							{
								characterLayer.UpdateCharacter(item_data);
							}
						}
					}
				}
				else	// Buy and Do It
				{
					// The second tap on a service performs it when the player has enough coin and
					// energy. An unlocked service priced "0" coin does nothing.
					if("SERVICE".equals(item_data.category))	// Service Work
					{
						SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
						
							// The type was fixed at build time, so the lock is re-checked here
							// only through that stored value.
							if(!"LOCK".equals(item_data.type))	// Service
							{
								int own_coin,item_coin;
								int own_energy,item_energy;
								
								// Coin
								if(!"0".equals(item_data.coin))
								{
									// Coin and energy are read from different stores. Both are
									// parsed only inside the coin branch.
									own_coin = Integer.parseInt(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.Mo_Coin));
									item_coin = Integer.parseInt(item_data.coin);
									own_energy = Integer.parseInt(appDelegate.s_status.St_Energy);
									item_energy = Integer.parseInt(item_data.energy);
									
									// Coin is checked first: 100 coin against a 50 price passes,
									// and then 3 energy against a cost of 5 shows the energy
									// popup.
									if(own_coin >= item_coin)
									{
										if(own_energy >= item_energy)
											beautyscene.Do_Attractive(item_data);
										else
											beautyscene.MakePopUp(PopUp_Type.POUP_Need_Energy,  CCDirector.sharedDirector().getActivity().getResources().getString(R.string.oh_energy));
									}
									else
										beautyscene.MakePopUp(PopUp_Type.POUP_Need_Money,  CCDirector.sharedDirector().getActivity().getResources().getString(R.string.oh_coin));
								}
								
								
							}
							else	// Lock
							{
								if("SERVICE".equals(item_data.category))
								{
									SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.lock);

									appDelegate.LOCK_EVENT = true;
									appDelegate.lock_type = AppDelegate.Lock_Type.Lock_Star;
									beautyscene.Lock_Event_Start(item_data);
								}
							}

					}
					else if("SKIN".equals(item_data.category))	// SKIN
					{
						// Outside the first-run scene the second tap on a skin reopens the face
						// popup. First-run skins go to FirstScene without a busy check.
						if(!"FIRST".equals(item_data.type))	// Not First
						{
							if(!beautyscene.IS_BUSY)
							{
								SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
								beautyscene.FacePopup(item_data);
							}
						}
						else	// First
						{
							SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
							CCNode Parant = (CCNode)this.getParent();
							FirstScene firstscene = (FirstScene)Parant;
							firstscene.FacePopup(item_data);
						}
					}
					else if("HAIR".equals(item_data.category))	// HAIR
					{
						// Second taps on hair: first-run hair0 is worn or other hair opens the
						// colour popup, owned hair is worn, and unowned hair is bought (hair0) or
						// opens the colour popup.
						if("FIRST".equals(item_data.type))	// First
						{
							SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
							if("hair0".equals(item_data.itemid))
							{
								appDelegate.s_chracter.HairStyle_Id = item_data.itemid;
								if("DW".equals(item_data.level))
								{
									appDelegate.s_chracter.HairStyle_DW = "YES";
								}
								else
								{
									appDelegate.s_chracter.HairStyle_DW = "NO";
								}
								characterLayer.UpdateCharacter(item_data);
							}
							else
							{
								CCNode Parant = this.getParent();
								FirstScene firstscene = (FirstScene)Parant;
								firstscene.HairColorPopup(item_data);
							}
						}
						else if("OWNER".equals(item_data.type))	// Have Item
						{
							SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
							CCMenuItem tempMenu2 = (CCMenuItem)sender;
							Item now_item = appDelegate.Get_NowItemId(item_data.itemid);
							touch_item = tempMenu2.getTag();
							appDelegate.s_chracter.HairStyle_Id = now_item.itemid;
							if(now_item.level.equals("DW"))
							{
								appDelegate.s_chracter.HairStyle_DW = "YES";
							}
							else
							{
								appDelegate.s_chracter.HairStyle_DW = "NO";
							}
							characterLayer.UpdateCharacter(now_item);
						}
						else	// Don't have Item
						{
							// Nothing happens while the scene is busy, not even the press sound.
							if(!beautyscene.IS_BUSY)
							{
								SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
								if("hair0".equals(item_data.itemid))
								{
									// Buy
									if(!item_data.itemid.equals(appDelegate.s_chracter.HairStyle_Id))
									{
										// hair0 is bought with cash only when it is not already
										// worn and its cash text is not "0".
										if(!"0".equals(item_data.cash))
										{
											int own_cash = Integer.parseInt(appDelegate.s_money.Mo_Cash);
											int item_cash = Integer.parseInt(item_data.cash);
											
											// A purchase deducts the cash, reports the amount
											// spent to the scene, wears the hair, writes a log
											// entry, refreshes through T_HairCallback, shows the
											// done popup and plays the buy sound.
											if(own_cash >= item_cash)
											{
												int i = own_cash - item_cash;
												appDelegate.s_money.Mo_Cash = String.valueOf(i);
												beautyscene.getSkinHair_Cash(item_cash);
												
												appDelegate.s_chracter.HairStyle_Id = item_data.itemid;
												if("DW".equals(item_data.level))
												{
													appDelegate.s_chracter.HairStyle_DW = "YES";
												}
												else
												{
													appDelegate.s_chracter.HairStyle_DW = "NO";
												}
												
												// The log entry is timestamped with the time of this
												// purchase.
												Date nowDate = new Date();
												MyBook mybook = new MyBook();
												mybook.TYPE = AppDelegate.MBookLog_Type.MBT_StyleChange;
												// Picks one of two texts: (int)(random*10000) % 2 +
												// 1 gives 1 or 2, so "MovieBook_HairChange1" or
												// "MovieBook_HairChange2", looked up in lowercase.
												double rand = Math.random();
												int rand_num = (int)(rand * 10000);
												int res = rand_num % 2;
												res++;
												
												// The text resource is found by name at run time, so
												// both numbered variants must exist as strings.
												String temp_ment = String.format("MovieBook_HairChange%d", res);
												int moviebookId =  CCDirector.sharedDirector().getActivity().getResources().getIdentifier(temp_ment.toLowerCase(), "string", CCDirector.sharedDirector().getActivity().getPackageName());
												mybook.TEXT = CCDirector.sharedDirector().getActivity().getResources().getString(moviebookId);
												mybook.IMG = "NO";
												
												rand = Math.random();
												rand_num = (int)(rand * 10000);
												
												// Likes scale with stars: star/100 is used as the
												// modulus when it is above 100, otherwise the
												// modulus is 100. 25000 stars give 250 and 5000
												// stars give 100.
												float star = Integer.parseInt(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.St_Star));	// own star
												float like_temp = star / 100;
												int st_num;
												// The test is strictly greater than 100, so 10000
												// stars (value exactly 100) also use 100.
												if(like_temp > 100)
												{
													st_num = (int)like_temp;
												}
												else
												{
													st_num = 100;
												}
												
												// A fresh random 0-9999 reduced by the modulus. A
												// zero result is replaced by 1-10 from the last
												// digit, so LikeIt is never 0.
												int result = rand_num % st_num;
												if(result == 0)
												{
													result = (rand_num % 10) + 1;
												}
												mybook.LikeIt = result;

												// The timestamp uses yyyyMMddHHmmss with no
												// separators, which keeps it fixed at 14 digits.
												SimpleDateFormat formatter = new SimpleDateFormat ("yyyyMMddHHmmss");
												mybook.TIMESTAMP = formatter.format(nowDate);
												
												// The entry is complete before it is handed to
												// appDelegate.
												appDelegate.Set_Log_For_MB(mybook);
												
												// Called with null as the sender.
												beautyscene.T_HairCallback(null);
												
												beautyscene.MakePopUp(PopUp_Type.POUP_Need_Money,  CCDirector.sharedDirector().getActivity().getResources().getString(R.string.change_done));
												
												SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.buy_item);
											}
											else
											{
												beautyscene.MakePopUp(PopUp_Type.POUP_Need_Money,  CCDirector.sharedDirector().getActivity().getResources().getString(R.string.oh_cash));
											}
										}
									}
								}
								else
								{
									beautyscene.HairColorPopup(item_data);
								
								}
							}
						}
					}
				}
			}
			else if("ACTING".equals(item_data.dist))
			{
				SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
				// The parent must be the ActingScene for ACTING cards. The press sound plays
				// before the stress check.
				ActingScene actingscene = (ActingScene)this.getParent();
				

				AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
				
				// Check Stress
				if(!appDelegate.Stress_Ok())
				{
					// With too much stress, acting taps show the rest popup and return before
					// pickItemMenu is updated.
					actingscene.MakePopUp(PopUp_Type.POUP_Need_Rest,  CCDirector.sharedDirector().getActivity().getResources().getString(R.string.need_rest));
					return;
				}
				
				if(!IS_RETOUCH)
				{
					// A first tap on a locked class starts the star-lock event and clears the
					// previous overlay, without adding an overlay of its own.
					if("LOCK".equals(item_data.type))	// Lock Event
					{
						SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.lock);
						if(pickItemMenu != null)
						{
							pickItemMenu.removeChildByTag(1000, true);
						}
						
						appDelegate.LOCK_EVENT = true;
						appDelegate.lock_type = AppDelegate.Lock_Type.Lock_Star;
						actingscene.Lock_Event_Start(item_data);
					}
					else
					{
						// Check Story Effect 
						Story_Talk nowstory = (Story_Talk)appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.now_story);
					
						// A pending acting story on this card starts on the first tap, before the
						// "learn" overlay is added.
						if(nowstory != null)
						{						
							if(appDelegate.get_story_status(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.Story_Status)) != AppDelegate.Story_Status_Type.Story_End)
							{
								if(nowstory.Location == AppDelegate.Story_Location.SB_Acting)
								{
									if(nowstory.Sub_Location.equals(item_data.itemid))
									{
										StoryAlertItemMenu.removeChildByTag(2000, true);
										actingscene.StoryStart();
									}
								}
							}
						}
						
						// Any previous overlay is removed before this card's "learn" overlay is
						// added under tag 1000.
						if(pickItemMenu != null)
						{
							pickItemMenu.removeChildByTag(1000, true);
						}
						// Buy
						CCSprite  BuyBGSprite = appDelegate.sprite("item_bg_B_pre.png");
						BuyBGSprite.setAnchorPoint(ccp(0.0f, 0.0f));
						BuyBGSprite.setPosition(ccp(0.0f, 0.0f));
						
						CCSprite BuySprite = appDelegate.sprite("btn_learn_n.png");
						BuySprite.setAnchorPoint(ccp(0.0f, 0.0f));
						BuySprite.setPosition(ccp(BuyBGSprite.getContentSize().width / 2 - BuySprite.getContentSize().width / 2, BuyBGSprite.getContentSize().height / 2 - BuySprite.getContentSize().height / 2));
						BuyBGSprite.addChild(BuySprite);
						tempMenu.addChild(BuyBGSprite, 1000,1000);
					}
				}
				else	// Lock and Buy Action
				{
					// The second tap performs an unlocked SERVICE class if coin and energy cover
					// it. A locked one restarts the lock event. Other categories do nothing.
					if("SERVICE".equals(item_data.category))	// Action Service 
					{
						if(!"LOCK".equals(item_data.type))	// Service
						{
							int own_coin,item_coin;
							int own_energy,item_energy;
							
							// Coin
							if(!"0".equals(item_data.coin))
							{
								own_coin = Integer.parseInt(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.Mo_Coin));
								item_coin = Integer.parseInt(item_data.coin);
								own_energy = Integer.parseInt(appDelegate.s_status.St_Energy);
								item_energy = Integer.parseInt(item_data.energy);
								
								if(own_coin >= item_coin)
								{
									if(own_energy >= item_energy)
										actingscene.Do_Acting(item_data);
									else
										actingscene.MakePopUp(PopUp_Type.POUP_Need_Energy,  CCDirector.sharedDirector().getActivity().getResources().getString(R.string.oh_energy));
								}
								else
									actingscene.MakePopUp(PopUp_Type.POUP_Need_Money,  CCDirector.sharedDirector().getActivity().getResources().getString(R.string.oh_coin));
							}	
						}
						else	// Lock Event
						{
							SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.lock);

							appDelegate.LOCK_EVENT = true;
							appDelegate.lock_type = AppDelegate.Lock_Type.Lock_Star;
							actingscene.Lock_Event_Start(item_data);
						}
					}
				}
			}
			
		}
		// Recorded after every flow, so the next tap on another card knows where the old overlay
		// is. The stress-check returns skip this line.
		pickItemMenu = tempMenu;
	}

	/**
	 * Scroll를 정지시켰을 때의 이벤트
	 */
	public void scrollMenu() {

		// 스크롤할 위치를 보정한다.
		float moveMenuBy = 0;
		// Scrolls only once the collected delta is larger than twice adjustHeight_rate. Smaller
		// values return without moving and stay collected for the next call.
		AppDelegate myApp = (AppDelegate) CCDirector.sharedDirector()
				.getActivity().getApplication();

		// 계산 후 각각의 이벤트가 처리된 후. 0으로 다시 초기화!!
		if (accumulatedYDifference < -1.0f * myApp.adjustHeight_rate * 2) { // 오른쪽
																			// 화살표
			moveMenuBy = accumulatedYDifference;
			// The delta is spent here. After this, moveMenuBy holds the full distance for this
			// step.
			accumulatedYDifference = 0.0f;
			// The parent class is chosen from the scene name. "HomeHair" shares the
			// HomeChangeClothScene branch, and an unlisted name scrolls without any arrow update.
			if ("Acting".equals(Scene_name)) { // 연기학원
				ActingScene tmplayer = (ActingScene) getParent();
				tmplayer.Controll_Arrow(
						AppDelegate.ItemScroll_LR.scroll_right,
						AppDelegate.ItemScroll_ArrowType.AT_MIDDLE);
				arrType = AppDelegate.ItemScroll_ArrowType.AT_MIDDLE;
			} else if ("Bank".equals(Scene_name)) { // 은행
				BankScene tmplayer = (BankScene) getParent();
				tmplayer.Controll_Arrow(
						AppDelegate.ItemScroll_LR.scroll_right,
						AppDelegate.ItemScroll_ArrowType.AT_MIDDLE);
				arrType = AppDelegate.ItemScroll_ArrowType.AT_MIDDLE;
			} else if ("Beauty".equals(Scene_name)) { // 뷰티센터
				BeautyScene tmplayer = (BeautyScene) getParent();
				tmplayer.Controll_Arrow(
						AppDelegate.ItemScroll_LR.scroll_right,
						AppDelegate.ItemScroll_ArrowType.AT_MIDDLE);
				arrType = AppDelegate.ItemScroll_ArrowType.AT_MIDDLE;
			} else if ("First".equals(Scene_name)) { // 지원 하기
				FirstScene tmplayer = (FirstScene) getParent();
				tmplayer.Controll_Arrow(
						AppDelegate.ItemScroll_LR.scroll_right,
						AppDelegate.ItemScroll_ArrowType.AT_MIDDLE);
				arrType = AppDelegate.ItemScroll_ArrowType.AT_MIDDLE;
			} else if ("Food".equals(Scene_name)) { // 나의 식사
				FoodScene tmplayer = (FoodScene) getParent();
				tmplayer.Controll_Arrow(
						AppDelegate.ItemScroll_LR.scroll_right,
						AppDelegate.ItemScroll_ArrowType.AT_MIDDLE);
				arrType = AppDelegate.ItemScroll_ArrowType.AT_MIDDLE;
			} else if ("HOMEChangeCloth".equals(Scene_name)
					|| "HomeHair".equals(Scene_name)) { // 옷갈아입기
				HomeChangeClothScene tmplayer = (HomeChangeClothScene) getParent();
				tmplayer.Controll_Arrow(
						AppDelegate.ItemScroll_LR.scroll_right,
						AppDelegate.ItemScroll_ArrowType.AT_MIDDLE);
				arrType = AppDelegate.ItemScroll_ArrowType.AT_MIDDLE;
			} else if ("HOMEUpgrade".equals(Scene_name)) { // 내방 업그레이드
				HomeUpgradeScene tmplayer = (HomeUpgradeScene) getParent();
				tmplayer.Controll_Arrow(
						AppDelegate.ItemScroll_LR.scroll_right,
						AppDelegate.ItemScroll_ArrowType.AT_MIDDLE);
				arrType = AppDelegate.ItemScroll_ArrowType.AT_MIDDLE;
			} else if ("ShopCloth".equals(Scene_name)) { // 옷상점
				ShopClothScene tmplayer = (ShopClothScene) getParent();
				tmplayer.Controll_Arrow(
						AppDelegate.ItemScroll_LR.scroll_right,
						AppDelegate.ItemScroll_ArrowType.AT_MIDDLE);
				arrType = AppDelegate.ItemScroll_ArrowType.AT_MIDDLE;
			} else if ("SHOP".equals(Scene_name)) { // 쇼핑
				ShopScene tmplayer = (ShopScene) getParent();
				tmplayer.Controll_Arrow(
						AppDelegate.ItemScroll_LR.scroll_right,
						AppDelegate.ItemScroll_ArrowType.AT_MIDDLE);
				arrType = AppDelegate.ItemScroll_ArrowType.AT_MIDDLE;
			}
		} else if (accumulatedYDifference > 1.0f * myApp.adjustHeight_rate * 2) {// 왼쪽
																					// 화살표
			moveMenuBy = accumulatedYDifference;
			accumulatedYDifference = 0.0f;
			if ("Acting".equals(Scene_name)) { // 연기학원
				ActingScene tmplayer = (ActingScene) getParent();
				tmplayer.Controll_Arrow(
						AppDelegate.ItemScroll_LR.scroll_left,
						AppDelegate.ItemScroll_ArrowType.AT_MIDDLE);
				arrType = AppDelegate.ItemScroll_ArrowType.AT_MIDDLE;
			} else if ("Bank".equals(Scene_name)) { // 은행
				BankScene tmplayer = (BankScene) getParent();
				tmplayer.Controll_Arrow(
						AppDelegate.ItemScroll_LR.scroll_left,
						AppDelegate.ItemScroll_ArrowType.AT_MIDDLE);
				arrType = AppDelegate.ItemScroll_ArrowType.AT_MIDDLE;
			} else if ("Beauty".equals(Scene_name)) { // 뷰티센터
				BeautyScene tmplayer = (BeautyScene) getParent();
				tmplayer.Controll_Arrow(
						AppDelegate.ItemScroll_LR.scroll_left,
						AppDelegate.ItemScroll_ArrowType.AT_MIDDLE);
				arrType = AppDelegate.ItemScroll_ArrowType.AT_MIDDLE;
			} else if ("First".equals(Scene_name)) { // 지원 하기
				FirstScene tmplayer = (FirstScene) getParent();
				tmplayer.Controll_Arrow(
						AppDelegate.ItemScroll_LR.scroll_left,
						AppDelegate.ItemScroll_ArrowType.AT_MIDDLE);
				arrType = AppDelegate.ItemScroll_ArrowType.AT_MIDDLE;
			} else if ("Food".equals(Scene_name)) { // 나의 식사
				FoodScene tmplayer = (FoodScene) getParent();
				tmplayer.Controll_Arrow(
						AppDelegate.ItemScroll_LR.scroll_left,
						AppDelegate.ItemScroll_ArrowType.AT_MIDDLE);
				arrType = AppDelegate.ItemScroll_ArrowType.AT_MIDDLE;
			} else if ("HOMEChangeCloth".equals(Scene_name)
					|| "HomeHair".equals(Scene_name)) { // 옷갈아입기
				HomeChangeClothScene tmplayer = (HomeChangeClothScene) getParent();
				tmplayer.Controll_Arrow(
						AppDelegate.ItemScroll_LR.scroll_left,
						AppDelegate.ItemScroll_ArrowType.AT_MIDDLE);
				arrType = AppDelegate.ItemScroll_ArrowType.AT_MIDDLE;
			} else if ("HOMEUpgrade".equals(Scene_name)) { // 내방 업그레이드
				HomeUpgradeScene tmplayer = (HomeUpgradeScene) getParent();
				tmplayer.Controll_Arrow(
						AppDelegate.ItemScroll_LR.scroll_left,
						AppDelegate.ItemScroll_ArrowType.AT_MIDDLE);
				arrType = AppDelegate.ItemScroll_ArrowType.AT_MIDDLE;
			} else if ("ShopCloth".equals(Scene_name)) { // 옷상점
				ShopClothScene tmplayer = (ShopClothScene) getParent();
				tmplayer.Controll_Arrow(
						AppDelegate.ItemScroll_LR.scroll_left,
						AppDelegate.ItemScroll_ArrowType.AT_MIDDLE);
				arrType = AppDelegate.ItemScroll_ArrowType.AT_MIDDLE;
			} else if ("SHOP".equals(Scene_name)) { // 쇼핑
				ShopScene tmplayer = (ShopScene) getParent();
				tmplayer.Controll_Arrow(
						AppDelegate.ItemScroll_LR.scroll_left,
						AppDelegate.ItemScroll_ArrowType.AT_MIDDLE);
				arrType = AppDelegate.ItemScroll_ArrowType.AT_MIDDLE;
			}
		}

		// Moves the inner layer found by its Z.kScrollLayer tag. The layer must exist, which
		// requires at least one card.
		if (moveMenuBy != 0) {
			// 스크롤해야하면 처리를 한다.

			// 조금 멀리 갔다가 원래 위치로(살짝 오버했다가 오는 기분좋음.::)
			
			CCLayer child = (CCLayer) getChildByTag(Z.kScrollLayer
					.value()); // 움직일 스크롤 녀석.

			CGPoint nowPoint = child.getPosition();
			CCIntervalAction scrollAction;
			// Horizontal: the new x is clamped between (window width - content) and the window
			// origin. With content 404.5, width 300 and origin 10, x stays between -104.5 and 10.
			if ("HOR".equals(ScrollType)) {
				nowPoint.x += moveMenuBy;
				nowPoint.x = Math.max(
						0.0f - ScrollContentSize_
								+ scrollWindowRect_.size.width, nowPoint.x);
				nowPoint.x = Math.min(scrollWindowRect_.origin.x, nowPoint.x);

				// Reaching either edge gives an overshoot of 10*Retina in the drag direction, then
				// a 0.2 s settle with a bounce, and the parent is told that an end arrow is
				// reached.
				if (nowPoint.x == 0.0f - ScrollContentSize_
						+ scrollWindowRect_.size.width
						|| nowPoint.x == scrollWindowRect_.origin.x) { // 멈추거나
																		// 또는 메뉴가
																		// 안먹었을때.
					scrollAction = (CCIntervalAction) CCMoveTo.action(0.2f,
							nowPoint);
					// Moving left means the far end is reached, so the right arrow is reported as
					// AT_RIGHT. Moving right reports AT_LEFT.
					if (moveMenuBy < 0) { // 왼쪽으로
						nowPoint.x -= 10.0f * myApp.Retina;

						if ("Acting".equals(Scene_name)) { // 연기학원
							ActingScene tmplayer = (ActingScene) getParent();
							tmplayer.Controll_Arrow(
									AppDelegate.ItemScroll_LR.scroll_right,
									AppDelegate.ItemScroll_ArrowType.AT_RIGHT);
							arrType = AppDelegate.ItemScroll_ArrowType.AT_RIGHT;
						} else if ("Bank".equals(Scene_name)) { // 은행
							BankScene tmplayer = (BankScene) getParent();
							tmplayer.Controll_Arrow(
									AppDelegate.ItemScroll_LR.scroll_right,
									AppDelegate.ItemScroll_ArrowType.AT_RIGHT);
							arrType = AppDelegate.ItemScroll_ArrowType.AT_RIGHT;
						} else if ("Beauty".equals(Scene_name)) { // 뷰티센터
							BeautyScene tmplayer = (BeautyScene) getParent();
							tmplayer.Controll_Arrow(
									AppDelegate.ItemScroll_LR.scroll_right,
									AppDelegate.ItemScroll_ArrowType.AT_RIGHT);
							arrType = AppDelegate.ItemScroll_ArrowType.AT_RIGHT;
						} else if ("First".equals(Scene_name)) { // 지원 하기
							FirstScene tmplayer = (FirstScene) getParent();
							tmplayer.Controll_Arrow(
									AppDelegate.ItemScroll_LR.scroll_right,
									AppDelegate.ItemScroll_ArrowType.AT_RIGHT);
							arrType = AppDelegate.ItemScroll_ArrowType.AT_RIGHT;
						} else if ("Food".equals(Scene_name)) { // 나의 식사
							FoodScene tmplayer = (FoodScene) getParent();
							tmplayer.Controll_Arrow(
									AppDelegate.ItemScroll_LR.scroll_right,
									AppDelegate.ItemScroll_ArrowType.AT_RIGHT);
							arrType = AppDelegate.ItemScroll_ArrowType.AT_RIGHT;
						} else if ("HOMEChangeCloth".equals(Scene_name)
								|| "HomeHair".equals(Scene_name)) { // 옷갈아입기
							HomeChangeClothScene tmplayer = (HomeChangeClothScene) getParent();
							tmplayer.Controll_Arrow(
									AppDelegate.ItemScroll_LR.scroll_right,
									AppDelegate.ItemScroll_ArrowType.AT_RIGHT);
							arrType = AppDelegate.ItemScroll_ArrowType.AT_RIGHT;
						} else if ("HOMEUpgrade".equals(Scene_name)) { // 내방 업그레이드
							HomeUpgradeScene tmplayer = (HomeUpgradeScene) getParent();
							tmplayer.Controll_Arrow(
									AppDelegate.ItemScroll_LR.scroll_right,
									AppDelegate.ItemScroll_ArrowType.AT_RIGHT);
							arrType = AppDelegate.ItemScroll_ArrowType.AT_RIGHT;
						} else if ("ShopCloth".equals(Scene_name)) { // 옷상점
							ShopClothScene tmplayer = (ShopClothScene) getParent();
							tmplayer.Controll_Arrow(
									AppDelegate.ItemScroll_LR.scroll_right,
									AppDelegate.ItemScroll_ArrowType.AT_RIGHT);
							arrType = AppDelegate.ItemScroll_ArrowType.AT_RIGHT;
						} else if ("SHOP".equals(Scene_name)) { // 쇼핑
							ShopScene tmplayer = (ShopScene) getParent();
							tmplayer.Controll_Arrow(
									AppDelegate.ItemScroll_LR.scroll_right,
									AppDelegate.ItemScroll_ArrowType.AT_RIGHT);
							arrType = AppDelegate.ItemScroll_ArrowType.AT_RIGHT;
						}
					} else {
						nowPoint.x += 10.0f * myApp.Retina;

						if ("Acting".equals(Scene_name)) { // 연기학원
							ActingScene tmplayer = (ActingScene) getParent();
							tmplayer.Controll_Arrow(
									AppDelegate.ItemScroll_LR.scroll_left,
									AppDelegate.ItemScroll_ArrowType.AT_LEFT);
							arrType = AppDelegate.ItemScroll_ArrowType.AT_LEFT;
						} else if ("Bank".equals(Scene_name)) { // 은행
							BankScene tmplayer = (BankScene) getParent();
							tmplayer.Controll_Arrow(
									AppDelegate.ItemScroll_LR.scroll_left,
									AppDelegate.ItemScroll_ArrowType.AT_LEFT);
							arrType = AppDelegate.ItemScroll_ArrowType.AT_LEFT;
						} else if ("Beauty".equals(Scene_name)) { // 뷰티센터
							BeautyScene tmplayer = (BeautyScene) getParent();
							tmplayer.Controll_Arrow(
									AppDelegate.ItemScroll_LR.scroll_left,
									AppDelegate.ItemScroll_ArrowType.AT_LEFT);
							arrType = AppDelegate.ItemScroll_ArrowType.AT_LEFT;
						} else if ("First".equals(Scene_name)) { // 지원 하기
							FirstScene tmplayer = (FirstScene) getParent();
							tmplayer.Controll_Arrow(
									AppDelegate.ItemScroll_LR.scroll_left,
									AppDelegate.ItemScroll_ArrowType.AT_LEFT);
							arrType = AppDelegate.ItemScroll_ArrowType.AT_LEFT;
						} else if ("Food".equals(Scene_name)) { // 나의 식사
							FoodScene tmplayer = (FoodScene) getParent();
							tmplayer.Controll_Arrow(
									AppDelegate.ItemScroll_LR.scroll_left,
									AppDelegate.ItemScroll_ArrowType.AT_LEFT);
							arrType = AppDelegate.ItemScroll_ArrowType.AT_LEFT;
						} else if ("HOMEChangeCloth".equals(Scene_name)
								|| "HomeHair".equals(Scene_name)) { // 옷갈아입기
							HomeChangeClothScene tmplayer = (HomeChangeClothScene) getParent();
							tmplayer.Controll_Arrow(
									AppDelegate.ItemScroll_LR.scroll_left,
									AppDelegate.ItemScroll_ArrowType.AT_LEFT);
							arrType = AppDelegate.ItemScroll_ArrowType.AT_LEFT;
						} else if ("HOMEUpgrade".equals(Scene_name)) { // 내방 업그레이드
							HomeUpgradeScene tmplayer = (HomeUpgradeScene) getParent();
							tmplayer.Controll_Arrow(
									AppDelegate.ItemScroll_LR.scroll_left,
									AppDelegate.ItemScroll_ArrowType.AT_LEFT);
							arrType = AppDelegate.ItemScroll_ArrowType.AT_LEFT;
						} else if ("ShopCloth".equals(Scene_name)) { // 옷상점
							ShopClothScene tmplayer = (ShopClothScene) getParent();
							tmplayer.Controll_Arrow(
									AppDelegate.ItemScroll_LR.scroll_left,
									AppDelegate.ItemScroll_ArrowType.AT_LEFT);
							arrType = AppDelegate.ItemScroll_ArrowType.AT_LEFT;
						} else if ("SHOP".equals(Scene_name)) { // 쇼핑
							ShopScene tmplayer = (ShopScene) getParent();
							tmplayer.Controll_Arrow(
									AppDelegate.ItemScroll_LR.scroll_left,
									AppDelegate.ItemScroll_ArrowType.AT_LEFT);
							arrType = AppDelegate.ItemScroll_ArrowType.AT_LEFT;
						}
					}
					// Runs a 0.1 s move to the shifted point, then the 0.2 s move built at the
					// clamped point. CCEaseBounceOut wraps the whole sequence.
					scrollAction = CCSequence
							.actions((CCIntervalAction) CCMoveTo.action(0.1f,
									nowPoint), scrollAction);
					scrollAction = CCEaseBounceOut.action_3(scrollAction);
					child.runAction(scrollAction);
				} else { // 아직 움직이는 영역.
					// Inside the range the layer jumps straight to the new position with no
					// animation, so each drag step follows the finger.
					CCFiniteTimeAction placeAction = CCPlace.action(nowPoint);
					child.runAction(placeAction);
				}
			} else { // VER
				// Vertical scrolling clamps y between (window height - content) and the window
				// origin's y and uses the same overshoot, without any arrow messages.
				nowPoint.y += moveMenuBy;
				nowPoint.y = Math.max(
						0.0f - ScrollContentSize_
								+ scrollWindowRect_.size.height, nowPoint.y);
				nowPoint.y = Math.min(scrollWindowRect_.origin.y, nowPoint.y);

				if (nowPoint.y == 0.0f - ScrollContentSize_
						+ scrollWindowRect_.size.height
						|| nowPoint.y == scrollWindowRect_.origin.y) { // 멈추거나
																		// 또는 메뉴가
																		// 안먹었을때.
					scrollAction = (CCIntervalAction) CCMoveTo.action(0.2f,
							nowPoint);
					if (moveMenuBy < 0) {
						nowPoint.y -= 10.0f * myApp.Retina;
					} else
						nowPoint.y += 10.0f * myApp.Retina;

					scrollAction = CCSequence
							.actions((CCIntervalAction) CCMoveTo.action(0.1f,
									nowPoint), scrollAction);
					scrollAction = CCEaseBounceOut.action_3(scrollAction);
					child.runAction(scrollAction);

				} else { // 아직 움직이는 영역.
					CCFiniteTimeAction placeAction = CCPlace.action(nowPoint);
					child.runAction(placeAction);
				}
			}
		}
	}

	/**
	 * Converts the touch to GL coordinates, scales it by the adjust rates, and records it on
	 * appDelegate. Only a touch starting inside scrollWindowRect_ arms scrolling and tapping.
	 */
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		CGPoint location = CCDirector.sharedDirector().convertToGL(
				org.cocos2d.types.CGPoint.make(event.getX(), event.getY()));

		AppDelegate mActContext = ((AppDelegate) CCDirector.sharedDirector()
				.getActivity().getApplication());
		// The scaled point is stored on appDelegate for every touch, even one outside the window.
		mActContext.nowPointX = location.x * mActContext.adjustWidth_rate_p;
		mActContext.nowPointY = location.y * mActContext.adjustHeight_rate_p;

		location.x *= mActContext.adjustWidth_rate_p;
		location.y *= mActContext.adjustHeight_rate_p;

		CGPoint itemTapSwipe = CGPoint.make(location.x, location.y);

		// Does the touch occur within the scroll window?
		if (CGRect.containsPoint(scrollWindowRect_, itemTapSwipe)) {
			// A touch outside the window leaves touched false, so its moves and release do nothing
			// here.
			touched = true;
		}

		// Returning true on every touch keeps this layer receiving the rest of the gesture.
		return true;
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		// Moves scroll only when the touch began in the window and the content is at least as long
		// as the window. A strip shorter than the window never moves.
		boolean process = false;

		if (("HOR").equals(ScrollType)) {
			process = touched
					&& (!(ScrollContentSize_ < scrollWindowRect_.size.width));
		} else {
			process = touched
					&& (!(ScrollContentSize_ < scrollWindowRect_.size.height));
		}
		if (process) {

			// Get the previous and current touch locations
			CGPoint swipe = null;
			CGPoint tapSwipe = null;
			CGPoint location;

			// The delta is taken between the latest historical sample and the current position. A
			// move event with no history does nothing.
			int nHistorySize = event.getHistorySize() - 1;

			float deltax = 0;
			float deltay = 0;

			if (nHistorySize >= 0) {

				AppDelegate mActContext = (AppDelegate) CCDirector
						.sharedDirector().getActivity().getApplication();

				// Both points go through the same GL conversion and rate scaling, so the
				// difference is in the same units as the window rectangle.
				location = CCDirector
						.sharedDirector()
						.convertToGL(
								org.cocos2d.types.CGPoint.make(event.getHistoricalX(nHistorySize),
										event.getHistoricalY(nHistorySize)));

				location.x *= mActContext.adjustWidth_rate_p;
				location.y *= mActContext.adjustHeight_rate_p;

				swipe = CGPoint.make(location.x, location.y);

				location = CCDirector
						.sharedDirector()
						.convertToGL(
								org.cocos2d.types.CGPoint.make(event.getX(), event.getY()));

				location.x *= mActContext.adjustWidth_rate_p;
				location.y *= mActContext.adjustHeight_rate_p;

				tapSwipe = CGPoint.make(location.x, location.y);

				// The delta is scaled by the adjust rate and Retina before use. Only the axis
				// given by ScrollType is computed.
				if (("HOR").equals(ScrollType)) {
					deltax = tapSwipe.x - swipe.x;
					deltax *= mActContext.adjustWidth_rate
							* mActContext.Retina;
				} else {
					deltay = tapSwipe.y - swipe.y;
					deltay *= mActContext.adjustHeight_rate
							* mActContext.Retina;
				}

				// The horizontal delta is copied into deltay so one threshold and accumulation
				// path serves both axes.
				if (("HOR").equals(ScrollType)) {
					deltay = deltax;
				}
				// Small moves add up. Deltas of 1.5 and 1.5 with rate 1 make 3, and the second
				// call to scrollMenu moves the strip by 3.
				accumulatedYDifference += deltay;
				if (Math.abs(deltay) <= mActContext.adjustHeight_rate * 2)
					scrollMenu();

				float move_rate = 1 * mActContext.adjustHeight_rate;

				// A single move above the threshold replaces the collected delta instead of adding
				// to it, and scrolls by that move alone.
				if (Math.abs(deltay) > (move_rate * 2)) {
					accumulatedYDifference = deltay;
					scrollMenu();
					// Only a large single move marks a drag. A slow drag made of small moves can
					// still be taken as a tap when the finger lifts.
					isDragging = true;
				}
			}
		}
		return true;
	}

	/**
	 * Runs once, 0.1 s after a tap, to release the menu press started in ccTouchesEnded. The menu
	 * then fires the pressed card's selector.
	 */
	public void menuItemTouched(float delta) {

		CCLayer scrollLayer = (CCLayer) getChildByTag(Z.kScrollLayer.value());
		CCMenu itemMenu = (CCMenu) scrollLayer.getChildByTag(Z.kMenu.value());
		// Replays the event kept from the tap into the menu's end handler, which ends the press.
		itemMenu.ccTouchesEnded(savedEvent);

		// Unscheduled right after use so the selector fires once per tap.
		unschedule("menuItemTouched");

	}

	/**
	 * Returns the first card whose bounds contain the touch, or null. Unlike ccTouchesBegan, the
	 * location is not scaled by the adjust rates.
	 */
	public CCMenuItem itemForTouch(MotionEvent event) {

		CCLayer scrollLayer = (CCLayer) getChildByTag(Z.kScrollLayer.value());
		CCMenu itemMenu = (CCMenu) scrollLayer.getChildByTag(Z.kMenu.value());
		CGPoint location = CCDirector.sharedDirector().convertToGL(
				CGPoint.make(event.getX(), event.getY()));

		CCMenuItem item;

		// Cards are checked in child order. Overlapping cards resolve to the earliest one.
		for (int i = 0; i < itemMenu.getChildren().size(); i++) {

			item = (CCMenuItem) itemMenu.getChildren().get(i);
			// Converting into the card's own space lets the test use a rectangle at the origin,
			// whatever the scroll offset is.
			CGPoint local = item.convertToNodeSpace(location);

			CGRect r = item.rect();
			r.origin = CGPoint.zero();

			if (CGRect.containsPoint(r, local)) {

				return item;
			}
		}
		return null;
	}

	/**
	 * A release that follows a touch inside the window may become a tap, and always sends
	 * scroll_none with the last arrow type to the parent. Both flags are cleared on every release.
	 */
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {

		if (touched) {

			// Only a single finger that did not drag becomes a tap. Multi-touch releases and drags
			// only update the arrows.
			if (!isDragging && (event.getPointerCount() == 1)) {

				CCLayer scrollLayer = (CCLayer) getChildByTag(Z.kScrollLayer
						.value());

				if (scrollLayer != null) {

					CCMenu itemMenu = (CCMenu) scrollLayer
							.getChildByTag(Z.kMenu.value());

					// Hit-tests first so a release on a gap between cards does not start a menu
					// press.
					CCMenuItem item = itemForTouch(event);

					if (item != null) {
						// Press the item now; menuItemTouched releases it shortly after
						itemMenu.ccTouchesBegan(event);

						// Kept so menuItemTouched can finish the press with the same event.
						savedEvent = event;

						// Cancels any pending release first, so quick repeated taps leave one
						// scheduled call.
						unschedule("menuItemTouched");
						schedule("menuItemTouched", .1f);
					}
				}
			}

			// The parent class is picked from the scene name as in scrollMenu. An unlisted name
			// gets no arrow update.
			if (("Acting").equals(Scene_name)) {
				ActingScene main_scene = (ActingScene) this.getParent();
				main_scene.Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_none, arrType);
			} else if (("Bank").equals(Scene_name)) {
				BankScene main_scene = (BankScene) this.getParent();
				main_scene.Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_none, arrType);
			} else if (("Beauty").equals(Scene_name)) {
				BeautyScene main_scene = (BeautyScene) this.getParent();
				main_scene.Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_none, arrType);
			} else if (("First").equals(Scene_name)) {
				FirstScene main_scene = (FirstScene) this.getParent();
				main_scene.Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_none, arrType);
			} else if (("Food").equals(Scene_name)) {
				FoodScene main_scene = (FoodScene) this.getParent();
				main_scene.Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_none, arrType);
			} else if (("HOMEChangeCloth").equals(Scene_name)
					|| ("HomeHair").equals(Scene_name)) {
				HomeChangeClothScene main_scene = (HomeChangeClothScene) this
						.getParent();
				main_scene.Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_none, arrType);
			} else if (("HOMEUpgrade").equals(Scene_name)) {
				HomeUpgradeScene main_scene = (HomeUpgradeScene) this
						.getParent();
				main_scene.Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_none, arrType);
			} else if (("ShopCloth").equals(Scene_name)) {
				ShopClothScene main_scene = (ShopClothScene) this.getParent();
				main_scene.Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_none, arrType);
			} else if (("SHOP").equals(Scene_name)) {
				ShopScene main_scene = (ShopScene) this.getParent();
				main_scene.Controll_Arrow(AppDelegate.ItemScroll_LR.scroll_none, arrType);
			}

		}
		// Cleared after every release, including one that began outside the window.
		touched = false;
		isDragging = false;

		return true;
	}

	/**
	 * Removes the inner layer and cleans it up. Later lookups of Z.kScrollLayer return null until
	 * the strip is rebuilt.
	 */
	public void clearScroll() {
		removeChildByTag(Z.kScrollLayer.value(), true);
	}
}
