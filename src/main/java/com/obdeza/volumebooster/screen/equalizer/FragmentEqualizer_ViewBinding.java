/*
 * ButterKnife.bind locates this binding class by name and calls its constructor. The constructor
 * looks up each required view in the inflated layout and assigns it to the matching
 * FragmentEqualizer field. It also makes the preset container open a popup menu, whose choice goes
 * back to the fragment's onMenuItemClick. unbind removes that click listener again.
 */
package com.obdeza.volumebooster.screen.equalizer;

import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdeza.volumebooster.R;
import com.obdeza.volumebooster.widget.VerticalSeekBar;

import com.db.chart.view.LineChartView;
import com.obdeza.volumebooster.model.EqualizerPreset;

public class FragmentEqualizer_ViewBinding implements Unbinder {
    /**
     * Kept so that unbind can detach the click listener from the container.
     */
    public View llCustomContainerView;

    public FragmentEqualizer_ViewBinding(final FragmentEqualizer target, View source) {
        target.chartView = Utils.findRequiredViewAsType(source,
                R.id.chart_view, "field 'chartView'", LineChartView.class);

        target.mSwitchEnable = Utils.findRequiredViewAsType(source,
                R.id.sw_equalizer, "field 'mSwitchEnable'", Switch.class);

        View view = Utils.findRequiredView(source,
                R.id.layout_custom_container, "field 'llCustomContainer' and method 'click'");
        target.llCustomContainer = view;
        llCustomContainerView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // show the list of presets
                if (clickedView.getId() == R.id.layout_custom_container) {
                    PopupMenu popup = new PopupMenu(new ContextThemeWrapper(target.getActivity(), R.style.PopupMenuStyle),
                            target.llCustomContainer);

                    // Each preset's index serves as both item id and order. onMenuItemClick reads
                    // the order back as the preset index, so this loop must follow
                    // EqualizerPreset.values() order.
                    for (int i = 0; i < EqualizerPreset.values().length; i++) {
                        popup.getMenu()
                                .add(Menu.NONE, i, i, target.getString(EqualizerPreset.values()[i].name));
                    }

                    // The fragment itself receives the choice, since it implements
                    // PopupMenu.OnMenuItemClickListener.
                    popup.setOnMenuItemClickListener(target);

                    popup.show();
                }
            }
        });

        target.tvEqualizerModeName = Utils.findRequiredViewAsType(source,
                R.id.tv_eq_name, "field 'tvEqualizerModeName'", TextView.class);

        // The list order fixes band indices 0 to 4, from the 60 Hz bar up to the 14000 Hz bar, as
        // used by saveCustomSettings and syncSeekBars.
        target.lstVerticalSeekbar = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.seek60hz, "field 'lstVerticalSeekbar'", VerticalSeekBar.class),
                Utils.findRequiredViewAsType(source, R.id.seek230hz, "field 'lstVerticalSeekbar'", VerticalSeekBar.class),
                Utils.findRequiredViewAsType(source, R.id.seek910hz, "field 'lstVerticalSeekbar'", VerticalSeekBar.class),
                Utils.findRequiredViewAsType(source, R.id.seek3600hz, "field 'lstVerticalSeekbar'", VerticalSeekBar.class),
                Utils.findRequiredViewAsType(source, R.id.seek14000hz, "field 'lstVerticalSeekbar'", VerticalSeekBar.class));


    }

    @Override
    public void unbind() {
        // Only the click listener is removed; the fragment's view fields keep their references.
        llCustomContainerView.setOnClickListener(null);
        llCustomContainerView = null;
    }
}
