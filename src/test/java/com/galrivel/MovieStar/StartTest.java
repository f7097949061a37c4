/*
 * Runs a new player's first launch end to end: it waits for the first scene, picks a skin and
 * colour and a hair style and colour by tapping named callbacks, and checks the chosen ids. It
 * then plays the first story and checks that the intro flag is set. Finally it restarts and checks
 * that the main scene comes back with the same skin and hair.
 */
package com.galrivel.MovieStar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends GameTestBase {

	@Test
	public void newPlayerSetsUpCharacterAndReturnsToTheCity() {
		waitForScene(FirstScene.class, 15);
		// The flag is read with a default of false, so a key that was never written counts as an
		// unfinished intro.
		assertFalse(activity.getSharedPreferences("MyPrefsFile", 0).getBoolean("INTRO_DONE", false));

		// skin8 of the second group, in the centre after two scrolls, then its colour skin9
		tap("T_SkinCallback");
		tap("SRightCallback");
		tap("SRightCallback");
		tap("Item_Selection_Callback", 4);
		tap("ChangeFace", 9);
		tap("CloseFacePopup");
		assertEquals("skin9", app.s_chracter.Skin_Id);
		tap("T_HairCallback");
		tap("Item_Selection_Callback", 2);
		tap("ChangeHairColor");
		tap("CloseHairColorPopup");
		// Only checks that the hair moved off hair0; whichever style was picked is kept in the
		// next line for comparison after the restart.
		assertFalse("hair0".equals(app.s_chracter.HairStyle_Id));
		String skin = app.s_chracter.Skin_Id, hair = app.s_chracter.HairStyle_Id;

		throughFirstStory();
		assertTrue(activity.getSharedPreferences("MyPrefsFile", 0).getBoolean("INTRO_DONE", false));

		// After the restart the game must open on MainScene rather than the first scene, and the
		// ids kept before the restart must match.
		restart();
		waitForScene(MainScene.class, 15);
		assertEquals(skin, app.s_chracter.Skin_Id);
		assertEquals(hair, app.s_chracter.HairStyle_Id);
	}
}
