/*
 * Builds the MMS send-button editor: an icon spinner, normal and pressed colour swatches with
 * picker buttons, and Cancel and Done. The static colour fields are working copies, reset from
 * ThemeResources.mmsSendStyle each time the view is created. The pressed-colour picker writes into
 * them, and the Done listener receives the spinner.
 */
package com.torbera.themeeditor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

public class MmsSendFragment extends Fragment {

	/**
	 * Working copy of the normal colour, reset from the saved style whenever the view is created.
	 */
	static int normalColor;
	/**
	 * Working copy of the pressed colour. ColorSelectListener overwrites it when a colour is
	 * picked.
	 */
	static int pressedColor;
	
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		LinearLayout v = (LinearLayout) inflater.inflate(R.layout.fragment_mms_send, container, false);
		final Spinner spinner = v.findViewById(R.id.iconSpinner);
		final View nColorView = v.findViewById(R.id.normalColorView);
		Button nColorButton = v.findViewById(R.id.normalColorButton);
		final View pColorView = v.findViewById(R.id.pressedColorView);
		Button pColorButton = v.findViewById(R.id.pressedColorButton);
		Button cancelButton = v.findViewById(R.id.cancelButton);
		Button doneButton = v.findViewById(R.id.doneButton);

		normalColor = ThemeResources.mmsSendStyle.getNormalColor();
		pressedColor = ThemeResources.mmsSendStyle.getPressedColor();
		// The send icons take the saved colour again, so a pick left by Cancel does not stay on them.
		ThemeEditorAdapters.mmsIconAdapter.setTintColor(normalColor);

		spinner.setAdapter(ThemeEditorAdapters.mmsIconAdapter);
		// Restores the saved icon by adapter index, so the adapter must keep its item order.
		spinner.setSelection(ThemeResources.mmsSendStyle.getIconIndex());

		// The swatches start at the saved colours, which match the working copies set just above.
		nColorView.setBackgroundColor(ThemeResources.mmsSendStyle.getNormalColor());
		pColorView.setBackgroundColor(ThemeResources.mmsSendStyle.getPressedColor());

		cancelButton.setOnClickListener(new MmsCancelClickListener(this));

		doneButton.setOnClickListener(new MmsDoneClickListener(this, spinner));

		nColorButton.setOnClickListener(new ColorPickListener(this, nColorView));

		pColorButton.setOnClickListener(new ColorPickerOpenListener(this, pColorView));
				
		return v;
	}
}
