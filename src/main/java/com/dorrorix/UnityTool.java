/*
 * Copies bundled asset files into the app cache directory, then loads a native library from the
 * app's native library directory and hands it the data path plus the package name and version
 * through a native call. DecodeInit must run first, because it stores the Context in the static
 * field that CopyAssetFileToCache reads; an earlier copy call would hit a null field.
 */
package com.dorrorix;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class UnityTool {
	public static Context mContext = null;

	// 将assets下的文件内容写入到缓存目录下的目标文件，并设为可执行
	public static boolean CopyAssetFileToCache(String srcFileName, String destFileName) {
		// A trailing slash is kept so the destination name can be appended directly.
		String tempPath = mContext.getCacheDir().getAbsolutePath() + "/";
		File targetFile = new File(tempPath + destFileName);
		InputStream in = null;
		FileOutputStream out = null;
		try {
			// If the file already exists this returns false, and the stream opened below truncates
			// the old content.
			targetFile.createNewFile();
			targetFile.setExecutable(true);
			in = mContext.getAssets().open(srcFileName);
			out = new FileOutputStream(targetFile);
			// Copies the asset in 1024-byte chunks until read returns -1; a 2500-byte asset is
			// written as 1024, 1024 and 452 bytes.
			byte[] buffer = new byte[1024];
			int len = in.read(buffer);
			while (len != -1) {
				out.write(buffer, 0, len);
				out.flush();
				len = in.read(buffer);
			}
			in.close();
			out.close();
			return true;
		} catch (IOException e) {
			// 出错时返回false
			return false;
		}
	}

	// 初始化：拷贝资源文件，加载本地库并传入包信息
	public static void DecodeInit(Context currentContext) {
		mContext = currentContext;
		// 将assets下的数据文件拷贝到缓存目录下
		try {
			// The four return values are ignored, so a failed copy does not stop the library load.
			CopyAssetFileToCache("ajmdata", "ajmdata");
			CopyAssetFileToCache("ajmdata_stc", "ajmdata_stc");
			CopyAssetFileToCache("ajmdata1", "ajmdata1");
			CopyAssetFileToCache("ajmdata2", "ajmdata2");
			// A load failure raises UnsatisfiedLinkError, which is an Error and so passes the
			// catch below to the caller; SetPackageName can only run once this load has succeeded.
			System.load(currentContext.getApplicationInfo().nativeLibraryDir + "/libghost.so");
			String packageName = mContext.getPackageName();
			// NameNotFoundException from either lookup lands in the catch below, and then
			// SetPackageName is skipped.
			String versionName = mContext.getPackageManager().getPackageInfo(packageName, 0).versionName;
			int versionCode = mContext.getPackageManager().getPackageInfo(packageName, 0).versionCode;
			// 调用jni传入数据目录与包信息
			SetPackageName(
					Environment.getDataDirectory().getPath() + "/", packageName, versionName, versionCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Receives the data directory root with a trailing slash, then the package name, version name
	 * and version code.
	 */
	public static native void SetPackageName(String path, String packageName, String versionName, int versionCode);
}
