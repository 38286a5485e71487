/*
 * Pops the back stack on back, leaving EditorState.secondarySpinnerConfig exactly as it was.
 */
package com.torbera.themeeditor;

import android.view.View;

class SecondarySpinnerBackClickListener implements View.OnClickListener
{
	final SecondarySpinnerFragment fragment;
	
	SecondarySpinnerBackClickListener(SecondarySpinnerFragment fragment)
	{
		this.fragment = fragment;
	}
	
	public void onClick(View view)
	{
		fragment.getFragmentManager().popBackStack();
	}
}
