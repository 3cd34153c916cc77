/*
 * Shows a finished character as a dimmed overlay, made of a background plus dress, eye, hair and a
 * fourth layer stacked in five ImageViews, and closes itself after five seconds or on a tap.
 * onCreate reads the category and four part indices from the launching intent. It first resets
 * every view to the clear image through clearImage, then decodes the chosen resources from the
 * lady or boy tables. The countdown timer is built and started once the images are set, and
 * onDestroy cancels it and recycles the bitmaps still on screen.
 */
package com.jaltetor.girlcreator;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * 퀴즈를 보여주는 화면....
 * 클릭하면 없어져야 함...
 *
 */
public class QuizActivity extends Activity {

    private ImageView ivBackground;
    private ImageView ivEye;
    private ImageView ivDress;
    private ImageView ivHair;
    private ImageView ivShoesOrLips;
    private RelativeLayout llbg;
    
    /**
     * Closes the screen after MILLISINFUTURE. It is built by createCountDownTimer(), which must
     * run before start().
     */
    private CountDownTimer countDownTimer;
    
    /**
     * 5 * 1000 gives 5000 ms on screen, and the tick interval is 1000 ms.
     */
    private static final int MILLISINFUTURE = 5* 1000;
    private static final int COUNT_DOWN_INTERVAL = 1 * 1000;
    
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.flags = layoutParams.FLAG_DIM_BEHIND;
        layoutParams.dimAmount = 0.7f;
        getWindow().setAttributes(layoutParams);
        
        setContentView(R.layout.activity_quiz);
        
        llbg = (RelativeLayout) findViewById(R.id.ll_bg);
        ivBackground = (ImageView) findViewById(R.id.iv_background);
        ivDress = (ImageView) findViewById(R.id.iv_dress);
        ivEye = (ImageView) findViewById(R.id.iv_eye);
        ivHair = (ImageView) findViewById(R.id.iv_hair);
        ivShoesOrLips = (ImageView) findViewById(R.id.iv_shoes);
        
        Intent intent = getIntent();
        // A missing extra reads as 0, which picks the first entry of each image table. An index
        // past the end of a table throws ArrayIndexOutOfBoundsException.
        int nCategory 	= intent.getIntExtra("category", 0);
        int nDressValue = intent.getIntExtra("DRESS", 0);
        int nEyeValue = intent.getIntExtra("EYE", 0);
        int nHairValue = intent.getIntExtra("HAIR", 0);
        // SHOES is the fourth-layer index for both categories: it selects lady shoes or boy lips.
        int nShoesValue = intent.getIntExtra("SHOES", 0);
        
        BitmapFactory.Options options;
        options = new BitmapFactory.Options();
        // ALPHA_8 decoding keeps only the alpha channel at one byte per pixel, and inSampleSize 1
        // keeps full resolution.
        options.inPreferredConfig = Bitmap.Config.ALPHA_8;
        options.inSampleSize = 1;
        options.inDither = false; 
        options.inPurgeable = true;
        options.inScaled = false; // prevent dpi conversion due to differebt res.
        
        // clearImage runs before the category branch so that every layer holds the clear image. If
        // the category matches neither branch, those clear images stay on screen.
        clearImage();
        
        if( Variable.CATEGORY_LADY == nCategory){
        	ivBackground.setImageDrawable(new BitmapDrawable(getResources(), 
        		BitmapFactory.decodeResource(getResources(), Variable.backLadyID, options)));
            ivDress.setImageDrawable(new BitmapDrawable(getResources(), 
        		BitmapFactory.decodeResource(getResources(), Variable.imageDressIDs[nDressValue], options)));
        	ivEye.setImageDrawable(new BitmapDrawable(getResources(), 
                BitmapFactory.decodeResource(getResources(), Variable.imageEyeIDs[nEyeValue], options)));
        	ivHair.setImageDrawable(new BitmapDrawable(getResources(), 
        		BitmapFactory.decodeResource(getResources(), Variable.imageHairIDs[nHairValue], options)));
        	ivShoesOrLips.setImageDrawable(new BitmapDrawable(getResources(), 
            	BitmapFactory.decodeResource(getResources(), Variable.imageShoesIDs[nShoesValue], options)));
        }
        else if( Variable.CATEGORY_BOY == nCategory){
        	ivBackground.setImageDrawable(new BitmapDrawable(getResources(), 
            		BitmapFactory.decodeResource(getResources(), Variable.backBoyID, options)));
                ivDress.setImageDrawable(new BitmapDrawable(getResources(), 
            		BitmapFactory.decodeResource(getResources(), Variable.imageBoyDressIDs[nDressValue], options)));
            	ivEye.setImageDrawable(new BitmapDrawable(getResources(), 
                    BitmapFactory.decodeResource(getResources(), Variable.imageBoyEyeIDs[nEyeValue], options)));
            	ivHair.setImageDrawable(new BitmapDrawable(getResources(), 
            		BitmapFactory.decodeResource(getResources(), Variable.imageBoyHairIDs[nHairValue], options)));
            	ivShoesOrLips.setImageDrawable(new BitmapDrawable(getResources(), 
                	BitmapFactory.decodeResource(getResources(), Variable.imageBoyLipsIDs[nShoesValue], options)));
        }
        
