/*
 * Holds shared tables of drawable resource ids for the dress-up pieces in lady and boy modes, with
 * a parallel icon array for each piece array, plus integer codes and a small random helper. The
 * arrays, counts and codes are static, while the random methods use a per-instance Random.
 * getDress, getEye, getHair and getShoes return an index from 0 to count minus 1, meant to index
 * the matching arrays. CATEGORY_LADY and CATEGORY_BOY are compared against the category id by
 * ToolbarController when it picks which button group to hide.
 */
package com.jaltetor.girlcreator;

import java.util.Random;

public class Variable {

	/**
	 * Selection codes: lady pieces 1–4, boy pieces 5–8, sticker 10. The values are distinct, so no
	 * two codes can be confused when compared. The boy codes are not in declaration order: lips is
	 * 7 and hair is 8.
	 */
	public static final int DRESS_CHOOSE = 1;
	public static final int EYE_CHOOSE =2;
	public static final int SHOES_CHOOSE =3;
	public static final int HAIR_CHOOSE =4;
	
	public static final int STICKER_CHOOSE = 10;
	
public static final int BOY_DRESS_CHOOSE = 5;
	
public static final int BOY_EYE_CHOOSE =6;
	
public static final int BOY_HAIR_CHOOSE =8;

public static final int BOY_LIPS_CHOOSE = 7;
	
/**
 * Not final, so these ids can be reassigned at runtime; ToolbarController compares them with ==.
 */
public static int CATEGORY_LADY = 0;
public static int CATEGORY_BOY = 1;
	
	/**
	 * Each Variable instance has its own generator, created with the default seed.
	 */
	private Random mRand = new Random();

	public Variable(){
	}
	
	public int mnAnswer, mnLevel, mnScore;

	/**
	 * Returns 0 to anRandMaxValue − 1; Random.nextInt throws IllegalArgumentException for a bound
	 * of 0 or less.
	 */
	public int getRandamValue(int anRandMaxValue){
		return getRandom(anRandMaxValue, 0);
	}
	
	/**
	 * Each count matches the length of its array (for example, 16 dress ids and 16 dress icons).
	 * The counts are separate from the arrays, so changing an array without its count either
	 * leaves new items unreachable or lets the random pickers exceed the array bounds.
	 */
	public static int TOTAL_DRESS_IMAGE_COUNT = 16;
	public static int TOTAL_EYE_IMAGE_COUNT = 6;
	public static int TOTAL_SHOES_IMAGE_COUNT = 11;
	public static int TOTAL_HAIR_IMAGE_COUNT = 21;
	public static int TOTAL_BOY_DRESS_IMAGE_COUNT = 6;
	public static int TOTAL_BOY_EYE_IMAGE_COUNT = 5;
	public static int TOTAL_BOY_LIPS_IMAGE_COUNT = 7;
	public static int TOTAL_BOY_HAIR_IMAGE_COUNT = 15;
	
	/**
	 * Base body images for the lady and boy modes.
	 */
	public static int backLadyID = R.drawable.person01;
	public static int backBoyID = R.drawable.boy_01;
	
	public static int clearImageID = R.drawable.clear;

	/**
	 * Entry i here and entry i of imageIconDressIDs share the same number (dress01 and
	 * icondress01), so one index selects both the piece and its icon.
	 */
	public static int[] imageDressIDs = new int[] 
			{
				R.drawable.dress01, R.drawable.dress02, R.drawable.dress03, R.drawable.dress04
				,R.drawable.dress05, R.drawable.dress06, R.drawable.dress07, R.drawable.dress08
				,R.drawable.dress09, R.drawable.dress10, R.drawable.dress11, R.drawable.dress12
				,R.drawable.dress13, R.drawable.dress14, R.drawable.dress15, R.drawable.dress16
			};
	
	public static int[] imageEyeIDs = new int[] 
			{
				R.drawable.eye01, R.drawable.eye02, R.drawable.eye03, R.drawable.eye04
				,R.drawable.eye05, R.drawable.eye06
			};
	
