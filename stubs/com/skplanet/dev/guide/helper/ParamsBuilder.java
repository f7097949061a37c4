// Stand-in for the SK planet T store sample helper (com.skplanet.dev.guide.helper.ParamsBuilder): payment parameters as one JSON object.
package com.skplanet.dev.guide.helper;

import org.json.JSONObject;

import java.util.LinkedHashMap;

public class ParamsBuilder {

	private final LinkedHashMap<String, String> mParams = new LinkedHashMap<String, String>();

	public ParamsBuilder put(String key, String value) {
		mParams.put(key, value);
		return this;
	}

	public String build() {
		return new JSONObject(mParams).toString();
	}
}
