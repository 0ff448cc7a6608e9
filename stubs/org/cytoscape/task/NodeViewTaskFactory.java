/* Stand-in for Cytoscape 3 API, which no registry serves: only the members this app and the stand-in host call. */
package org.cytoscape.task;

import org.cytoscape.model.CyNode;
import org.cytoscape.view.model.CyNetworkView;
import org.cytoscape.view.model.View;
import org.cytoscape.work.TaskIterator;

public interface NodeViewTaskFactory {

	TaskIterator createTaskIterator(View<CyNode> nodeView, CyNetworkView networkView);

	boolean isReady(View<CyNode> nodeView, CyNetworkView networkView);
}
