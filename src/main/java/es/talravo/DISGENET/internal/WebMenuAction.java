/*
 * Menu entry at gravity 3.0 that opens the DISGENET website through the host's OpenBrowser
 * service, which the bundle activator passes in at start.
 */
package es.talravo.DISGENET.internal;

import java.awt.event.ActionEvent;

import org.cytoscape.application.CyApplicationManager;
import org.cytoscape.application.swing.AbstractCyAction;
import org.cytoscape.util.swing.OpenBrowser;

public class WebMenuAction extends AbstractCyAction {
	private static final long serialVersionUID = 1L;
	/**
	 * Assigned once in the constructor, so every click uses the service that was obtained when the
	 * bundle started.
	 */
	private OpenBrowser browser;
	public WebMenuAction(final CyApplicationManager cyApplicationManager,final String menuTitle,final OpenBrowser browser) {
		super(menuTitle, cyApplicationManager, null, null);
		
		this.setPreferredMenu("Apps.DISGENET");
	
		this.setMenuGravity(3.0f);
		
		this.browser = browser;
	}

	public void actionPerformed(final ActionEvent e) {

		this.browser.openURL("https://www.disgenet.com");

	}

}
