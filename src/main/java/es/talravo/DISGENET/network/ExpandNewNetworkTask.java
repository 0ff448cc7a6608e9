package es.talravo.DISGENET.network;

import es.talravo.DISGENET.gui.GuiParameters;
import es.talravo.DISGENET.internal.Activator;
import es.talravo.DISGENET.internal.DisGeNETCyTable;

import org.cytoscape.model.CyNetwork;
import org.cytoscape.model.CyNetworkFactory;
import org.cytoscape.model.CyNetworkManager;
import org.cytoscape.model.CyNode;
import org.cytoscape.view.model.CyNetworkView;
import org.cytoscape.view.model.CyNetworkViewFactory;
import org.cytoscape.view.model.CyNetworkViewManager;
import org.cytoscape.view.model.View;

/**
 * Expands the clicked node into a new network, made with the host's network factory: the nodes and
 * edges of the clicked node's associations (a gene of a variant network: its variants and their
 * diseases). The network and its view are handed to the host's managers.
 */
public class ExpandNewNetworkTask extends ExpandCurrentNetworkTask {

	public ExpandNewNetworkTask(CyNetworkView cyNetworkView, View<CyNode> cyNodeView) {
		super(cyNetworkView, cyNodeView);
	}

	@Override
	protected CyNetwork targetNetwork(GuiParameters params) {
		// The new network starts empty, so every node of the result is added and gets its columns
		// filled.
		CyNetwork network = Activator.getService(CyNetworkFactory.class).createNetwork();
		new DisGeNETCyTable(params).addColumns(network.getDefaultNodeTable());
		return network;
	}

	@Override
	protected void handOn(CyNetwork network) {
		// Registered only once the nodes, edges and columns are in place.
		Activator.getService(CyNetworkManager.class).addNetwork(network);
		// A view is made and registered so the new network can be shown.
		CyNetworkView view = Activator.getService(CyNetworkViewFactory.class).createNetworkView(network);
		Activator.getService(CyNetworkViewManager.class).addNetworkView(view);
	}
}
