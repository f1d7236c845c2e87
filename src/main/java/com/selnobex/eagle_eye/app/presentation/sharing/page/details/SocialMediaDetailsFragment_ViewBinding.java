/*
 * Connects SocialMediaDetailsFragment to its inflated layout. The constructor looks up each
 * required view by id under the source view, casts it to the field's type and stores it on the
 * fragment. It then resolves the red and blue colours and the page margin from the source's
 * resources. unbind reverses the view part, and this object holds the fragment only between those
 * two calls.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.page.details;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.presentation.common.android.widget.PageIndicatorWidget;

public class SocialMediaDetailsFragment_ViewBinding implements Unbinder {
    private SocialMediaDetailsFragment target;

    /**
     * Each lookup fails, naming the field in its message, when the id is missing or the view has
     * another type, so a layout lacking any of these fourteen views cannot be bound.
     */
    public SocialMediaDetailsFragment_ViewBinding(SocialMediaDetailsFragment target, View source) {
        this.target = target;

        target.imageViewPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.social_media_details_image_pager,
                "field 'imageViewPager'", ViewPager.class);
        target.pageIndicator = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.social_media_details_image_pager_indicator,
                "field 'pageIndicator'", PageIndicatorWidget.class);
        target.errorContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.social_media_details_error_container,
                "field 'errorContainer'", ViewGroup.class);
        target.errorIconView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.social_media_details_error_icon,
                "field 'errorIconView'", ImageView.class);
        target.errorTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.social_media_details_error,
                "field 'errorTextView'", TextView.class);
        target.titleContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.social_media_details_title_container,
                "field 'titleContainer'", ViewGroup.class);
        target.titleLabelView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.social_media_details_title_label,
                "field 'titleLabelView'", TextView.class);
        target.titleTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.social_media_details_title_text,
                "field 'titleTextView'", EditText.class);
        target.descriptionContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.social_media_details_description_container,
                "field 'descriptionContainer'", ViewGroup.class);
        target.descriptionLabelView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.social_media_details_description_label,
                "field 'descriptionLabelView'", TextView.class);
        target.descriptionTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.social_media_details_description_text,
                "field 'descriptionTextView'", EditText.class);
        target.galleriesContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.social_media_details_galleries_container,
                "field 'galleriesContainer'", ViewGroup.class);
        target.galleriesLabelView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.social_media_details_galleries_label,
                "field 'galleriesLabelView'", TextView.class);
        target.galleriesRecycler = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.social_media_details_galleries_recycler,
                "field 'galleriesRecycler'", RecyclerView.class);

        // Values come from the source view's context. The colours go through ContextCompat, and
        // getDimensionPixelSize rounds the margin to whole pixels.
        Context context = source.getContext();
        Resources r = context.getResources();

        target.colorRed = android.support.v4.content.ContextCompat.getColor(context, R.color.red);
        target.colorBlue = android.support.v4.content.ContextCompat.getColor(context, R.color.blue);
        target.pageMargin = r.getDimensionPixelSize(R.dimen.indent_xlittle);
    }

    @Override
    public void unbind() {
        SocialMediaDetailsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageViewPager = null;
        target.pageIndicator = null;
        target.errorContainer = null;
        target.errorIconView = null;
        target.errorTextView = null;
        target.titleContainer = null;
        target.titleLabelView = null;
        target.titleTextView = null;
        target.descriptionContainer = null;
        target.descriptionLabelView = null;
        target.descriptionTextView = null;
        target.galleriesContainer = null;
        target.galleriesLabelView = null;
        target.galleriesRecycler = null;
    }
}
