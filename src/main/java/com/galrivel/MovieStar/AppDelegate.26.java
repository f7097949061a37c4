package com.galrivel.MovieStar;

import android.app.Application;
import android.content.res.XmlResourceParser;
import com.galrivel.MovieStar.data.Item;
import org.cocos2d.nodes.CCDirector;

/**
 * Besides the item lookup, this class holds the game's enum codes. Each enum stores an explicit
 * int returned by value(), so reordering constants changes ordinal() but not value().
 */
public class AppDelegate extends Application {

	// Looks up the item with the given id in the beauty item XML resource.
	public Item Get_NowItemId(String item_id) {

		XmlResourceParser    xml_paser;
		Item pick_item = null;
		// This call is outside the try, so a failure here reaches the caller instead of producing
		// null. It reads the director's activity, so that activity must already be set.
		xml_paser = CCDirector.sharedDirector().getActivity().getResources().getXml(R.xml.beauty_item);

        String tag_name;
        // -1 is neither START_DOCUMENT nor START_TAG, so the first pass only advances the parser.
        int eventType = -1;

        while (eventType != XmlResourceParser.END_DOCUMENT)  
        {  
            try {
           	if(eventType == XmlResourceParser.START_DOCUMENT)  
                {  
                } else if(eventType == XmlResourceParser.START_TAG) {
                    tag_name = xml_paser.getName();                                           
                    if ("item".equals(tag_name)) {

                    	if  ("item".equals(xml_paser.getName())) {
                          
                        	// One Item is built for each item start tag. Fields whose element is
                        	// missing or empty are left as the Item constructor set them.
                        	Item item_info = new Item();
                          
                            // Once an item start tag is seen, this loop is left only by returning
                            // a matching item or by an exception.
                            while (true) {
                           
                            	// getName() is null on text events, so no name check matches while
                            	// the parser sits on text.
                            	tag_name = xml_paser.getName();
                            	
                       	   		if  ("itemid".equals(tag_name)) {
                              		// Only the start tag reads a value, so an element's closing
                              		// tag with the same name does not trigger another next().
                              		if (xml_paser.getEventType() == XmlResourceParser.START_TAG) {
                              			// next() moves onto the text event so the value can be
                              			// read. For an empty element it returns END_TAG instead,
                              			// and the field keeps its earlier value. Either way the
                              			// parser has moved, and the advance at the bottom of the
                              			// loop moves one more event.
                              			if  (xml_paser.next() == XmlResourceParser.TEXT) {
                              				item_info.itemid = xml_paser.getText();
                              			}
                              		}
                       	   		}

                             	if  ("item_img_normal".equals(tag_name)) {
                              		if (xml_paser.getEventType() == XmlResourceParser.START_TAG) {
                              			if  (xml_paser.next() == XmlResourceParser.TEXT) {
                              				item_info.item_img_normal = xml_paser.getText();
                              			}
                              		}
                             	}                         
                        
                             	if  ("item_img_touch".equals(tag_name)) {
                              		if (xml_paser.getEventType() == XmlResourceParser.START_TAG) {
                              			if  (xml_paser.next() == XmlResourceParser.TEXT) {
                              				item_info.item_img_touch = xml_paser.getText();
                              			}
                              		}
                             	}
                             	                              	              	                    
                             	if  ("dist".equals(tag_name)) {
                              		if (xml_paser.getEventType() == XmlResourceParser.START_TAG) {
                              			if  (xml_paser.next() == XmlResourceParser.TEXT) {
                              				item_info.dist = xml_paser.getText();
                              			}
                              		}
                             	}                                                          	

                             	if  ("level".equals(tag_name)) {
                              		if (xml_paser.getEventType() == XmlResourceParser.START_TAG) {
                              			if  (xml_paser.next() == XmlResourceParser.TEXT) {
                              				item_info.level = xml_paser.getText();
                              			}
                              		}
                             	}                                                          	
                  	
                             	if  ("need_star".equals(tag_name)) {
                              		if (xml_paser.getEventType() == XmlResourceParser.START_TAG) {
                              			if  (xml_paser.next() == XmlResourceParser.TEXT) {
                              				item_info.need_star = xml_paser.getText();
                              			}
                              		}
                             	}                                                          	                               	
                             	                              	              	                                               	  	
                              	if  ("category".equals(tag_name)) {
                              		if (xml_paser.getEventType() == XmlResourceParser.START_TAG) {
                              			if  (xml_paser.next() == XmlResourceParser.TEXT) {
                              				item_info.category = xml_paser.getText();
                              			}
                              		}
                              	}                        

                              	if  ("type".equals(tag_name)) {
                              		if (xml_paser.getEventType() == XmlResourceParser.START_TAG) {
                              			if  (xml_paser.next() == XmlResourceParser.TEXT) {
                              				item_info.type = xml_paser.getText();
                              			}
                              		}
                              	}               
                        
                              	if  ("star".equals(tag_name)) {
                              		if (xml_paser.getEventType() == XmlResourceParser.START_TAG) {
                              			if  (xml_paser.next() == XmlResourceParser.TEXT) {
                              				item_info.star = xml_paser.getText();
                              			}
                              		}
                              	}               
                              	
                              	if  ("coin".equals(tag_name)) {
                              		if (xml_paser.getEventType() == XmlResourceParser.START_TAG) {
                              			if  (xml_paser.next() == XmlResourceParser.TEXT) {
                              				item_info.coin = xml_paser.getText();
                              			}
                              		}
                              	}               

                              	if  ("cash".equals(tag_name)) {
                              		if (xml_paser.getEventType() == XmlResourceParser.START_TAG) {
                              			if  (xml_paser.next() == XmlResourceParser.TEXT) {
                              				item_info.cash = xml_paser.getText();
                              			}
                              		}
                              	}               
                        
                              	if  ("acting".equals(tag_name)) {
                              		if (xml_paser.getEventType() == XmlResourceParser.START_TAG) {
                              			if  (xml_paser.next() == XmlResourceParser.TEXT) {
                              				item_info.acting = xml_paser.getText();
                              			}
                              		}
                              	}               
                              	
                              	if  ("attraction".equals(tag_name)) {
                              		if (xml_paser.getEventType() == XmlResourceParser.START_TAG) {
                              			if  (xml_paser.next() == XmlResourceParser.TEXT) {
                              				item_info.attraction = xml_paser.getText();
                              			}
                              		}
                              	}                     	  	              
                               	
                              	if  ("energy".equals(tag_name)) {
                              		if (xml_paser.getEventType() == XmlResourceParser.START_TAG) {
                              			if  (xml_paser.next() == XmlResourceParser.TEXT) {
                              				item_info.energy = xml_paser.getText();
                              			}
                              		}
                              	}                     	  	              
                               	
                              	if  ("stress".equals(tag_name)) {
                              		if (xml_paser.getEventType() == XmlResourceParser.START_TAG) {
                              			if  (xml_paser.next() == XmlResourceParser.TEXT) {
                              				item_info.stress = xml_paser.getText();
                              			}
                              		}
                              	}                     	  	              

                              	if  ("get_coin".equals(tag_name)) {
                              		if (xml_paser.getEventType() == XmlResourceParser.START_TAG) {
                              			if  (xml_paser.next() == XmlResourceParser.TEXT) {
                              				item_info.get_coin = xml_paser.getText();
                              			}
                              		}
                              	}                     	  	              
                               	
                              	if  ("get_star".equals(tag_name)) {
                              		if (xml_paser.getEventType() == XmlResourceParser.START_TAG) {
                              			if  (xml_paser.next() == XmlResourceParser.TEXT) {
                              				item_info.get_star = xml_paser.getText();
                              			}
                              		}
                              	}                     	  	              

                              	if  ("energy2".equals(tag_name)) {
                              		if (xml_paser.getEventType() == XmlResourceParser.START_TAG) {
                              			if  (xml_paser.next() == XmlResourceParser.TEXT) {
                              				item_info.energy2 = xml_paser.getText();
                              			}
                              		}
                              	}                     	  	              

                              	if  ("bar_max".equals(tag_name)) {
                              		if (xml_paser.getEventType() == XmlResourceParser.START_TAG) {
                              			if  (xml_paser.next() == XmlResourceParser.TEXT) {
                              				// parseInt throws on empty, non-numeric or
                              				// out-of-range text, such as "12a" or "3000000000".
                              				// The catch below then turns the whole lookup into a
                              				// null result. bar_gap and bar_val behave the same
                              				// way.
                              				item_info.bar_max = Integer.parseInt(xml_paser.getText());
                              			}
                              		}
                              	}                     	  	              

                              	if  ("bar_gap".equals(tag_name)) {
                              		if (xml_paser.getEventType() == XmlResourceParser.START_TAG) {
                              			if  (xml_paser.next() == XmlResourceParser.TEXT) {
                              				item_info.bar_gap = Integer.parseInt(xml_paser.getText());
                              			}
                              		}
                              	}                     	  	              

                              	if  ("bar_val".equals(tag_name)) {
                              		if (xml_paser.getEventType() == XmlResourceParser.START_TAG) {
                              			if  (xml_paser.next() == XmlResourceParser.TEXT) {
                              				item_info.bar_val = Integer.parseInt(xml_paser.getText());
                              			}
                              		}
                              	}                     	  	              
                              	
                              	if  ("reward_coin".equals(tag_name)) {
                              		if (xml_paser.getEventType() == XmlResourceParser.START_TAG) {
                              			if  (xml_paser.next() == XmlResourceParser.TEXT) {
                              				item_info.reward_coin = xml_paser.getText();
                              			}
                              		}
                              	}                     	  	              
                              	                              	                
                              	if  ("reward_cash".equals(tag_name)) {
                              		if (xml_paser.getEventType() == XmlResourceParser.START_TAG) {
                              			if  (xml_paser.next() == XmlResourceParser.TEXT) {
                              				item_info.reward_cash = xml_paser.getText();
                              			}
                              		}
                              	}                     	  	              
                              	                              	                
                              	if  ("reward_star".equals(tag_name)) {
                              		if (xml_paser.getEventType() == XmlResourceParser.START_TAG) {
                              			if  (xml_paser.next() == XmlResourceParser.TEXT) {
                              				item_info.reward_star = xml_paser.getText();
                              			}
                              		}
                              	}                     	  	              
                        
                           		if ("item".equals(tag_name)) {
                           			// The item start tag also passes the name check above. This
                           			// event type test is what stops the match from firing before
                           			// the item's fields are read.
                           			if  (xml_paser.getEventType() == XmlResourceParser.END_TAG) {
                           				// This is an exact, case-sensitive match. A null item_id
                           				// throws here, and the catch turns that into a null
                           				// result. An item without an itemid element never matches.
                           				if (item_id.equals(item_info.itemid)) {
                           					pick_item = item_info;
                           		            return pick_item;
                           				}

                           			}
                            		 
                              	}
                          		xml_paser.next();
                            }
                        }
                    }
                }
                // Because the inner loop never falls through, this advance runs only for events
                // seen before the first item element starts.
                eventType = xml_paser.next();
            }
            catch (Exception e)
            {
            	// Any exception ends the whole scan, whether from the parser or from a parseInt
            	// below. pick_item is still null at that point, so the caller gets null rather
            	// than a partly read item.
            	break;
            }
       }		

         // The scan reaches this point only when no match was returned, and pick_item is assigned
         // only just before returning, so this always yields null.
         return pick_item;
	}

