package com.galdavan.accountcenter.utility;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A click listener that passes each click to every listener added, in the order added.
 */
public class CompositeListener implements View.OnClickListener {
    private final List<View.OnClickListener> listeners = new ArrayList<>();

    public void addOnClickListener(View.OnClickListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onClick(View view) {
        for (View.OnClickListener listener : listeners) {
            listener.onClick(view);
        }
    }
}
