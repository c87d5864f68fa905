package app.leanback.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.D_2;
import androidx.leanback.widget.H_2;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.S_2;
import androidx.leanback.widget.a_2;


import app.tasks.RowHeader;

import com.dradelin.R;
import com.dradelin.response.CategoryRp;
import com.dradelin.response.HomeRp;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Reply items bound into their cards as the browse rows bind them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CardPresentersTest {
    private final Gson gson = new Gson();

    private static Context context() {
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                androidx.leanback.R.style.Theme_Leanback);
    }

    /** The category screen's row: header title from the row, one typed card per item. */
    @Test
    public void categoryRowShowsHeaderAndTypedCards() {
        Context context = context();
        H_2 rowPresenter = new H_2();
        rowPresenter.a = new TitlePresenter();
        rowPresenter.f = false;
        a_2 items = new a_2(new ContentCardPresenter());
        items.a(gson.fromJson("{\"id\":\"7\",\"name\":\"Jet Li\",\"slug\":\"jet-li\",\"type\":\"actor\"}",
                CategoryRp.Dradelin.Content.class));
        items.a(gson.fromJson("{\"id\":\"9\",\"name\":\"Thailand\",\"slug\":\"th\",\"type\":\"Country\"}",
                CategoryRp.Dradelin.Content.class));
        D_2 row = new D_2(new RowHeader(0, "Stars and countries", 5), items);

        FrameLayout parent = new FrameLayout(context);
        Presenter.ViewHolder holder = rowPresenter.onCreateViewHolder(parent);
        parent.addView(holder.view, new FrameLayout.LayoutParams(1920, 600));
        rowPresenter.onBindViewHolder(holder, row);
        parent.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 1920, 600);

        ListRowPresenter.ViewHolder rowHolder =
                (ListRowPresenter.ViewHolder) rowPresenter.getRowViewHolder(holder);
        TextView header = rowHolder.getHeaderViewHolder().view.findViewById(R.id.section_title);
        assertEquals("Stars and countries", header.getText().toString());

        ViewGroup grid = rowHolder.getGridView();
        assertEquals(2, grid.getChildCount());
        PosterViewHolder first = (PosterViewHolder) ((ItemBridgeAdapter.ViewHolder)
                rowHolder.getGridView().getChildViewHolder(grid.getChildAt(0))).getViewHolder();
        PosterViewHolder second = (PosterViewHolder) ((ItemBridgeAdapter.ViewHolder)
                rowHolder.getGridView().getChildViewHolder(grid.getChildAt(1))).getViewHolder();
        assertEquals("Jet Li", first.binding.title.getText().toString());
        assertEquals("STAR", first.binding.badge.getText().toString());
        assertEquals("Thailand", second.binding.title.getText().toString());
        assertEquals("COUNTRY", second.binding.badge.getText().toString());
    }

    /** The home slider card: title, release and runtime, stars, and the poster under the image base. */
    @Test
    public void sliderCardShowsDetailsAndLoadsPosterFromImageBase() {
        Context context = context();
        context.getSharedPreferences("com.ironsourece.ads", Context.MODE_PRIVATE).edit()
                .putString("img", "http://127.0.0.1:9/images/").commit();
        HomeRp.Dradelin.Content item = gson.fromJson("{\"id\":\"3\",\"title\":\"Rush\",\"release\":\"2021\","
                + "\"runtime\":\"98m\",\"rating\":\"8.9\",\"poster_url\":\"/posters/rush.jpg\"}",
                HomeRp.Dradelin.Content.class);
        ContentCardPresenter2 presenter = new ContentCardPresenter2();
        FrameLayout parent = new FrameLayout(context);
        S_2 holder = (S_2) presenter.onCreateViewHolder(parent);
        presenter.onBindViewHolder(holder, item);

        View card = holder.a;
        assertEquals("Rush", ((TextView) card.findViewById(R.id.card_title)).getText().toString());
        assertEquals("Release: 2021  |  98m", ((TextView) card.findViewById(R.id.card_type)).getText().toString());
        assertEquals("\u2b50\u2b50\u2b50\u2b50\u2b50   8.9",
                ((TextView) card.findViewById(R.id.card_rating)).getText().toString());
        ImageView image = card.findViewById(R.id.image);
        Object request = image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        assertTrue(String.valueOf(request),
                String.valueOf(request).contains("[model=http://127.0.0.1:9/images/posters/rush.jpg"));
    }
}
