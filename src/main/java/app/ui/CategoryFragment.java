/*
 * Shows category groups as leanback rows. w builds the row adapter, card presenter, server helper
 * and listeners, then either requests the groups through loadCategories or redraws a kept
 * non-empty categoryList through showCategories. x inflates the layout and finds the grid and
 * loading views; H aligns that grid and R hands it back. loadCategories shows the loading view,
 * builds a JSON body from stored credentials and enqueues getCategory, while showCategories turns
 * each group into a ListRow of content cards and hides the loading view.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.leanback.app.d_2;
import androidx.leanback.widget.VerticalGridView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dradelin.R;
import com.dradelin.response.CategoryRp;
import com.dradelin.utility.ApiServerLoad;

import app.leanback.presenter.ContentCardPresenter;
import app.leanback.presenter.TitlePresenter;
import app.tasks.RowHeader;
import app.ui.multi.MultiTypeCallback;
import app.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends d_2 {

    /**
     * Set in x from the binding made on the loadingView child; setLoading does nothing while it is
     * null.
     */
    public RelativeLayout loadingView;
    /**
     * Set in x; H styles it and R returns it, so both see null if x has not run.
     */
    public VerticalGridView gridView;
    public ContentCardPresenter presenter;
    /**
     * A non-empty list is redrawn by w through showCategories without a request; the other
     * branches of w replace it with an empty list before loading.
     */
    public ArrayList categoryList;
    /**
     * Created in w from g(); supplies the credentials, preferences and getAdult() setting used by
     * loadCategories and showCategories.
     */
    public ApiServerLoad apiServer;


    @Override
    public void H(View view, Bundle savedInstanceState) {
        super.H(view, savedInstanceState);

        if (gridView != null) {
            gridView.setWindowAlignment(2);

            gridView.setWindowAlignmentOffsetPercent(9f);


            gridView.setItemAlignmentOffsetPercent(0f);


            gridView.setPadding(gridView.getPaddingLeft(), 0, gridView.getPaddingRight(), gridView.getPaddingBottom());

        }
    }

    @Override
    public VerticalGridView R(View view) {
        // Returns the grid stored in x instead of looking one up in the given view.
        return gridView;
    }

    public void setLoading(boolean isLoading) {
        if (loadingView != null)
            if (isLoading) {
                loadingView.setVisibility(View.VISIBLE);
            } else {
                loadingView.setVisibility(View.GONE);
            }
    }


    public void loadCategories(){

        // Without g() no request is made and the loading view keeps its state.
        if (g()== null) return;
        setLoading(true);
        // The same key seeds the JSON body through JsonUtils.toJsonObject and fills apikey; the
        // native app key and code go both into the body and to createService.
        String key = apiServer.getApiKey();
        String username = apiServer.getUsername();
        String name = apiServer.getName();
        String password = apiServer.getPassword();
        String nativeAppKey = apiServer.getNativeAppKey();
        String nativeAppCode = apiServer.getNativeAppCode();

        Gson gson = new Gson();
        JsonObject jsonObject = JsonUtils.toJsonObject(key, gson);
        jsonObject.addProperty("username",username);
        jsonObject.addProperty("name",name);
        jsonObject.addProperty("password",password);
        jsonObject.addProperty("key",nativeAppKey);
        jsonObject.addProperty("code",nativeAppCode);
        jsonObject.addProperty("apikey",key);


        // Only the string returned by com.bumptech.glide.d_2.E is sent, with the key as a second
        // argument.
        String strEnc = com.bumptech.glide.d_2.E(jsonObject.toString());


        // The call is enqueued, so this method returns before any result and the loading view
        // stays shown until a selection in CategoryClickListener or showCategories hides it.
        JsonUtils.createService(
                apiServer,
                nativeAppKey,nativeAppCode).getCategory(strEnc,key)
                .enqueue(new MultiTypeCallback(this,15));

    }

    /**
     * Each group becomes one ListRow row whose RowHeader uses the group index as its id. A null or
     * empty result adds no rows but still hides the loading view.
     */
    public void showCategories(List result) {
        // Returns without hiding the loading view when g() is null.
        if (g() == null) return;
        setLoading(false);
        if (result != null && result.size() > 0) {
            try {
                for (int i = 0; i < result.size(); i++) {
                    androidx.leanback.widget.ArrayObjectAdapter movieRowAdapter = new androidx.leanback.widget.ArrayObjectAdapter(presenter);

                    // Groups without a type default to genre. The type picks the header title:
                    // genre gives GENRE, star or actor gives CAST & STARS, and an unknown type
                    // such as director is upper-cased to DIRECTOR.
                    String type = "genre";
                    if (((CategoryRp.Dradelin) result.get(i)).getType() != null)
                        type = ((CategoryRp.Dradelin) result.get(i)).getType();
                    String cat = "";
                    if (type.equalsIgnoreCase("genre")) {
                        cat = "GENRE";
                    } else if (type.equalsIgnoreCase("country")) {
                        cat = "COUNTRY";
                    } else if (type.equalsIgnoreCase("star") || type.equalsIgnoreCase("actor")) {
                        cat = "CAST & STARS";
                    } else cat = type.toUpperCase();

                    RowHeader header = new RowHeader(i, cat, 5);

                    if (((CategoryRp.Dradelin) result.get(i)).getContent() != null) {
                        for (int i1 = 0; i1 < ((CategoryRp.Dradelin) result.get(i)).getContent().size(); i1++) {
                            CategoryRp.Dradelin.Content movie = ((CategoryRp.Dradelin) result.get(i)).getContent().get(i1);
                            // Each item takes its group's type, which CategoryClickListener
                            // requires before it opens ItemActivity.
                            movie.setType(type);
                            if (!apiServer.getAdult()) {
                                // When getAdult() is false, the entry with id "104" is skipped.
                                if (!"104".equals(movie.getId())) {
                                    movieRowAdapter.add(movie);
                                }
                            } else movieRowAdapter.add(movie);
                        }
                    }

                    // A group whose content is null still becomes a row, with an empty adapter.
                    androidx.leanback.widget.ListRow listRow = new androidx.leanback.widget.ListRow(header, movieRowAdapter);

                    // rowAdapter is not cleared first, so each call appends its rows after those
                    // already present.
                    rowAdapter.add(listRow);
                }
                S(rowAdapter);
            } catch (Exception ignored) {
                setLoading(false);

            }


        }

    }

    public androidx.leanback.widget.ArrayObjectAdapter rowAdapter;

    @Override
    public void w(Bundle savedInstanceState) {

        super.w(savedInstanceState);

        // Row headers are drawn by TitlePresenter and rows have no shadow; the cards inside each
        // row use ContentCardPresenter.
        androidx.leanback.widget.ListRowPresenter selector = new androidx.leanback.widget.ListRowPresenter();

        selector.setHeaderPresenter(new TitlePresenter());
        selector.setShadowEnabled(false);
        rowAdapter = new androidx.leanback.widget.ArrayObjectAdapter(selector);

        presenter = new ContentCardPresenter();

        apiServer = new ApiServerLoad(g());

        setOnItemViewClickedListener(new CategoryClickListener(this));

        setOnItemViewSelectedListener(new CategoryClickListener(this));

        // A true or absent category preference always leads to a fresh load; otherwise a kept
        // non-empty categoryList is shown without a request, and a null or empty one also leads to
        // a fresh load.
        if (apiServer.prefs.getBoolean("category",true)){
            categoryList = new ArrayList();

            loadCategories();

        } else if (categoryList!=null&&categoryList.size()>0){

            showCategories(categoryList);

            // showCategories hides the loading view unless g() is null; this call hides it in that
            // case too.
            setLoading(false);

        } else {

            categoryList = new ArrayList<>();
            loadCategories();
        }




    }

    @Override
    public View x(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_category, container, false);
        // missingId names the view being looked up, so the exception below reports whichever of
        // gridDock or loadingView was absent.
        int missingId = R.id.gridDock;
        VerticalGridView gridView = (VerticalGridView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.gridDock);
        if (gridView != null) {
            missingId = R.id.loadingView;
            View loadingRoot = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.loadingView);
            if (loadingRoot != null) {
                MultiTypeCallback binding = MultiTypeCallback.bind(loadingRoot);
                RelativeLayout relative_root = (RelativeLayout) root;
                loadingView = (RelativeLayout) binding.target;
                this.gridView = gridView;

                root.requestFocus();
                // The view from the superclass call is not used; the layout's root is returned and
                // must be a RelativeLayout, or the cast above throws.
                super.x(inflater, container, savedInstanceState);
                return relative_root;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }


}
