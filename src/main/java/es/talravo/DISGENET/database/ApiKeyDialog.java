package es.talravo.DISGENET.database;

import javax.swing.JOptionPane;

/**
 * Asks the user for the DISGENET API key.
 */
public class ApiKeyDialog {

	/**
	 * Returns the text entered, or null when the dialog is cancelled.
	 */
	public static String showApiKeyDialog() {
		// A null parent uses the default frame; PLAIN_MESSAGE shows no icon.
		return JOptionPane.showInputDialog(null, "Enter your DISGENET API key:", "Set API key",
				JOptionPane.PLAIN_MESSAGE);
	}
}
