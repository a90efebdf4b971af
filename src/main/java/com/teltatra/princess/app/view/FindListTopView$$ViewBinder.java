/*
 * Connects FindListTopView to its inflated layout: bind looks up eight child views by resource id
 * under the given source and stores each, cast to its field's type, in the matching field of the
 * target. unbind sets the same eight fields back to null. FindListTopView.initView starts bind
 * through ButterKnife.bind(this, this), so the layout must already be inflated when it runs.
 */
package com.teltatra.princess.app.view;

import android.view.View;

import butterknife.ButterKnife;

import com.teltatra.princess.R;

public class FindListTopView$$ViewBinder<T extends FindListTopView> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws with the quoted field description if an id is missing from source.
   * castView throws with that description if the view has another type. A layout change therefore
   * fails at bind time instead of leaving a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_find_list_top_pager, "field 'mViewFindListTopPager'");
    target.mViewFindListTopPager = finder.castView(view, R.id.view_find_list_top_pager, "field 'mViewFindListTopPager'");
    view = finder.findRequiredView(source, R.id.view_find_list_top_category_container, "field 'mViewFindListTopCategoryContainer'");
    target.mViewFindListTopCategoryContainer = finder.castView(view, R.id.view_find_list_top_category_container, "field 'mViewFindListTopCategoryContainer'");
    view = finder.findRequiredView(source, R.id.view_hot_buy, "field 'viewHotBuy'");
    target.viewHotBuy = finder.castView(view, R.id.view_hot_buy, "field 'viewHotBuy'");
    view = finder.findRequiredView(source, R.id.view_top_rec, "field 'viewTopRec'");
    target.viewTopRec = finder.castView(view, R.id.view_top_rec, "field 'viewTopRec'");
    view = finder.findRequiredView(source, R.id.view_hot_view, "field 'viewHotView'");
    target.viewHotView = finder.castView(view, R.id.view_hot_view, "field 'viewHotView'");
    view = finder.findRequiredView(source, R.id.category_recycler, "field 'categotyRecyler'");
    target.categotyRecyler = finder.castView(view, R.id.category_recycler, "field 'categotyRecyler'");
    view = finder.findRequiredView(source, R.id.seckill_recycler, "field 'seckillRecyler'");
    target.seckillRecyler = finder.castView(view, R.id.seckill_recycler, "field 'seckillRecyler'");
    view = finder.findRequiredView(source, R.id.home_find_live_section_view, "field 'indexListSectionView'");
    target.indexListSectionView = finder.castView(view, R.id.home_find_live_section_view, "field 'indexListSectionView'");
  }

  /**
   * Drops the view references held by the target; afterwards only setCurrentPageItem among the
   * view's methods checks for the null pager.
   */
  @Override
  public void unbind(T target) {
    target.mViewFindListTopPager = null;
    target.mViewFindListTopCategoryContainer = null;
    target.viewHotBuy = null;
    target.viewTopRec = null;
    target.viewHotView = null;
    target.categotyRecyler = null;
    target.seckillRecyler = null;
    target.indexListSectionView = null;
  }
}
