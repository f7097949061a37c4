package com.galrivel.MovieStar;
import android.app.Application;
import android.content.res.XmlResourceParser;
import com.galrivel.MovieStar.data.Item;
import java.util.ArrayList;

/**
 * Application subclass that holds the cloth item list for the whole app.
 */
public class AppDelegate extends Application {
	/**********************/	
	/*** ENUMERATIONS   ***/
	/**********************/	
	public enum AREA_CODE { 
		/**
		 * value() follows declaration order: 0, 1, 2.
		 */
		eMOVIE_CITY (0), eGALLYWOOD(1), eVENUS(2); 
		private final int value;
		public int value()	{	return value; }  			
		private AREA_CODE(int value) {this.value = value;}
	}
	/**********************/	
	/*** CLOTH ARRAY    ***/
	/**********************/	
	public ArrayList<Item> all_cloth_list;		
	/**********************/	
	/*** CLOTH FUNCTION ***/
	/**********************/	
	public void set_all_cloth(AREA_CODE city){		
		// A city that matches none of the three leaves the parser null. The first next() then
		// throws, the catch swallows it, and nothing is added.
		XmlResourceParser xml_paser = null;   									
		if(city == AREA_CODE.eMOVIE_CITY){
			xml_paser = getResources().getXml(R.xml.cloth_item);							
		}
		else if(city == AREA_CODE.eGALLYWOOD){
			xml_paser = getResources().getXml(R.xml.cloth_itemg);							
		}
		else if(city == AREA_CODE.eVENUS){
			xml_paser = getResources().getXml(R.xml.cloth_itemv);							
		}
		// -1 matches no case below, so the first pass only advances the parser to its first real
		// event.
		int eventType = -1;
		try{
			while (eventType != XmlResourceParser.END_DOCUMENT) {
				switch(eventType){
				case XmlResourceParser.START_DOCUMENT:{
					break;
				}
				case XmlResourceParser.START_TAG:{
					String name = xml_paser.getName();
					if("item".equals(name)){																				
						Item item_info = new Item();						
						xml_paser.getName();
						while(true){
							name = xml_paser.getName();
							// The && order matters: next() runs only after the name and START_TAG
							// checks pass, and moves onto the element's text. If the element is
							// empty, the parser has still advanced and the field stays unset.
							if("itemid".equals(name) && xml_paser.getEventType() == XmlResourceParser.START_TAG && xml_paser.next() == XmlResourceParser.TEXT)
								item_info.itemid = xml_paser.getText();
							if("item_img_normal".equals(name) && xml_paser.getEventType() == XmlResourceParser.START_TAG && xml_paser.next() == XmlResourceParser.TEXT)
								item_info.item_img_normal = xml_paser.getText();
							if("item_img_touch".equals(name) && xml_paser.getEventType() == XmlResourceParser.START_TAG && xml_paser.next() == XmlResourceParser.TEXT)
								item_info.item_img_touch = xml_paser.getText();
							if("dist".equals(name) && xml_paser.getEventType() == XmlResourceParser.START_TAG && xml_paser.next() == XmlResourceParser.TEXT)
								item_info.dist = xml_paser.getText();
							if("level".equals(name) && xml_paser.getEventType() == XmlResourceParser.START_TAG && xml_paser.next() == XmlResourceParser.TEXT)
								item_info.level = xml_paser.getText();
							if("need_star".equals(name) && xml_paser.getEventType() == XmlResourceParser.START_TAG && xml_paser.next() == XmlResourceParser.TEXT)
								item_info.need_star = xml_paser.getText();
							if("category".equals(name) && xml_paser.getEventType() == XmlResourceParser.START_TAG && xml_paser.next() == XmlResourceParser.TEXT)
								item_info.category = xml_paser.getText();
							if("type".equals(name) && xml_paser.getEventType() == XmlResourceParser.START_TAG && xml_paser.next() == XmlResourceParser.TEXT)
								item_info.type = xml_paser.getText();							
							//NEED_STAR
							if("star".equals(name) && xml_paser.getEventType() == XmlResourceParser.START_TAG && xml_paser.next() == XmlResourceParser.TEXT)
								item_info.star = xml_paser.getText();
							if("coin".equals(name) && xml_paser.getEventType() == XmlResourceParser.START_TAG && xml_paser.next() == XmlResourceParser.TEXT)
								item_info.coin = xml_paser.getText();
							if("cash".equals(name) && xml_paser.getEventType() == XmlResourceParser.START_TAG && xml_paser.next() == XmlResourceParser.TEXT)
								item_info.cash = xml_paser.getText();
							
							//SKILL RATE
							if("acting".equals(name) && xml_paser.getEventType() == XmlResourceParser.START_TAG && xml_paser.next() == XmlResourceParser.TEXT)
								item_info.acting = xml_paser.getText();
							if("attraction".equals(name) && xml_paser.getEventType() == XmlResourceParser.START_TAG && xml_paser.next() == XmlResourceParser.TEXT)
								item_info.attraction = xml_paser.getText();
							
							//BASE STATUS
							if("energy".equals(name) && xml_paser.getEventType() == XmlResourceParser.START_TAG && xml_paser.next() == XmlResourceParser.TEXT)
								item_info.energy = xml_paser.getText();							
							if("stress".equals(name) && xml_paser.getEventType() == XmlResourceParser.START_TAG && xml_paser.next() == XmlResourceParser.TEXT)
								item_info.stress = xml_paser.getText();
							
							//PAYMENT
							if("get_coin".equals(name) && xml_paser.getEventType() == XmlResourceParser.START_TAG && xml_paser.next() == XmlResourceParser.TEXT)
								item_info.get_coin = xml_paser.getText();							
							if("get_star".equals(name) && xml_paser.getEventType() == XmlResourceParser.START_TAG && xml_paser.next() == XmlResourceParser.TEXT)
								item_info.get_star = xml_paser.getText();							
							//energy
							if("energy2".equals(name) && xml_paser.getEventType() == XmlResourceParser.START_TAG && xml_paser.next() == XmlResourceParser.TEXT)
								item_info.energy2 = xml_paser.getText();							
									
							if("bar_max".equals(name) && xml_paser.getEventType() == XmlResourceParser.START_TAG && xml_paser.next() == XmlResourceParser.TEXT)
								item_info.bar_max = Integer.parseInt(xml_paser.getText());							
							if("bar_gap".equals(name) && xml_paser.getEventType() == XmlResourceParser.START_TAG && xml_paser.next() == XmlResourceParser.TEXT)
								item_info.bar_gap = Integer.parseInt(xml_paser.getText());													
							if("bar_val".equals(name) && xml_paser.getEventType() == XmlResourceParser.START_TAG && xml_paser.next() == XmlResourceParser.TEXT)
								item_info.bar_val = Integer.parseInt(xml_paser.getText());													
																				
							if("reward_coin".equals(name) && xml_paser.getEventType() == XmlResourceParser.START_TAG && xml_paser.next() == XmlResourceParser.TEXT)
								item_info.reward_coin = xml_paser.getText();							
							if("reward_cash".equals(name) && xml_paser.getEventType() == XmlResourceParser.START_TAG && xml_paser.next() == XmlResourceParser.TEXT)
								item_info.reward_cash = xml_paser.getText();							
							if("reward_star".equals(name) && xml_paser.getEventType() == XmlResourceParser.START_TAG && xml_paser.next() == XmlResourceParser.TEXT)
								item_info.reward_star = xml_paser.getText();							
							
							//ABILITY										
							if("ability".equals(name) && xml_paser.getEventType() == XmlResourceParser.START_TAG && xml_paser.next() == XmlResourceParser.TEXT)
								item_info.ability = xml_paser.getText();							
							if("ability_amount".equals(name) && xml_paser.getEventType() == XmlResourceParser.START_TAG && xml_paser.next() == XmlResourceParser.TEXT)
								item_info.ability_amount = xml_paser.getText();							
							
							// An item is added only when its closing tag is reached, so an item
							// cut off before </item> is never added.
							if("item".equals(name) && xml_paser.getEventType() == XmlResourceParser.END_TAG){
								// all_cloth_list must be assigned before this runs. Items are
								// appended without clearing, so loading twice duplicates them.
								all_cloth_list.add(item_info);
								break;
							}
							// Steps one event per pass. On TEXT events getName() is null, so no
							// name check above matches.
							xml_paser.next();
						}						

					}
					break;
				}
				case XmlResourceParser.END_TAG:{
					break;
				}
				case XmlResourceParser.TEXT:{
					break;
				}
				}
				// After an item, the parser sits on the item's END_TAG, and this moves past it.
				eventType = xml_paser.next();
			}  	
		}
		catch (Exception e) {}
	}
	/**
	 * Returns the attraction of the first item whose itemid equals item_id, or "-" if none
	 * matches. A matched item with no attraction element gives null. A null item_id throws.
	 */
	public String get_attract(String item_id){
		String attract = "-";
		
		for(int i = 0; i < all_cloth_list.size(); i++){
			Item item_info = all_cloth_list.get(i);
			
			if(item_id.equals(item_info.itemid)){
				attract = item_info.attraction;
				break;
			}
		}
		
		return attract;
	}
}
