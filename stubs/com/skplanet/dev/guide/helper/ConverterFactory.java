// Stand-in for the SK planet T store sample helper (com.skplanet.dev.guide.helper.ConverterFactory): hands out the JSON reply converter.
package com.skplanet.dev.guide.helper;

public class ConverterFactory {

	private static final Converter sConverter = new Converter();

	public static Converter getConverter() {
		return sConverter;
	}
}
