package es.talravo.DISGENET.validation;

import org.cytoscape.model.CyNetwork;
import org.cytoscape.model.CyNode;
import org.cytoscape.model.CyTable;

/**
 * Tells the networks this app made, and which kind they are, from the node table's nodeType column.
 */
public class NetworkValidation {

	/**
	 * True for a network this app did not make: its node table lacks the nodeType column.
	 */
	public static boolean isForeignNet(CyNetwork network) {
		// A network this app made has the column even when it has no nodes.
		return network.getDefaultNodeTable().getColumn("nodeType") == null;
	}

	/**
	 * True where a node's nodeType is "variant".
	 */
	public static boolean isVariantNet(CyNetwork network) {
		CyTable nodeTable = network.getDefaultNodeTable();
		// Stops at the first variant; a network with no nodes is never a variant network.
		for (CyNode node : network.getNodeList()) {
			if ("variant".equals(nodeTable.getRow(node.getSUID()).get("nodeType", String.class))) {
				return true;
			}
		}
		return false;
	}
}
