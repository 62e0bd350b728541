package app.core.update;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.dorretra.UI.Service.ForegroundService;

/**
 * Binds the connection to the playback service for as long as that service runs.
 */
public class ServiceBinder {
    public ServiceBinder(Context context, ServiceConnection connection) {
        context.bindService(new Intent(context, ForegroundService.class), connection, 0);
    }
}
