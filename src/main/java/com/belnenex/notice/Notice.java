package com.belnenex.notice;

import android.content.Context;

import com.belnenex.Main;
import com.belnenex.Utils;

/**
 * 공지메시지를 표시
 */
public class Notice 
{	
	/**
	 * 앱시작 시 공지 메시지를 표시 한다 .
	 * @return 네트워크가 가능하면 true
	 */
	public static boolean Show()
	{
		boolean retval = true;
		
		//네트워크가 가능한 경우에만 나타낸다.
		if(Utils.isNetworkAvailable())
		{
			//공지를 표시할지 Server 에서 받아서 체크 한다 .
			Thread getNoticeThread = new Thread(new Runnable(){

				public void run() 
				{
					Context activity = Main.GetMainActivity();
					
					String http_result = Utils.openHttpUrl("http://notice-server.example/frontpop/chk_banner.php?market=" +
									Main.APP_MARKET_TYPE +  "&appname=" + Main.GAME_ID + "&apptype="+Main.APP_TYPE + "&lang=" + activity.getResources().getConfiguration().locale.getLanguage(), "UTF-8");

					if(http_result!=null && http_result.equals("1"))
					{
						//공지 표시 
						NoticeActivity.StartActivity(activity,Main.MAIN_HANDLER, true);
					}
					else
					{
						//창 닫힘 통보
						NoticeActivity.StartActivity(activity,Main.MAIN_HANDLER, false);
					}
				}});
			
			getNoticeThread.start();
			
			try 
			{
				getNoticeThread.join();
				
			} catch (InterruptedException e) 
			{
				e.printStackTrace();
			}
		}
		else
		{
			retval = false;
		}
		
		return retval;
	}

}
