package com.galrivel.MovieStar;

import android.app.Application;
import android.content.SharedPreferences;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import org.cocos2d.nodes.CCDirector;

public class AppDelegate extends Application {

	public static int KAKAO_BINARY = 0;
	public static int CHINA_BINARY = 0;
	public static int THIRD_CITY = 1;
		
	public final StoreType target_store = StoreType.GOOGLE_GLOBAL;
	
	/** Types of file storage */
	public enum DataType {
		/** Status */
		t_Status(0),
		/** Money */
		t_Money(1),
		/** Character */
		t_Chracter(2),
		/** Garlic Status */
		t_Status_garlic(3),
		/** Garlic Character */
		t_Chracter_garlic(4),
		/** Garlic Money */
		t_Money_garlic(5),
		/** KaKao */
		t_kakao(6),
		/** Extra Data */
		t_Extra_Data(7),
		/** Venus Status File */
		t_Status_venus(8),
		/** Venus Character File */
		t_Chracter_venus(9);
	
		private final int value;
		public int value(){return value;}
		DataType(int value) {this.value = value;}
	}
	
	public enum StoreType {
		SKT(0), KT(1), LGT(2), GOOGLE_KR(3), GOOGLE_GLOBAL(4), NHN(5), LGT_AL(6);
	
		private final int value;
		public int value(){return value;}
		StoreType(int value) {this.value = value;}
	}
	
	public boolean LAST_SAVE_FLAG;
	public boolean IS_LOGOUT_SAVE;
	
