/* Stand-in for Cytoscape 3 API, which no registry serves: only the members this app and the stand-in host call. */
package org.cytoscape.model;

import java.util.List;

public interface CyNetwork {

	CyNode addNode();

	CyEdge addEdge(CyNode source, CyNode target, boolean isDirected);

	List<CyNode> getNodeList();

	int getEdgeCount();

	boolean containsEdge(CyNode from, CyNode to);

	CyTable getDefaultNodeTable();
}
