package com.galrivel.MovieStar;

import android.app.Application;
import android.content.res.XmlResourceParser;
import com.galrivel.MovieStar.data.Event_Talk;
import com.galrivel.MovieStar.data.Quest;
import com.galrivel.MovieStar.data.Quest_Talk;
import com.galrivel.MovieStar.data.Talk_Item;
import java.util.ArrayList;
import org.cocos2d.nodes.CCDirector;
import org.xmlpull.v1.XmlPullParser;

/**
 * Application that keeps the game's shared enums and loads the quest, quest-talk and event-talk
 * tables from XML resources into public fields.
 */
public class AppDelegate extends Application {

	/**
	 * Codes run from 0 in declaration order, so value() equals ordinal(), as in the other enums
	 * here.
	 */
	public static enum AREA_CODE {
		eMOVIE_CITY(0), eGALLYWOOD(1), eVENUS(2);
		private final int value;

		public int value() {
			return value;
		}

		private AREA_CODE(int value) {
			this.value = value;
		}
	};

	public AREA_CODE selectedArea;

	public enum Quest_Ment_Type {
		Quest_Ment_TypeA(0), Quest_Ment_TypeB(1);
		private final int value;

		public int value() {
			return value;
		}

		private Quest_Ment_Type(int value) {
			this.value = value;
		}
	};

	public enum Quest_Auto_Type {
		Quest_Star(0), // star
		Quest_Acting(1), // acting
		Quest_Attraction(2), // attractive
		Quest_Movie5(3), // Five-star movie
		Quest_Movie4(4), // Four-star movie
		Quest_Send_Like5(5), // Like Five-star
		Quest_Movie_Money(6);// Money from Movies

		private final int value;

		public int value() {
			return value;
		}

		private Quest_Auto_Type(int value) {
			this.value = value;
		}
	};

	public enum Quest_Reward_Type {
		Quest_Coin(0), Quest_Cash(1);
		private final int value;

		public int value() {
			return value;
		}

		private Quest_Reward_Type(int value) {
			this.value = value;
		}
	};

	public enum Param_Type {
		Param_NO(0), Param_MyName(1), Param_RivalName(2), Param_ManName(3), Param_Star(
				4), Param_Acting(5), Param_Attractive(6), Param_Stress(7), Param_Coin(
				8), Param_Cash(9), Param_Friend(10);
		private final int value;

		public int value() {
			return value;
		}

		private Param_Type(int value) {
			this.value = value;
		}
	};

	public enum Face_Type {
		FT_Normal(0), FT_Angry(1), FT_Happy(2), FT_Sad(3), FT_Surprized(4);
		private final int value;

		public int value() {
			return value;
		}

		private Face_Type(int value) {
			this.value = value;
		}
	};

	public enum Reward_Kind {
		RK_Percent(0), RK_Number(1);
		private final int value;

		public int value() {
			return value;
		}

		private Reward_Kind(int value) {
			this.value = value;
		}
	};