	public static int[] imageHairIDs = new int[] 
			{
				R.drawable.hair01, R.drawable.hair02, R.drawable.hair03, R.drawable.hair04
				,R.drawable.hair05, R.drawable.hair06, R.drawable.hair07, R.drawable.hair08
				,R.drawable.hair09, R.drawable.hair10, R.drawable.hair11, R.drawable.hair12
				,R.drawable.hair13, R.drawable.hair14, R.drawable.hair15, R.drawable.hair16
				,R.drawable.hair17, R.drawable.hair18, R.drawable.hair19, R.drawable.hair20
				,R.drawable.hair21
			};
	
	public static int[] imageShoesIDs = new int[] 
			{
				R.drawable.shoes01, R.drawable.shoes02, R.drawable.shoes03, R.drawable.shoes04
				,R.drawable.shoes05, R.drawable.shoes06, R.drawable.shoes07, R.drawable.shoes08
				,R.drawable.shoes09, R.drawable.shoes10, R.drawable.shoes11
			};
	
	/**
	 * The icon arrays mirror the piece arrays in length and order, so the same index works for
	 * both.
	 */
	public static int[] imageIconDressIDs = new int[] 
			{
				R.drawable.icondress01, R.drawable.icondress02, R.drawable.icondress03, R.drawable.icondress04
				,R.drawable.icondress05, R.drawable.icondress06, R.drawable.icondress07, R.drawable.icondress08
				,R.drawable.icondress09, R.drawable.icondress10, R.drawable.icondress11, R.drawable.icondress12
				,R.drawable.icondress13, R.drawable.icondress14, R.drawable.icondress15, R.drawable.icondress16
			};
	
	public static int[] imageIconEyeIDs = new int[] 
			{
				R.drawable.iconeye01, R.drawable.iconeye02, R.drawable.iconeye03, R.drawable.iconeye04
				,R.drawable.iconeye05, R.drawable.iconeye06
			};
	
	public static int[] imageIconHairIDs = new int[] 
			{
				R.drawable.iconhair01, R.drawable.iconhair02, R.drawable.iconhair03, R.drawable.iconhair04
				,R.drawable.iconhair05, R.drawable.iconhair06, R.drawable.iconhair07, R.drawable.iconhair08
				,R.drawable.iconhair09, R.drawable.iconhair10, R.drawable.iconhair11, R.drawable.iconhair12
				,R.drawable.iconhair13, R.drawable.iconhair14, R.drawable.iconhair15, R.drawable.iconhair16
				,R.drawable.iconhair17, R.drawable.iconhair18, R.drawable.iconhair19, R.drawable.iconhair20
				,R.drawable.iconhair21
			};
	
	public static int[] imageIconShoesIDs = new int[] 
			{
				R.drawable.iconshoes01, R.drawable.iconshoes02, R.drawable.iconshoes03, R.drawable.iconshoes04
				,R.drawable.iconshoes05, R.drawable.iconshoes06, R.drawable.iconshoes07, R.drawable.iconshoes08
				,R.drawable.iconshoes09, R.drawable.iconshoes10, R.drawable.iconshoes11
			};
	
	// Boy version
	public static int[] imageBoyDressIDs = new int[] 
			{
				R.drawable.boy_dress_01, R.drawable.boy_dress_02, R.drawable.boy_dress_03, R.drawable.boy_dress_04
				,R.drawable.boy_dress_05, R.drawable.boy_dress_06
			};
	
	public static int[] imageBoyEyeIDs = new int[] 
			{
				R.drawable.boy_eye_01, R.drawable.boy_eye_02, R.drawable.boy_eye_03, R.drawable.boy_eye_04, R.drawable.boy_eye_05
			};
	
