package com.torbera.themeeditor;

import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;

/**
 * Saves the nav bar options to styleConfig, then leaves the screen.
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
		EditorState.styleConfig.usePreset = radio.isChecked();
		if (EditorState.styleConfig.usePreset) {
			EditorState.styleConfig.styleIndexA = spinnerA.getSelectedItemPosition();
		} else {
			EditorState.styleConfig.styleIndexB = spinnerB.getSelectedItemPosition();
			EditorState.styleConfig.styleIndexC = spinnerC.getSelectedItemPosition();
			EditorState.styleConfig.styleIndexD = spinnerD.getSelectedItemPosition();
			EditorState.styleConfig.styleIndexE = spinnerE.getSelectedItemPosition();
			EditorState.styleConfig.styleIndexF = spinnerF.getSelectedItemPosition();
			EditorState.styleConfig.styleIndexG = spinnerG.getSelectedItemPosition();
			// The six panel values come from the shared static adapters, not from this screen's
			// views.
			EditorState.styleConfig.panelValue1 = ThemeEditorAdapters.sysbarPanelAdapter1.getValue();
			EditorState.styleConfig.panelValue2 = ThemeEditorAdapters.sysbarPanelAdapter2.getValue();
			EditorState.styleConfig.panelValue3 = ThemeEditorAdapters.sysbarPanelAdapter3.getValue();
			EditorState.styleConfig.panelValue4 = ThemeEditorAdapters.sysbarPanelAdapter4.getValue();
			EditorState.styleConfig.panelValue5 = ThemeEditorAdapters.sysbarPanelAdapter5.getValue();
			EditorState.styleConfig.panelValue6 = ThemeEditorAdapters.sysbarPanelAdapter6.getValue();
		}
		fragment.getFragmentManager().popBackStack();
	}
}
