/*
 * Holds one charge item parsed from the registration reply; desc is null when descriptions were
 * not requested.
 */
package com.belnenex.auth;

public class ChargeBuildInfo {
	public String m_code;
	public int m_quantity;
	public int m_price;
	public String m_desc;
	
	public ChargeBuildInfo(String code, int quantity, int price, String desc) {
		m_code = code;
		m_quantity = quantity;
		m_price = price;
		m_desc = desc;
	};
}
