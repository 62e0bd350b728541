package app.core.update;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A store of objects on disk under a key, each kept for a given number of seconds.
 */
public class SdkHelper {
    static SdkHelper instance;
    final File dir;

    SdkHelper(Context context) {
        dir = new File(context.getFilesDir(), "SdkHelper");
        dir.mkdirs();
    }

    public static synchronized SdkHelper getInstance(Context context) {
        if (instance == null) instance = new SdkHelper(context);
        return instance;
    }

    public void put(String key, Serializable value, int saveTimeSeconds) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, key)))) {
            out.writeLong(System.currentTimeMillis() + saveTimeSeconds * 1000L);
            out.writeObject(value);
        } catch (Exception e) {
            new File(dir, key).delete();
        }
    }

    /** The object, or null when there is none or it has expired. */
    public Object get(String key) {
        File file = new File(dir, key);
        if (!file.exists()) return null;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            if (in.readLong() >= System.currentTimeMillis()) return in.readObject();
        } catch (Exception ignored) {
        }
        file.delete();
        return null;
    }
}
