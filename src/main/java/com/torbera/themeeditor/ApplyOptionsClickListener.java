package com.torbera.themeeditor;

import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;

/**
 * Saves the nav bar options to ThemeConfig.navBar, then leaves the screen.
 */
class ApplyOptionsClickListener implements View.OnClickListener
{
	final NavBarFragment fragment;
	final RadioButton radio;
	final Spinner spinnerA;
	final Spinner spinnerB;
	final Spinner spinnerC;
	final Spinner spinnerD;
	final Spinner spinnerE;
	final Spinner spinnerF;
	final Spinner spinnerG;
	
	ApplyOptionsClickListener(NavBarFragment fragment, RadioButton radio, Spinner spinnerA, Spinner spinnerB, Spinner spinnerC, Spinner spinnerD, Spinner spinnerE, Spinner spinnerF, Spinner spinnerG)
	{
		this.fragment = fragment;
		this.radio = radio;
		this.spinnerA = spinnerA;
		this.spinnerB = spinnerB;
		this.spinnerC = spinnerC;
		this.spinnerD = spinnerD;
		this.spinnerE = spinnerE;
		this.spinnerF = spinnerF;
		this.spinnerG = spinnerG;
	}
	
	public void onClick(View view)
	{
		// Only the chosen mode's fields are written. The other mode's fields keep their earlier
		// values.
		ThemeConfig.navBar.useSet = radio.isChecked();
		// The picked colour is the tint ColorPickerListener gave the adapters.
		ThemeConfig.navBar.color = ThemeResources.sysbarSettings.iconColor;
		if (ThemeConfig.navBar.useSet) {
			ThemeConfig.navBar.setIndex = spinnerA.getSelectedItemPosition();
		} else {
			ThemeConfig.navBar.backIndex = spinnerB.getSelectedItemPosition();
			ThemeConfig.navBar.homeIndex = spinnerC.getSelectedItemPosition();
			ThemeConfig.navBar.recentIndex = spinnerD.getSelectedItemPosition();
			ThemeConfig.navBar.menuIndex = spinnerE.getSelectedItemPosition();
			ThemeConfig.navBar.notificationIndex = spinnerF.getSelectedItemPosition();
			ThemeConfig.navBar.highlightIndex = spinnerG.getSelectedItemPosition();
			// The six panel values come from the shared static adapters, not from this screen's
			// views.
			ThemeConfig.navBar.backIcon = ThemeEditorAdapters.emui5BackAdapter.getCustomFile();
			ThemeConfig.navBar.homeIcon = ThemeEditorAdapters.emui5HomeAdapter.getCustomFile();
			ThemeConfig.navBar.recentIcon = ThemeEditorAdapters.emui5RecentAdapter.getCustomFile();
			ThemeConfig.navBar.menuIcon = ThemeEditorAdapters.emui5MenuAdapter.getCustomFile();
			ThemeConfig.navBar.notificationIcon = ThemeEditorAdapters.emui5NotificationAdapter.getCustomFile();
			ThemeConfig.navBar.highlightIcon = ThemeEditorAdapters.emui5HighlightAdapter.getCustomFile();
		}
		fragment.getFragmentManager().popBackStack();
	}
}
