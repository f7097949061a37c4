/*
 * Shared constants for the in-app billing helpers: a server address and ports, carrier codes
 * compared against the parsed SIM operator, and error-code bases that KTinApp combines into one
 * integer.
 */
package com.jaldenix.KoreaInApp;

public interface  InfoInterface  {

	//SERVER_IP
	public static final String SERVER_IP = "203.0.113.28";
	
	//PORT NUMBER
	public static final int SERVER_PORT_LG = 20000;
	public static final int SERVER_PORT_KT	= 20000;	
	public static final int SERVER_PORT_SK = 20000;
	
	//통신사 코드
	public static final int LG_MCC_MNC= 45006;
	public static final int KT_MCC_MNC_1= 45002;
	public static final int KT_MCC_MNC_2 = 45004;
	public static final int KT_MCC_MNC_3 = 45008;
	/**
	 * KTinApp adds one of the A to E offsets below and the numeric suffix of the error code to
	 * this base.
	 */
	public static final int KT_ERROR_CODE = -83886080;
	public static final int KT_ERROR_CODE_A = 65536;
	public static final int KT_ERROR_CODE_B = 131072;
	public static final int KT_ERROR_CODE_C = 196608;
	public static final int KT_ERROR_CODE_D = 262144;
	public static final int KT_ERROR_CODE_E = 327680;
	
	public static final int SK_MCC_MNC_1 = 45003;
	public static final int SK_MCC_MNC_2 = 45005;

}
