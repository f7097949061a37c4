// Stand-in for the SK planet T store sample helper's converter: reads a plugin reply into a pdu.Response with org.json.
package com.skplanet.dev.guide.helper;

import com.skplanet.dev.guide.pdu.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Converter {

	/**
	 * Null when the text is not a reply.
	 */
	public Response fromJson(String json) {
		try {
			JSONObject result = new JSONObject(json).getJSONObject("result");
			Response response = new Response();
			response.result = new Response.Result();
			response.result.code = result.getString("code");
			response.result.count = result.optInt("count", 0);
			JSONArray products = result.optJSONArray("product");
			if (products != null) {
				for (int i = 0; i < products.length(); i++) {
					Response.Product product = new Response.Product();
					product.status = new Response.Status();
					product.status.code = products.getJSONObject(i).getJSONObject("status").getString("code");
					response.result.product.add(product);
				}
			}
			return response;
		} catch (JSONException e) {
			return null;
		}
	}
}
