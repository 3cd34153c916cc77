/*
 * Shows a dimmed, untitled grid of icon thumbnails for one outfit part and hands the tapped index
 * back to the screen that launched it. onCreate reads the KIND extra, decodes every icon of the
 * matching Variable table into the shared bmp array, and binds a grid adapter over the same
 * resource ID table. The adapter draws bmp[position] in each cell and gives the cell an
 * ImageClickListener that holds that position. A tap returns result code 10 with KIND and the
 * position, then closes the screen.
 */
package com.jaltetor.girlcreator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

public class ImageChoiceActivity extends Activity {

    
    private static int STICKER_THUMB_WIDTH = 128;
    private static int STICKER_THUMB_HEIGHT = 128;
    /**
     * Boy dress thumbnails are scaled to this 256 by 256 size in onCreate.
     */
    private static int STICKER_BOY_DRESS_THUMB_WIDTH = 256;
    private static int STICKER_BOY_DRESS_THUMB_HEIGHT = 256;
    /**
     * Boy eye, lips and hair thumbnails are scaled to this 128 by 128 size, while the girl-side
     * icons keep their decoded size.
     */
    private static int STICKER_A_WIDTH = 128;
    private static int STICKER_A_HEIGHT = 128;

    /**
     * Holds the decoded thumbnails in the same order as the chosen Variable icon ID table. The
     * adapter reads bmp[position] for each index of that table, so this array must be at least as
     * long as the table, or getView throws ArrayIndexOutOfBoundsException.
     */
    private Bitmap bmp[];
    /**
     * Set from the KIND extra in onCreate, where an absent extra reads as 0. It is sent back
     * unchanged in the result intent so the caller knows which part the returned index belongs to.
     */
    private int mReqImageID = 0; //1=dress, 2=eye 3=shoes 4=hair
    
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, because Android throws once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
                
        // A fresh LayoutParams replaces the window attributes so that whatever lies behind this
        // window is dimmed at 0.7 on the 0 to 1 dim scale.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.flags = layoutParams.FLAG_DIM_BEHIND;
        layoutParams.dimAmount = 0.7f;
        getWindow().setAttributes(layoutParams);
        
        setContentView(R.layout.activity_image_choice);
        GridView gridViewImages = (GridView)findViewById(R.id.gridViewImages);
        BitmapFactory.Options options;
        
        // 어떤 이미지를 선택할지 결정한다.. 선택한 아이콘을 메인화면으로 값을 다시 전달해야함
        mReqImageID = getIntent().getIntExtra("KIND", 0);
        Log.i("ImageChoiceActivity","retrieve image id = "+mReqImageID);

        // Options used only by the girl-side branches. ALPHA_8 keeps just the alpha channel at one
        // byte per pixel, and inSampleSize 1 decodes at full resolution. The boy branches decode
        // without these options.
        options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ALPHA_8;
        options.inSampleSize = 1;
        options.inDither = false; 
        options.inPurgeable = true;
        options.inScaled = false; // prevent dpi conversion due to differebt res.
        
        // set image to grid view
        ImageGridAdapter imageGridAdapter;
        //dress icon
        if( Variable.DRESS_CHOOSE == mReqImageID ){  
            // Each girl-side branch decodes one bitmap per icon, in the same order as the ID table
            // it hands to the adapter, so bmp[i] and imageIDs[i] describe the same item.
            bmp = new Bitmap[Variable.TOTAL_DRESS_IMAGE_COUNT];
            for( int i = 0 ; i<Variable.TOTAL_DRESS_IMAGE_COUNT; i++){
                bmp[i] = BitmapFactory.decodeResource(getResources(),
                        Variable.imageIconDressIDs[i], options);
            }
            imageGridAdapter = new ImageGridAdapter(ImageChoiceActivity.this, 
                    Variable.imageIconDressIDs);
            gridViewImages.setAdapter(imageGridAdapter);
        }
        
        //eye icon
        else if (Variable.EYE_CHOOSE == mReqImageID ){
            bmp = new Bitmap[Variable.TOTAL_EYE_IMAGE_COUNT];
            for( int i = 0 ; i<Variable.TOTAL_EYE_IMAGE_COUNT; i++){
                bmp[i] = BitmapFactory.decodeResource(getResources(),
                        Variable.imageIconEyeIDs[i], options);
            }
            imageGridAdapter = new ImageGridAdapter(ImageChoiceActivity.this, 
                    Variable.imageIconEyeIDs);
            gridViewImages.setAdapter(imageGridAdapter);
        }
        
