/*
 * Plain holder of one purchasable product, every attribute kept as a string.
 */
package com.galrivel.MovieStar.data;

public class IAP_Data {
	public String ProductID,Price,Img_ID,Type,Quantity,Discount,SeqNo;	
	
}
