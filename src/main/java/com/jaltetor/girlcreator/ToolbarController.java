/*
 * Builds a horizontal toolbar from an inflated layout, tags each button with an EToolbarAction,
 * and forwards button clicks to one registered listener. The constructor inflates the view through
 * createToolbar, adds it to the given container at full width, and keeps a reference to its scroll
 * view. Depending on the category id, createToolbar hides the lady or the boy button group.
 * Whether the toolbar is on is kept in mIsToolbarOn alongside the view's own visibility:
 * setToolbarOn changes both, and setToolbarVisibleZone only reveals the view while the flag is
 * already set. Individual buttons are found by view id or, through getTargetButton, by action to
 * change their selected or enabled state.
 */
package com.jaltetor.girlcreator;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

public class ToolbarController implements View.OnClickListener {
	
	public static final String TOOL_BAR_TOP_FIXED_AREA = "top_fixed_area"; // Top fixed design area
	/**
	 * Zone strings are compared with equals, not by reference; getVisibleZone returns only
	 * UPPER_COMPOSE_AREA or INVISIBLE.
	 */
	public static final String TOOL_BAR_UPPER_COMPOSE_AREA = "upper_compose_area"; // Upper Composition design area
	public static final String TOOL_BAR_INVISIBLE = "toolbar_invisible"; // Toolbar is invisible

	/**
	 * Public so callers can reach the information button directly; it is assigned during
	 * createToolbar, so it is null until the constructor has run.
	 */
	public ImageButton mibInformation = null;
	 private Activity mOwnerActivity = null;
	private LinearLayout mToolbarContainer = null;
	private OnToolbarClickListener mListener = null;
	public View mToolbarLayout = null;

	private HorizontalScrollView mToolbarScrollView = null;

	/**
	 * Defaults to false, so getVisibleZone reports TOOL_BAR_INVISIBLE and setToolbarVisibleZone
	 * does nothing until setToolbarOn(true) is called, even though the inflated view starts out
	 * shown.
	 */
	private boolean mIsToolbarOn;

	public interface OnToolbarClickListener {
		public void onClickToolbarItem(EToolbarAction aToolbarAction);
	}

	/**
	 * Each constant's code equals its declaration position, from UNDO = 0 to BOY_DRESS = 19, and
	 * the codes are unique, so getEToolbarAction(int) maps a code back to exactly one constant.
	 */
	public enum EToolbarAction {
		eTYPE_UNDO(0), 
		eTYPE_REDO(1), 
		eTYPE_PEN(2), 
		eTYPE_FLOODFILL(3), 
		eTYPE_ERASER(4), 
		eTYPE_DRESS(5), 
		eTYPE_EYE(6), 
		eTYPE_SHOES(7), 
		eTYPE_OPEN(8), 
		eTYPE_SAVE(9), 
		eTYPE_SHARE(10), 
		eTYPE_OTHER(11), 
		eTYPE_HAIR(12),
		eTYPE_MOREAPP(13), 
		eTYPE_COMPLETED(14), 
		eTYPE_INFORMATION(15),
		// BOY MODE
		eTYPE_BOY_HAIR(16), 
		eTYPE_BOY_EYE(17), 
		eTYPE_BOY_LIPS(18),
		eTYPE_BOY_DRESS(19);

		private final int toolbarAction;

		EToolbarAction(int aToolbarAction) {
			toolbarAction = aToolbarAction;
		}

		public int getEToolbarAction() {
			return (toolbarAction);
		}

		/**
		 * Linear search over values(); an unknown code such as 20 or -1 matches nothing and
		 * returns null, so callers must check for null.
		 */
		public static EToolbarAction getEToolbarAction(int aToolbarAction) {
			EToolbarAction toolbarAction = null;
			for (EToolbarAction action : EToolbarAction.values()) {
				if (action.toolbarAction == aToolbarAction) {
					toolbarAction = action;
					break;
				}
			}

			return (toolbarAction);
		}
	}

