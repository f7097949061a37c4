package com.galrivel.MovieStar;
import android.app.Application;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import com.galrivel.MovieStar.data.Audition;
import com.galrivel.MovieStar.data.Movie_Title;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import java.net.URL;
import java.util.ArrayList;
import org.cocos2d.nodes.CCDirector;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class AppDelegate extends Application {

	public com.galrivel.MovieStar.data.Status s_status;
	
	/**
	 * value() returns the code given here, 0 to 4. The parsers in this file map only four type
	 * strings and never produce aud_server.
	 */
	public enum AuditionType {
		aud_romantic(0),
		aud_drama(1),
		aud_horror(2),
		aud_action(3),
		aud_server(4);
 
		private final int value;
 
		public int value(){
			return value;
		}
		AuditionType(int value) {
			this.value = value;
		}
	}
	
	/**
	 * This task fetches the title feed off the UI thread and collects titles in a temporary list.
	 * s_status is written only after parsing ends, apart from server_movie.version. Only params[0]
	 * is read.
	 */
	private class XmlServer1 extends AsyncTask<URL, String, String>{
		@Override
		protected void onPreExecute(){

		}
		
		@Override
		protected void onCancelled(){
			
		}
		@Override
		protected String doInBackground(URL... params){
			try {
				ArrayList<Movie_Title> tmpServerMovie = new ArrayList<Movie_Title>();
				
				URL u = params[0];
				Movie_Title movie_title_info = null;
				
				String item_name;
				XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
				XmlPullParser parser = factory.newPullParser();
				parser.setInput(u.openStream(),"utf-8");
				// -1 matches no case, so the first pass only advances the parser off
				// START_DOCUMENT.
				int eventType = -1;
				while(eventType != XmlPullParser.END_DOCUMENT) {
					// a parse error ends the list, keeping the titles read so far
					try {
				    	switch (eventType) {
			    			case XmlPullParser.START_DOCUMENT:
			    				break;
				    		case XmlPullParser.START_TAG:
							    item_name = parser.getName();
							    if ("item".equals(item_name)) {
							    	item_name=parser.getName();			    	
							    	movie_title_info = new Movie_Title();
								  	// Entries from this feed start with a count of 0 and are
								  	// marked as server titles.
								  	movie_title_info.Mt_Cnt = 0;
								  	movie_title_info.IS_SERVER = true;
								  	while (true) {  
								    	item_name = parser.getName();
								    	// The && order matters here. parser.next() runs only for a
								    	// matching start tag, and it moves onto that tag's text.
								    	// An empty element lands on END_TAG instead and leaves the
								    	// field unchanged. Every field branch below follows the
								    	// same pattern.
								    	if ("title".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG && parser.next() == XmlPullParser.TEXT) {
								    		movie_title_info.Mt_Title = parser.getText();
								        }
								    	if ("img_name".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG && parser.next() == XmlPullParser.TEXT) {
								    		movie_title_info.Banner_img_name = parser.getText();
								        }
								    	if ("b_title".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG && parser.next() == XmlPullParser.TEXT) {
								    		movie_title_info.Banner_title = parser.getText();
								        }
								    	if ("version".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG && parser.next() == XmlPullParser.TEXT) {
								    		// A non-numeric version throws here, and the inner
								    		// catch then ends the list at this point. Every item
								    		// writes the same field, so the last version tag read
								    		// wins.
								    		s_status.server_movie.version = Integer.parseInt(parser.getText());
								        }
								    	if ("lang".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG && parser.next() == XmlPullParser.TEXT) {
								    		movie_title_info.lang = parser.getText();
								        }
								    	if ("type".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG && parser.next() == XmlPullParser.TEXT) {
								    		String temp_cate = parser.getText();
								    		// Any other value leaves Mt_Type as Movie_Title set
								    		// it.
								    		if (temp_cate.equals("Romance"))
									     		movie_title_info.Mt_Type = AuditionType.aud_romantic;
								    		else if (temp_cate.equals("Drama"))
								    			movie_title_info.Mt_Type = AuditionType.aud_drama;
								    		else if (temp_cate.equals("Horror"))
								    			movie_title_info.Mt_Type = AuditionType.aud_horror;
							    			else if (temp_cate.equals("Action"))
							    				movie_title_info.Mt_Type = AuditionType.aud_action;
								        }
								    	if ("aud1".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG && parser.next() == XmlPullParser.TEXT) {
								    		movie_title_info.Aud1_Title = parser.getText();
								        }
								    	if ("aud2".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG && parser.next() == XmlPullParser.TEXT) {
								    		movie_title_info.Aud2_Title = parser.getText();
								        }
								    	if ("aud3".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG && parser.next() == XmlPullParser.TEXT) {
								    		movie_title_info.Aud3_Title = parser.getText();
								        }
								    	if ("aud4".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG && parser.next() == XmlPullParser.TEXT) {
								    		movie_title_info.Aud4_Title = parser.getText();
								        }
								    	if ("aud5".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG && parser.next() == XmlPullParser.TEXT) {
								    		movie_title_info.Aud5_Title = parser.getText();
								        }
								    	if ("aud6".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG && parser.next() == XmlPullParser.TEXT) {
								    		movie_title_info.Aud6_Title = parser.getText();
								        }
								    	if ("aud7".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG && parser.next() == XmlPullParser.TEXT) {
								    		movie_title_info.Aud7_Title = parser.getText();
								        }
								    	if ("aud8".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG && parser.next() == XmlPullParser.TEXT) {
								    		movie_title_info.Aud8_Title = parser.getText();
								        }
								    	// A title is kept only once its closing item tag is
								    	// reached; one cut short by an error is dropped.
								    	if ("item".equals( item_name) && parser.getEventType() == XmlPullParser.END_TAG ) {
								    		tmpServerMovie.add(movie_title_info);
								    		break;
								        }
								    	// After a matched field this steps from its text to its
								    	// end tag; otherwise it moves to the next event inside the
								    	// item.
								    	parser.next();
								    }
							    }
						    	break;
				    	}
				    	// This advances past the closing item tag the inner loop stopped on.
				    	eventType = parser.next();
					} catch (Exception e) {
						break;
					}
				}
				
				// This runs even after a parse error, so a partial list can replace
				// server_Title_List. The list, the banner and the auditions are refreshed only
				// when the version read from the feed differs from server_version.
				if (s_status.server_version != s_status.server_movie.version) {
					// The banner is cleared before the new list is installed; XmlServer2 sets it
					// again once its banner request succeeds.
					s_status.Movie_Banner = null;
					s_status.server_Title_List = tmpServerMovie;
					s_status.server_movie.IS_FILM_DONE = false;
					Go_sever_aud2();
				}
				
			} catch (Exception e) {
				// Failure and success both return "", so the result does not tell them apart.
				return "";
			}
			
			return "";
		}
	}
	
	/**
	 * This task parses the audition feed into the eight Movie_Audition slots, then requests the
	 * banner for the device language.
	 */
	private class XmlServer2 extends AsyncTask<URL, String, String>{
		@Override
		protected void onPreExecute(){

		}
		@Override
		protected void onCancelled(){
			
		}
		@Override
		protected String doInBackground(URL... params){
			try {
				URL u = params[0];
				Audition aud_info = null;
				String item_name;
				XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
				XmlPullParser parser = factory.newPullParser();
				parser.setInput(u.openStream(),"utf-8");
				int eventType = -1;
				// Unlike XmlServer1, there is no per-item catch here. Any error, including a
				// non-numeric bar_max, bar_gap or bar_val, skips IS_SERVER_LOAD and the banner
				// request, while auditions stored before the error remain.
				while(eventType != XmlPullParser.END_DOCUMENT) {
			    	switch (eventType) {
		    			case XmlPullParser.START_DOCUMENT:
		    				break;
			    		case XmlPullParser.START_TAG:
						    item_name = parser.getName();
						    if ("item".equals(item_name)) {
						    	item_name=parser.getName();			    	
							  	aud_info = new Audition();
							  	// Every audition read from the server starts locked.
							  	aud_info.IS_LOCK = true;
							  	while (true) {  
							    	item_name = parser.getName();
							    	if ("itemid".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG) {
							    		if (parser.next() == XmlPullParser.TEXT) 
							    			aud_info.Id = parser.getText();
							        }
							    	if ("item_img_normal".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG) {
							    		if (parser.next() == XmlPullParser.TEXT) 
							    			aud_info.Item_Img = parser.getText();
							        }
							    	if ("item_img_touch".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG) {
							    		if (parser.next() == XmlPullParser.TEXT) 
							    			aud_info.Item_Img_t =  parser.getText();
							        }
							    	if ("dist".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG) {
							    		if (parser.next() == XmlPullParser.TEXT) {
							    			String temp_cate = parser.getText();
									     	// Any other value leaves Cate as Audition set it.
									     	if (temp_cate.equals("Romance"))
									     		aud_info.Cate = AuditionType.aud_romantic;
								    		else if (temp_cate.equals("Drama"))
								    			aud_info.Cate = AuditionType.aud_drama;
								    		else if (temp_cate.equals("Horror"))
								    			aud_info.Cate = AuditionType.aud_horror;
							    			else if (temp_cate.equals("Action"))
							    				aud_info.Cate = AuditionType.aud_action;
							    		}
							        }
							    	if ("level".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG) {
							    		if (parser.next() == XmlPullParser.TEXT) 
							    			aud_info.Level = parser.getText();
							        }
							    	if ("need_star".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG) {
							    		if (parser.next() == XmlPullParser.TEXT) 
							    			aud_info.Req_Star = parser.getText();
							        }
							    	if ("need_acting".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG) {
							    		if (parser.next() == XmlPullParser.TEXT) 
							    			aud_info.Req_Action = parser.getText();
							        }
							    	if ("need_attraction".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG) {
							    		if (parser.next() == XmlPullParser.TEXT) 
							    			aud_info.Req_Attraction = parser.getText();
							        }
							    	if ("energy".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG) {
							    		if (parser.next() == XmlPullParser.TEXT) 
							    			aud_info.Use_Energy = parser.getText();
							        }
							    	if ("stress".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG) {
							    		if (parser.next() == XmlPullParser.TEXT) 
							    			aud_info.Fail_Stress = parser.getText();
							        }
							    	if ("star".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG) {
							    		if (parser.next() == XmlPullParser.TEXT) 
							    			aud_info.Pass_Star = parser.getText();
							        }
							    	if ("coin".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG) {
							    		if (parser.next() == XmlPullParser.TEXT) 
							    			aud_info.Pass_Coin = parser.getText();
							        }
							    	if ("do_energy".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG) {
							    		if (parser.next() == XmlPullParser.TEXT) 
							    			aud_info.Do_Energy = parser.getText();
							        }
							    	if ("do_coin".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG) {
							    		if (parser.next() == XmlPullParser.TEXT) 
							    			aud_info.Do_Coin = parser.getText();
							        }
							    	if ("do_star".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG) {
							    		if (parser.next() == XmlPullParser.TEXT) 
							    			aud_info.Do_Star = parser.getText();
							        }
							    	if ("reward_coin_min".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG) {
							    		if (parser.next() == XmlPullParser.TEXT) 
							    			aud_info.Reward_Coin_min = parser.getText();
							        }
							    	if ("reward_coin_max".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG) {
							    		if (parser.next() == XmlPullParser.TEXT) 
							    			aud_info.Reward_Coin_max = parser.getText();
							        }
							    	if ("reward_star_min".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG) {
							    		if (parser.next() == XmlPullParser.TEXT) 
							    			aud_info.Reward_Star_min = parser.getText();
							        }
							    	if ("reward_star_max".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG) {
							    		if (parser.next() == XmlPullParser.TEXT) 
							    			aud_info.Reward_Star_max = parser.getText();
							        }
							    	if ("reward_cash_min".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG) {
							    		if (parser.next() == XmlPullParser.TEXT) 
							    			aud_info.Reward_Cash_min = parser.getText();
							        }
							    	if ("reward_cash_max".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG) {
							    		if (parser.next() == XmlPullParser.TEXT) 
							    			aud_info.Reward_Cash_max = parser.getText();
							        }
							    	if ("bar_max".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG) {
							    		if (parser.next() == XmlPullParser.TEXT) 
							    			aud_info.zMax =  Integer.parseInt(parser.getText());
							        }
							    	if ("bar_gap".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG) {
							    		if (parser.next() == XmlPullParser.TEXT) 
							    			aud_info.Gap =  Integer.parseInt(parser.getText());
							        }
							    	if ("bar_val".equals( item_name) && parser.getEventType() == XmlPullParser.START_TAG) {
							    		if (parser.next() == XmlPullParser.TEXT) 
							    			aud_info.Val = Integer.parseInt(parser.getText());
							        }
							    	if ("item".equals( item_name) && parser.getEventType() == XmlPullParser.END_TAG ) {
							    		// A missing level tag leaves Level null and throws here,
							    		// which aborts the rest of this task. Levels outside "1"
							    		// to "8" are dropped, and a repeated level replaces the
							    		// earlier audition.
							    		if (aud_info.Level.equals("1")) s_status.server_movie.Movie_Audition1 = aud_info;
						    			if (aud_info.Level.equals("2")) s_status.server_movie.Movie_Audition2 = aud_info;
						    			if (aud_info.Level.equals("3")) s_status.server_movie.Movie_Audition3 = aud_info;
						    			if (aud_info.Level.equals("4")) s_status.server_movie.Movie_Audition4 = aud_info;
						    			if (aud_info.Level.equals("5")) s_status.server_movie.Movie_Audition5 = aud_info;
						    			if (aud_info.Level.equals("6")) s_status.server_movie.Movie_Audition6 = aud_info;
						    			if (aud_info.Level.equals("7")) s_status.server_movie.Movie_Audition7 = aud_info;
						    			if (aud_info.Level.equals("8")) s_status.server_movie.Movie_Audition8 = aud_info;
							    		break;
							        }
							    	parser.next();
							    }
						    }            	
					    	break;
			    	}
			    	eventType = parser.next();
				}
				
				// This is set once all auditions are parsed but before the banner arrives. The
				// banner request is asynchronous and fills Movie_Banner later.
				s_status.IS_SERVER_LOAD = true;

				// This is the language code of the current locale, compared against each title's
				// lang.
				String lan = CCDirector.sharedDirector().getActivity().getResources().getConfiguration().locale.getLanguage();
				Movie_Title mt_info;
				boolean is_init = false;
				String img_name=null, default_img_name = null;

				// banner for the device language, falling back to the English one
				for (int i=0; i<s_status.server_Title_List.size(); i++) {
					mt_info = s_status.server_Title_List.get(i);
					if (mt_info.lang.equals("en")) {
						default_img_name = mt_info.Banner_img_name;
					}
					if (lan.equals(mt_info.lang)) {
						img_name = mt_info.Banner_img_name;
						is_init = true;
						break;
					}
				}
				
				if (!is_init)
					img_name = default_img_name;
				
				// This is the resource path plus the image name, e.g. img_name "b01" gives
				// ".../StarMaker_res/b01.png".
				final String banner_name = String.format("%s%s.png", "http://content.example/StarMaker_res/", img_name); 
				final AsyncHttpClient client = new AsyncHttpClient(); 
				
				client.post(banner_name, new AsyncHttpResponseHandler() { 
				    @Override 
				    public void onSuccess(String response) {
				    	// The bytes of the response string are what gets decoded into the bitmap.
				    	byte[] data = response.getBytes();
				        if (data!=null) {
				        	// decodeByteArray returns null for bytes it cannot decode, so
				        	// Movie_Banner can still be null after a response.
				        	s_status.Movie_Banner = BitmapFactory.decodeByteArray(data, 0, data.length);
				        }
				    } 
				}); 
			} catch (Exception e) {
				return "";
			}
		
			return "";
		}
	}
}
