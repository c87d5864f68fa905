/*
 * Shows the logged-in user's favorite movies in a six-column browse grid, or a login layout when
 * the user is not logged in. w creates the API helper, the row listeners and the grid adapter. x
 * inflates the layout, checks that each required child view is present and then chooses between
 * three paths: request page 1, refill the adapter from the kept movies list, or hide the list and
 * show the login layout. requestMovies sends the user's stored details and the current page to the
 * favorites endpoint and hands the reply to FavoritesPageCallback. The movies, page, loaded and
 * adapter fields carry this state between those calls.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.leanback.widget.VerticalGridPresenter;

import com.bumptech.glide.d_2;
import com.dradelin.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dradelin.activity.MainActivity;
import com.dradelin.response.MovieRp;
import com.dradelin.utility.ApiServerLoad;

import java.util.ArrayList;
import java.util.Iterator;

import app.browse.BaseBrowseFragment;
import app.binding.FragmentHomeBinding;
import app.leanback.presenter.MoviePresenter;
import app.textinput.FocusChangeListener;
import app.util.JsonUtils;
import app.viewbinding.LoadingBinding;

public class FavoriteMoviesFragment extends BaseBrowseFragment {
    public ApiServerLoad apiServer;
    public MainActivity activity;
    /**
     * Raw list of MovieRp.Dradelin items that outlives a single view; x copies it back into the
     * adapter instead of asking the server again when the page is past 1.
     */
    public ArrayList movies;
    public ArrayObjectAdapter adapter;
    /**
     * False while a fresh request is pending; x sets it true only after copying kept movies back
     * into the adapter.
     */
    public boolean loaded;
    /**
     * Starts at 1 and is sent as the "page" property; x sets it back to 1 whenever it starts a
     * full reload.
     */
    public int page = 1;
    public RelativeLayout loadingView;
    public LinearLayout favoritesButton;
    public LinearLayout favoritesRow;


    /**
     * A, C, D and u have the same body: each only sets X to true.
     */
    @Override
    public final void A() {
        X = true;
    }

    @Override
    public final void C() {
        X = true;
    }

    @Override
    public final void D() {
        X = true;
    }

    @Override
    public final void u() {
        X = true;
    }

    @Override
    public final void w(Bundle bundle) {
        // The base setup runs first, and this.g() is then read twice, once for the API helper and
        // once cast to MainActivity.
        super.w(bundle);
        apiServer = new ApiServerLoad(this.g());
        activity = (MainActivity) this.g();
        // Click and selection events each get their own MovieRowListener, and both listeners hold
        // this fragment.
        setOnItemViewClickedListener(new MovieRowListener(this));
        setOnItemViewSelectedListener(new MovieRowListener(this));
        VerticalGridPresenter gridPresenter = new VerticalGridPresenter();
        gridPresenter.setNumberOfColumns(6);
        S(gridPresenter);
        // The adapter is stored and handed to R in one step; x and the re-add path rely on it
        // being non-null, so w must run before x.
        R(adapter = new ArrayObjectAdapter(new MoviePresenter()));
    }

    @Override
    public final View x(LayoutInflater inflater, ViewGroup container,
                        Bundle bundle) {
        // The view returned by the base call is discarded; the favorites layout below takes its
        // place.
        super.x(inflater, container, bundle);
        View view = inflater.inflate(R.layout.fragment_favorites, container, false);
        RelativeLayout root = (RelativeLayout) view;
        // missingId is set to the next ID before each lookup, so when a lookup returns null it
        // still names that view. For example, if the first view is found and the second is not,
        // missingId is 2131427475 when the exception is built.
        int missingId = 2131427462;
        // Some views are only checked for presence and are not kept, such as this
        // BrowseFrameLayout and the TextViews at the next two checks.
        if ((BrowseFrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131427462) != null) {
            missingId = 2131427475;
            LinearLayout buttonLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131427475);
            if (buttonLayout != null) {
                missingId = 2131427476;
                ImageView buttonIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131427476);
                if (buttonIcon != null) {
                    missingId = 2131427477;
                    TextView buttonText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131427477);
                    if (buttonText != null) {
                        missingId = 2131427658;
                        if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131427658) != null) {
                            missingId = 2131427659;
                            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131427659) != null) {
                                missingId = 2131427798;
                                if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131427798) != null) {
                                    missingId = 2131427857;
                                    LinearLayout rowLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131427857);
                                    if (rowLayout != null) {
                                        missingId = 2131427910;
                                        View loadingInclude = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131427910);
                                        if (loadingInclude != null) {
                                            LoadingBinding loadingBinding = LoadingBinding.bind(loadingInclude);
                                            missingId = 2131428015;
                                            LinearLayout loginLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131428015);
                                            if (loginLayout != null) {
                                                missingId = 2131428017;
                                                if ((ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131428017) != null) {
                                                    missingId = 2131428019;
                                                    if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131428019) != null) {
                                                        missingId = 2131428304;
                                                        TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131428304);
                                                        if (titleText != null) {
                                                            FragmentHomeBinding binding = new FragmentHomeBinding(root,
                                                                    buttonLayout, buttonIcon, buttonText, rowLayout,
                                                                    loadingBinding, loginLayout, titleText);
                                                            // The title is set in code rather than taken from
                                                            // the layout.
                                                            titleText.setText("Favorites");
                                                            loadingView = loadingBinding.root;
                                                            favoritesRow = rowLayout;
                                                            favoritesButton = buttonLayout;
                                                            // The focus listener receives the whole binding
                                                            // together with mode 2.
                                                            buttonLayout.setOnFocusChangeListener(
                                                                    new FocusChangeListener(binding, 2));
                                                            favoritesButton.setOnClickListener(
                                                                    new ViewClickListener(this, 0));
                                                            // When logged in, the login layout is hidden (8 is
                                                            // View.GONE) and one of three load paths runs.
                                                            if (apiServer.getLoginStatus()) {
                                                                loginLayout.setVisibility(8);
                                                                // The preference defaults to true, so a missing
                                                                // "favorite_status" key also leads to the full
                                                                // reload in the else branch.
                                                                if (!apiServer.prefs.getBoolean("favorite_status", true)) {
                                                                    // On page 1 the kept list is discarded and page 1 is
                                                                    // requested again.
                                                                    if (this.page == 1) {
                                                                        movies = new ArrayList();
                                                                        loaded = false;
                                                                        requestMovies();
                                                                    } else if (this.movies != null && this.movies.size() > 0) {
                                                                        // The kept adapter may still hold them.
                                                                        adapter.clear();
                                                                        // Each element is cast to MovieRp.Dradelin, so any
                                                                        // other element type in movies would throw
                                                                        // ClassCastException here.
                                                                        for (Iterator it = this.movies.iterator(); it.hasNext(); ) {
                                                                            Object dradelin = it.next();
                                                                            adapter.add((Object) ((MovieRp.Dradelin) dradelin));
                                                                        }
                                                                        // No request is made on this path, so the list
                                                                        // counts as loaded straight away and the button is
                                                                        // shown.
                                                                        loaded = true;
                                                                        if (favoritesButton != null) {
                                                                            favoritesButton.setVisibility(View.VISIBLE);
                                                                        }
                                                                    } else {
                                                                        // The page is past 1 but nothing is kept, so the
                                                                        // page resets to 1 and the full load starts over.
                                                                        this.page = 1;
                                                                        movies = new ArrayList();
                                                                        loaded = false;
                                                                        requestMovies();
                                                                    }
                                                                } else {
                                                                    this.page = 1;
                                                                    movies = new ArrayList();
                                                                    loaded = false;
                                                                    requestMovies();
                                                                }
                                                            } else {
                                                                // When not logged in, the loader, the button and the
                                                                // row are all hidden, and the login layout gets
                                                                // focus and becomes visible.
                                                                loadingView.setVisibility(8);
                                                                if (favoritesButton != null) {
                                                                    favoritesButton.setVisibility(View.GONE);
                                                                }
                                                                if (favoritesRow != null) {
                                                                    favoritesRow.setVisibility(View.GONE);
                                                                }
                                                                loginLayout.requestLayout();
                                                                loginLayout.requestFocus();
                                                                loginLayout.setVisibility(View.VISIBLE);
                                                            }
                                                            // This mode 1 listener is attached after both
                                                            // branches, so it is set whether or not the user is
                                                            // logged in.
                                                            ViewClickListener clickListener = new ViewClickListener(this, 1);
                                                            ((LinearLayout) binding.layFavoritesButton).setOnClickListener(clickListener);

                                                            return (RelativeLayout) binding.root;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of missingId goes into the
        // exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void requestMovies() {
        // Without a host from g() nothing happens, and the loading view is not shown.
        if (this.g() != null) {
            // The loading view is shown before the request is sent; this method never hides it
            // again.
            setLoading(true);
            String apiKeyStr = apiServer.getApiKey();
            String userNameStr = apiServer.getUsername();
            String nameStr = apiServer.getName();
            String passwordStr = apiServer.getPassword();
            String nativeKey = apiServer.getNativeAppKey();
            String nativeCode = apiServer.getNativeAppCode();
            // The parameters start from parsing the API key string. Each addProperty then replaces
            // any key of the same name, so these values win over parsed ones.
            JsonObject params = JsonUtils.parseJson(apiKeyStr, new Gson());
            params.addProperty("username", userNameStr);
            params.addProperty("name", nameStr);
            params.addProperty("password", passwordStr);
            params.addProperty("key", nativeKey);
            params.addProperty("code", nativeCode);
            params.addProperty("apikey", apiKeyStr);
            // Only this value and user_id change between pages; every other property comes from
            // the stored account details.
            params.addProperty("page", Integer.valueOf(this.page));
            params.addProperty("user_id", apiServer.getId());
            // The JSON text is passed through d_2.E, and that result is sent as the request body
            // with the plain API key as the second argument.
            String encryptedBody = d_2.E(params.toString());
            // The call is queued rather than run here; FavoritesPageCallback holds this fragment
            // and deals with the reply later.
            JsonUtils
                    .createService(apiServer, nativeKey, nativeCode)
                    .getFavorite(encryptedBody, apiKeyStr)
                    .enqueue(new FavoritesPageCallback(this));
        }
    }

    /**
     * Does nothing until x has set loadingView, so calls made before the view exists are ignored.
     */
    public final void setLoading(boolean loading) {
        if (loadingView != null) {
            if (loading) {
                loadingView.setVisibility(View.VISIBLE);
            } else
                loadingView.setVisibility(View.GONE);
        }
    }
}
