/*
 * Shows every boost mode in a list and turns a tap into a BoostEvent on the app's EventBus, which
 * MainActivity answers by boosting with that mode. The fragment also listens on the bus and
 * redraws the list after each VolumeChangedEvent. It registers in onCreateView and removes itself
 * in onDestroy.
 */
package com.obdeza.volumebooster.screen.profiles;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdeza.volumebooster.R;
import com.obdeza.volumebooster.adapter.ModeProfileAdapter;
import com.obdeza.volumebooster.event.EventBus;
import com.obdeza.volumebooster.event.EventListener;
import com.obdeza.volumebooster.event.model.BoostEvent;
import com.obdeza.volumebooster.event.model.VolumeChangedEvent;
import com.obdeza.volumebooster.model.BoostMode;
import com.obdeza.volumebooster.base.BaseFragment;

public class FragmentProfile extends BaseFragment implements EventListener {

    @BindView(R.id.rcv_mode_booster)
    public RecyclerView rcvMode;
    public ModeProfileAdapter modeAdapter;

    @Override
    public void onEvent(Object event) {
        if (event instanceof VolumeChangedEvent) {
            // The catch covers an event that arrives before onCreateView, while modeAdapter is
            // still null.
            try {
                modeAdapter.notifyDataSetChanged();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes itself directly from the listener list, matching the direct add in onCreateView.
        EventBus.getInstance().listeners.remove(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profiles, container, false);
        ButterKnife.bind(this, view);
        EventBus eventBus = EventBus.getInstance();
        // onCreateView can run again for the same fragment when its view is recreated, so the
        // contains check stops a second registration.
        if (!eventBus.listeners.contains(this)) {
            eventBus.listeners.add(this);
        }
        // A tapped mode goes to MainActivity as a BoostEvent.
        modeAdapter = new ModeProfileAdapter(BoostMode.values(), mode -> eventBus.post(new BoostEvent(mode)));
        rcvMode.setAdapter(modeAdapter);
        return view;
    }

}
