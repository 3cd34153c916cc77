/*
 * Runs one round of a dress-up memory quiz. onCreate picks the target outfit indices for the lady
 * or boy category and shows them through QuizActivity. The player then rebuilds the look: each
 * toolbar choice opens ImageChoiceActivity, and onActivityResult passes the returned kind and
 * index to addSticker. addSticker swaps the bitmap of one of four overlay ImageViews and records
 * the index in the matching mResponse field. On completion the mQuiz and mResponse fields are
 * compared pair by pair and the count goes to ResultActivity, while save and share both render the
 * main layout into a timestamped PNG on external storage.
 */
package com.jaltetor.girlcreator;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Menu;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.admixer.AdInfo;
import com.admixer.AdMixerManager;
import com.admixer.AdView;
import com.jaltetor.girlcreator.ToolbarController.EToolbarAction;
import com.jaltetor.girlcreator.ToolbarController.OnToolbarClickListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

/**
 * Receives toolbar taps from ToolbarController as its OnToolbarClickListener. The four overlay
 * views are shared by both categories, so each one shows a lady layer or a boy layer depending on
 * mnCategoryID.
 */
public class MainActivity extends Activity implements OnToolbarClickListener	{
	/**
	 * Background layer; the other four ImageViews are stacked overlays whose bitmaps addSticker
	 * swaps and onDestroy recycles.
	 */
	private ImageView ivBackground;
	/**
	 * Shows the lady's shoes or, in the boy category, the boy's dress; that pick is recorded in
	 * mResponseShoesOrLipsNum or mResponseDressNum respectively.
	 */
	private ImageView ivShoesOrBoyDress;
	/**
	 * Shows the lady's dress or the boy's lips; the dress pick goes to mResponseDressNum and the
	 * lips pick to mResponseShoesOrLipsNum, so the response fields follow the quiz part, not the
	 * view.
	 */
	private ImageView ivDressOrBoyLips;
	private ImageView ivEye;
	private ImageView ivHair;
	
	/**
	 * Set by both save and shareImage; mFileName holds the full path of the last PNG written and
	 * is the file shareImage attaches.
	 */
	private String mFilePath;
	private String mFilePreName;
	private String mFileName;
	
	/**
	 * Public so that onClickToolbarItem can disable its mibInformation button after the third
	 * replay.
	 */
	public ToolbarController mToolbarCtrl;
	private LinearLayout mllToolbarLayout;
	
	private RelativeLayout mMainLayout;
	
	/**
	 * Index last returned by ImageChoiceActivity; stays -1 until the first result arrives.
	 */
	private  int mStickerNumber = -1;

	/**
	 * Target indices of the outfit shown in QuizActivity, fixed in onCreate and sent again on each
	 * information replay.
	 */
	private int mQuizDressNum;
	private int mQuizEyeNum;
	private int mQuizHairNum;
	private int mQuizShoesOrLipsNum;
	
	/**
	 * Player's picks, -1 until the matching layer is chosen; each is compared with the mQuiz field
	 * of the same part on completion.
	 */
	private int mResponseDressNum;
	private int mResponseEyeNum;
	private int mResponseHairNum;
	private int mResponseShoesOrLipsNum;
	
	/**
	 * Score for the round, raised once per matching part, so it runs from 0 to 4.
	 */
	private int mCorrectNumber;
	
	/**
	 * How many times the quiz picture has been replayed from the information button.
	 */
	private int mInfoCount;
	
