/*
 * Node context-menu factory that builds the task expanding the clicked node into a new network.
 * Unlike the current-network factory, it never looks at the node's type.
 */
package es.talravo.DISGENET.internal;

import es.talravo.DISGENET.network.ExpandNewNetworkTask;
import es.talravo.DISGENET.validation.NetworkValidation;

import org.cytoscape.model.CyNode;
import org.cytoscape.task.AbstractNodeViewTaskFactory;
import org.cytoscape.view.model.CyNetworkView;
import org.cytoscape.view.model.View;
import org.cytoscape.work.TaskIterator;

public class ExpandNewNetActionTaskFactory extends AbstractNodeViewTaskFactory {


	public ExpandNewNetActionTaskFactory() {
		super();
		
	}

	public TaskIterator createTaskIterator(View<CyNode> cyNodeView, CyNetworkView cyNetworkView)
	{
		return new TaskIterator(new ExpandNewNetworkTask(cyNetworkView,cyNodeView));
	}
	
	/**
	 * Foreign networks are the only exclusion; every node of any other network qualifies.
	 */
	public boolean isReady(View<CyNode> cyNodeView, CyNetworkView cyNetworkView)
	{
		boolean returnVal = true;
		
		if(NetworkValidation.isForeignNet(cyNetworkView.getModel()))
			returnVal = false;
		
		return returnVal;
	}
	
}