	/**
	 * mOwnerActivity must be set before createToolbar, which needs its inflater. The view is
	 * inflated with no parent, so it has no layout params of its own; the MATCH_PARENT by
	 * WRAP_CONTENT params given to addView supply them.
	 */
	public ToolbarController(Activity aActivity, LinearLayout aContainer, int nCategoryID) {
		mOwnerActivity = aActivity;
		mToolbarContainer = aContainer;

		mToolbarLayout = createToolbar(nCategoryID);
		mToolbarScrollView = (HorizontalScrollView)mToolbarLayout.findViewById(R.id.hsScrollview);

		LayoutParams toolbarParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mToolbarContainer.addView(mToolbarLayout, toolbarParam);
	}

	public void setOnToolbarClickListener(OnToolbarClickListener aListener) {
		mListener = aListener;
	}

	/**
	 * Both button groups are always tagged and wired to this listener; the category only decides
	 * which group and its dividers are set to GONE.
	 */
	private View createToolbar(int nCategoryID) {
		LayoutInflater layoutInflater = mOwnerActivity.getLayoutInflater();
		View view = layoutInflater.inflate(R.layout.toolbar, null);
	
		ImageButton ibHair = (ImageButton)view. findViewById(R.id.ibHair);
		ImageButton ibEye = (ImageButton)view.findViewById(R.id.ibEye);
		ImageButton ibDress = (ImageButton)view.findViewById(R.id.ibDress);
		ImageButton ibShoes = (ImageButton)view.findViewById(R.id.ibShoes);

		// Set Dividier
		ImageView ibHairDivider = (ImageView)view. findViewById(R.id.ibHairDivider);
		ImageView ibEyeDivider = (ImageView)view.findViewById(R.id.ibEyeDivider);
		ImageView ibDressDivider = (ImageView)view.findViewById(R.id.ibDressDivider);
		ImageView ibShoesDivider = (ImageView)view.findViewById(R.id.ibShoesDivider);
		
		ibHair.setTag(EToolbarAction.eTYPE_HAIR);
		ibDress.setTag(EToolbarAction.eTYPE_DRESS);
		ibEye.setTag(EToolbarAction.eTYPE_EYE);
		ibShoes.setTag(EToolbarAction.eTYPE_SHOES);

		ibHair.setOnClickListener(this);
		ibDress.setOnClickListener(this);
		ibEye.setOnClickListener(this);
		ibShoes.setOnClickListener(this);

		ImageButton ibBoyHair = (ImageButton)view. findViewById(R.id.ibBoyHair);
		ImageButton ibBoyEye = (ImageButton)view.findViewById(R.id.ibBoyEye);
		ImageButton ibBoyDress = (ImageButton)view.findViewById(R.id.ibBoyDress);
		ImageButton ibBoyLips = (ImageButton)view.findViewById(R.id.ibBoyLips);

		// Set Dividier
		ImageView ibBoyHairDivider = (ImageView)view. findViewById(R.id.ibBoyHairDivider);
		ImageView ibBoyEyeDivider = (ImageView)view.findViewById(R.id.ibBoyEyeDivider);
		ImageView ibBoyDressDivider = (ImageView)view.findViewById(R.id.ibBoyDressDivider);
		ImageView ibBoyLipsDivider = (ImageView)view.findViewById(R.id.ibBoyLipsDivider);
		
		ibBoyHair.setTag(EToolbarAction.eTYPE_BOY_HAIR);
		ibBoyDress.setTag(EToolbarAction.eTYPE_BOY_DRESS);
		ibBoyEye.setTag(EToolbarAction.eTYPE_BOY_EYE);
		ibBoyLips.setTag(EToolbarAction.eTYPE_BOY_LIPS);

		ibBoyHair.setOnClickListener(this);
		ibBoyDress.setOnClickListener(this);
		ibBoyEye.setOnClickListener(this);
		ibBoyLips.setOnClickListener(this);
		
		// Any category id other than CATEGORY_LADY (0) or CATEGORY_BOY (1) leaves all eight
		// category buttons and their dividers visible.
		if(Variable.CATEGORY_LADY == nCategoryID){
			// Don't show Menu 
			ibBoyHair.setVisibility(View.GONE);
			ibBoyEye.setVisibility(View.GONE);
			ibBoyDress.setVisibility(View.GONE);
			ibBoyLips.setVisibility(View.GONE);
			
			ibBoyHairDivider.setVisibility(View.GONE);
			ibBoyEyeDivider.setVisibility(View.GONE);
			ibBoyDressDivider.setVisibility(View.GONE);
			ibBoyLipsDivider.setVisibility(View.GONE);
		}
		else if(Variable.CATEGORY_BOY == nCategoryID){
			ibHair.setVisibility(View.GONE);
			ibEye.setVisibility(View.GONE);
			ibDress.setVisibility(View.GONE);
			ibShoes.setVisibility(View.GONE);
			
			ibHairDivider.setVisibility(View.GONE);
			ibEyeDivider.setVisibility(View.GONE);
			ibDressDivider.setVisibility(View.GONE);
			ibShoesDivider.setVisibility(View.GONE);
		}
		

		// These four buttons are shown in every category.
		ImageButton ibCompleted = (ImageButton)view.findViewById(R.id.ibCompleted);
		mibInformation = (ImageButton)view. findViewById(R.id.ibInformation);
		ImageButton ibShare = (ImageButton)view. findViewById(R.id.ibShare);
		ImageButton ibMoreApp = (ImageButton)view. findViewById(R.id.ibMoreApp);

		ibCompleted.setTag(EToolbarAction.eTYPE_COMPLETED);
		mibInformation.setTag(EToolbarAction.eTYPE_INFORMATION);
		ibShare.setTag(EToolbarAction.eTYPE_SHARE);
		ibMoreApp.setTag(EToolbarAction.eTYPE_MOREAPP);

		ibCompleted.setOnClickListener(this);
		mibInformation.setOnClickListener(this);	
		ibShare.setOnClickListener(this);
		ibMoreApp.setOnClickListener(this);

		return (view);
	}

