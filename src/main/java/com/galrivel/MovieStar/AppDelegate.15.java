package com.galrivel.MovieStar;
import org.xmlpull.v1.XmlPullParser;

import android.app.Application;
import android.content.res.XmlResourceParser;
import com.galrivel.MovieStar.data.Audition;
import com.galrivel.MovieStar.data.Status_garlic;
import com.galrivel.MovieStar.data.Status_venus;

/**
 * Application subclass that holds the two audition stores and the loaders that fill them from XML
 * resources.
 */
public class AppDelegate extends Application {

	/**
	 * Starts null. It must be assigned, with its movie1 to movie4 objects, before movie_init_venus
	 * runs. Otherwise the first stored item throws, and the catch ends the load with nothing
	 * stored.
	 */
	public Status_venus s_status_venus = null;
	/**
	 * Starts null. It must be assigned before movie_init_garlic runs, on the same terms as
	 * s_status_venus.
	 */
	public Status_garlic s_status_garlic = null;






	/**
	 * Audition category. The loaders only ever assign the first four, from the dist text.
	 * aud_server is never produced here.
	 */
	public enum AuditionType {
		aud_romantic (0),
		aud_drama(1),
		aud_horror(2),
		aud_action(3),
		aud_server(4);
		
		private final int value;
		
		/**
		 * Returns the fixed number given in the constructor: 0 for aud_romantic up to 4 for
		 * aud_server.
		 */
		public int value(){
			return value;
		}
		
		private AuditionType(int value){
			this.value = value;
		}
	};


