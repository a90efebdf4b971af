/*
 * Binds the three views of the city picker (reveal container, located-city text and hot-city grid)
 * into a CityChooseActivity through the ButterKnife finder, and nulls them on unbind. Each lookup
 * is required, so a layout lacking one of these ids makes bind fail.
 */
package com.teltatra.princess.app.ui.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltatra.princess.R;

public class CityChooseActivity$$ViewBinder<T extends CityChooseActivity> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        // The cast takes the field's declared type, LinearLayout here.
        target.mRevealContainer = finder.castView((View) finder.findRequiredView(source, R.id.reveal_container, "field 'mRevealContainer'"), R.id.reveal_container, "field 'mRevealContainer'");
        target.mLocatedCity = finder.castView((View) finder.findRequiredView(source, R.id.located_city, "field 'mLocatedCity'"), R.id.located_city, "field 'mLocatedCity'");
        target.mHotCities = finder.castView((View) finder.findRequiredView(source, R.id.hot_cities, "field 'mHotCities'"), R.id.hot_cities, "field 'mHotCities'");
    }

    @Override
    public void unbind(T target) {

        // Afterwards the activity's null checks on mRevealContainer and mLocatedCity stop view
        // work.
        target.mRevealContainer = null;
        target.mLocatedCity = null;
        target.mHotCities = null;
    }
}
