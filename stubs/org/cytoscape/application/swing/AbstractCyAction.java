/* Stand-in for Cytoscape 3 API, which no registry serves: only the members this app and the stand-in host call. */
package org.cytoscape.application.swing;

import javax.swing.AbstractAction;

import org.cytoscape.application.CyApplicationManager;
import org.cytoscape.view.model.CyNetworkViewManager;

public abstract class AbstractCyAction extends AbstractAction implements CyAction {

	private String preferredMenu;
	private float menuGravity;

	public AbstractCyAction(String name) {
		super(name);
	}

	/** The enable rule (enableFor) is not modelled: the action is always enabled. */
	public AbstractCyAction(String name, CyApplicationManager applicationManager, String enableFor,
			CyNetworkViewManager networkViewManager) {
		super(name);
	}

	public String getName() {
		return (String) getValue(NAME);
	}

	public String getPreferredMenu() {
		return preferredMenu;
	}

	public void setPreferredMenu(String preferredMenu) {
		this.preferredMenu = preferredMenu;
	}

	public float getMenuGravity() {
		return menuGravity;
	}

	public void setMenuGravity(float menuGravity) {
		this.menuGravity = menuGravity;
	}
}
