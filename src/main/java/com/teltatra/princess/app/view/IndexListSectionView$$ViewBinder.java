/*
 * Binds the one RecyclerView with id index_section_list into IndexListSectionView.recyclerView,
 * throwing with the field name if it is missing or of another type; unbind sets it back to null.
 */
package com.teltatra.princess.app.view;

import android.view.View;

import butterknife.ButterKnife;

import com.teltatra.princess.R;

public class IndexListSectionView$$ViewBinder<T extends IndexListSectionView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.index_section_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.index_section_list, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