    public enum AREA_CODE {
    	eMOVIE_CITY(0),
    	eGALLYWOOD(1),
    	eVENUS(2);


        private final int value;

     	private AREA_CODE(int value) {
    		this.value = value;
    	}
    	
     	public int value() {
    		return value;
    	}   
    }
   
	public enum StoreType {
		SKT(0),
		KT(1),
		LGT(2),
		GOOGLE_KR(3),
		GOOGLE_GLOBAL(4),
		NHN(5),
		LGT_AL(6);

		private final int value;
		private StoreType(int value) {
			this.value = value;
		}

		public int value() {
			return value;
		}   
	}
	
		
    /**
     * Codes run from 0 to 27 with no gaps. A new constant needs 28 or above to keep the codes
     * distinct.
     */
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

     	private BASIC_STATUS_CODE(int value) {
    		this.value = value;
    	}
    	
     	public int value() {
    		return value;
    	}   
    }
    
    public enum IAP_TYPE {
        IAPT_REMOVEAD(0),
        IAPT_CASH10(1),
        IAPT_CASH35(2),
        IAPT_CASH60(3),
        IAPT_CASH130(4),
        IAPT_CASH450(5),
        IAPT_CASH800(6),
        IAPT_COIN3000(7),
        IAPT_COIN10000(8),
        IAPT_COIN20000(9),
        IAPT_COIN45000(10),
        IAPT_COIN150000(11),
        IAPT_COIN300000(12);


        private final int value;

     	private IAP_TYPE(int value) {
    		this.value = value;
    	}
    	
     	public int value() {
    		return value;
    	}   
    }

    /**
     * The codes are 1 and 5, not ordinals, so value() and ordinal() differ for both constants.
     */
    public enum IAPType {
        MINE(1),
        PRESENT(5);

        private final int value;

     	private IAPType(int value) {
    		this.value = value;
    	}
    	
     	public int value() {
    		return value;
    	}   
    }
    
    public enum Bank_Tap {
        BT_CASH(0),
    	BT_COIN(1);

        private final int value;

     	private Bank_Tap(int value) {
    		this.value = value;
    	}
    	
     	public int value() {
    		return value;
    	}   
    }


    public enum Top_Tap {
        TT_STAR(0),
    	TT_COIN(1);

        private final int value;

     	private Top_Tap(int value) {
    		this.value = value;
    	}
    	
     	public int value() {
    		return value;
    	}   
    }

    
    public enum Beauty_Tap {
        BT_ATTRACT(0),
    	BT_SKIN(1),
    	BT_HAIR(2);

        private final int value;

     	private Beauty_Tap(int value) {
    		this.value = value;
    	}
    	
     	public int value() {
    		return value;
    	}   
    }

    public enum Food_Tap {
        FT_FOOD(0),
    	FT_BERV(1),
    	FT_DESR(2);

        private final int value;

     	private Food_Tap(int value) {
    		this.value = value;
    	}
    	
     	public int value() {
    		return value;
    	}   
    }
    
    
    public enum Present_Tap {
        PT_SEND(0),
    	PT_GET(1),
    	PT_SENT(2);

        private final int value;

     	private Present_Tap(int value) {
    		this.value = value;
    	}
    	
     	public int value() {
    		return value;
    	}   
    }

    
    public enum Cloth_Tap {
        CT_TOP(0),
        CT_BOTTOM(1),
        CT_ONE(2),
        CT_SHOES(3),
        CT_BAG(4),
        CT_NECK(5),
        CT_PET(6),
        CT_HAIR(7);

        private final int value;

    	private Cloth_Tap(int value) {
    		this.value = value;
    	}
    	
     	public int value() {
    		return value;
    	}   
    }
    
    /**
     * ER_NO takes 0, so the actual reward types start at 1.
     */
    public enum Event_RewardType {    
    	ER_NO(0),
        ER_Star(1),
        ER_Acting(2),
        ER_Attractive(3),
        ER_Coin(4),
        ER_Cash(5),
        ER_Stress(6),
        ER_Energy(7),
        ER_AirTicket(8);

        private final int value;

    	private Event_RewardType(int value) {
    		this.value = value;
    	}
    	
     	public int value() {
    		return value;
    	}          

    } 

    public enum Aud_Pass_Fail_Ani {    
    	TypeA(0),
    	TypeB(1),
    	TypeC(2),
    	TypeD(3);

        private final int value;

    	private Aud_Pass_Fail_Ani(int value) {
    		this.value = value;
    	}
    	
     	public int value() {
    		return value;
    	}          

    }

    public enum Quest_Auto_Type {    
    	Quest_Star(0),
    	Quest_Acting(1),
    	Quest_Attraction(2),
    	Quest_Movie5(3),
    	Quest_Movie4(4),
    	Quest_Send_Like5(5),
    	Quest_Movie_Money(6);

        private final int value;

    	private Quest_Auto_Type(int value) {
    		this.value = value;
    	}
    	
     	public int value() {
    		return value;
    	}          

    }
    
    public enum Lock_Type {
    	Lock_Star(0),
        Lock_Acting(1),
        Lock_Attractive(2),
        Lock_Energy(3),
        Lock_Coin(4),
        Lock_Cash(5);

        private final int value;

     	private Lock_Type(int value) {
    		this.value = value;
    	}
    	
     	public int value() {
    		return value;
    	}   
    }  

    
    /**
     * LT_No takes the last code, 5, whereas ER_NO in Event_RewardType takes 0.
     */
    public enum Lead_Type {    
    	LT_Restaurant_Energy(0),
        LT_Restaurant_Stress(1),
        LT_Beauty_Hair(2),
        LT_Beauty_Face(3),
        LT_Shop_Cloth(4),
        LT_No(5);

        private final int value;

    	private Lead_Type(int value) {
    		this.value = value;
    	}
    	
     	public int value() {
    		return value;
    	}          


    }     

    /**
     * Level codes are zero-based: E_Lev1 is 0 and E_Lev8 is 7. E_ALL takes the next code, 8.
     */
    public enum Event_Level {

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

     	private Event_Level(int value) {
    		this.value = value;
    	}
    	
     	public int value() {
    		return value;
    	}           
    }   
    
    public enum Event_Building {

    	EB_Acting(0),
        EB_Attractive(1),
        EB_Agency(2),
        EB_Home(3);

        private final int value;

     	private Event_Building(int value) {
    		this.value = value;
    	}
    	
     	public int value() {
    		return value;
    	}           
    }     
    
    public enum Reward_Kind {
        RK_Percent(0),
    	RK_Number(1);

        private final int value;

     	private Reward_Kind(int value) {
    		this.value = value;
    	}
    	
     	public int value() {
    		return value;
    	}           
    }
    
    public enum AuditionType {
        aud_romantic(0),
        aud_drama(1),
        aud_horror(2),
        aud_action(3),
        aud_server(4);

        private final int value;

     	private AuditionType(int value) {
    		this.value = value;
    	}
    	
     	public int value() {
    		return value;
    	}           
    }

    
    public enum MBookLog_Type {
        MBT_LevelUP(0),
        MBT_HomeUP(1),
        MBT_SpecialItem(2),
        MBT_Movie(3),
        MBT_ClothChange(4),
    	MBT_StyleChange(5),
        MBT_Text(6);

        private final int value;

     	private MBookLog_Type(int value) {
    		this.value = value;
    	}
    	
     	public int value() {
    		return value;
    	}         
    }
    
    public enum PopUp_Type {
        POUP_Normal(0),
        POUP_Aud_Pass(1),
    	POUP_Aud_Fail(2),
        POUP_Aud_Done(3),
        POUP_Star(4),        
        POUP_Need_Money(5),
        POUP_Need_Money2(6),
        POUP_Need_Rest(7),
        POUP_Need_Energy(8),
        POUP_GetHome(9),
        POUP_A_Facebook(10),
        POUP_GIFT(11),
        POUP_HairColor(12),
        POUP_Face(13),
        POUP_First(14),
        POUP_Kakao(15),
        POUP_MoveCity(16),
        POUP_SANTA(17),
        POUP_Posting(18);

        private final int value;

     	private PopUp_Type(int value) {
    		this.value = value;
    	}
    	
     	public int value() {
    		return value;
    	}   
    }
      
    
    public enum Param_Type {
        Param_NO(0),
        Param_MyName(1),
        Param_RivalName(2),
    	Param_ManName(3),
        Param_Star(4),
        Param_Acting(5),
        Param_Attractive(6),    
        Param_Stress(7),
        Param_Coin(8),
        Param_Cash(9),
        Param_Friend(10);
    	
        private final int value;

     	private Param_Type(int value) {
    		this.value = value;
    	}
    	
     	public int value() {
    		return value;
    	}   
    }
    

    public enum RankType {
        RT_STAR(0),
        RT_MONEY(1);
    	

        private final int value;

     	private RankType(int value) {
    		this.value = value;
    	}
    	
     	public int value() {
    		return value;
    	}   
    }

    public enum Story_Location {
    	SB_First(0),
        SB_Home(1),        
    	SB_Acting(2),
    	SB_Beauty(3),
        SB_Agency_Romance(4),
        SB_Agency_Drama(5),
        SB_Agency_Horror(6),
        SB_Agency_Action(7),
        SB_Shop(8),
        SB_Restaurant(9);

        private final int value;

    	private Story_Location(int value) {
    		this.value = value;
    	}
    	
     	public int value() {
    		return value;
    	}    	
    }
    

    public enum Quest_Reward_Type {

        Quest_Coin(0),
        Quest_Cash(1);

        private final int value;

    	private Quest_Reward_Type(int value) {
    		this.value = value;
    	}
    	
     	public int value() {
    		return value;
    	}           
    }

    public enum Story_Status_Type {

        Story_Ready(0),
        Story_Make(1),
        Story_Start(2),
        Story_End(3);

        private final int value;

    	private Story_Status_Type(int value) {
    		this.value = value;
    	}
    	
     	public int value() {
    		return value;
    	}           
    }
    
    
    public enum Quest_Status_Type {

        Quest_Ready(0),
        Quest_Make(1),
        Quest_Start(2),
        Quest_Doing(3),
        Quest_End(4);

        private final int value;

    	private Quest_Status_Type(int value) {
    		this.value = value;
    	}
    	
     	public int value() {
    		return value;
    	}           
    }
    
    public enum Quest_Talk_Type {

        Start_Before(0),
        Start_After(1),
        End_Before(2),
        End_After(3);

        private final int value;

    	private Quest_Talk_Type(int value) {
    		this.value = value;
    	}
    	
     	public int value() {
    		return value;
    	}           
    }
    
    
    public enum Quest_Ment_Type {

        Quest_Ment_TypeA(0),
        Quest_Ment_TypeB(1);

        private final int value;

    	private Quest_Ment_Type(int value) {
    		this.value = value;
    	}
    	
     	public int value() {
    		return value;
    	}           
    }


    /**
     * AT_NONE is the last code, 3, after the three arrow positions.
     */
    public enum ItemScroll_ArrowType {

        AT_LEFT(0),
        AT_MIDDLE(1),
        AT_RIGHT(2),
        AT_NONE(3);

        private final int value;

    	private ItemScroll_ArrowType(int value) {
    		this.value = value;
    	}
    	
     	public int value() {
    		return value;
    	}           
    }     
    
    
    
    /**
     * scroll_none is the last code, 2, after the two directions.
     */
    public enum ItemScroll_LR {
        scroll_left(0),
    	scroll_right(1),
    	scroll_none(2);

        private final int value;

     	private ItemScroll_LR(int value) {
    		this.value = value;
    	}
    	
     	public int value() {
    		return value;
    	}   
    }  

    /**
     * Values 3 to 5 do not keep the order of 0 to 2. t_Money is 1 but t_Money_garlic is 5, and 5
     * minus 3 gives 2, which is t_Chracter. The venus group has only status and character codes.
     */
    public enum DataType {
        t_Status(0),
    	t_Money(1),
    	t_Chracter(2),
    	
    	t_Status_garlic(3),
        t_Chracter_garlic(4),
        t_Money_garlic(5),
        
        t_kakao(6),
        t_Extra_Data(7),
        t_Status_venus(8),
        t_Chracter_venus(9);

         private final int value;

    	private DataType(int value) {
    		this.value = value;
    	}
    	
     	public int value() {
    		return value;
    	}   
    }
	
    /**
     * Codes run from 0 to 61 in declaration order with no gaps or repeats. A new message needs 62
     * or above to stay distinct.
     */
    public enum MsgType {    
        ToastMsg(0),
    	FacebookLogin(1),
        FacebookMe(2),
        FacebookFriend(3),
    	ShowLoading(4),
        HiddenLoading(5),
        ShowEditText(6),
        HiddenEditText(7),
        FacebookPost(8),
        KaKao(9),
        MemoryStatus(10),
        Go_Update(11),
        Go_PictoUrl(12),
    	showAd(13),
    	hiddenAd(14),
    	TapJoy(15),

    	BUY_IAP(16),
    	RemoveAd(17),
    	Go_Review(18),
    	
    	Notice(19),
    	ToastMsg_Long(20),
    	push_msg(21),
    	Pre_Gift(22),
    	Reload_Push(23),
    	
    	HD_Warn(24),
    	tnk_adjust_point(25),
    	init_first_go(26),
    	Boscar_Result(27),
    	ShowAppMint(28),
    	DelAppMint(29),

    	KAKAO_Valid(30),
    	KAKAO_Login(31),
        KAKAO_Me(32),
        KAKAO_getFriend(33),
        KAKAO_Logout(34),
        KAKAO_Fuck(35),
        KAKAO_Msg(36),
        ADD_KAKAO_FRIEND(37),
        DEL_KAKAO_FRIEND(38),
        KAKAO_Out(39),
        KAKAO_Present(40),
        KAKAO_BLOCK(41),
        KAKAO_LogOut_Confirm(42),
        KAKAO_Double_Login(43),

        Bug_Notise(44),
        Bug_UploadDone(45),
        Data_Save_Thread(46),

        real_finish_game(47),
        
        check_network_status(48),
        GameClear_Confirm(49),
        LoginAgainPopup(50),
        GameRestart(51),
        
        ShowChartBoost(52),
        
        KAKAO_POSTING(53),
        FACEBOOK_POSTING(54),
        
        RENREN_Login(55),
        RENREN_Me(56),
        RENREN_getFriend(57),
        RENREN_INVITE_POSTING(58),
        RENREN_POSTING(59),
        RENREN_LogOut_Confirm(60),
        RENREN_Logout(61);
    	
 
        private final int value;

    	private MsgType(int value) {
    		this.value = value;
    	}
    	
    	
     	public int value() {
    		return value;
    	}    	
	}
    
    public enum UpdateType {
        UP(0),
    	UP_M(1),
    	DOWN(2),
    	NONO(3);
    
        private final int value;

    	private UpdateType(int value) {
    		this.value = value;
    	}
    	
     	public int value() {
    		return value;
  	
    	}    	
	}	   
    
    public enum CharacterLayer_init {
    	init_Shrink(0),
    	initWithFriend_shrink(1),
    	initWithFriend(2);
    	
        private final int value;

    	private CharacterLayer_init(int value) {
    		this.value = value;
    	}
    	
     	public int value() {
    		return value;
    	}    
  	
	}	
     
    public enum Face_Type {
    	FT_Normal(0),
        FT_Angry(1),
        FT_Happy(2),
        FT_Sad(3),
    	FT_Surprized(4);
    	
        private final int value;

    	private Face_Type(int value) {
    		this.value = value;
    	}
    	
     	public int value() {
    		return value;
    	}    
  	
	}
	
    /**
     * Codes start at 1, so value() is ordinal() + 1. For example, pa_aud8 has value 8 and ordinal
     * 7.
     */
    public enum PassAud {
        pa_aud1(1),
        pa_aud2(2),
        pa_aud3(3),
    	pa_aud4(4),
    	pa_aud5(5),
    	pa_aud6(6),
    	pa_aud7(7),
    	pa_aud8(8);
    	
        private final int value;

    	private PassAud(int value) {
    		this.value = value;
    	}
    	
     	public int value() {
    		return value;
     	}    
	}
    	
    public enum Ani_Fix_Type {
    	Nothing(0),
    	Scroll_Item_Fix(1);
  
    	private final int value;

    	private Ani_Fix_Type(int value) {
    		this.value = value;
    	}
    	
    	public int value() {
    		return value;
    	}   
    } 
	
    public enum Ani_CateGory {
        Ani_Star(0),
        Ani_Coin(1),
        Ani_Cash(2),
        Ani_Energy(3),
        Ani_Acting(4),
        Ani_Attraction(5),
        Ani_Stress(6),
        Ani_Cloth(7),
    	Ani_Energy_m(8),
    	Ani_Stress_ok(9),
    	Ani_AirTicket(10);

        private final int value;

    	private Ani_CateGory(int value) {
    		this.value = value;
    	}
    	
     	public int value() {
    		return value;
    	}   
    }    
       
}
