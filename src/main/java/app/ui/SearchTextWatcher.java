/*
 * Sends a search request each time the watched text ends up non-blank, and resets the result rows
 * when it becomes blank. The request body is a JSON object built from Api with the account values
 * from the fragment's ApiServerLoad plus the query under several field names. That JSON is passed
 * through d_2.E before sending, and the reply goes to a MultiTypeCallback with code 19.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ListRowPresenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dradelin.response.Api;
import com.dradelin.utility.ApiServerLoad;

import app.net.ApiClientFactory;
import app.net.ApiService;
import app.ui.multi.MultiTypeCallback;

public final class SearchTextWatcher implements TextWatcher {
    public final SearchFragment owner;

    public SearchTextWatcher(SearchFragment fragment) {
        this.owner = fragment;
    }

    /**
     * Runs after every edit, so typing a word sends one request per change that leaves non-blank
     * text.
     */
    public final void afterTextChanged(Editable editable) {
        String text = editable.toString().trim();
        int length = text.length();

        SearchFragment fragment = this.owner;

        if (length > 0) {
            String query = editable.toString().trim();

            // When g() is null, no request is made and loading is not switched on.
            if (fragment.g() != null) {
                fragment.setLoading(true);
                try {
                    ApiServerLoad apiServerLoad = fragment.serverLoad;
                    String s1 = apiServerLoad.getApiKey();
                    String s2 = apiServerLoad.getUsername();
                    String s3 = apiServerLoad.getName();
                    String s4 = apiServerLoad.getPassword();
                    String s8 = apiServerLoad.getNativeAppKey();
                    String s9 = apiServerLoad.getNativeAppCode();

                    JsonObject jsonObject = (JsonObject) new Gson().toJsonTree(new Api(s1));
                    jsonObject.addProperty("username", s2);
                    jsonObject.addProperty("name", s3);
                    jsonObject.addProperty("password", s4);
                    jsonObject.addProperty("key", s8);
                    jsonObject.addProperty("code", s9);
                    jsonObject.addProperty("text", query);
                    // The same trimmed query is written under seven keys.
                    jsonObject.addProperty("search", query);
                    jsonObject.addProperty("keyword", query);
                    jsonObject.addProperty("query", query);
                    jsonObject.addProperty("search_text", query);
                    jsonObject.addProperty("actor", query);
                    jsonObject.addProperty("star", query);

                    String body = com.bumptech.glide.d_2.E(jsonObject.toString());
                    ((ApiService) ApiClientFactory.createRetrofit(com.bumptech.glide.d_2.k(s8, s9, apiServerLoad.getLink())).createService())
                            .search(body, s1)
                            .enqueue(new MultiTypeCallback(fragment, 19));
                } catch (Exception e) {
                    // Any exception while building or enqueuing the request clears the loading
                    // state that was set above.
                    e.printStackTrace();
                    fragment.setLoading(false);
                }
            }
            return;
        }

        // Blank text puts a new empty rows adapter in rowsAdapter and hands it to fragment.S.
        fragment.rowsAdapter = new ArrayObjectAdapter(new ListRowPresenter());
        fragment.S(fragment.rowsAdapter);
    }

    /**
     * Only afterTextChanged acts; this method and the next are empty because TextWatcher requires
     * them.
     */
    public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }
}
