/*
 * Empties the app's image caches. Glide's disk cache is cleared off the main thread and its memory
 * cache only on it. Then the files in the external cache's image_manager_disk_cache folder are
 * removed directly. deleteRecursively walks a path depth-first, getFolderSize sums file lengths
 * the same way, and each step prints and swallows its exceptions.
 */
package app.download.cache;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.bumptech.glide.Glide;

import java.io.File;

public class CacheCleaner {

	public static CacheCleaner instance;

	public void clearCache(Context context) {
		try {
			// Glide requires disk clearing off the main thread, so a main-thread caller hands the
			// work to ClearGlideCacheTask.
			if (Looper.myLooper() == Looper.getMainLooper())
				new Thread(new ClearGlideCacheTask(context)).start();
			else
				Glide.get(context).clearDiskCache();
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			if (Looper.myLooper() == Looper.getMainLooper()) {
				Glide.get(context).clearMemory();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		deleteRecursively(context.getExternalCacheDir() + File.separator + "image_manager_disk_cache", true);
	}

	/**
	 * Children are always deleted, but with clearChild false the path itself is kept. A directory
	 * is removed only once it is empty, so one file that cannot be deleted keeps all its parent
	 * folders.
	 */
	public final void deleteRecursively(String path, boolean clearChild) {
		if (TextUtils.isEmpty(path)) {
			return;
		}
		try {
			File curFile = new File(path);
			if (curFile.isDirectory()) {
				File[] subFiles = curFile.listFiles();
				for (File file : subFiles) {
					String absPath = file.getAbsolutePath();
					deleteRecursively(absPath, true);
				}
			}
			if (clearChild) {
				if (!curFile.isDirectory()) {
					curFile.delete();
				} else if (curFile.listFiles() != null && curFile.listFiles().length == 0) {
					curFile.delete();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final long getFolderSize(File file) {
		long size = 0;
		try {
			File[] fileList = file.listFiles();
			if (fileList != null) {
				for (File aFileList : fileList) {
					size = size + (aFileList.isDirectory() ? getFolderSize(aFileList) : aFileList.length());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}

}
