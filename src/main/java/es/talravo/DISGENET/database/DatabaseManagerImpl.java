package es.talravo.DISGENET.database;

import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * Saves the API key in the user's preferences, so it is still there after a restart; every read
 * takes the key saved now.
 */
public class DatabaseManagerImpl implements DatabaseManager {

	private static final DatabaseManagerImpl instance = new DatabaseManagerImpl();

	private final Preferences preferences = Preferences.userNodeForPackage(DatabaseManagerImpl.class);

	public static DatabaseManagerImpl getInstance() {
		return instance;
	}

	public String getApiKey() {
		// Null until a key is saved; requests then go without an Authorization header.
		return preferences.get("apiKey", null);
	}

	public void setApiKey(String apiKey) {
		preferences.put("apiKey", apiKey);
		try {
			// Flushing now makes a failed write show up here rather than being silently lost
			// later.
			preferences.flush();
		} catch (BackingStoreException e) {
			// Wrapped as unchecked so setApiKey needs no throws clause.
			throw new IllegalStateException("The API key could not be saved: " + e.getMessage(), e);
		}
	}
}
