package com.torbera.themeeditor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

/**
 * A please-wait screen: its handler shows each message 0 it is sent after "Please wait: ".
 */
public class ProgressFragment extends Fragment {
    WaitMessageHandler handler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.fragment_progress, container, false);
        handler = new WaitMessageHandler(this, layout.findViewById(R.id.messageTextView));
        return layout;
    }
}
