package app.his;

import android.util.Log;

import app.model.PlayBook;
import app.model.PlayItem;
import app.splash.AppUtils;
import app.update.ApiResponse;
import app.update.JsonCallback;

import com.lzy.okgo.model.Response;

import com.dorretra.UI.His.HisFragment;
import com.dorretra.UI.Player.MusicActivity;

import java.util.List;

/**
 * Loads a book's play list from history, then opens the player once the list has arrived.
 */
public class HisLoadCallback extends JsonCallback<ApiResponse<PlayBook>> {
    @Override
    public void onError(Response<ApiResponse<PlayBook>> response) {
        super.onError(response);
    }

    @Override
    public void handleResponse(Response<ApiResponse<PlayBook>> response) {
        // Only code 200 replaces the play list; any other code shows the server message.
        if (response.body().code == 200) {
            try {
                List<PlayItem> playItems = response.body().data.play_data;
                // A missing data or play_data throws and is swallowed; onFinish then drops the old
                // items.
                fragment.app.items = playItems;
                itemsLoaded = true;
            } catch (Exception ignore) {
            }
        } else {
            AppUtils.showMessage(fragment.getContext(), response.body().message);
        }
    }

    @Override
    public void onSuccess(Response<ApiResponse<PlayBook>> cacheResponse) {
        Log.e("Cache", "onSuccess: -------------------2");
        // The loaded flag makes only the first successful response count, so a cached and a
        // network response don't both apply.
        if (!fragment.loaded) {
            handleResponse(cacheResponse);
            fragment.loaded = true;
        }
    }

    @Override
    public void onFinish() {
        // Runs on both success and failure. Without the book's chapter list the previous book's
        // list is dropped and no player opens.
        if (!itemsLoaded) {
            fragment.app.items = null;
            AppUtils.showToast(fragment.getContext(), "加载播放数据错误！请重试");
            return;
        }
        fragment.app.playerManager.startPlaybackService();
        AppUtils.startActivity(fragment.getActivity(), MusicActivity.class, false);
    }

    public final HisFragment fragment;
    boolean itemsLoaded;

    public HisLoadCallback(HisFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
