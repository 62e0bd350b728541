/*
 * Receives the play list for a book and stores its play_data items in the player activity's shared
 * app object. onSuccess defers to JsonCallback, and onFinish does nothing. onCacheSuccess passes
 * only the first cached result to handleResponse, tracked through the activity's cacheApplied
 * flag.
 */
package app.listeners.player;

import app.model.PlayBook;
import app.model.PlayItem;
import app.update.ApiResponse;
import app.update.JsonCallback;

import com.dorretra.UI.Base.BasePlayerActivity;

import java.util.List;
import com.lzy.okgo.model.Response;

public class PlayDataCallback extends JsonCallback<ApiResponse<PlayBook>> {
    public final BasePlayerActivity playerActivity;

    public PlayDataCallback(BasePlayerActivity activity) {
        this.playerActivity = activity;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(Response<ApiResponse<PlayBook>> response) {
        super.onSuccess(response);
    }

    @Override
    public void handleResponse(Response<ApiResponse<PlayBook>> response) {
        // A null response, a null body or any code other than 200 leaves app.items as it was.
        if (response == null || response.body() == null || response.body().code != 200) return;

        try {
            // A null data field throws here and the exception is swallowed, so app.items keeps its
            // previous value.
            List<PlayItem> playItems = response.body().data.play_data;
            playerActivity.app.items = playItems;
        } catch (Exception e) {
        }
    }
    @Override
    public void onCacheSuccess(Response<ApiResponse<PlayBook>> data) {
        // Cached data is applied only once
        if(!playerActivity.cacheApplied){
            // Setting cacheApplied after the first cached result means later cache hits are ignored.
            handleResponse(data);
            playerActivity.cacheApplied = true;
        }
    }
}
