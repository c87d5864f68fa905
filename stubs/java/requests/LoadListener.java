package requests;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import targets.LoadTarget;

/**
 * Adapter: Glide's RequestListener with the R8-trimmed callbacks the app implements:
 * onResourceReady calls onReady(resource, data source ordinal, model) and lets Glide show the
 * resource; onLoadFailed answers with onFailed(target) (true = handled).
 */
@SuppressWarnings("rawtypes")
public interface LoadListener extends RequestListener {
    void onReady(Object resource, int dataSource, Object model);

    boolean onFailed(LoadTarget target);

    @Override
    default boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        onReady(resource, dataSource.ordinal(), model);
        return false;
    }

    @Override
    default boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        return onFailed(new LoadTarget(target));
    }
}