	public void quest_init() {
		// This lookup runs outside the try block, so an exception here reaches the caller instead
		// of being swallowed.
		XmlResourceParser xml_paser = CCDirector.sharedDirector().getActivity()
				.getResources().getXml(R.xml.quest_item);
		String item_name;
		ArrayList<Quest> tmpQuestList = new ArrayList<Quest>();
		try {
			int eventType = xml_paser.getEventType();
			while (eventType != XmlResourceParser.END_DOCUMENT) {
				if (eventType == XmlResourceParser.START_TAG) {
					item_name = xml_paser.getName();
					if ("item".equals(item_name)) {

						item_name = xml_paser.getName();
						Quest quest = new Quest();
						quest.Quest_Done = false;
						quest.Triger_Done = false;
						// Every parsed quest starts with Condition_Val 900000; no tag read below
						// changes it.
						quest.Condition_Val = (int) 900000;

						// Walks every parser event up to this item's closing tag. The name is read
						// again on each pass, and each field test also needs START_TAG, so a
						// field's own END_TAG never matches it a second time.
						while (true) {
							item_name = xml_paser.getName();
							if ("questid".equals(item_name)
									&& xml_paser.getEventType() == XmlPullParser.START_TAG) {
								// Steps onto the element's text; the next() at the bottom of the
								// loop then moves to the field's END_TAG. An empty element lands
								// on END_TAG here instead, and the field keeps its earlier value.
								xml_paser.next();
								if (xml_paser.getEventType() == XmlPullParser.TEXT) {
									quest.Quest_Id = xml_paser.getText();
								}
							}
							if ("quest_image".equals(item_name)
									&& xml_paser.getEventType() == XmlPullParser.START_TAG) {
								xml_paser.next();
								if (xml_paser.getEventType() == XmlPullParser.TEXT) {
									quest.Quest_Image = xml_paser.getText();
								}
							}
							if ("reward_num".equals(item_name)
									&& xml_paser.getEventType() == XmlPullParser.START_TAG) {
								xml_paser.next();
								if (xml_paser.getEventType() == XmlPullParser.TEXT) {

									// Only the exact text "2" selects TypeB; anything else, "1"
									// included, gives TypeA.
									if ("2".equals(xml_paser.getText())) {
										quest.Quest_MentType = Quest_Ment_Type.Quest_Ment_TypeB;
									} else {
										quest.Quest_MentType = Quest_Ment_Type.Quest_Ment_TypeA;
									}
								}
							}
							if ("auto".equals(item_name)
									&& xml_paser.getEventType() == XmlPullParser.START_TAG) {
								xml_paser.next();
								if (xml_paser.getEventType() == XmlPullParser.TEXT) {
									// Only the exact text "no" clears the flag; "No", "false" or
									// any other text sets it.
									if ("no".equals(xml_paser.getText())) {
										quest.Is_Auto = false;
									} else {
										quest.Is_Auto = true;
									}
								}
							}
							if ("auto_type_condition".equals(item_name)
									&& xml_paser.getEventType() == XmlPullParser.START_TAG) {
								xml_paser.next();
								if (xml_paser.getEventType() == XmlPullParser.TEXT) {
									// Matching is case-sensitive, and unrecognised text leaves
									// Auto_Type unchanged.
									if ("star".equals(xml_paser.getText())) {
										quest.Auto_Type = Quest_Auto_Type.Quest_Star;
									} else if ("acting".equals(xml_paser
											.getText())) {
										quest.Auto_Type = Quest_Auto_Type.Quest_Acting;
									} else if ("attractive".equals(xml_paser
											.getText())) {
										quest.Auto_Type = Quest_Auto_Type.Quest_Attraction;
									} else if ("movie5".equals(xml_paser
											.getText())) {
										quest.Auto_Type = Quest_Auto_Type.Quest_Movie5;
									} else if ("movie4".equals(xml_paser
											.getText())) {
										quest.Auto_Type = Quest_Auto_Type.Quest_Movie4;
									} else if ("send_like5".equals(xml_paser
											.getText())) {
										quest.Auto_Type = Quest_Auto_Type.Quest_Send_Like5;
									} else if ("movie_money".equals(xml_paser
											.getText())) {
										quest.Auto_Type = Quest_Auto_Type.Quest_Movie_Money;
									}
								}
							}
							if ("reward_type".equals(item_name)
									&& xml_paser.getEventType() == XmlPullParser.START_TAG) {
								xml_paser.next();
								if (xml_paser.getEventType() == XmlPullParser.TEXT) {
									// Only "cash" and "coin" are recognised; any other text leaves
									// Reward_Type unchanged.
									if ("cash".equals(xml_paser.getText())) {
										quest.Reward_Type = Quest_Reward_Type.Quest_Cash;
									} else if ("coin".equals(xml_paser
											.getText())) {
										quest.Reward_Type = Quest_Reward_Type.Quest_Coin;
									}
								}
							}
							if ("reward_val".equals(item_name)
									&& xml_paser.getEventType() == XmlPullParser.START_TAG) {
								xml_paser.next();
								if (xml_paser.getEventType() == XmlPullParser.TEXT) {

									// Plus signs are removed first, so "+500" parses as 500. Any
									// other non-digit text throws and aborts the whole load.
									quest.Reward_Val = Integer
											.parseInt(xml_paser.getText()
													.replaceAll("[+]", ""));

								}
							}
							if ("reward_energy".equals(item_name)
									&& xml_paser.getEventType() == XmlPullParser.START_TAG) {
								xml_paser.next();
								if (xml_paser.getEventType() == XmlPullParser.TEXT) {
									// Parsed as is, with no plus stripping; non-numeric text
									// aborts the whole load.
									quest.Reward_Energy = Integer
											.parseInt(xml_paser.getText());
								}
							}
							if ("triger".equals(item_name)
									&& xml_paser.getEventType() == XmlPullParser.START_TAG) {
								xml_paser.next();
								if (xml_paser.getEventType() == XmlPullParser.TEXT) {
									// Same rule as auto: only "no" gives false.
									if ("no".equals(xml_paser.getText())) {
										quest.Triger = false;
									} else {
										quest.Triger = true;
									}
								}
							}
							// A quest is stored only when its closing item tag is reached, so one
							// cut short by an exception is never added.
							if ("item".equals(item_name)
									&& xml_paser.getEventType() == XmlPullParser.END_TAG) {
								tmpQuestList.add(quest);
								break;
							}
							xml_paser.next();
						}
					}
				}
				eventType = xml_paser.next();
			}
			// The list is published only once the whole document has parsed. Any exception, such
			// as non-numeric reward_val text or a null s_status, skips this line and leaves
			// Quest_List as it was.
			s_status.Quest_List = tmpQuestList;
		} catch (Exception e) {
		}
	}

