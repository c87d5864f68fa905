/*
 * Binds JSON-decoded reply items through each leanback presenter under Robolectric, then checks
 * the text on the card views and the image address that the loader was asked for. Before each
 * test, a shared preference supplies the image base that the cards put in front of their relative
 * poster paths. BASE repeats that same value inside the request tag's string form, so the two must
 * change together. Most tests read the Glide view tag. The live match test instead runs a small
 * HTTP server and waits for Picasso to request the path.
 */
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

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.Presenter;


import app.tasks.RowHeader;

import app.model.ItemData;

import com.dradelin.R;
import com.dradelin.response.CategoryRp;
import com.dradelin.response.HomeRp;
import com.dradelin.response.LiveMatchesRp;
import com.dradelin.response.MovieRp;
import com.dradelin.response.Recent;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Reply items bound into their cards as the browse rows bind them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CardPresentersTest {
    /**
     * Shared decoder for the literal JSON each test builds its items from, so the field names in
     * those strings must match the reply classes' serialized names.
     */
    private final Gson gson = new Gson();

    private static Context context() {
        // Wraps the application context in the Leanback theme so every presenter inflates its
        // layouts with the leanback theme attributes available.
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                androidx.leanback.R.style.Theme_Leanback);
    }

    /** The image base the cards put the reply's image paths under. */
    @Before
    public void setImageBase() {
        // commit writes synchronously, so the base is in place before any presenter in the test
        // reads it; the live match test overwrites the same key with its own server's port.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.ironsourece.ads", Context.MODE_PRIVATE)
                .edit().putString("img", "http://127.0.0.1:9/images/").commit();
    }

    /** The URL of the image request Glide holds for the view. */
    private static String requested(ImageView image) {
        // The tag's string form embeds the request model, which is why BASE starts with the model
        // prefix; String.valueOf gives the text null when no request was made, so the contains
        // check then fails with that message instead of throwing.
        return String.valueOf(image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
    }

    /**
     * Must equal the base stored in setImageBase. Each test appends the poster path with its
     * leading slash dropped, so /posters/rush.jpg under this base is expected as BASE plus
     * posters/rush.jpg, with exactly one slash between.
     */
    private static final String BASE = "[model=http://127.0.0.1:9/images/";

    /** The category screen's row: header title from the row, one typed card per item. */
    @Test
    public void categoryRowShowsHeaderAndTypedCards() {
        Context context = context();
        // A real ListRowPresenter with TitlePresenter as header presenter, so binding takes the
        // same row path as the browse screens.
        ListRowPresenter rowPresenter = new ListRowPresenter();
        rowPresenter.setHeaderPresenter(new TitlePresenter());
        rowPresenter.setShadowEnabled(false);
        ArrayObjectAdapter items = new ArrayObjectAdapter(new ContentCardPresenter());
        items.add(gson.fromJson("{\"id\":\"7\",\"name\":\"Jet Li\",\"slug\":\"jet-li\",\"type\":\"actor\"}",
                CategoryRp.Dradelin.Content.class));
        items.add(gson.fromJson("{\"id\":\"9\",\"name\":\"Thailand\",\"slug\":\"th\",\"type\":\"Country\"}",
                CategoryRp.Dradelin.Content.class));
        // Only the RowHeader's title text is checked below, against the header's section_title
        // view.
        ListRow row = new ListRow(new RowHeader(0, "Stars and countries", 5), items);

        FrameLayout parent = new FrameLayout(context);
        Presenter.ViewHolder holder = rowPresenter.onCreateViewHolder(parent);
        // Fixed layout params, then measuring and laying out at 1920 by 600, make the row's grid
        // create its child views; without a layout pass the grid would have no children to
        // inspect.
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
        // Both items fit in the 1920-wide row, so both cards exist as grid children.
        assertEquals(2, grid.getChildCount());
        // Each grid child's holder is an ItemBridgeAdapter holder wrapping the presenter's own
        // holder, which is unwrapped to reach the PosterViewHolder binding.
        PosterViewHolder first = (PosterViewHolder) ((ItemBridgeAdapter.ViewHolder)
                rowHolder.getGridView().getChildViewHolder(grid.getChildAt(0))).getViewHolder();
        PosterViewHolder second = (PosterViewHolder) ((ItemBridgeAdapter.ViewHolder)
                rowHolder.getGridView().getChildViewHolder(grid.getChildAt(1))).getViewHolder();
        assertEquals("Jet Li", first.binding.title.getText().toString());
        // The badge is derived from the item's type: actor shows as STAR while Country shows as
        // COUNTRY, so the type is mapped and not only upper-cased.
        assertEquals("STAR", first.binding.badge.getText().toString());
        assertEquals("Thailand", second.binding.title.getText().toString());
        assertEquals("COUNTRY", second.binding.badge.getText().toString());
    }

    /** The home slider card: title, release and runtime, stars, and the poster under the image base. */
    @Test
    public void sliderCardShowsDetailsAndLoadsPosterFromImageBase() {
        Context context = context();
        // The poster path starts with a slash and the base ends with one, yet the assertion
        // expects a single slash between them.
        HomeRp.Dradelin.Content item = gson.fromJson("{\"id\":\"3\",\"title\":\"Rush\",\"release\":\"2021\","
                + "\"runtime\":\"98m\",\"rating\":\"8.9\",\"poster_url\":\"/posters/rush.jpg\"}",
                HomeRp.Dradelin.Content.class);
        SliderCardPresenter presenter = new SliderCardPresenter();
        FrameLayout parent = new FrameLayout(context);
        Presenter.ViewHolder holder = presenter.onCreateViewHolder(parent);
        presenter.onBindViewHolder(holder, item);

        View card = holder.view;
        assertEquals("Rush", ((TextView) card.findViewById(R.id.card_title)).getText().toString());
        // The release gets a Release: prefix and is joined to the runtime by two spaces, a bar and
        // two spaces.
        assertEquals("Release: 2021  |  98m", ((TextView) card.findViewById(R.id.card_type)).getText().toString());
        // The rating line is a fixed run of five repeated characters, three spaces, then the
        // rating text exactly as given.
        assertEquals("\u2b50\u2b50\u2b50\u2b50\u2b50   8.9",
                ((TextView) card.findViewById(R.id.card_rating)).getText().toString());
        ImageView image = card.findViewById(R.id.image);
        // The requested tag doubles as the failure message, so a mismatch shows what was actually
        // asked for.
        assertTrue(requested(image), requested(image).contains(BASE + "posters/rush.jpg"));
    }

    /** Movie grid card: title, release, and the thumbnail (preferred to the poster) under the base. */
    @Test
    public void movieCardShowsTitleAndLoadsThumbnail() {
        MoviePresenter presenter = new MoviePresenter();
        Presenter.ViewHolder holder = presenter.onCreateViewHolder(new FrameLayout(context()));
        // Both a thumbnail and a poster are given; the check on t/heat.jpg shows that this card
        // takes the thumbnail.
        presenter.onBindViewHolder(holder, gson.fromJson("{\"id\":\"5\",\"title\":\"Heat\","
                + "\"release\":\"1995\",\"poster_url\":\"/p/heat.jpg\",\"thumbnail_url\":\"/t/heat.jpg\"}",
                MovieRp.Dradelin.class));
        // MoviePresenter's holder is itself the HeaderViewHolder, so it is cast directly with no
        // bridge unwrapping.
        views.CardItemBinding binding = ((HeaderViewHolder) holder).binding;
        assertEquals("Heat", binding.titleView.getText().toString());
        assertEquals("1995", binding.releaseView.getText().toString());
        assertTrue(requested(binding.posterView), requested(binding.posterView).contains(BASE + "t/heat.jpg"));
    }

    /** Home channel/banner card: title, and the poster under the base. */
    @Test
    public void bannerCardShowsTitleAndLoadsPoster() {
        HomeCardPresenter presenter = new HomeCardPresenter();
        Presenter.ViewHolder holder = presenter.onCreateViewHolder(new FrameLayout(context()));
        // Both paths are given here too, but the poster path is expected, so this card prefers the
        // poster, the opposite of the movie card.
        presenter.onBindViewHolder(holder, gson.fromJson("{\"id\":\"2\",\"title\":\"News 24\","
                + "\"type\":\"channel\",\"poster_url\":\"/c/news.png\",\"thumbnail_url\":\"/t/news.png\"}",
                HomeRp.Dradelin.Content.class));
        bindings.CardBinding binding = ((BannerViewHolder) holder).binding;
        assertEquals("News 24", binding.title.getText().toString());
        assertTrue(requested(binding.poster), requested(binding.poster).contains(BASE + "c/news.png"));
    }

    /** Ranked card: the rank without "#", title, and the poster under the base. */
    @Test
    public void rankCardShowsRankAndLoadsPoster() {
        RankPresenter presenter = new RankPresenter();
        Presenter.ViewHolder holder = presenter.onCreateViewHolder(new FrameLayout(context()));
        // The rank arrives padded and with a hash: " #12 " must show as just 12.
        presenter.onBindViewHolder(holder, gson.fromJson("{\"id\":\"8\",\"title\":\"Dune\",\"type\":\"movie\","
                + "\"rank\":\" #12 \",\"poster_url\":\"/p/dune.jpg\"}", HomeRp.Dradelin.Content.class));
        app.databinding.ActionCardBinding binding = ((LinearViewHolder) holder).binding;
        assertEquals("12", binding.rankView.getText().toString());
        assertEquals("Dune", binding.titleView.getText().toString());
        assertTrue(requested(binding.posterView), requested(binding.posterView).contains(BASE + "p/dune.jpg"));
    }

    /** Recent card: title, the player's icon, and the poster under the base. */
    @Test
    public void recentCardShowsTitleAndLoadsPoster() {
        RecentPresenter presenter = new RecentPresenter();
        Presenter.ViewHolder holder = presenter.onCreateViewHolder(new FrameLayout(context()));
        // Recent keys on vd_id rather than id; player is supplied, but only the title and poster
        // are asserted.
        Recent recent = gson.fromJson("{\"vd_id\":\"44\",\"title\":\"Heat\",\"type\":\"movie\",\"player\":\"1\","
                + "\"poster_url\":\"/p/heat.jpg\"}", Recent.class);
        presenter.onBindViewHolder(holder, recent);
        app.databinding.CardBinding binding = ((PosterCardViewHolder) holder).binding;
        assertEquals("Heat", binding.titleView.getText().toString());
        assertTrue(requested(binding.posterView), requested(binding.posterView).contains(BASE + "p/heat.jpg"));
    }

    /** Live match card: title, and the poster fetched from under the base (Picasso). */
    @Test
    public void liveMatchCardShowsTitleAndFetchesPoster() throws Exception {
        BlockingQueue<String> paths = new LinkedBlockingQueue<>();
        // Port 0 lets the system pick a free port, which is read back below to build the image
        // base; each request path is queued so the test can wait for the background fetch.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            // Any answer ends the request; 404 with length -1 sends no body, because only the
            // requested path matters here.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        try {
            Context context = context();
            // Replaces the base from setImageBase with this server's address before the presenter
            // binds.
            context.getSharedPreferences("com.ironsourece.ads", Context.MODE_PRIVATE).edit()
                    .putString("img", "http://127.0.0.1:" + server.getAddress().getPort() + "/images/").commit();
            try {
                // Picasso allows one singleton per process, so in a later test in the same JVM
                // this throws IllegalStateException and the instance already set is used.
                Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication()).build());
            } catch (IllegalStateException alreadySet) {
                // one Picasso per process
            }
            LiveMatchPresenter presenter = new LiveMatchPresenter();
            Presenter.ViewHolder holder = presenter.onCreateViewHolder(new FrameLayout(context));
            // This poster path has no leading slash: appended to the base it gives the request
            // path /images/m/final.jpg awaited below.
            presenter.onBindViewHolder(holder, gson.fromJson("{\"id\":\"4\",\"title\":\"Final\","
                    + "\"poster_url\":\"m/final.jpg\"}", LiveMatchesRp.Dradelin.class));
            assertEquals("Final", ((DetailViewHolder) holder).binding.title.getText().toString());
            // poll waits up to 20 seconds for the fetch and returns null on timeout, which fails
            // the equality.
            assertEquals("/images/m/final.jpg", paths.poll(20, TimeUnit.SECONDS));
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    /** Home row header: the row's title, and the row button hidden for rows of kind "A". */
    @Test
    public void rowHeaderShowsTitleAndButtonByKind() {
        // ActionRowPresenter takes an activity, so a fully set-up FragmentActivity is built
        // instead of the plain themed context.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(androidx.leanback.R.style.Theme_Leanback);
        ActionRowPresenter presenter = new ActionRowPresenter(activity, 0);
        Presenter.ViewHolder holder = presenter.onCreateViewHolder(new FrameLayout(activity));
        // The ItemData's first argument is the row kind checked by the presenter; kind A must hide
        // the share button.
        presenter.onBindViewHolder(holder, new ListRow(new ItemData("A", "movie", "Trending", "0"), new ArrayObjectAdapter(new MoviePresenter())));
        assertEquals("Trending", ((TextView) holder.view.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, holder.view.findViewById(R.id.btn_share).getVisibility());

        // Rebinding the same holder with another kind checks that the button is made visible again
        // and not left hidden from the previous bind.
        presenter.onBindViewHolder(holder, new ListRow(new ItemData("12", "movie", "Action", "1"), new ArrayObjectAdapter(new MoviePresenter())));
        assertEquals("Action", ((TextView) holder.view.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, holder.view.findViewById(R.id.btn_share).getVisibility());
    }
}
