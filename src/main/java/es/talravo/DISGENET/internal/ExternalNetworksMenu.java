/*
 * Adds the External networks entry to the Apps → DISGENET menu at gravity 4.0, which places it
 * between Website (3.0) and About (5.0).
 */
package es.talravo.DISGENET.internal;

import java.awt.event.ActionEvent;

import org.cytoscape.application.CyApplicationManager;
import org.cytoscape.application.swing.AbstractCyAction;

public class ExternalNetworksMenu extends AbstractCyAction {
	private static final long serialVersionUID = 1L;
	public ExternalNetworksMenu(final CyApplicationManager cyApplicationManager,final String menuTitle) {
		super(menuTitle, cyApplicationManager, null, null);
		
		this.setPreferredMenu("Apps.DISGENET");
	
		this.setMenuGravity(4.0f);

	}

	public void actionPerformed(final ActionEvent e) {

	}

}
