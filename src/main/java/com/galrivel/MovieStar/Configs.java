/*
 * Holds app-wide constants and one string encoder. The constants cover the preference file name,
 * server, store, review, notice and more-games addresses, game limits, timing and scaling values.
 * encrypt_md5 turns a string into hex by XORing it with a chain of 16-byte key blocks built from
 * digests. It drives the two private md5 overloads, which share the caller's MessageDigest and
 * write each digest straight into a 16-byte buffer. FinalScene reads PREFS_NAME, BLACK_SIDE_Z and
 * I_WIDTH from here.
 */
package com.galrivel.MovieStar;

import java.security.DigestException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Configs{
	
	/**
	 * Name of the SharedPreferences file; FinalScene opens it to read and write SAVE_TIME_N.
	 */
	public static final String PREFS_NAME = "MyPrefsFile";
	
	public static final String SERVER_URL = "http://api.gameserver.example/movieStarSng";
	public static final String SERVER_DATA_URL = "http://api.gameserver.example/movieStarData";
	public static final String SERVER_GET_DATA_URL = "http://api.gameserver.example/DataSource";
	public static final String INAPP_SERVER_URL = "http://www.studio.example";
	public static final String SERVER_RES_URL = "http://api.gameserver.example/StarMaker_res/";
	public static final String CHINA_URL = "http://play.google.com/store/apps/details?id=com.galrivel.MovieStar";
	
	
	public static final String IAP_TAPJOY = "";
	
	
	//타임 세팅
	public static final int POPUP = 10000;
	public static final int STROY_ALERT = 2000;
	
	
	//게임 시작 3일 후
	public static final String NOTICE72 = "localNotification72";
	//게임 시작 한주 후
	public static final String NOTICE168 = "localNotification168";
	
	public static final String KTAPP_ID = "";
	public static final String KTAPP_KAKAO_ID = "";
	public static final String KT_STORE_ID = "";
	public static final String REVIEW_KT = "cstore://detail?CONTENT_TYPE=APPLICATION&P_TYPE=c&P_ID=51200010183472&N_ID=81011346";
	public static final String REVIEW_KAKAO_KT = "http://m.publisher-kr.example/link/review/index.php?gid=moviestar&market=3&apptype=34";

	public static final String SKAPP_ID = "";
	public static final String SKAPP_KAKAO_ID = "";
	public static final String SK_STORE_ID = "";
	public static final String REVIEW_SK = "http://m.tstore.co.kr/userpoc/mp.jsp?pid=0000295777";
	public static final String REVIEW_KAKAO_SK = "http://m.publisher-kr.example/link/review/index.php?gid=moviestar&market=2&apptype=36";

	public static final String LGAPP_ID = "";
	public static final String LGALAPP_ID = "";
	public static final String LGAPP_KAKAO_ID = "";
	public static final String LG_STORE_ID = "";
	public static final String REVIEW_LG = "ozstore://STORE/PID=Q02010264685";
	public static final String REVIEW_LGAL = "ozstore://STORE/PID=QAC010326408";
	public static final String REVIEW_KAKAO_OZ = "http://m.publisher-kr.example/link/review/index.php?gid=moviestar&market=4&apptype=35";
	
	public static final String NHN_STORE_ID = "";
	public static final String REVIEW_NHN = "http://m.nstore.naver.com/appstore/web/detailReview.nhn?productNo=494639";
	public static final String REVIEW_KAKAO_NHN = "http://m.publisher-kr.example/link/review/index.php?gid=moviestar&market=5&apptype=33";

	/**
	 * The notice addresses in this group end in an open query parameter, so any text appended to
	 * them becomes that parameter's value; NOTIFY_GG_Global does not end that way.
	 */
	public static final String NOTIFY_KT ="http://m.publisher-kr.example/snotice/notice.php?gamecode=moviestar_olleh&mdn=";
	public static final String NOTIFY_SK ="http://m.publisher-kr.example/snotice/notice.php?gamecode=moviestar_tstore&mdn=";
	public static final String NOTIFY_LG ="http://m.publisher-kr.example/snotice/notice.php?gamecode=moviestar_oz&mdn=";
	public static final String NOTIFY_LGAL ="http://m.publisher-kr.example/snotice/notice.php?gamecode=moviestar_oz_zone&mdn=";
	public static final String NOTIFY_NHN ="http://m.publisher-kr.example/snotice/notice.php?gamecode=moviestar_naver&mdn=";
	
	//일반 구글
	public static final String GG_STORE_ID = "";
	public static final String GGKR_STORE_ID = "";
	public static final String REVIEW_GG_KR = "market://details?id=com.galrivel.MovieStar";
	public static final String MORE_URL_GG_KR = "http://m.publisher.example?lang=kor&game=41&svr_code=4";
	public static final String MORE_URL_GG_Global = "http://m.publisher.example?lang=eng&game=12";
	
	public static final String NOTIFY_GG_KR = "http://m.publisher-kr.example/snotice/notice.php?gamecode=moviestar_gp_kor&mdn=";
	public static final String NOTIFY_GG_Global = "http://m.publisher-kr.example/snotice/notice.php?gamecode=moviestar_google";
	public static final String NOTIFY_GG_KR_SK = "http://m.publisher-kr.example/snotice/notice.php?gamecode=movie_sk_kakao&mdn=";
	public static final String NOTIFY_GG_KR_OLLEH = "http://m.publisher-kr.example/snotice/notice.php?gamecode=movie_olleh_kakao&mdn=";
	public static final String NOTIFY_GG_KR_NAVER = "http://m.publisher-kr.example/snotice/notice.php?gamecode=movie_naver_kakao&mdn=";
	public static final String NOTIFY_GG_KR_OZ = "http://m.publisher-kr.example/snotice/notice.php?gamecode=movie_oz_kakao&mdn=";
	
	public static final String MORE_URL_SK = "http://m.publisher.example?lang=kor&game=41&svr_code=1";
	public static final String MORE_URL_KT = "http://m.publisher.example?lang=kor&game=41&svr_code=2";
	public static final String MORE_URL_LG = "http://m.publisher.example?lang=kor&game=41&svr_code=3";

	public static final String REVIEW_GG_Global = "http://m.publisher-kr.example/link/review/index.php?gid=moviestar&market=5&apptype=31";
	
	
	//친구창. 페이징
	public static final int FRIEND_PAGING = 10;
	public static final int MOVIEBOOK_MAX = 5;
	
	public static final String QUEST_LAST_TAG = "quest18";
	public static final String STORY_REAL_BEGIN_TAG = "quest17";
	
	public static final int VOTE_LIMIT = 10;
	
	public static final int LIKE_LIMIT = 30;
	public static final int AUTO_QUEST_CNT = 7;
	public static final int DAILY_GIFT_MAX = 7;
	public static final int D_QUEST_GET_LIKE = 5;
	public static final int D_QUEST_SEND_LIKE = 5;
	public static final int D_QUEST_MOVIE_MONEY = 5000;
	public static final int MAX_HOME_LEVEL = 5;
	
	
	/**
	 * Z-order that FinalScene gives its side-bar sprites, so they draw above children added at the
	 * default z.
	 */
	public static final int BLACK_SIDE_Z = 9999999;
	
	
	/**
	 * Logical screen size. These are not final, so any code can change them; FinalScene places the
	 * right side bar at x = I_WIDTH.
	 */
	public static float I_WIDTH = (float) 480.0;
	public static float I_HEIGHT = (float) 320.0;

	//memory setting
	public static final String DEFAUlT_MAX_ENERGY = "30";
	public static final String DEFAUlT_MAX_STRESS = "30";
	public static final String DEFAULT_DELAY_ENERGY = "300";
	
	public static final int ENERGY_MAX_LIMIT = 90;
	
	//kaka OPEN API setting
	public static final String CLIENT_ID = "";
	public static final String CLIENT_SECRET = "";
	public static final String CLIENT_REDIRECT = ""; 

	
	//float
	public static final float SCROLL_ITEM_PADDING = 1.5f;
	public static final float SPIN_TRIGGER_THRESHOLD = 1.0f;
	public static final float LONG_LOADING = 0.8f;
	public static final float SHORT_LOADING = 0.4f;
	
	//String
	public static final String SCROLL_HORIZONTAL = "";
	public static final String SCROLL_VERTICAL = "";
	
	//facebook setting
	public static final String FACEBOOK_APP_ID = "";
	
	
	//Other_KAKAO SETTING
	public static final String PREF_KEY = "test.kakao.auth.pref.key";
	
	

	/**
	 * Encodes original as lowercase hex, two digits per character, so a 20-character input gives
	 * 40 digits. Each character is cut to its low 8 bits and XORed with the matching byte of a
	 * 16-byte key block, which is re-derived after every 16 characters. On a digest exception the
	 * stack trace is printed and the hex built so far is returned.
	 */
	public static String encrypt_md5(String original, String key){
		byte[] keyBuffer = new byte[16];
		byte[] prevBuffer = new byte[16];
		
		// Converts the key to bytes with the platform default charset.
		byte[] baseKeyBuffer = key.getBytes();
		
		// A capacity of two hex digits per input character matches the exact output length.
		StringBuilder hashedString = new StringBuilder(original.length() * 2);
		
		try{
			MessageDigest md5 = MessageDigest.getInstance("");
			
			// The first key block is the digest of the key bytes alone.
			md5(md5, keyBuffer, baseKeyBuffer);
			
			int oriLength = original.length();
			
			// Walks the input in 16-character blocks. The inner check stops the last, shorter
			// block at the end of the input, e.g. i = 16 with 20 characters handles only j = 0..3.
			for(int i = 0; i < oriLength; i += 16){
				for(int j = 0; j < 16; j++){
					if(i + j < oriLength){
						int oriIntData = (int)original.charAt(i+j);
						byte oriByteData = (byte)oriIntData;
						byte temp = (byte)(keyBuffer[j] ^ oriByteData);
						// Writes the high nibble, then the low one; the mask keeps a negative byte
						// from sign-extending, so 0xAB gives 'a' then 'b'.
						hashedString.append(Character.forDigit((temp & 0xF0) >> 4, 16));
						hashedString.append(Character.forDigit((temp & 0x0F), 16));
						
						// Keeps the plain byte so that the next key block depends on this block's
						// input. In a short final block, slots past the input keep bytes from the
						// previous block.
						prevBuffer[j] = oriByteData;
					}
				}
				
				//update keyBuffer from baseKeyBuffer, previous keyBuffer and original input data
				md5(md5, keyBuffer, baseKeyBuffer, keyBuffer, prevBuffer);
			}		
		
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch(DigestException e){
			e.printStackTrace();
		}
		
		
		return hashedString.toString();
	}
	
	
	/**
	 * Resets the shared digest and writes the result over output; MessageDigest.digest throws
	 * DigestException if output is too short for the digest.
	 */
	private static void md5(MessageDigest md5, byte[] output, byte[] input) throws DigestException{
		md5.reset();
		md5.update(input);
		md5.digest(output, 0, output.length);
	}
	
	/**
	 * Hashes the three inputs in order. Output may be one of the inputs, because all updates
	 * finish before digest writes into it.
	 */
	private static void md5(MessageDigest md5, byte[] output, byte[] input1, byte[] input2, byte[] input3) throws DigestException{		
		md5.reset();
		
		md5.update(input1);
		md5.update(input2);
		md5.update(input3);
		
		md5.digest(output, 0, output.length);
	}
	
	
}
