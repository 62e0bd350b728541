/*
 * Receives the API's play-URL reply for one episode and passes the URL, with its book and play
 * ids, to Mp3CacheDownloader.downloadMp3, which fetches the file.
 */
package app.download.cache;

import android.util.Log;

import app.model.PlayUrlData;
import app.update.ApiResponse;
import app.update.JsonCallback;
import com.lzy.okgo.model.Response;

public class PlayUrlCallback extends JsonCallback<ApiResponse<PlayUrlData>> {

    public final Mp3CacheDownloader mp3CacheDownloader;
    public final String playId;
    public final String bookId;

    public PlayUrlCallback(Mp3CacheDownloader mp3CacheDownloader, String playId, String bookId) {
        this.mp3CacheDownloader = mp3CacheDownloader;
        this.playId = playId;
        this.bookId = bookId;
    }

    @Override
    public void onError(Response<ApiResponse<PlayUrlData>> response) {
        super.onError(response);
    }

    @Override
    public void onSuccess(Response<ApiResponse<PlayUrlData>> response) {
        ApiResponse<PlayUrlData> apiResponse = response.body();
        // Only code 200 leads to a download; any other code logs the server message and starts
        // nothing.
        if (apiResponse.code == 200) {
            PlayUrlData playUrlData = apiResponse.data;
            String url = playUrlData.url;
            mp3CacheDownloader.downloadMp3(playId, bookId, url);
        } else {
            Log.e("========", apiResponse.message);
        }
    }
}