	/**
	 * Loads quest talk scripts. Each item carries an id, a count kept as text, and its ments in
	 * document order.
	 */
	public void quest_talk_init() {
		XmlResourceParser xml_parser = getResources().getXml(
				R.xml.quest_talk_item);
		String item_name;
		ArrayList<Quest_Talk> tmpQuestList = new ArrayList<Quest_Talk>();

		try {
			// A parser from getXml starts at START_DOCUMENT, so seeding the loop with this
			// constant matches quest_init's getEventType() call.
			int eventType = XmlPullParser.START_DOCUMENT;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_TAG) {
					item_name = xml_parser.getName();
					if ("item".equals(item_name)) {

						item_name = xml_parser.getName();
						Quest_Talk quest_talk_t = new Quest_Talk();
						quest_talk_t.talks = new ArrayList<Talk_Item>();
						while (true) {
							item_name = xml_parser.getName();
							if ("talkid".equals(item_name)
									&& xml_parser.getEventType() == XmlPullParser.START_TAG) {
								xml_parser.next();
								if (xml_parser.getEventType() == XmlPullParser.TEXT) {
									quest_talk_t.TalkId = xml_parser.getText();
								}
							}
							if ("talk_num".equals(item_name)
									&& xml_parser.getEventType() == XmlPullParser.START_TAG) {
								xml_parser.next();
								if (xml_parser.getEventType() == XmlPullParser.TEXT) {
									quest_talk_t.talk_num = xml_parser
											.getText();
								}
							}
							if ("talk".equals(item_name)
									&& xml_parser.getEventType() == XmlPullParser.START_TAG) {

								item_name = xml_parser.getName();
								while (true) {
									item_name = xml_parser.getName();
									if ("ment".equals(item_name)
											&& xml_parser.getEventType() == XmlPullParser.START_TAG) {
										// Attributes are read while the parser is still on the
										// ment START_TAG. After the next() below they are gone, so
										// this must stay ahead of that call.
										Talk_Item talk_item = new Talk_Item();
										talk_item.Npc_Id = xml_parser
												.getAttributeValue(null, "npc");
										// "my_name" and "me" both give Param_MyName, and "beauty"
										// gives Param_Attractive. A missing param attribute reads
										// as null and falls through to Param_NO.
										if ("my_name".equals(xml_parser
												.getAttributeValue(null,
														"param"))
												|| "me".equals(xml_parser
														.getAttributeValue(
																null, "param"))) {
											talk_item.Param = Param_Type.Param_MyName;
										} else if ("rival_name"
												.equals(xml_parser
														.getAttributeValue(
																null, "param"))) {
											talk_item.Param = Param_Type.Param_RivalName;
										} else if ("man_name".equals(xml_parser
												.getAttributeValue(null,
														"param"))) {
											talk_item.Param = Param_Type.Param_ManName;
										} else if ("friend".equals(xml_parser
												.getAttributeValue(null,
														"param"))) {
											talk_item.Param = Param_Type.Param_Friend;
										} else if ("star".equals(xml_parser
												.getAttributeValue(null,
														"param"))) {
											talk_item.Param = Param_Type.Param_Star;
										} else if ("acting".equals(xml_parser
												.getAttributeValue(null,
														"param"))) {
											talk_item.Param = Param_Type.Param_Acting;
										} else if ("beauty".equals(xml_parser
												.getAttributeValue(null,
														"param"))) {
											talk_item.Param = Param_Type.Param_Attractive;
										} else if ("stress".equals(xml_parser
												.getAttributeValue(null,
														"param"))) {
											talk_item.Param = Param_Type.Param_Stress;
										} else if ("coin".equals(xml_parser
												.getAttributeValue(null,
														"param"))) {
											talk_item.Param = Param_Type.Param_Coin;
										} else if ("cash".equals(xml_parser
												.getAttributeValue(null,
														"param"))) {
											talk_item.Param = Param_Type.Param_Cash;
										} else {
											talk_item.Param = Param_Type.Param_NO;
										}

										// The spelling "surprized" must match the XML exactly. A
										// missing or unknown emotion gives FT_Normal.
										if ("angry".equals(xml_parser
												.getAttributeValue(null,
														"emotion"))) {
											talk_item.FaceType = Face_Type.FT_Angry;
										} else if ("happy".equals(xml_parser
												.getAttributeValue(null,
														"emotion"))) {
											talk_item.FaceType = Face_Type.FT_Happy;
										} else if ("sad".equals(xml_parser
												.getAttributeValue(null,
														"emotion"))) {
											talk_item.FaceType = Face_Type.FT_Sad;
										} else if ("surprized".equals(xml_parser
												.getAttributeValue(null,
														"emotion"))) {
											talk_item.FaceType = Face_Type.FT_Surprized;
										} else {
											talk_item.FaceType = Face_Type.FT_Normal;
										}

										xml_parser.next();
										if (xml_parser.getEventType() == XmlPullParser.TEXT) {
											talk_item.Ments_id = xml_parser
													.getText();

										}
										// A ment with no text is still added, with Ments_id left
										// unset.
										quest_talk_t.talks.add(talk_item);

									}
									// Stops at the talk closing tag; the enclosing loop's next()
									// then moves past it. item_name still holds "talk", so the
									// item END_TAG check below cannot fire on this pass.
									if ("talk".equals(item_name)
											&& xml_parser.getEventType() == XmlPullParser.END_TAG) {
										break;
									}
									xml_parser.next();
								}

							}
							if ("item".equals(item_name)
									&& xml_parser.getEventType() == XmlPullParser.END_TAG) {
								tmpQuestList.add(quest_talk_t);
								break;
							}
							xml_parser.next();
						}
					}
				}
				eventType = xml_parser.next();
			}
			// Assigned only after a full parse; any exception leaves quest_talk_list as it was.
			quest_talk_list = tmpQuestList;
		} catch (Exception e) {
		}

	}

	public ArrayList<Quest_Talk> quest_talk_list;
	public com.galrivel.MovieStar.data.Status s_status;

	public enum Event_Building {
		EB_Acting(0), EB_Attractive(1), EB_Agency(2), EB_Home(3);
		private final int value;

		public int value() {
			return value;
		}

		private Event_Building(int value) {
			this.value = value;
		}
	};

	/**
	 * E_ALL is the catch-all for level text that is not "1" to "8".
	 */
	public enum Event_Level {
		E_Lev1(0), E_Lev2(1), E_Lev3(2), E_Lev4(3), E_Lev5(4), E_Lev6(5), E_Lev7(
				6), E_Lev8(7), E_ALL(8);
		private final int value;

		public int value() {
			return value;
		}

		private Event_Level(int value) {
			this.value = value;
		}
	};

	public enum Event_RewardType {
		ER_NO(0), ER_Star(1), ER_Acting(2), ER_Attractive(3), ER_Coin(4), ER_Cash(
				5), ER_Stress(6), ER_Energy(7), ER_AirTicket(8);
		private final int value;

		public int value() {
			return value;
		}

		private Event_RewardType(int value) {
			this.value = value;
		}
	};

	public ArrayList<Event_Talk> event_talk_list;

	/**
	 * Rebuilds event talks from the file for selectedArea. Each entry holds a building, a level, a
	 * reward, frequency bounds and its ments in document order.
	 */
	public void event_talk_init() {
		// Clearing in place empties the old list even when the load below fails, because the new
		// list is assigned only at the end.
		if (event_talk_list != null) {
			event_talk_list.clear();
		}
		XmlResourceParser xml_parser = null;
		// selectedArea picks the area's file and must be set before this call. If it is null, no
		// parser is chosen, the first next() in the try throws, and event_talk_list stays cleared
		// or null.
		if (selectedArea == AREA_CODE.eMOVIE_CITY) {
			xml_parser = getResources().getXml(R.xml.event_talk_item);
		} else if (selectedArea == AREA_CODE.eGALLYWOOD) {
			xml_parser = getResources().getXml(R.xml.event_talk_itemg);
		} else if (selectedArea == AREA_CODE.eVENUS) {
			xml_parser = getResources().getXml(R.xml.event_talk_itemv);
		}

		String item_name;
		ArrayList<Event_Talk> tmpQuestList = new ArrayList<Event_Talk>();

		try {
			int eventType = XmlPullParser.START_DOCUMENT;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_TAG) {
					item_name = xml_parser.getName();
					if ("item".equals(item_name)) {

						item_name = xml_parser.getName();
						Event_Talk event_talk_t = new Event_Talk();
						// Used when reward_kind is absent or is neither "n" nor "p".
						event_talk_t.reward_kind = Reward_Kind.RK_Number;
						event_talk_t.talks = new ArrayList<Talk_Item>();
						while (true) {
							item_name = xml_parser.getName();
							if ("talkid".equals(item_name)
									&& xml_parser.getEventType() == XmlPullParser.START_TAG) {
								xml_parser.next();
								if (xml_parser.getEventType() == XmlPullParser.TEXT) {
									event_talk_t.TalkId = xml_parser.getText();
								}
							}
							if ("talk_num".equals(item_name)
									&& xml_parser.getEventType() == XmlPullParser.START_TAG) {
								xml_parser.next();
								if (xml_parser.getEventType() == XmlPullParser.TEXT) {
									event_talk_t.talk_num = xml_parser
											.getText();
								}
							}

							if ("building".equals(item_name)
									&& xml_parser.getEventType() == XmlPullParser.START_TAG) {
								xml_parser.next();
								if (xml_parser.getEventType() == XmlPullParser.TEXT) {
									// Building names are capitalised here, unlike the lowercase
									// reward_type values. "Beauty" maps to EB_Attractive, and any
									// other text leaves event_building unchanged.
									if ("Acting".equals(xml_parser.getText())) {
										event_talk_t.event_building = Event_Building.EB_Acting;
									} else if ("Beauty".equals(xml_parser
											.getText())) {
										event_talk_t.event_building = Event_Building.EB_Attractive;
									} else if ("Home".equals(xml_parser
											.getText())) {
										event_talk_t.event_building = Event_Building.EB_Home;
									} else if ("Agency".equals(xml_parser
											.getText())) {
										event_talk_t.event_building = Event_Building.EB_Agency;
									}
								}
							}

							if ("level".equals(item_name)
									&& xml_parser.getEventType() == XmlPullParser.START_TAG) {
								xml_parser.next();
								if (xml_parser.getEventType() == XmlPullParser.TEXT) {
									// Only "1" to "8" map to a level, and value() is one less than
									// the text, so "3" gives E_Lev3 with value 2. Any other text
									// gives E_ALL.
									if ("1".equals(xml_parser.getText())) {
										event_talk_t.event_level = Event_Level.E_Lev1;
									} else if ("2".equals(xml_parser.getText())) {
										event_talk_t.event_level = Event_Level.E_Lev2;
									} else if ("3".equals(xml_parser.getText())) {
										event_talk_t.event_level = Event_Level.E_Lev3;
									} else if ("4".equals(xml_parser.getText())) {
										event_talk_t.event_level = Event_Level.E_Lev4;
									} else if ("5".equals(xml_parser.getText())) {
										event_talk_t.event_level = Event_Level.E_Lev5;
									} else if ("6".equals(xml_parser.getText())) {
										event_talk_t.event_level = Event_Level.E_Lev6;
									} else if ("7".equals(xml_parser.getText())) {
										event_talk_t.event_level = Event_Level.E_Lev7;
									} else if ("8".equals(xml_parser.getText())) {
										event_talk_t.event_level = Event_Level.E_Lev8;
									} else {
										event_talk_t.event_level = Event_Level.E_ALL;
									}

								}
							}
							if ("reward_type".equals(item_name)
									&& xml_parser.getEventType() == XmlPullParser.START_TAG) {
								xml_parser.next();
								if (xml_parser.getEventType() == XmlPullParser.TEXT) {
									// Matching is case-sensitive. Unrecognised text falls back to
									// ER_Energy, so this parser never produces ER_NO or
									// ER_AirTicket.
									if ("star".equals(xml_parser.getText())) {
										event_talk_t.event_reward_type = Event_RewardType.ER_Star;
									} else if ("acting".equals(xml_parser
											.getText())) {
										event_talk_t.event_reward_type = Event_RewardType.ER_Acting;
									} else if ("attractive".equals(xml_parser
											.getText())) {
										event_talk_t.event_reward_type = Event_RewardType.ER_Attractive;
									} else if ("coin".equals(xml_parser
											.getText())) {
										event_talk_t.event_reward_type = Event_RewardType.ER_Coin;
									} else if ("cash".equals(xml_parser
											.getText())) {
										event_talk_t.event_reward_type = Event_RewardType.ER_Cash;
									} else if ("stress".equals(xml_parser
											.getText())) {
										event_talk_t.event_reward_type = Event_RewardType.ER_Stress;
									} else if ("energy".equals(xml_parser
											.getText())) {
										event_talk_t.event_reward_type = Event_RewardType.ER_Energy;
									} else {
										event_talk_t.event_reward_type = Event_RewardType.ER_Energy;
									}
								}
							}
							if ("reward_val".equals(item_name)
									&& xml_parser.getEventType() == XmlPullParser.START_TAG) {
								xml_parser.next();
								if (xml_parser.getEventType() == XmlPullParser.TEXT) {
									// Kept as text with plus signs removed, so "+10" is stored as
									// "10".
									event_talk_t.event_reward_val = xml_parser
											.getText().replaceAll("[+]", "");
								}
							}
							if ("reward_kind".equals(item_name)
									&& xml_parser.getEventType() == XmlPullParser.START_TAG) {
								xml_parser.next();
								if (xml_parser.getEventType() == XmlPullParser.TEXT) {
									if ("n".equals(xml_parser.getText())) {
										event_talk_t.reward_kind = Reward_Kind.RK_Number;
									} else if ("p".equals(xml_parser.getText())) {
										event_talk_t.reward_kind = Reward_Kind.RK_Percent;
									}
								}
							}

							// Non-numeric text throws and aborts the whole load, for both
							// frequency bounds.
							if ("frequency_min".equals(item_name)
									&& xml_parser.getEventType() == XmlPullParser.START_TAG) {
								xml_parser.next();
								if (xml_parser.getEventType() == XmlPullParser.TEXT) {
									event_talk_t.frequent_min = Integer
											.parseInt(xml_parser.getText());
								}
							}
							if ("frequency_max".equals(item_name)
									&& xml_parser.getEventType() == XmlPullParser.START_TAG) {
								xml_parser.next();
								if (xml_parser.getEventType() == XmlPullParser.TEXT) {
									event_talk_t.frequent_max = Integer
											.parseInt(xml_parser.getText());
								}
							}

							if ("talk".equals(item_name)
									&& xml_parser.getEventType() == XmlPullParser.START_TAG) {

								item_name = xml_parser.getName();
								while (true) {
									item_name = xml_parser.getName();
									if ("ment".equals(item_name)
											&& xml_parser.getEventType() == XmlPullParser.START_TAG) {
										// As above, attributes must be read before the parser
										// leaves this START_TAG.
										Talk_Item talk_item = new Talk_Item();
										talk_item.Npc_Id = xml_parser
												.getAttributeValue(null, "npc");
										if ("my_name".equals(xml_parser
												.getAttributeValue(null,
														"param"))
												|| "me".equals(xml_parser
														.getAttributeValue(
																null, "param"))) {
											talk_item.Param = Param_Type.Param_MyName;
										} else if ("rival_name"
												.equals(xml_parser
														.getAttributeValue(
																null, "param"))) {
											talk_item.Param = Param_Type.Param_RivalName;
										} else if ("man_name".equals(xml_parser
												.getAttributeValue(null,
														"param"))) {
											talk_item.Param = Param_Type.Param_ManName;
										} else if ("friend".equals(xml_parser
												.getAttributeValue(null,
														"param"))) {
											talk_item.Param = Param_Type.Param_Friend;
										} else if ("star".equals(xml_parser
												.getAttributeValue(null,
														"param"))) {
											talk_item.Param = Param_Type.Param_Star;
										} else if ("acting".equals(xml_parser
												.getAttributeValue(null,
														"param"))) {
											talk_item.Param = Param_Type.Param_Acting;
										} else if ("beauty".equals(xml_parser
												.getAttributeValue(null,
														"param"))) {
											talk_item.Param = Param_Type.Param_Attractive;
										} else if ("stress".equals(xml_parser
												.getAttributeValue(null,
														"param"))) {
											talk_item.Param = Param_Type.Param_Stress;
										} else if ("coin".equals(xml_parser
												.getAttributeValue(null,
														"param"))) {
											talk_item.Param = Param_Type.Param_Coin;
										} else if ("cash".equals(xml_parser
												.getAttributeValue(null,
														"param"))) {
											talk_item.Param = Param_Type.Param_Cash;
										} else {
											talk_item.Param = Param_Type.Param_NO;
										}

										if ("angry".equals(xml_parser
												.getAttributeValue(null,
														"emotion"))) {
											talk_item.FaceType = Face_Type.FT_Angry;
										} else if ("happy".equals(xml_parser
												.getAttributeValue(null,
														"emotion"))) {
											talk_item.FaceType = Face_Type.FT_Happy;
										} else if ("sad".equals(xml_parser
												.getAttributeValue(null,
														"emotion"))) {
											talk_item.FaceType = Face_Type.FT_Sad;
										} else if ("surprized".equals(xml_parser
												.getAttributeValue(null,
														"emotion"))) {
											talk_item.FaceType = Face_Type.FT_Surprized;
										} else {
											talk_item.FaceType = Face_Type.FT_Normal;
										}

										xml_parser.next();
										if (xml_parser.getEventType() == XmlPullParser.TEXT) {
											talk_item.Ments_id = xml_parser
													.getText();

										}
										event_talk_t.talks.add(talk_item);

									}
									if ("talk".equals(item_name)
											&& xml_parser.getEventType() == XmlPullParser.END_TAG) {
										break;
									}
									xml_parser.next();
								}

							}
							if ("item".equals(item_name)
									&& xml_parser.getEventType() == XmlPullParser.END_TAG) {
								tmpQuestList.add(event_talk_t);
								break;
							}
							xml_parser.next();
						}
					}
				}
				eventType = xml_parser.next();
			}
			// Reached only when the whole file parsed; on any exception the list keeps the cleared
			// state from above.
			event_talk_list = tmpQuestList;

		} catch (Exception e) {
		}
	}
}