	/**
	 * Category from the launch intent; it decides the background, how the targets are drawn and
	 * which toolbar ToolbarController builds.
	 */
	private int mnCategoryID;
	
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while the player works on the outfit.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );

        setContentView(R.layout.activity_main);
        
		// Round state is reset each time the activity is created; a -1 response scores only if its
		// target is also -1.
		mCorrectNumber = 0;
		mResponseDressNum = -1;
		mResponseEyeNum =   -1;
		mResponseHairNum =   -1;
		mResponseShoesOrLipsNum = -1;
		mInfoCount = 0;
        
        Intent launchIntent = getIntent();
        // Falls back to the lady category when the launching intent carries no "category" extra.
        mnCategoryID = launchIntent.getIntExtra("category", Variable.CATEGORY_LADY );
        
        ivBackground = (ImageView) findViewById(R.id.imageview1);
        ivShoesOrBoyDress = (ImageView) findViewById(R.id.imageview2);
        ivDressOrBoyLips = (ImageView) findViewById(R.id.imageview3);
        ivEye = (ImageView) findViewById(R.id.imageview4);
        ivHair = (ImageView) findViewById(R.id.imageview5);
        
        mMainLayout = (RelativeLayout) findViewById(R.id.rlMain);
        mllToolbarLayout = (LinearLayout)findViewById(R.id.llToolbarArea);
        
        // The controller builds its buttons in mllToolbarLayout for the category and reports taps
        // back through onClickToolbarItem.
        mToolbarCtrl = new ToolbarController(MainActivity.this, mllToolbarLayout, mnCategoryID);
        mToolbarCtrl.setOnToolbarClickListener(MainActivity.this);
        mToolbarCtrl.setToolbarOn(true);
        
		// The default app code is registered on the shared AdMixerManager before the layout's
		// AdView is given its AdInfo, with test mode off.
		AdMixerManager.getInstance().setAdapterDefaultAppCode("admob", "YOUR_ADMOB_AD_UNIT_ID");
		
		AdInfo adInfo = new AdInfo("YOUR_ADMIXER_APP_CODE");
		adInfo.setTestMode(false);
		AdView adView = (AdView) findViewById(R.id.ad_view);
		adView.setAdInfo(adInfo,MainActivity.this);
        

		// Frees any bitmap already in the background view before a new one is decoded into it; the
		// cast requires that drawable to be a BitmapDrawable.
		if (ivBackground != null) {
			if ( ivBackground.getDrawable() != null ) {
				((BitmapDrawable)ivBackground.getDrawable()).getBitmap().recycle();
				ivBackground.getDrawable().setCallback(null);
				}
			}

		// Decode options also used by addSticker: ARGB_4444 takes two bytes per pixel instead of
		// the four of ARGB_8888, and inScaled false keeps each resource at its stored pixel size
		// whatever the screen density.
		BitmapFactory.Options bo = new BitmapFactory.Options();
		bo.inPreferredConfig = Bitmap.Config.ARGB_4444;
		bo.inSampleSize = 1;
		bo.inDither = false;
		bo.inPurgeable = true;
		bo.inScaled = false;
		
		// A category other than lady or boy leaves the background as it is.
		if (Variable.CATEGORY_LADY == mnCategoryID)
			ivBackground.setImageDrawable(new BitmapDrawable(   this.getResources(), BitmapFactory.decodeResource(getResources(), Variable.backLadyID, bo) ));
		else if (Variable.CATEGORY_BOY == mnCategoryID)
			ivBackground.setImageDrawable(new BitmapDrawable(   this.getResources(), BitmapFactory.decodeResource(getResources(), Variable.backBoyID, bo) ));
		
		// Lady targets come from Variable's getters, and boy targets from getRandamValue with each
		// boy image count. addSticker later uses these indices with the Variable image arrays, so
		// they must stay within those arrays.
		if (Variable.CATEGORY_LADY == mnCategoryID)		{
			Variable tempValues = new Variable();
			mQuizDressNum = tempValues.getDress();
			mQuizEyeNum = tempValues.getEye();
			mQuizHairNum = tempValues.getHair();
			mQuizShoesOrLipsNum = tempValues.getShoes();
		}
		else if (Variable.CATEGORY_BOY == mnCategoryID)	{
			Variable tempValues = new Variable();
			mQuizDressNum = tempValues.getRandamValue(Variable.TOTAL_BOY_DRESS_IMAGE_COUNT);
			mQuizEyeNum = tempValues.getRandamValue(Variable.TOTAL_BOY_EYE_IMAGE_COUNT);
			mQuizHairNum = tempValues.getRandamValue(Variable.TOTAL_BOY_HAIR_IMAGE_COUNT);
			mQuizShoesOrLipsNum = tempValues.getRandamValue(Variable.TOTAL_BOY_LIPS_IMAGE_COUNT);
		}
		
		// The target is shown straight away so the player can memorise it; "SHOES" carries the
		// lady's shoes index or the boy's lips index.
		Intent      intentQuizPic = new Intent(getApplicationContext(),QuizActivity.class);
		intentQuizPic.putExtra("category", mnCategoryID );
		intentQuizPic.putExtra("DRESS", mQuizDressNum );
		intentQuizPic.putExtra("EYE", mQuizEyeNum );
		intentQuizPic.putExtra("HAIR", mQuizHairNum );
		intentQuizPic.putExtra("SHOES", mQuizShoesOrLipsNum );
     	startActivity(intentQuizPic);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    
    /**
     * Recycles the bitmap behind each of the five views before the activity goes, and clears each
     * drawable's callback so it no longer points at its view.
     */
    @Override
    protected void onDestroy() {
        if (ivBackground != null) {
    		if ( ivBackground.getDrawable() != null ) {
    			((BitmapDrawable)ivBackground.getDrawable()).getBitmap().recycle();
    			ivBackground.getDrawable().setCallback(null);
    			}
			}
        if (ivShoesOrBoyDress != null) {
    		if ( ivShoesOrBoyDress.getDrawable() != null ) {
    			((BitmapDrawable)ivShoesOrBoyDress.getDrawable()).getBitmap().recycle();
    			ivShoesOrBoyDress.getDrawable().setCallback(null);
    			}
			}
        if (ivDressOrBoyLips != null) {
    		if ( ivDressOrBoyLips.getDrawable() != null ) {
    			((BitmapDrawable)ivDressOrBoyLips.getDrawable()).getBitmap().recycle();
    			ivDressOrBoyLips.getDrawable().setCallback(null);
    			}
			}
        if (ivEye != null) {
    		if ( ivEye.getDrawable() != null ) {
    			((BitmapDrawable)ivEye.getDrawable()).getBitmap().recycle();
    			ivEye.getDrawable().setCallback(null);
    			}
			}
        if (ivHair != null) {
    		if ( ivHair.getDrawable() != null ) {
    			((BitmapDrawable)ivHair.getDrawable()).getBitmap().recycle();
    			ivHair.getDrawable().setCallback(null);
    			}
			}

        super.onDestroy();
    }

    /**
     * Dispatches a toolbar tap: choice actions start ImageChoiceActivity for a result, while save,
     * share, more apps, completion and information act at once.
     */
    @Override
	public void onClickToolbarItem(EToolbarAction aEToolbarAction) {
		switch (aEToolbarAction) 
		{
			case eTYPE_DRESS:
			{
				Log.i("main activity", "dress pressed");
				// Each choice button sends its Variable choose code as "KIND", the code addSticker
				// reads. They share the request code STICKER_CHOOSE, and onActivityResult tells
				// them apart by the "KIND" extra in the result.
				Intent		intentImage = new Intent(getBaseContext(),ImageChoiceActivity.class);
				intentImage.putExtra("KIND", Variable.DRESS_CHOOSE);
				startActivityForResult(intentImage, Variable.STICKER_CHOOSE);
				break;
			}			
			case eTYPE_EYE:
			{
				Log.i("main activity", "eye pressed");
				Intent		intentImage = new Intent(getBaseContext(),ImageChoiceActivity.class);
				intentImage.putExtra("KIND", Variable.EYE_CHOOSE);
				startActivityForResult(intentImage, Variable.STICKER_CHOOSE);
				break;
			}	
			case eTYPE_SHOES:
			{
				Log.i("main activity", "shoes pressed");
				Intent		intentImage = new Intent(getBaseContext(),ImageChoiceActivity.class);
				intentImage.putExtra("KIND", Variable.SHOES_CHOOSE);
				startActivityForResult(intentImage, Variable.STICKER_CHOOSE);
				break;
			}				
			// Writes the current composition to storage on the calling thread; failures are only
			// printed.
			case eTYPE_SAVE:
			{
				save();
				break;
			}					
			case eTYPE_SHARE:
			{
				 // The layout is drawn into the file on the UI thread. An exception shareImage throws
				 // is toasted.
				 runOnUiThread(new Runnable() {
					    public void run() {
					        try {
					        	shareImage();
								 } catch (Exception e) {
								 	Toast.makeText(getApplicationContext(), "share failed", Toast.LENGTH_LONG).show();
					        }
					    }
					});
				break;
			}		
			case eTYPE_HAIR:
			{
				Log.i("main activity", "hair pressed");
				Intent		intentImage = new Intent(getBaseContext(),ImageChoiceActivity.class);
				intentImage.putExtra("KIND", Variable.HAIR_CHOOSE);
				startActivityForResult(intentImage, Variable.STICKER_CHOOSE);
				break;
			}	
			
			// Opens a market search by publisher; startActivity throws ActivityNotFoundException
			// if no app handles the market: scheme.
			case eTYPE_MOREAPP:
			{
				Intent intenta = new Intent(Intent.ACTION_VIEW);
				intenta.setData(Uri.parse("market://search?q=pub:Example Apps"));
				startActivity(intenta);		
				break;
			}	
			// Scores the round: each of the four parts adds one when the pick equals the target.
			// For example, if dress and hair match but eye and shoes differ, the score is 2.
			// finish() then removes this activity after ResultActivity starts.
			case eTYPE_COMPLETED:
			{
				Intent intentResult = new Intent(getBaseContext(),ResultActivity.class);
				if ( mQuizDressNum == mResponseDressNum ) {	mCorrectNumber++; }
				if ( mQuizHairNum == mResponseHairNum ) {	mCorrectNumber++; }
				if ( mQuizEyeNum == mResponseEyeNum ) {	mCorrectNumber++; }
				
				// In the boy category this compares lips, because both the quiz and the response
				// keep lips in the shoes-or-lips slot.
				if ( mQuizShoesOrLipsNum == mResponseShoesOrLipsNum ) {	mCorrectNumber++; }
				
				intentResult.putExtra("NUMBER_OF_CORRECT", mCorrectNumber );
				intentResult.putExtra("category", mnCategoryID );
		     	startActivity(intentResult);
		     	finish();
				break;
			}	
			
			case eTYPE_INFORMATION: 
			{
				// the quiz picture can be shown again at most three times
				if ( mInfoCount < 3 )	{
					mInfoCount++;
					Intent      intentQuizPic = new Intent(getApplicationContext(),QuizActivity.class);
					intentQuizPic.putExtra("category", mnCategoryID );
					intentQuizPic.putExtra("DRESS", mQuizDressNum);
					intentQuizPic.putExtra("EYE", mQuizEyeNum);
					intentQuizPic.putExtra("HAIR", mQuizHairNum);
					intentQuizPic.putExtra("SHOES", mQuizShoesOrLipsNum);
			     	startActivity(intentQuizPic);
			     	
			     	// On the third replay the button is disabled and its image swapped to the
			     	// unavailable one.
			     	if ( 3 == mInfoCount  )	{
			     		mToolbarCtrl.mibInformation.setEnabled  (  false );
			        	mToolbarCtrl.mibInformation.setImageResource(R.drawable.uninformation);
			     	}
				}
				
				break;
			}		
			
			case eTYPE_BOY_HAIR:
			{
				Log.i("main activity", "hair pressed");
				Intent		intentImage = new Intent(getBaseContext(),ImageChoiceActivity.class);
				intentImage.putExtra("KIND", Variable.BOY_HAIR_CHOOSE);
				startActivityForResult(intentImage, Variable.STICKER_CHOOSE);
				break;
			}			
			
			case eTYPE_BOY_EYE: 
			{
				Log.i("main activity", "eye pressed");
				Intent		intentImage = new Intent(getBaseContext(),ImageChoiceActivity.class);
				intentImage.putExtra("KIND", Variable.BOY_EYE_CHOOSE);
				startActivityForResult(intentImage, Variable.STICKER_CHOOSE);
				break;
			}			
			
			case eTYPE_BOY_LIPS:
			{
				Log.i("main activity", "shoes pressed");
				Intent		intentImage = new Intent(getBaseContext(),ImageChoiceActivity.class);
				intentImage.putExtra("KIND", Variable.BOY_LIPS_CHOOSE);
				startActivityForResult(intentImage, Variable.STICKER_CHOOSE);
				break;
			}		
			
			case eTYPE_BOY_DRESS:
			{
				Log.i("main activity", "dress pressed");
				Intent		intentImage = new Intent(getBaseContext(),ImageChoiceActivity.class);
				intentImage.putExtra("KIND", Variable.BOY_DRESS_CHOOSE);
				startActivityForResult(intentImage, Variable.STICKER_CHOOSE);
				break;
			}		
			
		}
		
	}
    
    /**
     * Only STICKER_CHOOSE results are handled here; other request codes go only to super.
     */
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case Variable.STICKER_CHOOSE:
		  // All choice screens return under this request code. The result must carry "KIND" back
		  // so addSticker knows which layer to change. resultCode is not checked, so any returned
		  // data is applied, and a missing "image ID" falls back to 0.
		  if (data != null) {
		           mStickerNumber = data.getIntExtra("image ID",0  );
		           int ChoiceKind = data.getIntExtra("KIND",0  );
		           addSticker( ChoiceKind, mStickerNumber );
		           Log.i("Main", "sticker number = " + mStickerNumber);
		         }
		      break;
		 };
	}


    
	// kinds 1-4 are the lady's dress, eye, shoes and hair; 5-8 the boy's dress, eye, lips and hair
	private void addSticker(int ChoiceKind, int StickerNumber) {
		// Same decode options as the background in onCreate.
		BitmapFactory.Options bo = new BitmapFactory.Options();
		bo.inPreferredConfig = Bitmap.Config.ARGB_4444;
		bo.inSampleSize = 1;
		bo.inDither = false;
		bo.inPurgeable = true;
		bo.inScaled = false;
		
		// StickerNumber indexes the Variable image array of the chosen kind without a range check,
		// so it must be a valid index there. Each branch recycles the old bitmap of its view
		// before setting the new one, then records the pick.
		if ( Variable.SHOES_CHOOSE == ChoiceKind  )	{
	         if (ivShoesOrBoyDress != null) {
	        		if ( ivShoesOrBoyDress.getDrawable() != null ) {
	        			((BitmapDrawable)ivShoesOrBoyDress.getDrawable()).getBitmap().recycle();
	        			ivShoesOrBoyDress.getDrawable().setCallback(null);
	        			}
	        		}
	         ivShoesOrBoyDress.setImageDrawable(new BitmapDrawable(   this.getResources(), BitmapFactory.decodeResource(getResources(), Variable.imageShoesIDs[StickerNumber], bo) ));
	         
	         mResponseShoesOrLipsNum = StickerNumber;
		}
		else	{
			// Only the hair test has an else, so dress and eye kinds also enter the boy block,
			// where no boy kind matches them and nothing more happens.
			if ( Variable.DRESS_CHOOSE == ChoiceKind  )	{
		         if (ivDressOrBoyLips != null) {
		         		if ( ivDressOrBoyLips.getDrawable() != null ) {
		         			((BitmapDrawable)ivDressOrBoyLips.getDrawable()).getBitmap().recycle();
		         			ivDressOrBoyLips.getDrawable().setCallback(null);
		         			}
		         		}
		         ivDressOrBoyLips.setImageDrawable(new BitmapDrawable(   this.getResources(), BitmapFactory.decodeResource(getResources(), Variable.imageDressIDs[StickerNumber], bo) ));
		         
		         mResponseDressNum = StickerNumber;
			}
			if ( Variable.EYE_CHOOSE == ChoiceKind  )	{
		         if (ivEye != null) {
		         		if ( ivEye.getDrawable() != null ) {
		         			((BitmapDrawable)ivEye.getDrawable()).getBitmap().recycle();
		         			ivEye.getDrawable().setCallback(null);
		         			}
		         		}
		         ivEye.setImageDrawable(new BitmapDrawable(   this.getResources(), BitmapFactory.decodeResource(getResources(), Variable.imageEyeIDs[StickerNumber], bo) ));
		         
		         mResponseEyeNum = StickerNumber;

			}
			if ( Variable.HAIR_CHOOSE == ChoiceKind  )	{
		         if (ivHair != null) {
		         		if ( ivHair.getDrawable() != null ) {
		         			((BitmapDrawable)ivHair.getDrawable()).getBitmap().recycle();
		         			ivHair.getDrawable().setCallback(null);
		         			}
		         		}
		         ivHair.setImageDrawable(new BitmapDrawable(   this.getResources(), BitmapFactory.decodeResource(getResources(), Variable.imageHairIDs[StickerNumber], bo) ));
		         
		         mResponseHairNum = StickerNumber;


			}
			else	{
				// Boy kinds reuse the lady views: the dress goes on the shoes-or-dress view and
				// the lips on the dress-or-lips view.
				if ( Variable.BOY_DRESS_CHOOSE == ChoiceKind  )	{
			         if (ivShoesOrBoyDress != null) {
			         		if ( ivShoesOrBoyDress.getDrawable() != null ) {
			         			((BitmapDrawable)ivShoesOrBoyDress.getDrawable()).getBitmap().recycle();
			         			ivShoesOrBoyDress.getDrawable().setCallback(null);
			         			}
			         		}
			         ivShoesOrBoyDress.setImageDrawable(new BitmapDrawable(   this.getResources(), BitmapFactory.decodeResource(getResources(), Variable.imageBoyDressIDs[StickerNumber], bo) ));
			         
			         mResponseDressNum = StickerNumber;
				}
				// A kind that matches no branch, such as 0 from a result without "KIND", changes
				// no view and no response.
				if ( Variable.BOY_LIPS_CHOOSE == ChoiceKind  )	{
			         if (ivDressOrBoyLips != null) {
			         		if ( ivDressOrBoyLips.getDrawable() != null ) {
			         			((BitmapDrawable)ivDressOrBoyLips.getDrawable()).getBitmap().recycle();
			         			ivDressOrBoyLips.getDrawable().setCallback(null);
			         			}
			         		}
			         ivDressOrBoyLips.setImageDrawable(new BitmapDrawable(   this.getResources(), BitmapFactory.decodeResource(getResources(), Variable.imageBoyLipsIDs[StickerNumber], bo) ));
			         
			         mResponseShoesOrLipsNum = StickerNumber;
				}
				else if ( Variable.BOY_EYE_CHOOSE == ChoiceKind  )	{
			         if (ivEye != null) {
			         		if ( ivEye.getDrawable() != null ) {
			         			((BitmapDrawable)ivEye.getDrawable()).getBitmap().recycle();
			         			ivEye.getDrawable().setCallback(null);
			         			}
			         		}
			         ivEye.setImageDrawable(new BitmapDrawable(   this.getResources(),  BitmapFactory.decodeResource(getResources(), Variable.imageBoyEyeIDs[StickerNumber], bo) ));
			         
			         mResponseEyeNum = StickerNumber;

				}
				if ( Variable.BOY_HAIR_CHOOSE == ChoiceKind  )	{
			         if (ivHair != null) {
			         		if ( ivHair.getDrawable() != null ) {
			         			((BitmapDrawable)ivHair.getDrawable()).getBitmap().recycle();
			         			ivHair.getDrawable().setCallback(null);
			         			}
			         		}
			         ivHair.setImageDrawable(new BitmapDrawable(   this.getResources(), BitmapFactory.decodeResource(getResources(), Variable.imageBoyHairIDs[StickerNumber], bo) ));
			         
			         mResponseHairNum = StickerNumber;

				}
				
			}
		}
         

	}

	
	/**
	 * Saves the composed picture, background plus overlays, as a PNG at the external storage root,
	 * named yyyyMMdd_HHmmss.png from the current time.
	 */
	private void save() {
		mFilePath = Environment.getExternalStorageDirectory()+"/";
		// HH is the 24-hour field. Two saves within one second share a name.
		mFilePreName  = DateFormat.format("yyyyMMdd_HHmmss", new Date()).toString();
		mFileName = mFilePath+mFilePreName + ".png";
		Log.i("test", "file path = " + mFileName);
		
		FileOutputStream fos = null;
		File  savedFile = new File(mFileName);
		try {
			
			fos = new FileOutputStream(savedFile);
			// The drawing cache renders the whole RelativeLayout, so the file matches what is on
			// screen; the cache is destroyed after compress to release its bitmap.
			mMainLayout.buildDrawingCache();
			Bitmap bitmap = mMainLayout.getDrawingCache();
			
			// The quality value 100 is ignored for PNG, which is lossless.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			mMainLayout.destroyDrawingCache();

			Toast.makeText(getApplicationContext(), "saved in"+mFileName, Toast.LENGTH_LONG).show();
			fos.flush();
			fos.close();
		} 
		catch (FileNotFoundException e) 
		{
			e.printStackTrace();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		} 
		finally
		{
			// The stream is closed again in finally so an exception after opening does not leave
			// it open; closing an already closed FileOutputStream has no effect.
			if (fos!=null)
			{
				try 
				{
					fos.close();
				} 
				catch (IOException e) 
				{
					e.printStackTrace();
				}
			}
		}
	}

	
	
	/**
	 * Writes the same kind of timestamped PNG as save, then offers it to other apps; any exception
	 * while writing returns before the chooser is shown.
	 */
	private void shareImage() {

		mFilePath = Environment.getExternalStorageDirectory()+"/";
		mFilePreName  = DateFormat.format("yyyyMMdd_HHmmss", new Date()).toString();
		mFileName = mFilePath+mFilePreName + ".png";
		Log.i("test", "file path = " + mFileName);
		
		FileOutputStream fos = null;
		File  savedFile = new File(mFileName);
		try {
			
			fos = new FileOutputStream(savedFile);
			mMainLayout.buildDrawingCache();
			Bitmap bitmap = mMainLayout.getDrawingCache();
			
			// The compress result is only logged; a false result still goes on to share the file.
			boolean t = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			mMainLayout.destroyDrawingCache();
			
			fos.flush();
			fos.close();
			Log.i("test", "compress result :" + t);
			
		} 
		catch (FileNotFoundException e) 
		{
			e.printStackTrace();
			return;
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			return;
		} 
		finally
		{
			if (fos!=null)
			{
				try 
				{
					fos.close();
				} 
				catch (IOException e) 
				{
					e.printStackTrace();
				}
			}
		}
		
		
		// The chooser opens only once the file is written. It shares the file at mFileName as a
		// file: URI.
		Intent share = new Intent(Intent.ACTION_SEND);
		share.putExtra(Intent.EXTRA_SUBJECT, "it's only for kids");
		share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(mFileName)));
		share.setType("image/*");

		startActivity(Intent.createChooser(share, "Choose Sending Client"));
	}
	

}
