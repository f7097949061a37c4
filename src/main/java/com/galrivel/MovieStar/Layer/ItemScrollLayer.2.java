package com.galrivel.MovieStar.Layer;

import static org.cocos2d.types.CGPoint.ccp;

import android.content.SharedPreferences;

import com.galrivel.MovieStar.ActingScene;
import com.galrivel.MovieStar.AppDelegate;
import com.galrivel.MovieStar.AppDelegate.IAP_TYPE;
import com.galrivel.MovieStar.AppDelegate.PopUp_Type;
import com.galrivel.MovieStar.BankScene;
import com.galrivel.MovieStar.BeautyScene;
import com.galrivel.MovieStar.FirstScene;
import com.galrivel.MovieStar.FoodScene;
import com.galrivel.MovieStar.HomeChangeClothScene;
import com.galrivel.MovieStar.HomeUpgradeScene;
import com.galrivel.MovieStar.R;
import com.galrivel.MovieStar.ShopClothScene;
import com.galrivel.MovieStar.ShopScene;
import com.galrivel.MovieStar.data.Item;
import com.galrivel.MovieStar.data.MyBook;
import com.galrivel.MovieStar.data.Story_Talk;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;

public class ItemScrollLayer extends CCLayer {

	/**
	 * Tag of the last tapped menu item, compared on the next tap to detect a retouch.
	 */
	private int touch_item;
	private CCMenuItem pickItemMenu;
	private ArrayList<Item> array_data; 
	private String Scene_name;
	public CCMenuItem StoryAlertItemMenu;
	public CharacterLayer characterLayer;
	public TopStatusLayer topstatusLayer;
	public SubStatusLayer substatusLayer;

