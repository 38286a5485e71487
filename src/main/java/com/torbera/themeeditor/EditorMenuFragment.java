/*
 * Menu screen that inflates a layout with three buttons and gives each one its own listener:
 * background settings, colour settings, and a back button handled by StatusPopBackListener. The
 * fragment keeps no state of its own. Each action lives in a listener that receives this fragment
 * as its owner.
 */
package com.torbera.themeeditor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

public class EditorMenuFragment extends Fragment
{
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		LinearLayout v = (LinearLayout) inflater.inflate(R.layout.fragment_com_android_settings, container, false);
		Button bg = v.findViewById(R.id.BackgroundButton);
		Button colors = v.findViewById(R.id.ColorButton);
		Button back = v.findViewById(R.id.backButton);
		
		bg.setOnClickListener(new SettingsBackgroundClickListener(this));
		
		colors.setOnClickListener(new SettingsColorClickListener(this));
		
		back.setOnClickListener(new StatusPopBackListener(this));
				
		return v;
	}
}
