/*
 * Shows that VideoPreferences keeps the values it read. A value written to the configuration-scope
 * store under node com.pelladex.video stays hidden until refreshPreferences is called. The
 * platform gets a fresh temporary configuration area, so auto-login starts false.
 */
package com.pelladex.video.preferences;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelladex.video.Example;

import org.eclipse.core.runtime.preferences.ConfigurationScope;
import org.eclipse.ui.preferences.ScopedPreferenceStore;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.osgi.framework.launch.Framework;

public class VideoPreferencesTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void refreshPicksUpLaterChanges() throws Exception {
		Framework framework = Example.startPlatform(folder.getRoot());
		VideoPreferences preferences = new VideoPreferences();
		assertFalse(preferences.isAutoLogin());
		new ScopedPreferenceStore(ConfigurationScope.INSTANCE, "com.pelladex.video").setValue(VideoPreferences.AUTO_LOGIN, true);
		assertFalse(preferences.isAutoLogin());
		preferences.refreshPreferences();
		assertTrue(preferences.isAutoLogin());
		framework.stop();
	}
}
