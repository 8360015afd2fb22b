package com.pribemex.sao;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	// The host created the manifest's BTGameApplication, which copied the assets and loaded
	// libghost from the native library folder alone, as on a current device (a failed load or link
	// would have thrown from onCreate), with the build identifiers.
	@Test
	public void applicationCopiesAssetsAndHandsLibghostTheBuildIdentifiers() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof BTGameApplication);
		for (String name : new String[] { "ajmdata", "ajmdata_stc", "ajmdata1", "ajmdata2" }) {
			try (InputStream in = app.getAssets().open(name)) {
				assertArrayEquals(name, in.readAllBytes(), Files.readAllBytes(new File(app.getCacheDir(), name).toPath()));
			}
		}
		SDKPlayerSettingsInfo info = new SDKPlayerSettingsInfo();
		PackageInfo packageInfo = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
		assertEquals(info.getBundleIdentifier(), app.getPackageName());
		assertEquals(info.getBundleVersion(), packageInfo.versionName);
		assertEquals(info.getBundleVersionCode(), String.valueOf(packageInfo.versionCode));
	}
}
