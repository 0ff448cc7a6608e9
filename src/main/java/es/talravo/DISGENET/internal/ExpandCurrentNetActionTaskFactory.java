/*
 * Node context-menu factory that builds the task expanding the clicked node into the network it
 * belongs to. Its isReady check decides, for each node, whether the action can be offered.
 */
package es.talravo.DISGENET.internal;

import es.talravo.DISGENET.network.ExpandCurrentNetworkTask;
import es.talravo.DISGENET.validation.NetworkValidation;

import org.cytoscape.model.CyNetwork;
import org.cytoscape.model.CyNode;
import org.cytoscape.model.CyRow;
import org.cytoscape.model.CyTable;
import org.cytoscape.task.AbstractNodeViewTaskFactory;
import org.cytoscape.view.model.CyNetworkView;
import org.cytoscape.view.model.View;
import org.cytoscape.work.TaskIterator;

public class ExpandCurrentNetActionTaskFactory extends AbstractNodeViewTaskFactory {


	public ExpandCurrentNetActionTaskFactory() {
		super();
		
	}

	public TaskIterator createTaskIterator(View<CyNode> cyNodeView, CyNetworkView cyNetworkView)
	{
		return new TaskIterator(new ExpandCurrentNetworkTask(cyNetworkView,cyNodeView));
	}
	
	/**
	 * Returns false on a foreign network, and on a variant network for nodes whose type is gene.
	 * For example, a gene node on a variant network gives false, while a variant node there gives
	 * true.
	 */
	public boolean isReady(View<CyNode> cyNodeView, CyNetworkView cyNetworkView)
	{
		boolean returnVal = true;
		
		CyNetwork lNet = cyNetworkView.getModel();
		CyTable lTab = lNet.getDefaultNodeTable();
		
		CyNode lNode = cyNodeView.getModel();
		CyRow lRow = lTab.getRow(lNode.getSUID());
		// The empty default means a node with no nodeType value yields "" rather than null, so the
		// equals check cannot throw and such a node stays allowed.
		String nodeType = lRow.get("nodeType", String.class, "");
		
		if(NetworkValidation.isForeignNet(lNet))
			returnVal = false;
		else if(NetworkValidation.isVariantNet(lNet))
			if(nodeType.equals("gene"))
				returnVal = false;
		
		
		return returnVal;
	}
	
}