        //shoes icon
        else if (Variable.SHOES_CHOOSE == mReqImageID ){
            bmp = new Bitmap[Variable.TOTAL_SHOES_IMAGE_COUNT];
            for( int i = 0 ; i<Variable.TOTAL_SHOES_IMAGE_COUNT; i++){
                bmp[i] = BitmapFactory.decodeResource(getResources(),
                        Variable.imageIconShoesIDs[i], options);
            }
            imageGridAdapter = new ImageGridAdapter(ImageChoiceActivity.this, 
                    Variable.imageIconShoesIDs);
            gridViewImages.setAdapter(imageGridAdapter);
        }
        
        //hair icon
        else if (Variable.HAIR_CHOOSE == mReqImageID ){
            bmp = new Bitmap[Variable.TOTAL_HAIR_IMAGE_COUNT];
            for( int i = 0 ; i<Variable.TOTAL_HAIR_IMAGE_COUNT; i++){
                bmp[i] = BitmapFactory.decodeResource(getResources(),
                        Variable.imageIconHairIDs[i], options);
            }
            imageGridAdapter = new ImageGridAdapter(ImageChoiceActivity.this, 
                    Variable.imageIconHairIDs);
            gridViewImages.setAdapter(imageGridAdapter);
        }
        
        //boy dress icon
        else if (Variable.BOY_DRESS_CHOOSE == mReqImageID ){
            bmp = new Bitmap[Variable.TOTAL_BOY_DRESS_IMAGE_COUNT];
            for( int i = 0 ; i<Variable.TOTAL_BOY_DRESS_IMAGE_COUNT; i++){
                bmp[i] = BitmapFactory.decodeResource(getResources(),
                        Variable.imageIconBoyDressIDs[i]);
                // Passing filter false gives nearest-neighbour scaling. bmp[i] ends up holding the
                // 256 by 256 result.
                bmp[i] = Bitmap.createScaledBitmap(bmp[i], 
                        STICKER_BOY_DRESS_THUMB_WIDTH, STICKER_BOY_DRESS_THUMB_HEIGHT, false);
            }
            imageGridAdapter = new ImageGridAdapter(ImageChoiceActivity.this, 
                    Variable.imageIconBoyDressIDs);
            gridViewImages.setAdapter(imageGridAdapter);
        }
        
        //boy eye icon
        else if (Variable.BOY_EYE_CHOOSE == mReqImageID ){
            bmp = new Bitmap[Variable.TOTAL_BOY_EYE_IMAGE_COUNT];
            for( int i = 0 ; i<Variable.TOTAL_BOY_EYE_IMAGE_COUNT; i++){
                bmp[i] = BitmapFactory.decodeResource(getResources(),
                        Variable.imageIconBoyEyeIDs[i]);
                // Follows the same pattern as the boy dress branch, but scales to the 128 by 128
                // STICKER_A size.
                bmp[i] = Bitmap.createScaledBitmap(bmp[i], 
                        STICKER_A_WIDTH, STICKER_A_HEIGHT, false);
            }
            imageGridAdapter = new ImageGridAdapter(ImageChoiceActivity.this, 
                    Variable.imageIconBoyEyeIDs);
            gridViewImages.setAdapter(imageGridAdapter);
        }
        
      //boy lips icon
        else if (Variable.BOY_LIPS_CHOOSE == mReqImageID ){
            bmp = new Bitmap[Variable.TOTAL_BOY_LIPS_IMAGE_COUNT];
            for( int i = 0 ; i<Variable.TOTAL_BOY_LIPS_IMAGE_COUNT; i++){
                bmp[i] = BitmapFactory.decodeResource(getResources(),
                        Variable.imageIconBoyLipsIDs[i]);
                bmp[i] = Bitmap.createScaledBitmap(bmp[i], 
                        STICKER_A_WIDTH, STICKER_A_HEIGHT, false);
            }
            imageGridAdapter = new ImageGridAdapter(ImageChoiceActivity.this, 
                    Variable.imageIconBoyLipsIDs);
            gridViewImages.setAdapter(imageGridAdapter);
        }
        
