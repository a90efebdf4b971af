/*
 * Fills the seven view fields of a TopPagerViewHolder from its item view. It looks up each field
 * by the layout id in that field's Bind annotation and casts it to the field's declared type. The
 * holder's constructor triggers this binder through ButterKnife.bind. Each field is required: an
 * absent id makes binding fail, and the quoted field name is reported.
 */
package com.teltatra.princess.app.view;

import android.view.View;

import butterknife.ButterKnife;

import com.teltatra.princess.R;

public class UltimateTopView$TopPagerViewHolder$$ViewBinder<T extends UltimateTopView.TopPagerViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * The ids are looked up within the given source, which is the item view inflated from the
     * recommend layout, so all seven ids must exist in that layout. A view of the wrong class
     * would fail the cast in castView.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mHomeFindRecommendShowImage = finder.castView((View) finder.findRequiredView(source, R.id.home_find_live_recommend_show_image, "field 'mHomeFindRecommendShowImage'"), R.id.home_find_live_recommend_show_image, "field 'mHomeFindRecommendShowImage'");
        target.mHomeFindRecommendShowTypeLogo = finder.castView((View) finder.findRequiredView(source, R.id.home_find_live_recommend_show_type_logo, "field 'mHomeFindRecommendShowTypeLogo'"), R.id.home_find_live_recommend_show_type_logo, "field 'mHomeFindRecommendShowTypeLogo'");
        target.mHomeFindRecommendShowTypeContent = finder.castView((View) finder.findRequiredView(source, R.id.home_find_live_recommend_show_type_content, "field 'mHomeFindRecommendShowTypeContent'"), R.id.home_find_live_recommend_show_type_content, "field 'mHomeFindRecommendShowTypeContent'");
        target.mHomeFindRecommendShowPraiseCount = finder.castView((View) finder.findRequiredView(source, R.id.home_find_live_recommend_show_praise_count, "field 'mHomeFindRecommendShowPraiseCount'"), R.id.home_find_live_recommend_show_praise_count, "field 'mHomeFindRecommendShowPraiseCount'");
        target.mHomeFindRecommendShowPlayCount = finder.castView((View) finder.findRequiredView(source, R.id.home_find_live_recommend_show_play_count, "field 'mHomeFindRecommendShowPlayCount'"), R.id.home_find_live_recommend_show_play_count, "field 'mHomeFindRecommendShowPlayCount'");
        target.mHomeFindRecommendShowDesc = finder.castView((View) finder.findRequiredView(source, R.id.home_find_live_recommend_show_desc, "field 'mHomeFindRecommendShowDesc'"), R.id.home_find_live_recommend_show_desc, "field 'mHomeFindRecommendShowDesc'");
        target.mHomeFindRecommendShowName = finder.castView((View) finder.findRequiredView(source, R.id.home_find_live_recommend_show_name, "field 'mHomeFindRecommendShowName'"), R.id.home_find_live_recommend_show_name, "field 'mHomeFindRecommendShowName'");
    }

    /**
     * Unbinding resets all seven fields to null. Only the image field is used afterwards, by
     * bindItem, so a holder must stay bound for as long as it is reused.
     */
    @Override public void unbind(T target) {
        target.mHomeFindRecommendShowImage = null;
        target.mHomeFindRecommendShowTypeLogo = null;
        target.mHomeFindRecommendShowTypeContent = null;
        target.mHomeFindRecommendShowPraiseCount = null;
        target.mHomeFindRecommendShowPlayCount = null;
        target.mHomeFindRecommendShowDesc = null;
        target.mHomeFindRecommendShowName = null;
    }
}
