/* Stand-in for Cytoscape 3 API, which no registry serves: only the members this app and the stand-in host call. */
package org.cytoscape.application.swing;

import javax.swing.Action;

public interface CyAction extends Action {

	String getName();

	String getPreferredMenu();

	float getMenuGravity();
}
