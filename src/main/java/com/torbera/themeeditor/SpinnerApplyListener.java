/*
 * Saves the style spinner screen's selected position, together with SpinnerFragment's static
 * optionA and optionB, into EditorState.styleSpinnerConfig, then pops the back stack.
 */
package com.torbera.themeeditor;

import android.view.View;
import android.widget.Spinner;

class SpinnerApplyListener implements View.OnClickListener
{
	final SpinnerFragment fragment;
	final Spinner spinner;
	
	SpinnerApplyListener(SpinnerFragment fragment, Spinner spinner)
	{
		this.fragment = fragment;
		this.spinner = spinner;
	}
	
	public void onClick(View view)
	{
		EditorState.styleSpinnerConfig.setSelectedIndex(this.spinner.getSelectedItemPosition());
		EditorState.styleSpinnerConfig.setOptionA(SpinnerFragment.optionA);
		EditorState.styleSpinnerConfig.setOptionB(SpinnerFragment.optionB);
		fragment.getFragmentManager().popBackStack();
	}
}
