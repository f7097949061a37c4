// Stand-in for the SK planet T store sample helper (com.skplanet.dev.guide.helper.CommandBuilder): builds the JSON commands the stand-in IapPlugin takes.
package com.skplanet.dev.guide.helper;

import org.json.JSONObject;

public class CommandBuilder {

	/**
	 * Asks whether the product was bought.
	 */
	public String authItem(String appId, String productId) {
		return "{\"method\":\"auth_item\",\"param\":{\"appid\":" + JSONObject.quote(appId)
				+ ",\"product_id\":[" + JSONObject.quote(productId) + "]}}";
	}
}
