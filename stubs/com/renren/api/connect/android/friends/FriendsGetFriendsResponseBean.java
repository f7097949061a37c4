// Stand-in for the Renren SDK friend-list reply (com.renren.api.connect.android.friends): never filled, since no one signs in to Renren here.
package com.renren.api.connect.android.friends;

public class FriendsGetFriendsResponseBean {

	public static class Friend {

		private long uid;
		private String headurl;

		public long getUid() {
			return uid;
		}

		public String getHeadurl() {
			return headurl;
		}
	}
}