	/**
	 * Child tags for the character's body and clothing slots. value() is the int passed to
	 * UndressCharacter.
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
	 * Handles a tap on one item in the scrolling list. The menu item's tag is its index into
	 * array_data, so every tag must be a valid index. The first tap on an item usually shows a
	 * buy, learn or do-it overlay under tag 1000. A second tap on the same item in a row
	 * (IS_RETOUCH) carries out the purchase or action. Which branch runs depends on item_data.dist
	 * and, for clothes, on Scene_name.
	 */
	public void Item_Selection_Callback(Object sender)
	{
		CCMenuItem tempMenu = (CCMenuItem) sender;
		// Character Dressing, Undressing...
		boolean IS_RETOUCH = false;
		// touch_item starts at 0, so the very first tap on the item tagged 0 already counts as a
		// retouch.
		if(touch_item == tempMenu.getTag())
		{
			IS_RETOUCH = true;
		}
		touch_item = tempMenu.getTag();
		
		if(array_data != null)
		{
			Item item_data = (Item) array_data.get(tempMenu.getTag());	// Get Item Data
			if("CLOTHE".equals(item_data.dist))
			{
				SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
				if("HOMEChangeCloth".equals(Scene_name))
				{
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
					
					homeclothscene.Set_Now_Item(item_data);
					// PANTS, SHOES and NECK store "YES" for type UP and ONEPIECE stores "YES" for
					// type DW; any other type stores "NO". PET is kept in s_extra_data rather than
					// on the character.
					if("TOP".equals(item_data.category))
					{
						appDelegate.s_chracter.Top_Id = item_data.itemid;
					}
					else if("PANTS".equals(item_data.category))
					{
						appDelegate.s_chracter.Pants_Id = item_data.itemid;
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
					set_cloth_list_r = new ArrayList<Item> ();
					
					ArrayList<Item> ClothArr_t = null;
					// In the movie city area the main character's list is always used; elsewhere
					// selectedCloset picks the character. If selectedCloset matches none of the
					// three, ClothArr_t stays null, the new list holds only the selected item, and
					// it is stored nowhere below.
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
					
					if(ClothArr_t != null)
					{
						for(int i = 0;i < ClothArr_t.size();i++)
						{
							Item cloth_item = (Item) ClothArr_t.get(i);
							// Rebuilds the worn list without any item of the selected category,
							// then appends the selection, so each category holds only the newest
							// pick. Example: [TOP a, PANTS b] with TOP c picked becomes [PANTS b,
							// TOP c].
							if(!cloth_item.category.equals(item_data.category))
							{
								set_cloth_list_r.add(cloth_item);
							}
						}
					}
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
					
					// Top or pants and a one-piece exclude each other, so wearing one undresses
					// the other slots. The shop branch does the same with false as the last
					// argument.
					if("TOP".equals(item_data.category) || "PANTS".equals(item_data.category))
					{
						characterLayer.UndressCharacter(Chracter_Tag.kTagOnepiece.value(), null, true);
					}
					if("ONEPIECE".equals(item_data.category))
					{
						characterLayer.UndressCharacter(Chracter_Tag.kTagTop.value(), null, true);
						characterLayer.UndressCharacter(Chracter_Tag.kTagPants.value(), null, true);
					}
					
					appDelegate.Set_Cloth_Effect();
					substatusLayer.UpdateAttraction();
					characterLayer.UpdateCharacter(item_data);
					// QUEST CHECK
					appDelegate.DoneTriger("quest4");
					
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

					// The name string is looked up by the lowercased itemid. getIdentifier returns
					// 0 when no such string exists, and getString(0) then throws
					// Resources.NotFoundException.
					int itemId =  CCDirector.sharedDirector().getActivity().getResources().getIdentifier(item_data.itemid.toLowerCase(), "string", CCDirector.sharedDirector().getActivity().getPackageName());
					homeclothscene.SetClothNameLabel(CCDirector.sharedDirector().getActivity().getResources().getString(itemId));
				}
				else if("ShopCloth".equals(Scene_name))
				{
					ShopClothScene shopclothscene = (ShopClothScene)this.getParent();
					shopclothscene.showUndressBtn();
					
					AppDelegate appDelegate = (AppDelegate) CCDirector.sharedDirector().getActivity().getApplication();
					
					boolean IS_BUY = false;
					
					// Check Buy 
					ArrayList<String> tempOwner = (ArrayList<String>) appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.OwnerClothArr);
					// The item counts as owned when its id appears in OwnerClothArr; a null list
					// means nothing is owned.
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
					
					// Unowned clothes: the first tap shows the buy overlay and undresses
					// conflicting slots, and the second tap checks the friend lock and funds.
					// Owned clothes only clear the previous overlay on a first tap.
					if(!IS_BUY)
					{
						if(!IS_RETOUCH)
						{
							if(pickItemMenu != null)
							{
								pickItemMenu.removeChildByTag(1000, true);
							}
							
							// While the event shop friend lock is on and KAKAO_BINARY is 1, the
							// overlay needs a stored FRIEND_NUMBER of at least 5 for level "3"
							// items and at least 10 for every other level; with fewer friends no
							// overlay is shown. With KAKAO_BINARY not 1 the overlay is always
							// shown.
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
											// Centres the button on its background: x = background
											// width / 2 - button width / 2. Example: a 200-wide
											// background and an 80-wide button give x = 60.
											BuySprite.setPosition(ccp(BuyBGSprite.getContentSize().width / 2 - BuySprite.getContentSize().width / 2, BuyBGSprite.getContentSize().height / 2 - BuySprite.getContentSize().height / 2));
											BuyBGSprite.addChild(BuySprite);
											// Tag 1000 is the key that every
											// removeChildByTag(1000) in this class uses to clear
											// the overlay again.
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
							boolean IS_BUY_ENABLE = true;
							// Same friend thresholds as on the first tap, here deciding whether
							// the second tap goes on to the funds checks. FRIEND_NUMBER reads as 0
							// when it was never saved.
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
								int own_cash,own_coin,item_cash,item_coin;
								
								// Cash
								if(!"0".equals(item_data.cash))
								{
									own_cash = Integer.parseInt(appDelegate.s_money.Mo_Cash);
									item_cash = Integer.parseInt(item_data.cash);
									
									if(own_cash >= item_cash)
									{
										CCSprite BeSoldSprite = appDelegate.sprite("item_bg_C_lock.png");
										BeSoldSprite.setAnchorPoint(ccp(0.0f, 0.0f));
										BeSoldSprite.setPosition(ccp(0.0f, 0.0f));
										// The lock sprite is added without tag 1000, so later
										// removeChildByTag(1000) calls leave it in place.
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
								
								// Runs whenever the friend check passed, whatever the funds checks
								// found.
								shopclothscene.Get_Cloth(item_data);
							}
						}
					}
					else
					{
						if(!IS_RETOUCH)
						{
							if(pickItemMenu != null)
							{
								pickItemMenu.removeChildByTag(1000, true);	// Menu Reset
							}
						}
					}
					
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
					
					characterLayer.UpdateCharacter(item_data);
				}
			}
			else if("SHOP".equals(item_data.dist))
			{
				SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
				ShopScene shopscene = (ShopScene)this.getParent();
				// LOCK entries do not open a shop. The lock sound plays after the press sound, and
				// the oh_star popup is shown.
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
				
				HomeUpgradeScene homeupgradescene = (HomeUpgradeScene)this.getParent();
				
				AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
				// Check Home Level
				int now_home_level = Integer.parseInt(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.Home_Level));
				// Only the level directly above the current home level can be bought. Example:
				// home level 2 allows only items whose level is "3"; any other level plays the
				// lock sound and shows the not_upgrade popup.
				now_home_level++;
				
				int item_level = Integer.parseInt(item_data.level);
				
				boolean IS_BUY_ENABLE = false;
				if(item_level == now_home_level)
				{
					IS_BUY_ENABLE = true;
				}
				
				if(IS_BUY_ENABLE)
				{
					String Bg_Name;
					// The background file name is built from the item level. Level "3" gives
					// bg_avatar_home3.png in the movie city area and gw_bg_avatar_home3.png
					// elsewhere. It is shown on every tap of the next level, before any purchase.
					if(appDelegate.selectedArea == AppDelegate.AREA_CODE.eMOVIE_CITY)
						Bg_Name = String.format("bg_avatar_home%s.png", item_data.level);
					else
						Bg_Name = String.format("gw_bg_avatar_home%s.png", item_data.level);
					
					homeupgradescene.substatusLayer.setAvataBg(Bg_Name);
					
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
						int own_cash,own_coin,item_cash,item_coin;
						
						// Cash
						if(!"0".equals(item_data.cash))
						{
							own_cash = Integer.parseInt(appDelegate.s_money.Mo_Cash);
							item_cash = Integer.parseInt(item_data.cash);
							
							if(own_cash >= item_cash)
							{
								// Cash is held as a decimal string, so it is parsed, reduced and
								// written back as a string. An item with both a cash and a coin
								// price runs both blocks and can be charged twice.
								int i = own_cash - item_cash;
								appDelegate.s_money.Mo_Cash = String.valueOf(i);
								
								topstatusLayer.UpdateCash();
								
								CCSprite BeSoldSprite = appDelegate.sprite("item_bg_C_lock.png");
								BeSoldSprite.setAnchorPoint(ccp(0.0f, 0.0f));
								BeSoldSprite.setPosition(ccp(0.0f, 0.0f));
								tempMenu.addChild(BeSoldSprite);
								
								// Home_Level is raised only after payment. A failed funds check
								// leaves it unchanged and shows the need-money popup.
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
				
				FoodScene foodscene = (FoodScene)this.getParent();
				
				AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
				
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
					foodscene.Go_Food(item_data);
				}
			}
			else if("BANK".equals(item_data.dist))
			{
				SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
				
				BankScene bankscene = (BankScene)this.getParent();
				
				AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
				
				if(!IS_RETOUCH)
				{
					if(pickItemMenu != null)
					{
						pickItemMenu.removeChildByTag(1000, true);
					}
					
					// For FREE GET_CASH items, cash_add_free gets the overlay and any other id
					// calls ShowTapJoy at once on the first tap. FREE items of other categories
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
					if("GET_CASH".equals(item_data.category))
					{
						// IAP_BUSY is raised before BuyIAP, so further taps while it is set only
						// show the iap_later popup. This method never clears it.
						if(!appDelegate.IAP_BUSY)
						{
							// CASH FREE
							if("FREE".equals(item_data.type))
							{
								if("cash_add_free".equals(item_data.itemid))	// Cash Free
								{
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
							// FREE coin items do nothing on the second tap.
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
				
				// beautyscene is assigned only when the item type is not FIRST and the scene is
				// not HomeHair. Otherwise it stays null, and the FIRST paths reach FirstScene
				// through getParent instead.
				if(!"FIRST".equals(item_data.type) && !"HomeHair".equals(Scene_name))
					beautyscene = (BeautyScene)this.getParent();
				
				if("OWNER".equals(item_data.type))
					IS_HAIR_OWN = true;

				// Check Stress
				AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
				// Owned hair skips the stress check. The early return also skips the bookkeeping
				// at the end, so pickItemMenu is not updated.
				if(!appDelegate.Stress_Ok() && !IS_HAIR_OWN)
				{
					beautyscene.MakePopUp(PopUp_Type.POUP_Need_Rest,  CCDirector.sharedDirector().getActivity().getResources().getString(R.string.need_rest));
					return;
				}
				
				if(!IS_RETOUCH)
				{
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
						if("OWNER".equals(item_data.type))	// Have Item
						{
							SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
							CCMenuItem tempMenu2 = (CCMenuItem)sender;
							Item now_item = appDelegate.Get_NowItemId(item_data.itemid);
							touch_item = tempMenu2.getTag();
							appDelegate.s_chracter.HairStyle_Id = now_item.itemid;
							// The DW flag follows now_item.level, not the tapped item's type.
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
						SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
						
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
								// Tapping the service that matches the current story's
								// Sub_Location, while the story has not ended, removes the
								// tag-2000 mark from StoryAlertItemMenu and starts the story.
								Story_Talk nowstory = (Story_Talk)appDelegate.get_Object(AppDelegate.BASIC_STATUS_CODE.now_story);
							
								if(nowstory != null)
								{
									if(appDelegate.get_story_status(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.Story_Status)) != AppDelegate.Story_Status_Type.Story_End)
									{
										if(nowstory.Location == AppDelegate.Story_Location.SB_Beauty)
										{
											if(nowstory.Sub_Location.equals(item_data.itemid))
											{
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
					if("SERVICE".equals(item_data.category))	// Service Work
					{
						SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
						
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
									
									// Energy is checked only when the coin price is not "0", so a
									// service priced "0" in coin does nothing on the second tap.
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
						// Non-FIRST skin opens the face popup only while the beauty scene is not
						// busy; FIRST skin goes to FirstScene with no busy check.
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
							if(!beautyscene.IS_BUSY)
							{
								SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.btn_press);
								if("hair0".equals(item_data.itemid))
								{
									// Buy
									if(!item_data.itemid.equals(appDelegate.s_chracter.HairStyle_Id))
									{
										if(!"0".equals(item_data.cash))
										{
											int own_cash = Integer.parseInt(appDelegate.s_money.Mo_Cash);
											int item_cash = Integer.parseInt(item_data.cash);
											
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
												
												Date nowDate = new Date();
												MyBook mybook = new MyBook();
												mybook.TYPE = AppDelegate.MBookLog_Type.MBT_StyleChange;
												double rand = Math.random();
												int rand_num = (int)(rand * 10000);
												// res is 1 or 2, which after lowercasing selects the
												// string resource moviebook_hairchange1 or
												// moviebook_hairchange2.
												int res = rand_num % 2;
												res++;
												
												String temp_ment = String.format("MovieBook_HairChange%d", res);
												int moviebookId =  CCDirector.sharedDirector().getActivity().getResources().getIdentifier(temp_ment.toLowerCase(), "string", CCDirector.sharedDirector().getActivity().getPackageName());
												mybook.TEXT = CCDirector.sharedDirector().getActivity().getResources().getString(moviebookId);
												mybook.IMG = "NO";
												
												rand = Math.random();
												rand_num = (int)(rand * 10000);
												
												float star = Integer.parseInt(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.St_Star));	// own star
												float like_temp = star / 100;
												int st_num;
												// st_num is star / 100 only when that exceeds 100,
												// so any star count up to 10000 uses 100. Example:
												// star 5000 gives 50, so 100 is used.
												if(like_temp > 100)
												{
													st_num = (int)like_temp;
												}
												else
												{
													st_num = 100;
												}
												
												// LikeIt is rand_num (0 to 9999) modulo st_num, with
												// a zero result replaced by 1 to 10. Example: star
												// 25000 gives st_num 250; rand_num 5000 gives 0,
												// which is replaced by 5000 % 10 + 1 = 1.
												int result = rand_num % st_num;
												if(result == 0)
												{
													result = (rand_num % 10) + 1;
												}
												mybook.LikeIt = result;

												// yyyyMMddHHmmss gives a 14-digit stamp in the
												// device's default time zone.
												SimpleDateFormat formatter = new SimpleDateFormat ("yyyyMMddHHmmss");
												mybook.TIMESTAMP = formatter.format(nowDate);
												
												appDelegate.Set_Log_For_MB(mybook);
												
												beautyscene.MakePopUp(PopUp_Type.POUP_Need_Money,  CCDirector.sharedDirector().getActivity().getResources().getString(R.string.change_done));
												
												beautyscene.T_HairCallback(null);
												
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
				ActingScene actingscene = (ActingScene)this.getParent();
				

				AppDelegate appDelegate = (AppDelegate)CCDirector.sharedDirector().getActivity().getApplication();
				
				// Check Stress
				if(!appDelegate.Stress_Ok())
				{
					actingscene.MakePopUp(PopUp_Type.POUP_Need_Rest,  CCDirector.sharedDirector().getActivity().getResources().getString(R.string.need_rest));
					return;
				}
				
				if(!IS_RETOUCH)
				{
					// A first tap on a LOCK acting entry starts the lock event at once without
					// showing an overlay.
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
					
						if(nowstory != null)
						{						
							if(appDelegate.get_story_status(appDelegate.get_data(AppDelegate.BASIC_STATUS_CODE.Story_Status)) != AppDelegate.Story_Status_Type.Story_End)
							{
								// Same story trigger as the beauty services, but for acting
								// entries; the learn overlay is shown either way.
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
		// Kept so the next tap on another item can remove this item's tag-1000 overlay. The early
		// returns after the stress checks skip this line, so the earlier menu stays remembered.
		pickItemMenu = tempMenu;
	}
	
	
	}
