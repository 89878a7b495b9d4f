/*
 * Resolves a cache directory and reads and writes whole text files on external storage.
 * getCacheDirectory builds on getRootDirectory, which tries the external folder only when
 * isSdCardMounted is true and otherwise falls back to the application's internal cache directory.
 * readCacheFile and writeCacheFile each check isSdCardMounted themselves. When storage is not
 * mounted, the reader returns null and the writer does nothing.
 */
package com.selnorio.micro.client.utils;

import android.content.Context;
import android.os.Environment;

import com.selnorio.micro.client.MyApp;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringWriter;

public class StorageCacheUtils
{
	public static final String SHORTCUT_FILENAME = "shortcutname";

	/**
	 * Returns a "Cache" subfolder of the root and creates it on first use. If mkdir fails, the
	 * root itself is returned, so callers get an existing directory rather than a missing path.
	 */
	public static File getCacheDirectory()
	{
		File cacheDirPath = getRootDirectory();
		File path = new File(cacheDirPath, "Cache");
		if (!path.exists())
		{
			// mkdir (not mkdirs) is enough because getRootDirectory has already made sure the
			// parent exists.
			if (!path.mkdir())
				path = cacheDirPath;
		}
		return path;
	}

	private static File getRootDirectory()
	{
		File cacheDirPath = null;
		if (isSdCardMounted())
		{
			cacheDirPath = getSdCardDirectory();
		}
		// One null check covers both the unmounted case and a failed creation in
		// getSdCardDirectory.
		if (cacheDirPath == null)
		{
			Context context = MyApp.getInstance();
			cacheDirPath = context.getCacheDir();
		}
		return cacheDirPath;
	}

	/**
	 * Synchronized on the class, so the exists/mkdirs sequence from two threads runs one after the
	 * other. It returns null when the folder cannot be created or when access throws
	 * SecurityException.
	 */
	private synchronized static File getSdCardDirectory()
	{
		try
		{
			File cacheDir = new File(Environment.getExternalStorageDirectory(), "H5HMicroClient");
			if (cacheDir.exists())
				return cacheDir;
			if (cacheDir.mkdirs())
				return cacheDir;
			return null;
		}
		catch (SecurityException e)
		{
			return null;
		}
	}

	/**
	 * Builds the path as external root + "/" + fileDirectory + "/" + filename (for example "a" and
	 * "b.txt" give "<external>/a/b.txt"). Returns the whole content decoded with the default
	 * charset. Returns null when storage is unmounted, the file is missing or reading fails.
	 */
	public static String readCacheFile(Context context, String fileDirectory, String filename)
	{
		if (isSdCardMounted())
		{
			String filePath = Environment.getExternalStorageDirectory().getPath() + "/" + fileDirectory + "/"
					+ filename;
			File file = new File(filePath);
			if (file.exists())
			{
				InputStreamReader reader = null;
				StringWriter writer = new StringWriter();
				try
				{
					reader = new InputStreamReader(new FileInputStream(file));
					char[] buffer = new char[2048];
					int l;
					// Reads up to 2048 chars per call until read returns -1 at end of stream.
					while ((l = reader.read(buffer)) != -1)
					{
						writer.write(buffer, 0, l);
					}
					// The finally block still closes the reader before this value reaches the
					// caller.
					return writer.toString();
				}
				catch (Exception e)
				{
					// Any read error is only printed, and control falls through to the final
					// return null.
					e.printStackTrace();
				}
				finally
				{
					if (reader != null)
					{
						try
						{
							reader.close();
						}
						catch (IOException e)
						{
							e.printStackTrace();
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Creates the directory tree if needed, then replaces the file's content with data. Failures
	 * are only printed, so callers get no signal of a failed write.
	 */
	public static void writeCacheFile(Context context, String data, String fileDirectory, String filename)
	{
		if (isSdCardMounted())
		{
			File sdCardDir = Environment.getExternalStorageDirectory();
			// The path ends with "/" so filename can be appended directly.
			String filePath = sdCardDir.getPath() + "/" + fileDirectory + "/";

			File file2 = new File(filePath);
			if (!file2.exists())
			{
				file2.mkdirs();
			}
			File file = new File(filePath + filename);
			BufferedWriter writer = null;
			try
			{
				if (!file.exists())
				{
					file.createNewFile();
				}
				// FileWriter without an append flag truncates, so the file holds only the new data
				// afterwards.
				writer = new BufferedWriter(new FileWriter(file));
				writer.write(data);
				writer.flush();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			finally
			{
				if (writer != null)
				{
					try
					{
						writer.close();
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
				}
			}
		}
	}

	public static boolean isSdCardMounted()
	{
		// "mounted" is the string value of Environment.MEDIA_MOUNTED.
		return Environment.getExternalStorageState().equals("mounted");
	}
}
