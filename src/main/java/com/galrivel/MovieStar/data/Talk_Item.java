/*
 * Serializable record for one dialogue line: the speaking Npc_Id, a Param_Type, a Face_Type and a
 * Ments_id key.
 */
package com.galrivel.MovieStar.data;

import com.galrivel.MovieStar.AppDelegate;

import java.io.Serializable;

public class Talk_Item  implements Serializable{
	private static final long serialVersionUID = -4938336855557287096L;
	public String Npc_Id;
	public AppDelegate.Param_Type Param;
	public AppDelegate.Face_Type FaceType;
	public String Ments_id;
}
