/*
 * Builds the notification background screen with two choice buttons and a back button. Each button
 * is wired to its own listener, which holds this fragment.
 */
package com.torbera.themeeditor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

public class NotificationsBgFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        LinearLayout linearlayout = (LinearLayout)layoutinflater.inflate(R.layout.fragment_notifications_bg, viewgroup, false);
        Button emui4Button = linearlayout.findViewById(R.id.btnEMUI4);
        Button emui5Button = linearlayout.findViewById(R.id.btnEMUI5);
        Button backButton = linearlayout.findViewById(R.id.backButton);

        // The EMUI 4 button goes to OpenHomeClickListener and the EMUI 5 button to
        // OpenThemeClickListener; those listeners decide what opens.
        emui4Button.setOnClickListener(new OpenHomeClickListener(this));
        emui5Button.setOnClickListener(new OpenThemeClickListener(this));
        backButton.setOnClickListener(new NotificationsBgBackClickListener(this));
        return linearlayout;
    }
}