	public static int[] imageBoyHairIDs = new int[] 
			{
				R.drawable.boy_hair_01, R.drawable.boy_hair_02, R.drawable.boy_hair_03, R.drawable.boy_hair_04,
				R.drawable.boy_hair_05, R.drawable.boy_hair_06, R.drawable.boy_hair_07, R.drawable.boy_hair_08
				,R.drawable.boy_hair_09, R.drawable.boy_hair_10, R.drawable.boy_hair_11, R.drawable.boy_hair_12
				,R.drawable.boy_hair_13, R.drawable.boy_hair_14, R.drawable.boy_hair_15
			};
	
	public static int[] imageBoyLipsIDs = new int[] 
			{
				R.drawable.boy_lips_01, R.drawable.boy_lips_02, R.drawable.boy_lips_03, R.drawable.boy_lips_04, 
				R.drawable.boy_lips_05, R.drawable.boy_lips_06, R.drawable.boy_lips_07
			};
	
	/**
	 * The boy icon arrays follow the same parallel indexing as the boy piece arrays above.
	 */
	public static int[] imageIconBoyDressIDs = new int[] 
			{
				R.drawable.icon_boy_dress_01, R.drawable.icon_boy_dress_02, R.drawable.icon_boy_dress_03, R.drawable.icon_boy_dress_04
				,R.drawable.icon_boy_dress_05, R.drawable.icon_boy_dress_06
			};
	
	public static int[] imageIconBoyEyeIDs = new int[] 
			{
				R.drawable.icon_boy_eye_01, R.drawable.icon_boy_eye_02, R.drawable.icon_boy_eye_03, R.drawable.icon_boy_eye_04
				,R.drawable.icon_boy_eye_05
			};
	
	public static int[] imageIconBoyHairIDs = new int[] 
			{
				R.drawable.icon_boy_hair_01, R.drawable.icon_boy_hair_02, R.drawable.icon_boy_hair_03, R.drawable.icon_boy_hair_04,
				R.drawable.icon_boy_hair_05, R.drawable.icon_boy_hair_06, R.drawable.icon_boy_hair_07, R.drawable.icon_boy_hair_08
				,R.drawable.icon_boy_hair_09, R.drawable.icon_boy_hair_10, R.drawable.icon_boy_hair_11, R.drawable.icon_boy_hair_12
				,R.drawable.icon_boy_hair_13, R.drawable.icon_boy_hair_14, R.drawable.icon_boy_hair_15
			};
	
	public static int[] imageIconBoyLipsIDs = new int[] 
			{
				R.drawable.icon_boy_lips_01, R.drawable.icon_boy_lips_02, R.drawable.icon_boy_lips_03, R.drawable.icon_boy_lips_04, 
				R.drawable.icon_boy_lips_05, R.drawable.icon_boy_lips_06, R.drawable.icon_boy_lips_07
			};
	// Random
	public int getDress(){
		
		// Gives 0–15 for dresses; the eye, hair and shoes pickers below give 0–5, 0–20 and 0–10
		// from their counts.
		return getRandom(TOTAL_DRESS_IMAGE_COUNT, 0);
	}
	
	public int getEye(){
		
		return getRandom(TOTAL_EYE_IMAGE_COUNT, 0);
	}
	
	public int getHair(){
		
		return getRandom(TOTAL_HAIR_IMAGE_COUNT, 0);
	}
	
	public int getShoes(){
		
		return getRandom(TOTAL_SHOES_IMAGE_COUNT, 0);
	}
	
	/**
	 * nextInt(4) + 1 gives an answer from 1 to 4.
	 */
	public int getLevel1AnswerNumber(){
		return getRandom(4,1);
	}
	
	/**
	 * nextInt(9) + 1 gives an answer from 1 to 9.
	 */
	public int getLevel2AnswerNumber(){
		return getRandom(9,1);
	}
	
	/**
	 * Returns a value from anIncrease to anIncrease + anMax − 1. For example, (9, 1) gives 1–9 and
	 * (16, 0) gives 0–15. anMax must be positive.
	 */
	public int getRandom(int anMax, int anIncrease){
		return mRand.nextInt(anMax)+anIncrease;
	}
	
}
