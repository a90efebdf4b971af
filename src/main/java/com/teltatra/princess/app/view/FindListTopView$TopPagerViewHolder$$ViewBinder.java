/*
 * Fills the seven view fields of a FindListTopView.TopPagerViewHolder from one inflated pager
 * item: bind finds each child by id under source and casts it to the field's type, and unbind
 * clears the same seven fields. The holder's constructor starts bind through
 * ButterKnife.bind(this, view), so every field is set as soon as the holder exists, before
 * TopPagerAdapter puts any data into it.
 */
package com.teltatra.princess.app.view;

import android.view.View;

import butterknife.ButterKnife;

import com.teltatra.princess.R;

public class FindListTopView$TopPagerViewHolder$$ViewBinder<T extends FindListTopView.TopPagerViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Here source is the item view given to the holder's constructor. A missing id or a view of the
   * wrong type throws with the quoted field name, which points straight at the entry in
   * fragment_home_find_live_recommend that no longer matches the holder.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_find_live_recommend_show_image, "field 'mHomeFindRecommendShowImage'");
    target.mHomeFindRecommendShowImage = finder.castView(view, R.id.home_find_live_recommend_show_image, "field 'mHomeFindRecommendShowImage'");
    view = finder.findRequiredView(source, R.id.home_find_live_recommend_show_type_logo, "field 'mHomeFindRecommendShowTypeLogo'");
    target.mHomeFindRecommendShowTypeLogo = finder.castView(view, R.id.home_find_live_recommend_show_type_logo, "field 'mHomeFindRecommendShowTypeLogo'");
    view = finder.findRequiredView(source, R.id.home_find_live_recommend_show_type_content, "field 'mHomeFindRecommendShowTypeContent'");
    target.mHomeFindRecommendShowTypeContent = finder.castView(view, R.id.home_find_live_recommend_show_type_content, "field 'mHomeFindRecommendShowTypeContent'");
    view = finder.findRequiredView(source, R.id.home_find_live_recommend_show_praise_count, "field 'mHomeFindRecommendShowPraiseCount'");
    target.mHomeFindRecommendShowPraiseCount = finder.castView(view, R.id.home_find_live_recommend_show_praise_count, "field 'mHomeFindRecommendShowPraiseCount'");
    view = finder.findRequiredView(source, R.id.home_find_live_recommend_show_play_count, "field 'mHomeFindRecommendShowPlayCount'");
    target.mHomeFindRecommendShowPlayCount = finder.castView(view, R.id.home_find_live_recommend_show_play_count, "field 'mHomeFindRecommendShowPlayCount'");
    view = finder.findRequiredView(source, R.id.home_find_live_recommend_show_desc, "field 'mHomeFindRecommendShowDesc'");
    target.mHomeFindRecommendShowDesc = finder.castView(view, R.id.home_find_live_recommend_show_desc, "field 'mHomeFindRecommendShowDesc'");
    view = finder.findRequiredView(source, R.id.home_find_live_recommend_show_name, "field 'mHomeFindRecommendShowName'");
    target.mHomeFindRecommendShowName = finder.castView(view, R.id.home_find_live_recommend_show_name, "field 'mHomeFindRecommendShowName'");
  }

  /**
   * Clears only the fields; the item view and any click listener already set on its image stay
   * attached to that view.
   */
  @Override
  public void unbind(T target) {
    target.mHomeFindRecommendShowImage = null;
    target.mHomeFindRecommendShowTypeLogo = null;
    target.mHomeFindRecommendShowTypeContent = null;
    target.mHomeFindRecommendShowPraiseCount = null;
    target.mHomeFindRecommendShowPlayCount = null;
    target.mHomeFindRecommendShowDesc = null;
    target.mHomeFindRecommendShowName = null;
  }
}
