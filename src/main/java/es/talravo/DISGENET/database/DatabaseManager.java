package es.talravo.DISGENET.database;

/**
 * Keeps the user's DISGENET API key.
 */
public interface DatabaseManager {

	public String getApiKey();

	/**
	 * JsonParser sends the saved key, as is, in each request's Authorization header.
	 */
	public void setApiKey(String apiKey);
}