	/**
	 * The button's tag set in createToolbar identifies the action. Clicks are dropped when no
	 * listener is registered or the view has no tag. The switch holds only a default case, so
	 * every tagged click reaches the listener.
	 */
	@Override
	public void onClick(View v) {

		if ((mListener != null) && (v.getTag() != null)) {
			EToolbarAction toolbarAction = (EToolbarAction) v.getTag();
			switch (toolbarAction) {

			default:
				break;
			}

			mListener.onClickToolbarItem(toolbarAction);
		}
	}

	
	/**
	 * Returns 0 when the toolbar is GONE; otherwise the laid-out height, which is also 0 before
	 * the first layout pass. An INVISIBLE toolbar still reports its full height.
	 */
	public int getUpperComposeAreaHeight() {
		return (mToolbarLayout.getVisibility() == View.GONE) ? 0 : mToolbarLayout.getHeight();
	}

	public boolean isToolbarOn() {
		return (mIsToolbarOn);
	}

	/**
	 * For example, flag on and view VISIBLE gives UPPER_COMPOSE_AREA; flag on but view INVISIBLE
	 * or GONE, or flag off, gives INVISIBLE.
	 */
	public String getVisibleZone() {
		return !mIsToolbarOn ? TOOL_BAR_INVISIBLE : ((mToolbarLayout.getVisibility() == View.VISIBLE) ? TOOL_BAR_UPPER_COMPOSE_AREA : TOOL_BAR_INVISIBLE);
	}

	/**
	 * Keeps the flag and the view in step. GONE frees the toolbar's space, so
	 * getUpperComposeAreaHeight then returns 0.
	 */
	public void setToolbarOn(boolean aIsOn) {
		mIsToolbarOn = aIsOn;
				mToolbarLayout.setVisibility((aIsOn) ? View.VISIBLE : View.GONE);
		
	}

