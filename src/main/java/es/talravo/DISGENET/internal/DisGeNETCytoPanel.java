/*
 * Panel registered as a side panel of the host. It docks on the west side under the title
 * DISGENET, has no icon, and returns itself as the displayed component.
 */
package es.talravo.DISGENET.internal;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JPanel;

import org.cytoscape.application.swing.CytoPanelComponent;
import org.cytoscape.application.swing.CytoPanelName;

public class DisGeNETCytoPanel extends JPanel implements CytoPanelComponent {

	public String getTitle() {
		return "DISGENET";
	}

	public Icon getIcon() {
		return null;
	}

	public Component getComponent() {
		return this;
	}

	public CytoPanelName getCytoPanelName() {
		return CytoPanelName.WEST;
	}

}
