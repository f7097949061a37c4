// Stand-in for the SK planet T store sample's reply object (com.skplanet.dev.guide.pdu.Response): the fields its callers read.
package com.skplanet.dev.guide.pdu;

import java.util.ArrayList;
import java.util.List;

public class Response {

	public Result result;

	public static class Result {
		public String code;
		public int count;
		public List<Product> product = new ArrayList<Product>();
	}

	public static class Product {
		public Status status;
	}

	public static class Status {
		public String code;
	}
}