	// Reads the audition items and stores each one in its movie slot by category and level
	public void movie_init_venus()
	{
		// This loader fills only s_status_venus. movie_init_garlic reads the other resource into
		// s_status_garlic.
		XmlResourceParser xml_parser = getResources().getXml(R.xml.audition_itemv);
		// -1 matches no case below, so the first pass only calls next() to step into the document.
		int  eventType = -1; 
		
		// Any exception, such as a non-numeric number field, a missing level or a null store, is
		// swallowed here. It ends the whole load at that point. Items stored before it stay in
		// place and later items are never read.
		try
		{
			// 1 is XmlPullParser.END_DOCUMENT, so the loop runs until the resource is used up.
			while (eventType != 1)
			{
				// 0 is XmlPullParser.START_DOCUMENT, which carries nothing to read.
				if (eventType != 0)
				{
					switch (eventType)
			        {
			        // 2 is XmlPullParser.START_TAG. Only start tags named "item" begin a record;
			        // every other event outside an item is stepped over.
			        case 2:
			        	String tag = xml_parser.getName();
			        	if ("item".equals( tag )  )
			        	{
			        		tag = xml_parser.getName();
			        		// Each item gets a new Audition. Fields whose tags are absent keep
			        		// whatever Audition starts them with.
			        		Audition aud_info = new Audition();
			        		aud_info.sTitle = "";
			        		// Walks the item's children one event per pass. The only exit is the
			        		// break on the item's end tag, or an exception that reaches the outer
			        		// catch.
			        		while ( true )
			        		{
			        			// The tag name is read once per pass. After a match calls next(),
			        			// the later checks still compare this same name, so each also
			        			// checks the current event type.
			        			tag = xml_parser.getName(); 
				        		// The START_TAG test keeps a later check in the same pass from
				        		// matching again after next() has moved on to the text or end tag.
				        		if  ("itemid".equals(tag)&&  (xml_parser.getEventType() == XmlPullParser.START_TAG ))
				    			{
				        			// A field is set only when the element has text. For an empty
				        			// element, next() returns END_TAG and the field is left
				        			// unchanged.
				        			eventType = xml_parser.next();
				        			 if (eventType == XmlPullParser.TEXT)
				        			 {
				        				 aud_info.Id = xml_parser.getText();
				        			 }
				    			}
				        		 if ("item_img_normal".equals(tag) &&  (xml_parser.getEventType() == XmlPullParser.START_TAG ))
			        			 {
				        			eventType = xml_parser.next();
				        			 if (eventType == XmlPullParser.TEXT)
				        			 {
				        				 aud_info.Item_Img= xml_parser.getText();
				        			 }
			        			 }
				 
				        		 if ("item_img_touch".equals(tag) &&  (xml_parser.getEventType() == XmlPullParser.START_TAG ))
				 			    {
				        			eventType = xml_parser.next();
				        			 if (eventType == XmlPullParser.TEXT)
				        			 {
				        				 aud_info.Item_Img_t= xml_parser.getText();
				        			 }
				 			    }
				        		 

								// Maps the dist text to a category: Romance is movie1, Drama is
								// movie2, Horror is movie3 and Action is movie4. Any other text
								// leaves Cate as it was. Only these four values route the item to
								// a slot.
								if ("dist".equals(tag) &&  (xml_parser.getEventType() == XmlPullParser.START_TAG ))
								 {
									eventType = xml_parser.next();
									if (eventType == XmlPullParser.TEXT)
									{
										String temp_cate = xml_parser.getText();
										if ("Romance".equals(temp_cate))
										{
											aud_info.Cate = AuditionType.aud_romantic;
										}
										else if ("Drama".equals(temp_cate))
										{
											aud_info.Cate = AuditionType.aud_drama;
										}
										else if ("Horror".equals(temp_cate))
										{
											aud_info.Cate = AuditionType.aud_horror;
										}
										else if ("Action".equals(temp_cate))
										{
											aud_info.Cate = AuditionType.aud_action;
										}
									}
								 }
				        		 
			        			 // Level stays a string until the end tag, where it is parsed to
			        			 // pick the slot. It must hold a whole number, or parseInt throws
			        			 // and ends the load.
			        			 if ("level".equals(tag)&&  (xml_parser.getEventType() == XmlPullParser.START_TAG ) )
								 {
									eventType = xml_parser.next();
									 if (eventType == XmlPullParser.TEXT)
									 {
										 aud_info.Level = xml_parser.getText();
									 }
								 }
	
			        			 if ("need_star".equals(tag)&&  (xml_parser.getEventType() == XmlPullParser.START_TAG ) )
			        			 {
				        			eventType = xml_parser.next();
				        			 if (eventType == XmlPullParser.TEXT)
				        			 {
				        				 aud_info.Req_Star = xml_parser.getText();
				        			 }
			        			 }
				 
				        		 if ("need_acting".equals(tag)&&  (xml_parser.getEventType() == XmlPullParser.START_TAG ))
					 			 {
				        			eventType = xml_parser.next();
				        			 if (eventType == XmlPullParser.TEXT)
				        			 {
				        				 aud_info.Req_Action = xml_parser.getText();
				        			 }
					 			 }
				 
				        		 if ("need_attraction".equals(tag)&& (xml_parser.getEventType() == XmlPullParser.START_TAG ) )
			 		    		 {
				        			eventType = xml_parser.next();
				        			 if (eventType == XmlPullParser.TEXT)
				        			 {
				        				 aud_info.Req_Attraction = xml_parser.getText();
				        			 }

			 		    		 }
	
			        			 if ("energy".equals(tag)&& (xml_parser.getEventType() == XmlPullParser.START_TAG ) )
							     {
				        			eventType = xml_parser.next();
				        			 if (eventType == XmlPullParser.TEXT)
				        			 {
				        				 aud_info.Use_Energy = xml_parser.getText();
				        			 }
							     }
	
				        		 if ("stress".equals(tag)&& (xml_parser.getEventType() == XmlPullParser.START_TAG ) )
								 {
				        			eventType = xml_parser.next();
				 				   if (eventType == XmlPullParser.TEXT)
				 				   {
				 					   aud_info.Fail_Stress = xml_parser.getText();
				 				   }
								 }
	
	
			        			 if ("star".equals(tag)&&  (xml_parser.getEventType() == XmlPullParser.START_TAG ))
					 			 {
	 					        			eventType = xml_parser.next();
	 							   if (eventType == XmlPullParser.TEXT)
	 							   {
	 								   aud_info.Pass_Star = xml_parser.getText();
	 							   }
	
					 			 }
	
					        	 if ("coin".equals(tag)&&  (xml_parser.getEventType() == XmlPullParser.START_TAG ))
			        			 {
			        				   eventType = xml_parser.next();
			    				   if (eventType == XmlPullParser.TEXT)
			    				   {
			    					   aud_info.Pass_Coin = xml_parser.getText();
			    				   }
					        		
			        			 }
	
				        		 if ("do_energy".equals(tag)&& (xml_parser.getEventType() == XmlPullParser.START_TAG ) )
							     {
				        				   eventType = xml_parser.next();
				        				   if (eventType == XmlPullParser.TEXT)
				        				   {
				        					   aud_info.Do_Energy = xml_parser.getText();
				        				   }
							     }
	
				        		 if ("do_coin".equals(tag)&&  (xml_parser.getEventType() == XmlPullParser.START_TAG ) )
								 {
					        				   eventType = xml_parser.next();
										   if (eventType == XmlPullParser.TEXT)
										   {
											   aud_info.Do_Coin = xml_parser.getText();
										   }
	
								 }
	
				        		 if ("do_star".equals(tag)&& (xml_parser.getEventType() == XmlPullParser.START_TAG ) )
						 		 {
				        				   eventType = xml_parser.next();
					 				   if (eventType == XmlPullParser.TEXT)
					 				   {
					 					   aud_info.Do_Star  = xml_parser.getText();
					 				   }
						 		}
	
						        if ("reward_coin_min".equals(tag) &&  (xml_parser.getEventType() == XmlPullParser.START_TAG ))
						        {
		        				   eventType = xml_parser.next();
			 				   if (eventType == XmlPullParser.TEXT)
			 				   {
			 					   aud_info.Reward_Coin_min  = xml_parser.getText();
			 				   }
	
						        }
	
						        if ("reward_coin_max".equals(tag)&&  (xml_parser.getEventType() == XmlPullParser.START_TAG ) )
					 		    {
					        		   eventType = xml_parser.next();
						 				   if (eventType == XmlPullParser.TEXT)
						 				   {
						 					   aud_info.Reward_Coin_max  = xml_parser.getText();
						 				   }
					 		    }
						        
						 
						        if ("reward_star_min".equals(tag) && (xml_parser.getEventType() == XmlPullParser.START_TAG ))
					 		    {
					        		   eventType = xml_parser.next();
						 				   if (eventType == XmlPullParser.TEXT)
						 				   {
						 					   aud_info.Reward_Star_min  = xml_parser.getText();
						 				   }
					 		    }
						        
						 
						        if ("reward_star_max".equals(tag)&&  (xml_parser.getEventType() == XmlPullParser.START_TAG ))
					 		    {
					        		   eventType = xml_parser.next();
						 				   if (eventType == XmlPullParser.TEXT)
						 				   {
						 					   aud_info.Reward_Star_max  = xml_parser.getText();
						 				   }
					 		    }
						        
						 
						        if ("reward_cash_min".equals(tag)&&   (xml_parser.getEventType() == XmlPullParser.START_TAG ))
						        {
					        		   eventType = xml_parser.next();
						 				   if (eventType == XmlPullParser.TEXT)
						 				   {
						 					   aud_info.Reward_Cash_min   = xml_parser.getText();
						 				   }
	
						        }
						 
						        if ("reward_cash_max".equals(tag)&&  (xml_parser.getEventType() == XmlPullParser.START_TAG ))
						 	    {
						        		   eventType = xml_parser.next();
							 				   if (eventType == XmlPullParser.TEXT)
							 				   {
							 					   aud_info.Reward_Cash_max   = xml_parser.getText();
							 				   }
						 	    }
						        
						        // bar_max, bar_gap and bar_val are parsed as they are read. Text
						        // that is not an int throws NumberFormatException and ends the
						        // whole load.
						        if ("bar_max".equals(tag)&&  (xml_parser.getEventType() == XmlPullParser.START_TAG ))
						        {
					        		   eventType = xml_parser.next();
							 				   if (eventType == XmlPullParser.TEXT)
							 				   {
							 					   aud_info.zMax   = Integer.parseInt(xml_parser.getText());
							 				   }
						        }
						        
						        if ("bar_gap".equals(tag)&& (xml_parser.getEventType() == XmlPullParser.START_TAG ))
						        {
					        		   eventType = xml_parser.next();
						 				   if (eventType == XmlPullParser.TEXT)
						 				   {
						 					   aud_info.Gap   = Integer.parseInt(xml_parser.getText());
						 				   }
						        }
						        
	
						        if ("bar_val".equals(tag)&&  (xml_parser.getEventType() == XmlPullParser.START_TAG ))
						        {
	
					        		   eventType = xml_parser.next();
						 				   if (eventType == XmlPullParser.TEXT)
						 				   {
						 					   aud_info.Val   = Integer.parseInt(xml_parser.getText());
						 				   }
						        }
	
			        			// On the item's end tag, the finished record is stored by category
			        			// and level. For example, dist "Drama" with level "3" lands in
			        			// s_status_venus.movie2.Movie_Audition3.
			        			if ("item".equals(tag) && (xml_parser.getEventType() == XmlPullParser.END_TAG))
			        			{ 
					        		  if (aud_info.Cate == AuditionType.aud_romantic)
					        		  {
					        			  // Levels 1 to 8 map to slots Movie_Audition1 to
					        			  // Movie_Audition8. A second item with the same category
					        			  // and level replaces the earlier one.
					        			  switch (Integer.parseInt(aud_info.Level))
					        			  {
					        			      case 1:
						 			    	          s_status_venus.movie1.Movie_Audition1 = aud_info;
						 			    	          break;

						 			    	  case 2:
						 			    		      s_status_venus.movie1.Movie_Audition2 = aud_info;
						 			    	          break;

						 			    	 case 3:
						 			    		     s_status_venus.movie1.Movie_Audition3 = aud_info;
						 			    	         break;

						 			    	case 4:
						 			    		    s_status_venus.movie1.Movie_Audition4 = aud_info;
						 			    	        break;

						 			    	case 5:
						 			    		    s_status_venus.movie1.Movie_Audition5 = aud_info;
						 			    	        break;

						 			    	case 6:
						 			    		    s_status_venus.movie1.Movie_Audition6  = aud_info;
						 			    	        break;

						 			    	case 7:
						 			    		    s_status_venus.movie1.Movie_Audition7 = aud_info;
						 			    	        break;

						 			    	case 8:
						 			    		    s_status_venus.movie1.Movie_Audition8  = aud_info;
						 			    	        break;
						 			    	 // A level outside 1 to 8 is parsed without error but
						 			    	 // the item is not stored.
						 			    	 default:
						 			    	 break;

					        			  }
					        		  }
					        		  else if ((aud_info.Cate == AuditionType.aud_drama))
					        		  {
					        			  switch (Integer.parseInt(aud_info.Level))
					        			  {
					 			    	      case 1:
					 			    	          s_status_venus.movie2.Movie_Audition1 = aud_info;
					 			    	          break;

					 			    	  case 2:
					 			    		      s_status_venus.movie2.Movie_Audition2 = aud_info;
					 			    	          break;

					 			    	  case 3:
					 			    		     s_status_venus.movie2.Movie_Audition3 = aud_info;
					 			    	         break;

					 			    	  case 4:
					 			    		    s_status_venus.movie2.Movie_Audition4 = aud_info;
					 			    	        break;

					 			    	  case 5:
					 			    		    s_status_venus.movie2.Movie_Audition5 = aud_info;
					 			    	        break;

					 			    	  case 6:
					 			    		    s_status_venus.movie2.Movie_Audition6  = aud_info;
					 			    	        break;

					 			    	 case 7:
					 			    		    s_status_venus.movie2.Movie_Audition7 = aud_info;
					 			    	        break;

					 			    	  case 8:
					 			    		    s_status_venus.movie2.Movie_Audition8  = aud_info;
					 			    	        break;
					 			    	 default:
					 			    	 break;
					        			  }
					        		  }

					        		  else if ((aud_info.Cate == AuditionType.aud_horror))
					        		  {
					        			  switch (Integer.parseInt(aud_info.Level))
					        			  {
					 			    	      case 1:
					 			    	          s_status_venus.movie3.Movie_Audition1 = aud_info;
					 			    	          break;

					 			    	  case 2:
					 			    		      s_status_venus.movie3.Movie_Audition2 = aud_info;
					 			    	          break;

					 			    	  case 3:
					 			    		     s_status_venus.movie3.Movie_Audition3 = aud_info;
					 			    	         break;

					 			    	  case 4:
					 			    		    s_status_venus.movie3.Movie_Audition4 = aud_info;
					 			    	        break;

					 			    	  case 5:
					 			    		    s_status_venus.movie3.Movie_Audition5 = aud_info;
					 			    	        break;

					 			    	  case 6:
					 			    		    s_status_venus.movie3.Movie_Audition6  = aud_info;
					 			    	        break;

					 			    	 case 7:
					 			    		    s_status_venus.movie3.Movie_Audition7 = aud_info;
					 			    	        break;

					 			    	  case 8:
					 			    		    s_status_venus.movie3.Movie_Audition8  = aud_info;
					 			    	        break;
					 			    	 default:
					 			    	 break;
					        			  }
					        		  } 
					        		  else if ((aud_info.Cate == AuditionType.aud_action))
					        		  {
					        			  switch (Integer.parseInt(aud_info.Level))
					        			  {
					 			    	      case 1:
					 			    	          s_status_venus.movie4.Movie_Audition1 = aud_info;
					 			    	          break;

					 			    	  case 2:
					 			    		      s_status_venus.movie4.Movie_Audition2 = aud_info;
					 			    	          break;

					 			    	  case 3:
					 			    		     s_status_venus.movie4.Movie_Audition3 = aud_info;
					 			    	         break;

					 			    	  case 4:
					 			    		    s_status_venus.movie4.Movie_Audition4 = aud_info;
					 			    	        break;

					 			    	  case 5:
					 			    		    s_status_venus.movie4.Movie_Audition5 = aud_info;
					 			    	        break;

					 			    	  case 6:
					 			    		    s_status_venus.movie4.Movie_Audition6  = aud_info;
					 			    	        break;

					 			    	 case 7:
					 			    		    s_status_venus.movie4.Movie_Audition7 = aud_info;
					 			    	        break;

					 			    	  case 8:
					 			    		    s_status_venus.movie4.Movie_Audition8  = aud_info;
					 			    	        break;
					 			    	 default:
					 			    	 break;
					        			  }
					        		  }

				        			  // This break leaves the while (true) loop, not the switch.
				        			  // The parser is still on the item's end tag.
				        			  break;
			        			}
			        			// Moves to the next event inside the item. The next pass then
			        			// reads that event's name.
			        			xml_parser.next();
			        		}//while ( true )
						}
						// Leaves the switch. The line after it then steps past the item's end tag.
						break;
			        }
					
					
				}
				// Reassigns eventType from the parser. The values left in it by the inner loop
				// never decide when the outer loop stops.
				eventType = xml_parser.next();
			}//while (eventType != 1)
		}catch (Exception e) 
		{
			
		}
	}

