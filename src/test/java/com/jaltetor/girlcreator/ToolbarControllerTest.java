/*
 * Exercises the ToolbarController of a lady round built through MainActivityTest.play. The tests
 * flip the controller's on flag and visible zone and read back the layout's visibility. They set
 * enabled and selected states on the menu buttons, look up buttons by action, and map action codes
 * back to actions.
 */
package com.jaltetor.girlcreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.jaltetor.girlcreator.ToolbarController.EToolbarAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToolbarControllerTest {

	/**
	 * JUnit builds a new instance for each test method, so every test gets a fresh round and
	 * toolbar.
	 */
	private final MainActivity main = MainActivityTest.play(R.id.ibLadyPlay);
	private final ToolbarController toolbar = main.mToolbarCtrl;

	@Test
	public void onOffAndTheVisibleZone() {
		assertTrue(toolbar.isToolbarOn());
		assertEquals(ToolbarController.TOOL_BAR_UPPER_COMPOSE_AREA, toolbar.getVisibleZone());
		assertTrue(toolbar.getUpperComposeAreaHeight() > 0);

		toolbar.setToolbarOn(false);
		assertEquals(View.GONE, toolbar.mToolbarLayout.getVisibility());
		assertEquals(ToolbarController.TOOL_BAR_INVISIBLE, toolbar.getVisibleZone());
		assertEquals(0, toolbar.getUpperComposeAreaHeight());
		// While the toolbar is off, asking for a zone leaves the layout GONE.
		toolbar.setToolbarVisibleZone(ToolbarController.TOOL_BAR_UPPER_COMPOSE_AREA);
		assertEquals(View.GONE, toolbar.mToolbarLayout.getVisibility());

		toolbar.setToolbarOn(true);
		toolbar.mToolbarLayout.setVisibility(View.INVISIBLE);
		// The zone is read from the layout's visibility, so a layout made INVISIBLE directly
		// reports TOOL_BAR_INVISIBLE.
		assertEquals(ToolbarController.TOOL_BAR_INVISIBLE, toolbar.getVisibleZone());
		toolbar.setToolbarVisibleZone(ToolbarController.TOOL_BAR_TOP_FIXED_AREA);
		// The top fixed zone does not make the layout visible again; only the upper compose zone
		// does.
		assertEquals(View.INVISIBLE, toolbar.mToolbarLayout.getVisibility());
		toolbar.setToolbarVisibleZone(ToolbarController.TOOL_BAR_UPPER_COMPOSE_AREA);
		assertEquals(ToolbarController.TOOL_BAR_UPPER_COMPOSE_AREA, toolbar.getVisibleZone());
	}

	@Test
	public void enabledAndSelectedMenus() {
		toolbar.setEnabledAllToolbarMenus(false);
		assertFalse(main.findViewById(R.id.ibDress).isEnabled());
		assertFalse(main.findViewById(R.id.ibShoes).isEnabled());
		assertFalse(main.findViewById(R.id.ibMoreApp).isEnabled());
		// Hair is expected to stay enabled after all menus are disabled.
		assertTrue(main.findViewById(R.id.ibHair).isEnabled());
		toolbar.setEnabledAllToolbarMenus(true);
		assertTrue(main.findViewById(R.id.ibDress).isEnabled());

		toolbar.setSelectedToolMenu(R.id.ibHair);
		assertTrue(main.findViewById(R.id.ibHair).isSelected());
		// Selecting the same button a second time by id toggles its selection off.
		toolbar.setSelectedToolMenu(R.id.ibHair);
		assertFalse(main.findViewById(R.id.ibHair).isSelected());

		toolbar.setSelectedToolMenu(EToolbarAction.eTYPE_DRESS, true);
		toolbar.invalidateToolbarItem(EToolbarAction.eTYPE_SHOES, true);
		toolbar.setSelectedToolMenu(EToolbarAction.eTYPE_EYE, true);
		assertTrue(main.findViewById(R.id.ibDress).isSelected());
		assertTrue(main.findViewById(R.id.ibShoes).isSelected());
		// After these three calls, dress and shoes are expected selected and eye not.
		assertFalse(main.findViewById(R.id.ibEye).isSelected());
		// No button for the hair action is expected in the toolbar layout.
		assertNull(toolbar.getTargetButton(toolbar.mToolbarLayout, EToolbarAction.eTYPE_HAIR));

		toolbar.mToolbarLayout.getLayoutParams().width = 10;
		toolbar.invalidateToolbar();
		// invalidateToolbar is expected to reset the layout width to MATCH_PARENT.
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, toolbar.mToolbarLayout.getLayoutParams().width);
	}

	@Test
	public void actionCodeLookup() {
		for (EToolbarAction action : EToolbarAction.values()) {
			// Every action's code must map back to the same action.
			assertEquals(action, EToolbarAction.getEToolbarAction(action.getEToolbarAction()));
		}
		// A code equal to the number of actions has no action and maps to null.
		assertNull(EToolbarAction.getEToolbarAction(EToolbarAction.values().length));
	}
}