	/**
	 * Acts only when the toolbar is on and the zone equals TOOL_BAR_UPPER_COMPOSE_AREA; any other
	 * zone, including null, changes nothing.
	 */
	public void setToolbarVisibleZone(String aVisibleZone) {
		if (mIsToolbarOn) {
			if (TOOL_BAR_UPPER_COMPOSE_AREA.equals(aVisibleZone)) {
				Log.i("", "---[setToolbarVisibleZone] setting TOOL_BAR_UPPER_COMPOSE_AREA ");
				mToolbarLayout.setVisibility(View.VISIBLE);
			
				mToolbarScrollView.scrollTo(mToolbarScrollView.getScrollX(), mToolbarScrollView.getScrollY());
			}
		}
	}
	/**
	 * Only the dress, shoes and more-app buttons are affected; every other button keeps its
	 * enabled state.
	 */
	public void setEnabledAllToolbarMenus(boolean aIsEnabled) {
		Log.i("", "---[setEnabledAllToolbarMenus] mIsToolbarMenuEnable = "+ ", aIsEnabled = " + aIsEnabled);
		
		if (null != mToolbarLayout) {
			// upper menu 
			setEnabledToolMenu(mToolbarLayout, R.id.ibDress, aIsEnabled);
			setEnabledToolMenu(mToolbarLayout, R.id.ibShoes, aIsEnabled);
			setEnabledToolMenu(mToolbarLayout, R.id.ibMoreApp, aIsEnabled);
		}
	}

	private void setEnabledToolMenu(View aTargetView, int aButtonId, boolean aIsEnabled) {
		View targetButton = aTargetView.findViewById(aButtonId);

		// Calls setEnabled only when the state actually differs.
		if (targetButton.isEnabled() != aIsEnabled) {
			targetButton.setEnabled(aIsEnabled);
		}
	}


	/**
	 * Toggles rather than sets the selection, so two calls restore the original state. The id must
	 * belong to an ImageButton inside the toolbar.
	 */
	public void setSelectedToolMenu(int aButtonId) {
		if (null != mToolbarLayout) {
			ImageButton targetButton = (ImageButton) mToolbarLayout.findViewById(aButtonId);
			targetButton.setSelected(!targetButton.isSelected());
		}
	}
	
	/**
	 * Sets the selection explicitly. Because getTargetButton resolves only DRESS and SHOES, any
	 * other action is silently ignored.
	 */
	public void setSelectedToolMenu(EToolbarAction aEToolbarAction, boolean aIsMarked) {
		if (null != mToolbarLayout) {
			ImageButton ibTargetButton = getTargetButton(mToolbarLayout, aEToolbarAction);
			if (null != ibTargetButton) {
				ibTargetButton.setSelected(aIsMarked);
			}
		}
	}

	/**
	 * Resets the width to MATCH_PARENT and asks for a new layout pass so the toolbar refits its
	 * container.
	 */
	public void invalidateToolbar() {
		Log.i("", "---[invalidateToolbar]");
		if(null != mToolbarLayout){
			mToolbarLayout.getLayoutParams().width = LayoutParams.MATCH_PARENT;
			mToolbarLayout.requestLayout();
		}
	}

	public void onScreenOrientationChanged(boolean abLandscape) {
		// do nothing
	}

	/**
	 * Behaves the same as setSelectedToolMenu(EToolbarAction, boolean).
	 */
	public void invalidateToolbarItem(EToolbarAction aEToolbarAction, boolean aIsMarked) {
		if (null != mToolbarLayout) {
			ImageButton ibTargetButton = getTargetButton(mToolbarLayout, aEToolbarAction);
			if (null != ibTargetButton) {
				ibTargetButton.setSelected(aIsMarked);
			}
		}
	}

	/**
	 * Searches the given view, not necessarily this toolbar. Only eTYPE_DRESS and eTYPE_SHOES map
	 * to buttons; every other action returns null.
	 */
	public ImageButton getTargetButton(View aTargetView, EToolbarAction aEToolbarAction) {
		ImageButton ibTargetButton = null;

		switch (aEToolbarAction) {
		// upper
		case eTYPE_DRESS: ibTargetButton = (ImageButton) aTargetView.findViewById(R.id.ibDress); break;
		case eTYPE_SHOES: ibTargetButton = (ImageButton) aTargetView.findViewById(R.id.ibShoes); break;

		default: break;
		}

		return (ibTargetButton);
	}
}