	/**
	 * Same parsing as movie_init_venus, reading audition_itemg into s_status_garlic. Changes to
	 * the tag handling must be made in both methods to keep them alike.
	 */
	public void movie_init_garlic()
	{
		XmlResourceParser xml_parser = getResources().getXml(R.xml.audition_itemg);
		int  eventType = -1; 
		
		try
		{
			// 1 is XmlPullParser.END_DOCUMENT; 0 below is START_DOCUMENT.
			while (eventType != 1)
			{
				if (eventType != 0)
				{
					switch (eventType)
			        {
			        // 2 is XmlPullParser.START_TAG. Only "item" start tags begin a record.
			        case 2:
			        	String tag = xml_parser.getName();
			        	if ("item".equals( tag )  )
			        	{
			        		tag = xml_parser.getName();
			        		Audition aud_info = new Audition();
			        		aud_info.sTitle = "";
				
				        		// The only exits are the break on the item's end tag or an
				        		// exception caught below.
				        		while ( true )
				        		{
				        			tag = xml_parser.getName(); 
					        		// Each check also needs START_TAG, because after a match
					        		// next() moves on while tag still holds the old name.
					        		if  ("itemid".equals(tag)&&  (xml_parser.getEventType() == XmlPullParser.START_TAG ))
					    			{
					    				   eventType = xml_parser.next();
					 				   if (eventType == XmlPullParser.TEXT)
					 				   {
					    					   aud_info.Id = xml_parser.getText();
					 				   }
					    			}
					 
					        		 if ("item_img_normal".equals(tag) &&  (xml_parser.getEventType() == XmlPullParser.START_TAG ))
				        			 {
				        				   eventType = xml_parser.next();
				     				   if (eventType == XmlPullParser.TEXT)
				     				   {
				        					   aud_info.Item_Img= xml_parser.getText();
				     				   }
				        			 }
					 
					        		 if ("item_img_touch".equals(tag) &&  (xml_parser.getEventType() == XmlPullParser.START_TAG ))
					 			    {
					        				   eventType = xml_parser.next();
					     				   if (eventType == XmlPullParser.TEXT)
					     				   {
					        					   aud_info.Item_Img_t= xml_parser.getText();
					     				   }
					 			    }
					        		 

									// Romance, Drama, Horror and Action choose movie1 to movie4.
									// Other text leaves Cate unchanged.
									if ("dist".equals(tag) &&  (xml_parser.getEventType() == XmlPullParser.START_TAG ))
									 {
										eventType = xml_parser.next();
										if (eventType == XmlPullParser.TEXT)
										{
											String temp_cate = xml_parser.getText();
											if ("Romance".equals(temp_cate))
											{
												aud_info.Cate = AuditionType.aud_romantic;
											}
											else if ("Drama".equals(temp_cate))
											{
												aud_info.Cate = AuditionType.aud_drama;
											}
											else if ("Horror".equals(temp_cate))
											{
												aud_info.Cate = AuditionType.aud_horror;
											}
											else if ("Action".equals(temp_cate))
											{
												aud_info.Cate = AuditionType.aud_action;
											}
										}
									 }
					        		 
				        			 if ("level".equals(tag)&&  (xml_parser.getEventType() == XmlPullParser.START_TAG ) )
									 {
										eventType = xml_parser.next();
										 if (eventType == XmlPullParser.TEXT)
										 {
											 aud_info.Level = xml_parser.getText();
										 }
									 }
				 
				        			 if ("need_star".equals(tag)&&  (xml_parser.getEventType() == XmlPullParser.START_TAG ) )
				        			 {
				 	        				   eventType = xml_parser.next();
				 	     				   if (eventType == XmlPullParser.TEXT)
				 	     				   {
				 	        					   aud_info.Req_Star = xml_parser.getText();
				 	     				   }
				        			 }
					 
					        		 if ("need_acting".equals(tag)&&  (xml_parser.getEventType() == XmlPullParser.START_TAG ))
						 			 {
				        						   eventType = xml_parser.next();
				    	     				   if (eventType == XmlPullParser.TEXT)
				    	     				   {
				    	        					   aud_info.Req_Action = xml_parser.getText();
				    	     				   }
						 			 }
					 
					        		 if ("need_attraction".equals(tag)&& (xml_parser.getEventType() == XmlPullParser.START_TAG ) )
				 		    		 {
				 	        				   eventType = xml_parser.next();
				 	     				   if (eventType == XmlPullParser.TEXT)
				 	     				   {
				 	        					   aud_info.Req_Attraction = xml_parser.getText();
				 	     				   }
	
				 		    		 }
		
				        			 if ("energy".equals(tag)&& (xml_parser.getEventType() == XmlPullParser.START_TAG ) )
								     {
				        						   eventType = xml_parser.next();
				    	     				   if (eventType == XmlPullParser.TEXT)
				    	     				   {
				    	        					   aud_info.Use_Energy = xml_parser.getText();
				    	     				   }
	
								     }
		
					        		 if ("stress".equals(tag)&& (xml_parser.getEventType() == XmlPullParser.START_TAG ) )
									 {
				        						   eventType = xml_parser.next();
				    	     				   if (eventType == XmlPullParser.TEXT)
				    	     				   {
				    	        					   aud_info.Fail_Stress = xml_parser.getText();
				    	     				   }
									 }
		
		
				        			 if ("star".equals(tag)&&  (xml_parser.getEventType() == XmlPullParser.START_TAG ))
						 			 {
				        						   eventType = xml_parser.next();
				    	     				   if (eventType == XmlPullParser.TEXT)
				    	     				   {
				    	        					   aud_info.Pass_Star = xml_parser.getText();
				    	     				   }
						 			 }
		
				        		 if ("coin".equals(tag)&&  (xml_parser.getEventType() == XmlPullParser.START_TAG ))
										 {
				        					   eventType = xml_parser.next();
				    	     				   if (eventType == XmlPullParser.TEXT)
				    	     				   {
				    	        					   aud_info.Pass_Coin = xml_parser.getText();
				    	     				   }
	
										 }
		
					        		 if ("do_energy".equals(tag)&& (xml_parser.getEventType() == XmlPullParser.START_TAG ) )
								     {
				        					   eventType = xml_parser.next();
				    	     				   if (eventType == XmlPullParser.TEXT)
				    	     				   {
				    	        					   aud_info.Do_Energy = xml_parser.getText();
				    	     				   }
	
								     }
		
					        		 if ("do_coin".equals(tag)&&  (xml_parser.getEventType() == XmlPullParser.START_TAG ) )
									 {
				        					   eventType = xml_parser.next();
				    	     				   if (eventType == XmlPullParser.TEXT)
				    	     				   {
				    	        					   aud_info.Do_Coin = xml_parser.getText();
				    	     				   }
		
									 }
		
					        		 if ("do_star".equals(tag)&& (xml_parser.getEventType() == XmlPullParser.START_TAG ) )
							 		 {
				        					   eventType = xml_parser.next();
				    	     				   if (eventType == XmlPullParser.TEXT)
				    	     				   {
				    	        					   aud_info.Do_Star = xml_parser.getText();
				    	     				   }
							 		}
					      
							         if ("reward_coin_min".equals(tag) &&  (xml_parser.getEventType() == XmlPullParser.START_TAG ))
							         {
				    	        			   eventType = xml_parser.next();
				        					   if (eventType == XmlPullParser.TEXT)
				        					   {
				        						   aud_info.Reward_Coin_min = xml_parser.getText();
				        					   }
							         }
	
							         if ("reward_coin_max".equals(tag)&&  (xml_parser.getEventType() == XmlPullParser.START_TAG ) )
						 		   {
					        				   eventType = xml_parser.next();
					        				   if (eventType == XmlPullParser.TEXT)
					        				   {
					        					   aud_info.Reward_Coin_max = xml_parser.getText();
					        				   }
						 		   }
							        
							 
							         if ("reward_star_min".equals(tag) && (xml_parser.getEventType() == XmlPullParser.START_TAG ))
						 		   {
				        					   eventType = xml_parser.next();
				        					   if (eventType == XmlPullParser.TEXT)
				        					   {
				        						   aud_info.Reward_Star_min = xml_parser.getText();
				        					   }
						 		   }
							        
							 
							         if ("reward_star_max".equals(tag)&&  (xml_parser.getEventType() == XmlPullParser.START_TAG ))
						 		   {
					        				   eventType = xml_parser.next();
					        				   if (eventType == XmlPullParser.TEXT)
					        				   {
					        					   aud_info.Reward_Star_max = xml_parser.getText();
					        				   }
						 		   }
							        
							 
							         if ("reward_cash_min".equals(tag)&&   (xml_parser.getEventType() == XmlPullParser.START_TAG ))
							         {
				        					   eventType = xml_parser.next();
				        					   if (eventType == XmlPullParser.TEXT)
				        					   {
				        						   aud_info.Reward_Cash_min = xml_parser.getText();
				        					   }
		
							         }
							 
							         if ("reward_cash_max".equals(tag)&&  (xml_parser.getEventType() == XmlPullParser.START_TAG ))
							 	  {
				        					   eventType = xml_parser.next();
				        					   if (eventType == XmlPullParser.TEXT)
				        					   {
				        						   aud_info.Reward_Cash_max = xml_parser.getText();
				        					   }
							 	  }
							        
							        // Number fields are parsed on read. Non-numeric text throws
							        // and ends the whole load.
							        if ("bar_max".equals(tag)&&  (xml_parser.getEventType() == XmlPullParser.START_TAG ))
							        {
				        					   eventType = xml_parser.next();
				        					   if (eventType == XmlPullParser.TEXT)
				        					   {
				        						   aud_info.zMax   = Integer.parseInt(xml_parser.getText());
				        					   }				        	
									}
							        
							        if ("bar_gap".equals(tag)&& (xml_parser.getEventType() == XmlPullParser.START_TAG ))
							        {
				        					   eventType = xml_parser.next();
				        					   if (eventType == XmlPullParser.TEXT)
				        					   {
				        						   aud_info.Gap   = Integer.parseInt(xml_parser.getText());
				        					   }			        									
									}
							        
		
							        if ("bar_val".equals(tag)&&  (xml_parser.getEventType() == XmlPullParser.START_TAG ))
							        {
				        					   eventType = xml_parser.next();
				        					   if (eventType == XmlPullParser.TEXT)
				        					   {
				        						   aud_info.Val   = Integer.parseInt(xml_parser.getText());
				        					   }
							        }
		
				        			// For example, dist "Action" with level "8" is stored in
				        			// s_status_garlic.movie4.Movie_Audition8.
				        			if ("item".equals(tag) && (xml_parser.getEventType() == XmlPullParser.END_TAG))
				        			{ 
				        				 if (aud_info.Cate == AuditionType.aud_romantic)
				        				 {
				        					 // A missing or non-numeric level throws here. Levels
				        					 // outside 1 to 8 are dropped, and a repeated category
				        					 // and level overwrites the earlier item.
				        					 switch (Integer.parseInt(aud_info.Level))
							        			  {
							        			      case 1:
							        			    	  s_status_garlic.movie1.Movie_Audition1 = aud_info;
							 			    	          break;

							 			    	  case 2:
							 			    		      s_status_garlic.movie1.Movie_Audition2 = aud_info;
							 			    	         break;

							 			    	 case 3:
							 			    		     s_status_garlic.movie1.Movie_Audition3 = aud_info;
							 			    	         break;

							 			    	case 4:
							 			    		    s_status_garlic.movie1.Movie_Audition4 = aud_info;
							 			    	         break;

							 			    	case 5:
							 			    		    s_status_garlic.movie1.Movie_Audition5 = aud_info;
							 			    	       break;

							 			    	case 6:
							 			    		    s_status_garlic.movie1.Movie_Audition6 = aud_info;
							 			    	        break;

							 			    	case 7:
							 			    		    s_status_garlic.movie1.Movie_Audition7 = aud_info;
							 			    	        break;

							 			    	case 8:
							 			    		    s_status_garlic.movie1.Movie_Audition8 = aud_info;
							 			    	        break;
							 			    	 default:
							 			    	 break;

							        	    }
				        				
				        				 }
			        					 else if ((aud_info.Cate == AuditionType.aud_drama))
						        		  {
			        						    switch (Integer.parseInt(aud_info.Level))
						        			    {
						        			      case 1:
						        			    	  s_status_garlic.movie2.Movie_Audition1 = aud_info;
						 			    	          break;

						 			    	  case 2:
						 			    		      s_status_garlic.movie2.Movie_Audition2 = aud_info;
						 			    	         break;

						 			    	 case 3:
						 			    		     s_status_garlic.movie2.Movie_Audition3 = aud_info;
						 			    	         break;

						 			    	case 4:
						 			    		    s_status_garlic.movie2.Movie_Audition4 = aud_info;
						 			    	         break;

						 			    	case 5:
						 			    		    s_status_garlic.movie2.Movie_Audition5 = aud_info;
						 			    	       break;

						 			    	case 6:
						 			    		    s_status_garlic.movie2.Movie_Audition6 = aud_info;
						 			    	        break;

						 			    	case 7:
						 			    		    s_status_garlic.movie2.Movie_Audition7 = aud_info;
						 			    	        break;

						 			    	case 8:
						 			    		    s_status_garlic.movie2.Movie_Audition8 = aud_info;
						 			    	        break;
						 			    	 default:
						 			    	 break;

						        	    }
						        		  }

						        		  else if ((aud_info.Cate == AuditionType.aud_horror))
						        		  {
						        			    switch (Integer.parseInt(aud_info.Level))
							        			  {
							        			      case 1:
							        			    	  s_status_garlic.movie3.Movie_Audition1 = aud_info;
							 			    	          break;

							 			    	  case 2:
							 			    		      s_status_garlic.movie3.Movie_Audition2 = aud_info;
							 			    	         break;

							 			    	 case 3:
							 			    		     s_status_garlic.movie3.Movie_Audition3 = aud_info;
							 			    	         break;

							 			    	case 4:
							 			    		    s_status_garlic.movie3.Movie_Audition4 = aud_info;
							 			    	         break;

							 			    	case 5:
							 			    		    s_status_garlic.movie3.Movie_Audition5 = aud_info;
							 			    	       break;

							 			    	case 6:
							 			    		    s_status_garlic.movie3.Movie_Audition6 = aud_info;
							 			    	        break;

							 			    	case 7:
							 			    		    s_status_garlic.movie3.Movie_Audition7 = aud_info;
							 			    	        break;

							 			    	case 8:
							 			    		    s_status_garlic.movie3.Movie_Audition8 = aud_info;
							 			    	        break;
							 			    	 default:
							 			    	 break;

							        	    }
						        		  }

						        		  else if ((aud_info.Cate == AuditionType.aud_action))
						        		  {
						        			    switch (Integer.parseInt(aud_info.Level))
							        			  {
							        			      case 1:
							        			    	  s_status_garlic.movie4.Movie_Audition1 = aud_info;
							 			    	          break;

							 			    	  case 2:
							 			    		      s_status_garlic.movie4.Movie_Audition2 = aud_info;
							 			    	         break;

							 			    	 case 3:
							 			    		     s_status_garlic.movie4.Movie_Audition3 = aud_info;
							 			    	         break;

							 			    	case 4:
							 			    		    s_status_garlic.movie4.Movie_Audition4 = aud_info;
							 			    	         break;

							 			    	case 5:
							 			    		    s_status_garlic.movie4.Movie_Audition5 = aud_info;
							 			    	       break;

							 			    	case 6:
							 			    		    s_status_garlic.movie4.Movie_Audition6 = aud_info;
							 			    	        break;

							 			    	case 7:
							 			    		    s_status_garlic.movie4.Movie_Audition7 = aud_info;
							 			    	        break;

							 			    	case 8:
							 			    		    s_status_garlic.movie4.Movie_Audition8 = aud_info;
							 			    	        break;
							 			    	 default:
							 			    	 break;

							        	    }
						        		  }
				        				 
					        			  // Exits the while (true) loop. The switch is left by the
					        			  // break after it.
					        			  break;
				        			}
				        			xml_parser.next();
				        		}//while ( true )
		
							}
				        	break;
				        }
					}
					
				// Steps past the item's end tag. eventType is reassigned here, so the inner loop's
				// values never end the outer loop.
				eventType = xml_parser.next();
			}//while
		}catch (Exception e) 
		{
			
		}
	}

}