        // The timer is created and started here, so unless the screen is closed sooner, onFinish
        // closes it five seconds after onCreate.
        createCountDownTimer();
        countDownTimer.start();
        
        // A tap anywhere on the root layout closes the screen before the timer does.
        llbg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
    }
    
    /**
     * Recycles each layer's current bitmap and detaches its drawable, then sets all five views to
     * newly decoded clear images. Each current drawable must be a BitmapDrawable, or the cast
     * throws ClassCastException. Null views are skipped during recycling but not during setting,
     * so the findViewById calls must have run first.
     */
    private void clearImage(){
    	if(ivBackground != null){
    		if(ivBackground.getDrawable() != null){
	    		((BitmapDrawable) ivBackground.getDrawable()).getBitmap().recycle();
	    		// setCallback(null) drops the drawable's reference back to its view.
	    		ivBackground.getDrawable().setCallback(null);
    		}
    	}
    	
    	if(ivDress != null){
    		if(ivDress.getDrawable() != null){
	    		((BitmapDrawable) ivDress.getDrawable()).getBitmap().recycle();
	    		ivDress.getDrawable().setCallback(null);
    		}
    	}
    	
    	if(ivEye != null){
    		if(ivEye.getDrawable() != null){
	    		((BitmapDrawable) ivEye.getDrawable()).getBitmap().recycle();
	    		ivEye.getDrawable().setCallback(null);
    		}
    	}
    	
    	if(ivHair != null){
    		if(ivHair.getDrawable() != null){
	    		((BitmapDrawable) ivHair.getDrawable()).getBitmap().recycle();
	    		ivHair.getDrawable().setCallback(null);
    		}
    	}
    	
    	if(ivShoesOrLips != null){
    		if(ivShoesOrLips.getDrawable() != null){
	    		((BitmapDrawable) ivShoesOrLips.getDrawable()).getBitmap().recycle();
	    		ivShoesOrLips.getDrawable().setCallback(null);
    		}
    	}
    	
    	BitmapFactory.Options options;
        options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ALPHA_8;
        options.inSampleSize = 1;
        options.inDither = false; 
        options.inPurgeable = true;
        options.inScaled = false; // prevent dpi conversion due to differebt res.
        
    	ivBackground.setImageDrawable(new BitmapDrawable(getResources(), 
        		BitmapFactory.decodeResource(getResources(), Variable.clearImageID, options)));
        ivDress.setImageDrawable(new BitmapDrawable(getResources(), 
        		BitmapFactory.decodeResource(getResources(), Variable.clearImageID, options)));
    	ivEye.setImageDrawable(new BitmapDrawable(getResources(), 
                BitmapFactory.decodeResource(getResources(), Variable.clearImageID, options)));
    	ivHair.setImageDrawable(new BitmapDrawable(getResources(), 
        		BitmapFactory.decodeResource(getResources(), Variable.clearImageID, options)));
    	ivShoesOrLips.setImageDrawable(new BitmapDrawable(getResources(), 
            	BitmapFactory.decodeResource(getResources(), Variable.clearImageID, options)));
    }
    
    /**
     * Builds the timer without starting it. It ticks every 1000 ms with an empty onTick, so only
     * the final onFinish call, which closes the screen, has any effect.
     */
    public void createCountDownTimer() {
		countDownTimer = new CountDownTimer(MILLISINFUTURE,COUNT_DOWN_INTERVAL) {

			public void onTick(long millisUntilFinished) {
			}

			public void onFinish() {
				finish();
			}
		};
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the menu is empty.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
    	// Stops the timer and recycles the bitmaps still shown once the activity is destroyed. The
    	// drawables must still be BitmapDrawables at this point.
    	super.onDestroy();
    	// Cancelling here stops a pending onFinish from calling finish on an activity that is
    	// already destroyed.
    	countDownTimer.cancel();
    	
    	// At this point each view holds the bitmap set by the category branch, or the clear image
    	// if the category matched neither branch.
    	if(ivBackground != null){
    		if(ivBackground.getDrawable() != null){
	    		((BitmapDrawable) ivBackground.getDrawable()).getBitmap().recycle();
	    		ivBackground.getDrawable().setCallback(null);
    		}
    	}
    	
    	if(ivDress != null){
    		if(ivDress.getDrawable() != null){
	    		((BitmapDrawable) ivDress.getDrawable()).getBitmap().recycle();
	    		ivDress.getDrawable().setCallback(null);
    		}
    	}
    	
    	if(ivEye != null){
    		if(ivEye.getDrawable() != null){
	    		((BitmapDrawable) ivEye.getDrawable()).getBitmap().recycle();
	    		ivEye.getDrawable().setCallback(null);
    		}
    	}
    	
    	if(ivHair != null){
    		if(ivHair.getDrawable() != null){
	    		((BitmapDrawable) ivHair.getDrawable()).getBitmap().recycle();
	    		ivHair.getDrawable().setCallback(null);
    		}
    	}
    	
    	if(ivShoesOrLips != null){
    		if(ivShoesOrLips.getDrawable() != null){
	    		((BitmapDrawable) ivShoesOrLips.getDrawable()).getBitmap().recycle();
	    		ivShoesOrLips.getDrawable().setCallback(null);
    		}
    	}
    }
}
