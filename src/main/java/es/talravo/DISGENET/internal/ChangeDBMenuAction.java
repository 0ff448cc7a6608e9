/*
 * Menu entry that asks for an API key in a dialog and stores it in the shared database manager
 * instance, then reports success or failure in a message box. Gravity 2.0 puts it first among the
 * app's menu entries.
 */
package es.talravo.DISGENET.internal;

import es.talravo.DISGENET.database.ApiKeyDialog;
import es.talravo.DISGENET.database.DatabaseManager;
import es.talravo.DISGENET.database.DatabaseManagerImpl;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import org.cytoscape.application.CyApplicationManager;
import org.cytoscape.application.swing.AbstractCyAction;

public class ChangeDBMenuAction extends AbstractCyAction {

	
	public ChangeDBMenuAction(final CyApplicationManager cyApplicationManager,final String menuTitle) {
		super(menuTitle);
		
		this.setPreferredMenu("Apps.DISGENET");
		this.setMenuGravity(2.0f);
		
		
	}
	
	
	public void actionPerformed(final ActionEvent e) {
		DatabaseManager databaseManager = DatabaseManagerImpl.getInstance();

		String apiKey = ApiKeyDialog.showApiKeyDialog();

		// A null result, or text that is empty after trimming, is rejected. Any other input is
		// stored exactly as typed, so " abc " keeps its spaces.
		if (apiKey != null && !apiKey.trim().isEmpty()) {
			databaseManager.setApiKey(apiKey);
			JOptionPane.showMessageDialog(null, "API key saved successfully.");
			
		} else {
			JOptionPane.showMessageDialog(null, "API key not entered. Please try again.");
		}
	}
 
}
