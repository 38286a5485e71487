/*
 * Saves the secondary spinner screen's selected position into EditorState.secondarySpinnerConfig,
 * together with the fragment class's optionA and optionB, then pops the back stack.
 */
package com.torbera.themeeditor;

import android.view.View;
import android.widget.Spinner;

class SecondarySpinnerApplyListener implements View.OnClickListener
{
	final SecondarySpinnerFragment fragment;
	final Spinner spinner;
	
	SecondarySpinnerApplyListener(SecondarySpinnerFragment fragment, Spinner spinner)
	{
		this.fragment = fragment;
		this.spinner = spinner;
	}
	
	public void onClick(View view)
	{
		EditorState.secondarySpinnerConfig.setSelectedIndex(spinner.getSelectedItemPosition());
		// optionA and optionB are static on SecondarySpinnerFragment, so they hold whatever values
		// were last set on the class.
		EditorState.secondarySpinnerConfig.setOptionA(SecondarySpinnerFragment.optionA);
		EditorState.secondarySpinnerConfig.setOptionB(SecondarySpinnerFragment.optionB);
		fragment.getFragmentManager().popBackStack();
	}
}
