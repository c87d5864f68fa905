/*
 * Reacts to leanback row events for items of type HomeRp.Dradelin.Content, ignoring those typed
 * "banner" or "middle_slider". A click opens a details activity chosen by the content type and
 * passes the id, title, poster URL and thumbnail URL as extras. A selection loads the item's
 * thumbnail, or its poster when no thumbnail is set, into the HomeFragment binding's image view
 * with Glide. Both paths read the same HomeFragment on every event and do nothing while its g() or
 * binding is null.
 */
package app.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.dradelin.activity.ChannelDetailsActivity;
import com.dradelin.activity.MovieDetailsActivity;
import com.dradelin.activity.SeriesDetailsActivity;
import com.dradelin.response.HomeRp;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.util.Preconditions;

public final class ContentItemListener implements androidx.leanback.widget.OnItemViewClickedListener, androidx.leanback.widget.OnItemViewSelectedListener {
    public final HomeFragment fragment;

    public ContentItemListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override  // androidx.leanback.widget.OnItemViewClickedListener
    public final void onItemClicked(androidx.leanback.widget.Presenter.ViewHolder itemViewHolder, Object obj, androidx.leanback.widget.RowPresenter.ViewHolder rowViewHolder, androidx.leanback.widget.Row obj1) {
        androidx.leanback.widget.ListRow row = (androidx.leanback.widget.ListRow)obj1;
        HomeFragment fragment = this.fragment;
        // The instanceof test comes first, so the casts that follow never see other item types. A
        // null g() also skips the click, because the Intent needs it as context.
        if(obj instanceof HomeRp.Dradelin.Content && !"banner".equals(((HomeRp.Dradelin.Content)obj).getType()) && !"middle_slider".equals(((HomeRp.Dradelin.Content)obj).getType()) && fragment.g() != null) {
            Intent intent;
            String type = ((HomeRp.Dradelin.Content)obj).getType();
            // The type decides the screen: "tv" opens ChannelDetailsActivity, "tvseries" opens
            // SeriesDetailsActivity, and any other string falls through to MovieDetailsActivity.
            switch(type) {
                case "tv": {
                    intent = new Intent(fragment.g(), ChannelDetailsActivity.class);
                    break;
                }
                case "tvseries": {
                    intent = new Intent(fragment.g(), SeriesDetailsActivity.class);
                    break;
                }
                default: {
                    intent = new Intent(fragment.g(), MovieDetailsActivity.class);
                }
            }
            intent.putExtra("id", ((HomeRp.Dradelin.Content)obj).getId());
            // The title is stored under the key "name", not "title".
            intent.putExtra("name", ((HomeRp.Dradelin.Content)obj).getTitle());
            intent.putExtra("poster_url", ((HomeRp.Dradelin.Content)obj).getPoster_url());
            intent.putExtra("thumbnail_url", ((HomeRp.Dradelin.Content)obj).getThumbnail_url());
            fragment.g().startActivity(intent);
        }
    }

    @Override  // androidx.leanback.widget.OnItemViewSelectedListener
    public final void onItemSelected(androidx.leanback.widget.Presenter.ViewHolder itemViewHolder, Object obj, androidx.leanback.widget.RowPresenter.ViewHolder rowViewHolder, androidx.leanback.widget.Row obj1) {
        androidx.leanback.widget.ListRow row = (androidx.leanback.widget.ListRow)obj1;
        HomeFragment fragment = this.fragment;
        if(obj instanceof HomeRp.Dradelin.Content && !"banner".equals(((HomeRp.Dradelin.Content)obj).getType()) && !"middle_slider".equals(((HomeRp.Dradelin.Content)obj).getType()) && fragment.binding != null) {
            String thumbnail_url = ((HomeRp.Dradelin.Content)obj).getThumbnail_url();
            // Example: a thumbnail of "" and a poster of "p.jpg" loads p.jpg. If both are null or
            // empty, no load starts and the image view keeps its previous picture.
            if(thumbnail_url == null || thumbnail_url.isEmpty()) {
                thumbnail_url = ((HomeRp.Dradelin.Content)obj).getPoster_url();
            }
            if(fragment.g() != null && thumbnail_url != null && !thumbnail_url.isEmpty()) {
                FragmentActivity activity = fragment.g();
                // The g() check just above already rules out null, so this precondition does not
                // throw here.
                Preconditions.checkNotNull(activity, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                RequestManager requestManager = Glide.get(activity).getRequestManagerRetriever().get(activity);
                RequestBuilder<Drawable> requestBuilder = requestManager.as(Drawable.class).load(thumbnail_url).dontAnimate().fitCenter();
                DrawableTransitionOptions transitionOptions = DrawableTransitionOptions.withCrossFade();
                RequestBuilder<Drawable> requestOptions = requestBuilder.transition(transitionOptions);
                // Glide's into() on an ImageView cancels any earlier request for the same view, so
                // moving focus quickly ends with only the last selected item's image.
                requestOptions.transform(new CenterCrop()).into(fragment.binding.imageView);
            }
        }
    }
}
