package com.belnenex.defender;

import android.content.Context;

public class ValueProtector<T> {

	public ValueProtector(Context context, T data) {
		Init(context, data);
	}
	
	public void Init(Context context, T data)
	{
		m_context = context;
		do_not_hacking = data;
		SetValue(data);
	}
	
	protected T do_not_hacking;				// 디스플레이용 원본 값
	protected String m_encryptedData;		// 암호화된 데이터.
	Context m_context;
	
	/**
	 * 암호화 된 밸류 값 세팅
	 */
	public void SetValue(T data)
	{
		do_not_hacking = data;
		try
		{
			String value = do_not_hacking.toString();
			m_encryptedData = CryptoManager.encrypt(m_context, value);
		}
		catch(Exception e) {e.printStackTrace();}
	}
	
	/**
	 * 복호화 된 밸류 스트링 값 얻기
	 */
	public String GetValue()
	{
		return CryptoManager.decrypt(m_context, m_encryptedData);
	}
	
	/**
	 * 디스플레이 전용 벨류 얻기
	 */
	public T GetDisplayValue()
	{
		return do_not_hacking; 
	}
	
}
