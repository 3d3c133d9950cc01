/*
 * Reads the auto-login flag from the configuration-scope preference store and caches it in a
 * field. refreshPreferences re-reads the flag, and a missing key reads as false.
 */
package com.pelladex.video.preferences;

import org.eclipse.core.runtime.preferences.ConfigurationScope;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

public class VideoPreferences {
	
	public static final String AUTO_LOGIN = "auto.login";

	private boolean autoLogin = false;
	
    private ScopedPreferenceStore store = null;
    
	public VideoPreferences() {
		loadPreferences();
	}
	
	private void loadPreferences() {
    	store = new ScopedPreferenceStore(ConfigurationScope.INSTANCE, "com.pelladex.video");
		refreshPreferences();
	}
	
	public void refreshPreferences() {
		autoLogin =  store.getBoolean(AUTO_LOGIN);
	}
	
	public boolean isAutoLogin() {
		return autoLogin;
	}
}