        //boy hair icon
        else if (Variable.BOY_HAIR_CHOOSE == mReqImageID ){
            bmp = new Bitmap[Variable.TOTAL_BOY_HAIR_IMAGE_COUNT];
            for( int i = 0 ; i<Variable.TOTAL_BOY_HAIR_IMAGE_COUNT; i++){
                bmp[i] = BitmapFactory.decodeResource(getResources(),
                        Variable.imageIconBoyHairIDs[i]);
                bmp[i] = Bitmap.createScaledBitmap(bmp[i], 
                        STICKER_A_WIDTH, STICKER_A_HEIGHT, false);
            }
            imageGridAdapter = new ImageGridAdapter(ImageChoiceActivity.this, 
                    Variable.imageIconBoyHairIDs);
            gridViewImages.setAdapter(imageGridAdapter);
        }
        else{
            // A KIND that matches no selector closes the screen at once without calling setResult,
            // so the caller receives the default cancelled result.
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.image_choice, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }
    
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        // Only the more-apps item has its own action, which opens a publisher search in the store
        // app through an ACTION_VIEW intent. startActivity throws ActivityNotFoundException if no
        // app handles that scheme. Every item, including this one, is still passed on to the
        // superclass.
        int itemID = item.getItemId();
        switch (itemID) {
        case R.id.action_moreapp:
            Intent intent =  new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://search?q=pub:"+"Example Publisher"));
            startActivity(intent);
            break;
        }
        return super.onMenuItemSelected(featureId, item);
    }

    // 그리드에 아이콘 이미지를 보여주는 어댑터
    public class ImageGridAdapter extends BaseAdapter{
        
        /**
         * The adapter takes its count and items from imageIDs, but the pictures it shows come from
         * the outer bmp array.
         */
        Context context=null;
        int []imageIDs = null;
                
        public ImageGridAdapter(Context context, int []imageIDs) {
            this.context = context;
            this.imageIDs = imageIDs;
        }
        
        @Override
        public int getCount() {
            // A null table gives an empty grid.
            return imageIDs != null ? imageIDs.length : 0;
        }
        
        @Override
        public Object getItem(int position) {
            // Each item is a boxed resource ID, and a null table yields 0 for any position.
            return imageIDs != null ? imageIDs[position] : 0;
        }
        
        @Override
        public long getItemId(int position) {
            return position;
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
         ImageView imageView = (ImageView)convertView; // 컨버트뷰가 기존에 생성된 것인지 아닌지에 따라 작업을 다르게 한다.
             
         if( null == convertView ){ // 컨버트뷰가 없다면 여기서 새로 생성한다.
             Log.i("color", " convert view is null");
             imageView = new ImageView(context);
             imageView.setAdjustViewBounds(true);
             // Both branches build a new ImageView, so convertView is never reused and each cell
             // gets a listener bound to its current position. bmp[position] is the thumbnail
             // decoded in onCreate for this same index.
             imageView.setImageBitmap(bmp[position]);
             // The position captured here becomes the image index returned to the caller.
             ImageClickListener imageViewClickListener = new ImageClickListener(context,position);
             imageView.setOnClickListener(imageViewClickListener);
         }
             
         if( null != convertView ){ // 컨버트뷰가 있어도 새로 생성한다.
             
             Log.i("color", " convert view is not null");
             imageView = new ImageView(context);
             imageView.setAdjustViewBounds(true);
             imageView.setImageBitmap(bmp[position]);
             ImageClickListener imageViewClickListener = new ImageClickListener(context,position);
             imageView.setOnClickListener(imageViewClickListener);
            
         }
         return imageView; 
        }

    }
    
    /**
     * Each instance returns the fixed position it was built with. It reads mReqImageID and calls
     * setResult and finish on the enclosing activity.
     */
    public class ImageClickListener implements View.OnClickListener{
        Context context;
        int position;
    
        public ImageClickListener(Context context, int position){
                    this.context = context;
                    this.position = position;
        }
        
        @Override
        public void onClick(View v) {
            // The caller must test for this custom code 10 in onActivityResult, because it is
            // neither RESULT_OK (-1) nor RESULT_CANCELED (0).
            int resultCode = 10;
            // The MainActivity component does not decide where the result goes. The result is
            // delivered to whichever activity started this one for a result.
            Intent intent = new Intent(context,MainActivity.class);
            intent.putExtra("KIND", mReqImageID );
            // The caller must read the index under this exact key, including the space.
            intent.putExtra("image ID",  position);
            setResult(resultCode,intent);
            // Calling finish after setResult is what delivers the result to the caller.
            finish();
        }
    }
}