	/**
	 * Uploads the saved data file of the given type to the server.
	 * Does nothing unless IS_LOGOUT_SAVE is set.
	 * */
	public void save_data_network(DataType Type, String progress, boolean is_err){
		
		if (!IS_LOGOUT_SAVE)
			return;
		
		SharedPreferences settings;
		settings = CCDirector.sharedDirector().getActivity().getSharedPreferences("MyPrefsFile", 0);
		int now_number = settings.getInt("DATA_NUMBERING", 0);
		
		if (KAKAO_BINARY == 1){
			if ("".equals(settings.getString("KAKAO_ID", "" ))) 
				return;
		}
		
		if (((Type == DataType.t_Status_garlic) || (Type == DataType.t_Money_garlic) || (Type == DataType.t_Chracter_garlic)) &&
			(settings.getBoolean("PASS_CITY", false) == false)) return;
		
		
		else if ((THIRD_CITY == 1) && ((Type == DataType.t_Status_venus) || (Type == DataType.t_Chracter_venus)) &&
				(settings.getBoolean("PASS_CITY_VENUS", false) == false)) return;

		
		AsyncHttpClient client = new AsyncHttpClient();
			
		RequestParams params = new RequestParams();
		if (KAKAO_BINARY == 1) params.put("UDID", settings.getString("KAKAO_ID", ""));
		else if (CHINA_BINARY == 1){ // Renren ID
			params.put("UDID", settings.getString("RENREN_ID", ""));
		}else if (target_store == StoreType.LGT_AL){
			params.put("UDID", String.format("a%s",uniqueGlobalDeviceIdentifier()));
		}else if (target_store == StoreType.GOOGLE_GLOBAL){
			params.put("UDID", String.format("gg%s",uniqueGlobalDeviceIdentifier()));
		}else{
			 params.put("UDID", uniqueGlobalDeviceIdentifier());
		}
		
		if (Type == DataType.t_Status) params.put("TYPE", "Status");
		else if(Type == DataType.t_Money) params.put("TYPE", "Money");
		else if(Type == DataType.t_Chracter) params.put("TYPE", "Character");
		else if (Type == DataType.t_Status_garlic) params.put("TYPE", "StatusG");
		else if(Type == DataType.t_Money_garlic) params.put("TYPE", "MoneyG");
		else if(Type == DataType.t_Chracter_garlic) params.put("TYPE", "CharacterG");
		else if(Type == DataType.t_kakao) params.put("TYPE", "Kakao");	
		else if(Type == DataType.t_Extra_Data) params.put("TYPE", "Extra_Data");
		else if(Type == DataType.t_Status_venus) params.put("TYPE", "StatusV");	
		else if(Type == DataType.t_Chracter_venus) params.put("TYPE", "CharacterV");			
		
		params.put("Etc", progress);
				
		
		if (is_err) params.put("Error", "YES");
		else params.put("Error", "NO");
		
				
		
		FileInputStream fin = null;
		
		try {
			if (Type == DataType.t_Status) fin = openFileInput("Status");
			else if (Type == DataType.t_Money) fin = openFileInput("Money");
			else if (Type == DataType.t_Chracter) fin = openFileInput("Chracter");
			
			else if (Type == DataType.t_Status_garlic) fin = openFileInput("StatusG");
			else if (Type == DataType.t_Money_garlic) fin = openFileInput("MoneyG");
			else if (Type == DataType.t_Chracter_garlic) fin = openFileInput("ChracterG");
			
			else if (Type == DataType.t_Status_venus) fin = openFileInput("StatusV");
			else if (Type == DataType.t_Chracter_venus) fin = openFileInput("ChracterV");
			
			
			else if (Type == DataType.t_Extra_Data) fin = openFileInput("Extra_Data");
			
			else if (Type == DataType.t_kakao) fin = openFileInput("KaKao");
			
		}
		catch (FileNotFoundException e) {e.printStackTrace();}
		
		
		params.put("data", fin);
		
		params.put("Device", "Android");
		params.put("Number", String.valueOf(now_number)); 
		
		if (IS_LOGOUT_SAVE) params.put("MUST", "YES");
		else params.put("MUST", "NO");
		
		
		client.post("http://gamedata.example/movieStarData", params, 
				new AsyncHttpResponseHandler() {
			
		    @Override
		    public void onSuccess(String response) {
		    	
		    	if (response.indexOf("OK_STATUS") != -1){
		    		SharedPreferences settings = getSharedPreferences("MyPrefsFile", 0);
					SharedPreferences.Editor editor = settings.edit();
					editor.putBoolean("OK_STATUS", true);
					editor.commit();		
					LAST_SAVE_FLAG = true;
		    	}
		    	if (response.indexOf("OK_MONEY") != -1){
		    		SharedPreferences settings = getSharedPreferences("MyPrefsFile", 0);
					SharedPreferences.Editor editor = settings.edit();
					editor.putBoolean("OK_MONEY", true);
					editor.commit();
		    	}
		    	if (response.indexOf("OK_CHARACTER") != -1){
		    		SharedPreferences settings = getSharedPreferences("MyPrefsFile", 0);
					SharedPreferences.Editor editor = settings.edit();
					editor.putBoolean("OK_CHARACTER", true);
					editor.commit();
		    	}
		    		    	
		    	if (response.indexOf("OK_GARLIC_STATUS") != -1){
		    		SharedPreferences settings = getSharedPreferences("MyPrefsFile", 0);
		    		if (settings.getBoolean("PASS_CITY", false) == true){
						SharedPreferences.Editor editor = settings.edit();
						editor.putBoolean("OK_GARLIC_STATUS", true);
						editor.commit();
		    		} 
		    	}
		    	if (response.indexOf("OK_GARLIC_MONEY") != -1){
		    		SharedPreferences settings = getSharedPreferences("MyPrefsFile", 0);
		    		if (settings.getBoolean("PASS_CITY", false) == true){
						SharedPreferences.Editor editor = settings.edit();
						editor.putBoolean("OK_GARLIC_MONEY", true);
						editor.commit();
		    		}
		    	}
		    	if (response.indexOf("OK_GARLIC_CHARACTER") != -1){
		    		SharedPreferences settings = getSharedPreferences("MyPrefsFile", 0);
		    		if (settings.getBoolean("PASS_CITY", false) == true){
						SharedPreferences.Editor editor = settings.edit();
						editor.putBoolean("OK_GARLIC_CHARACTER", true);
						editor.commit();
		    		}
		    	}
		    	
		    }
		});
			
	}
	
}
