package com.fentevik;

/**
 * 각종 에러 상태를 나타내는 constant값.
 * 서버에서 준 에러값으로 세분화
 */
public class NewADError {
	
	/**
	 * 에러 없음
	 */
	public static final int NO_ERROR                              	= 0;
	
	/**
	 * 잘못된 파라미터
	 */
	public static final int INVALID_PARAMETER                     	= 1;
	
	/**
	 * Every constant here must keep a distinct value, because the number alone identifies the
	 * condition.
	 */
	public static final int VERIFIER_NOT_MATCH                    	= 2;
	
	/**
	 * 입력된 ID에 해당하는 App을 서버에서 찾을 수 없음
	 * AppId가 잘못되었거나 NewAD 사이트에서 App이 정상 등록 처리 되지 않음
	 */
	public static final int APPLICATION_ID_NOT_FONUD              	= 3;
	
	public static final int MOBILE_USER_NOT_EXIST                 	= 4;
	
	public static final int HTTP_METHOD_NOT_SUPPORTED             	= 5;
	
	/**
	 * 광고 없음
	 */
	public static final int NO_MORE_ADS                           	= 6;
	
	public static final int VIRTUAL_CURRENCY_NOT_FOUND            	= 7;
	
	public static final int AVAILABLE_STORE_ID_NOT_FOUND          	= 8;
	
	public static final int MARKET_ID_NOT_FOUND                   	= 9;
	
	public static final int COMPANY_NOT_FOUND                     	= 10;
	
	/**
	 * 현재 하지 않는 App에서 사용하지 못하는 API를 사용하려 했습니다 이때 발생됨
	 */
	public static final int AD_APP_IS_NOT_CALLABLE_THIS_API       	= 12;
	
	public static final int POINT_INVALID_ERROR                   	= 91;
	
	public static final int BITMAP_DOWNLOAD_FAILED                	= 92;
	
	public static final int GIF_ICON_DECODE_FAILED                	= 93;
	
	public static final int UNKNWON_NETWORK_ERROR                 	= 99;
	
		
	// SDK 기본 에러코드 (1000, 2000, 3000. 이런식)
	public static final int INITIALIZE_ERROR              		 	= 1000;
	
	/**
	 * Multiples of 1000 name a feature group, and a specific code adds tens to its group's base.
	 * For example, 1010 falls under INITIALIZE_ERROR (1000), and 7010 and 7020 fall under
	 * AD_COMPLETE_ERROR (7000).
	 */
	public static final int OFFERWALL_ERROR                      	= 2000;
	
	public static final int OFFERWALL_CLICK_ERROR                 	= 3000;
	
	/**
	 * The reward codes 4020 to 4050 declared further down belong to this group, even though they
	 * are listed after 7010 and 7020.
	 */
	public static final int VIRTUAL_CURRENCY_ERROR                	= 4000;
	
	public static final int ICON_ERROR                            	= 5000;
	
	public static final int FEATURED_ERROR                        	= 6000;
	
	public static final int AD_COMPLETE_ERROR                     	= 7000;
	
	public static final int FEATURED_VIEW_ERROR                   	= 9000;
	
	
	// 이 아래로는 서버에와의 연결 과정에서 발생하는 에러 주석
	/**
	 * VC 이니셜 밸런스를 요청할때 스토어 패스워드 값으로 해당 시스쳄의 VC 밸런스 값을 찾을 수가 없음
	 */
	public static final int VIRTUAL_CURRENCY_INITIAL_BALANCE_NOT_FOUND  = 1010;
	
	/**
	 * 오퍼월 페이지에서 VC를 보여주려할때 발생하는데 마켓 ID 값에 해당하는 VC값이 세팅되어 있지 않음
	 */
	public static final int VIRTUAL_CURRENCY_NOT_AVAILABLE        = 3010;
	/**
	 * 3020 falls in the OFFERWALL_CLICK_ERROR group (3000). AVAILABLE_STORE_ID_NOT_FOUND (8) and
	 * MARKET_ID_NOT_FOUND (9) are separate single codes below 100.
	 */
	public static final int AVAILABLE_MARKETID_NOT_FOUND          = 3020;
	
	/**
	 * 광고 클릭후 (CPV 동영상이 종료 되고 난 이후) 해당 광고에 대한 리워드를 요청하면 광고 ID값이 결과값과 일치 하지 않음
	 */
	public static final int REQUESTED_AD_ID_INVAILED              = 7010;
	
	/**
	 * 광고 클릭후 (CPV 동영상이 종료 되고 난 이후) 해당 광고에 대한 리워드를 요청하면 이미 리워드 된 광고 ID값으로 두번 VC 지급하려고 함
	 */
	public static final int REQUESTED_AD_ID_ALREADY_REWARDED      = 7020;
	
	/**
	 * 광고 클릭후 (CPV 동영상이 종료 되고 난 이후) 해당 광고에 대한 리워드를 요청하면 요청된 VC 양이 현재 가지고 있는 VC 양보다 큼
	 */
	public static final int REQUESTED_VC_GREATER_THAN_CURRENT_VC  = 4020;
	
	/**
	 * 광고 클릭후 (CPV 동영상이 종료 되고 난 이후) 해당 광고에 대한 리워드를 요청하면 요청된 VC 값이 Verifier 값과 일치하지 않음
	 */
	public static final int REQUESTED_VC_NOT_MATCH_AWARD_VERIFIER = 4030;
	
	/**
	 * 해당 유저가 이미 해당 광고에 대해 VC 리워드를 받은 유저임
	 */
	public static final int REQUESTED_VC_ALREADY_AWARDED          = 4040;
	
	/**
	 * 광고 클릭후 (CPV 동영상이 종료 되고 난 이후) 해당 광고에 대한 리워드를 요청하면 Verifier 값에 매치되는 요청 VC양이 음수임 (광고 참여중 VC를 다른 곳에서 소비하거나 회수 해간 경우 발생)
	 */
	public static final int REQUESTED_VC_NEGATIVE                 = 4050;
}
