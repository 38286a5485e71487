/*
 * Copies the nav bar screen's choices into the shared ThemeConfig.navBar when apply is clicked,
 * then pops the fragment back stack so the previous screen returns. The radio button picks one of
 * two modes. In the first, a whole icon set is chosen by one spinner. In the second, the back,
 * home, recent, menu, notification and highlight icons are each chosen by their own spinner,
 * together with any custom file held by the matching shared adapter. The colour is written on
 * every click, whatever the mode.
 */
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
	final RadioButton chooseSetRadio;
	final Spinner setSpinner;
	final Spinner backSpinner;
	final Spinner homeSpinner;
	final Spinner recentSpinner;
	final Spinner menuSpinner;
	final Spinner notificationSpinner;
	final Spinner highlightSpinner;
	
	ApplyOptionsClickListener(NavBarFragment fragment, RadioButton chooseSetRadio, Spinner setSpinner, Spinner backSpinner, Spinner homeSpinner, Spinner recentSpinner, Spinner menuSpinner, Spinner notificationSpinner, Spinner highlightSpinner)
	{
		this.fragment = fragment;
		this.chooseSetRadio = chooseSetRadio;
		this.setSpinner = setSpinner;
		this.backSpinner = backSpinner;
		this.homeSpinner = homeSpinner;
		this.recentSpinner = recentSpinner;
		this.menuSpinner = menuSpinner;
		this.notificationSpinner = notificationSpinner;
		this.highlightSpinner = highlightSpinner;
	}
	
	public void onClick(View view)
	{
		ThemeConfig.navBar.useSet = chooseSetRadio.isChecked();
		// The picked colour is the tint ColorPickerListener gave the adapters.
		ThemeConfig.navBar.color = ThemeResources.sysbarSettings.iconColor;
		// Only the chosen mode's fields are written. In set mode the per-button indices and icons
		// keep their earlier values, and in per-button mode setIndex does, so switching modes
		// later restores them.
		if (ThemeConfig.navBar.useSet) {
			ThemeConfig.navBar.setIndex = setSpinner.getSelectedItemPosition();
		} else {
			ThemeConfig.navBar.backIndex = backSpinner.getSelectedItemPosition();
			ThemeConfig.navBar.homeIndex = homeSpinner.getSelectedItemPosition();
			ThemeConfig.navBar.recentIndex = recentSpinner.getSelectedItemPosition();
			ThemeConfig.navBar.menuIndex = menuSpinner.getSelectedItemPosition();
			ThemeConfig.navBar.notificationIndex = notificationSpinner.getSelectedItemPosition();
			ThemeConfig.navBar.highlightIndex = highlightSpinner.getSelectedItemPosition();
			// Custom files come from the static adapters rather than from the spinners, so an
			// image attached through an adapter is saved next to its index.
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
