package es.talravo.DISGENET.network;

import es.talravo.DISGENET.database.DatabaseImpl;
import es.talravo.DISGENET.gui.GuiParameters;
import es.talravo.DISGENET.internal.DisGeNETCyTable;
import es.talravo.DISGENET.validation.NetworkValidation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.cytoscape.model.CyNetwork;
import org.cytoscape.model.CyNode;
import org.cytoscape.model.CyRow;
import org.cytoscape.model.CyTable;
import org.cytoscape.view.model.CyNetworkView;
import org.cytoscape.view.model.View;
import org.cytoscape.work.Task;
import org.cytoscape.work.TaskMonitor;

/**
 * Expands the clicked node into its own network: searches DISGENET for the node's associations
 * (variant-disease in a variant network, else gene-disease) and adds each node of the associations
 * the network lacks and one edge per association it lacks. The clicked node is not added by itself:
 * the associations hold it wherever it belongs to them. Errors of the search are thrown to the host
 * and nothing is added.
 */
public class ExpandCurrentNetworkTask implements Task {

	/** The column that holds each kind of node's DISGENET id. */
	private static final Map<String, String> ID_COLUMNS = Map.of("gene", "geneId", "disease", "diseaseId",
			"variant", "variantId");

	private final CyNetworkView cyNetworkView;
	private final View<CyNode> cyNodeView;

	public ExpandCurrentNetworkTask(CyNetworkView cyNetworkView, View<CyNode> cyNodeView) {
		this.cyNetworkView = cyNetworkView;
		this.cyNodeView = cyNodeView;
	}

	@Override
	public void run(TaskMonitor taskMonitor) throws Exception {
		CyNetwork clickedNet = cyNetworkView.getModel();
		CyRow clickedRow = clickedNet.getDefaultNodeTable().getRow(cyNodeView.getModel().getSUID());
		// A row without nodeType counts as a gene.
		String nodeType = clickedRow.get("nodeType", String.class, "gene");
		String nodeId = clickedRow.get(ID_COLUMNS.get(nodeType), String.class);
		// One variant node anywhere makes the whole network a variant network.
		boolean variantNet = NetworkValidation.isVariantNet(clickedNet);

		GuiParameters params = new GuiParameters();
		params.setActiveTab(variantNet ? "VariantDisTabPane" : "GeneDisTabPane");
		if (nodeType.equals("disease")) {
			params.setDisSearchText(nodeId);
		} else if (nodeType.equals("variant")) {
			params.setVarSearchText(nodeId);
		} else {
			params.setGenSearchText(nodeId);
		}
		DatabaseImpl database = DatabaseImpl.getInstance();
		HashMap<String, ArrayList<String>> result = variantNet ? database.getVariantDiseaseNetworkBySrc(params)
				: database.getGeneDiseaseNetworkBySrc(params);
		// The search reports failures, an empty result among them, as an "ERRORS" list rather than
		// throwing.
		if (result.containsKey("ERRORS")) {
			throw new Exception(String.join("\n", result.get("ERRORS")));
		}

		// Called only after a good search, so a failed one never creates a new network.
		CyNetwork network = targetNetwork(params);
		HashMap<String, CyNode> nodes = new HashMap<>();
		// Existing nodes are indexed by id so the associations reuse them instead of adding
		// copies.
		for (CyNode node : network.getNodeList()) {
			CyRow row = network.getDefaultNodeTable().getRow(node.getSUID());
			nodes.put(row.get(ID_COLUMNS.get(row.get("nodeType", String.class, "gene")), String.class), node);
		}
		// Only the nodes added here get their columns filled and counts set; existing rows keep
		// theirs.
		HashMap<String, Long> added = new HashMap<>();
		addAssociations(network, nodes, added, result, params);
		handOn(network);
	}

	@Override
	public void cancel() {
	}

	/**
	 * The network the associations are added to: the clicked node's own.
	 */
	protected CyNetwork targetNetwork(GuiParameters params) {
		return cyNetworkView.getModel();
	}

	/**
	 * Called once the network holds the associations; the current network needs nothing more.
	 */
	protected void handOn(CyNetwork network) {
	}

	private void addAssociations(CyNetwork network, HashMap<String, CyNode> nodes, HashMap<String, Long> added,
			HashMap<String, ArrayList<String>> result, GuiParameters params) {
		// A variant-disease result carries varList and no variant name list, so a variant's id is
		// also its name.
		boolean variants = result.containsKey("varList");
		String type = variants ? "variant" : "gene";
		ArrayList<String> ids = result.get(variants ? "varList" : "genList");
		ArrayList<String> names = result.get(variants ? "varList" : "genNameList");
		ArrayList<String> disIds = result.get("disList");
		ArrayList<String> disNames = result.get("disNameList");
		HashMap<String, Set<String>> partners = new HashMap<>();
		// The lists are parallel: entry i of each belongs to association i.
		for (int i = 0; i < ids.size(); i++) {
			CyNode node = node(network, nodes, added, type, ids.get(i), names.get(i));
			CyNode disease = node(network, nodes, added, "disease", disIds.get(i), disNames.get(i));
			// Skips a second edge when an association repeats or the edge already exists.
			if (!network.containsEdge(node, disease)) {
				network.addEdge(node, disease, false);
			}
			// Sets, so a repeated pair counts once: rs7412 with C0002395 and C0020538 gets 2, each
			// disease 1.
			partners.computeIfAbsent(ids.get(i), id -> new HashSet<>()).add(disIds.get(i));
			partners.computeIfAbsent(disIds.get(i), id -> new HashSet<>()).add(ids.get(i));
		}

		CyTable table = network.getDefaultNodeTable();
		new DisGeNETCyTable(params).fillColumns(table, added);
		for (Map.Entry<String, Long> node : added.entrySet()) {
			CyRow row = table.getRow(node.getValue());
			// Genes and variants count diseases; a disease counts variants in a variant network,
			// else genes.
			String countColumn = !row.get("nodeType", String.class).equals("disease") ? "nrAssociatedDiseases"
					: variants ? "nrAssociatedVariants" : "nrAssociatedGenes";
			// Counts only the partners in this result, not every neighbour in the network.
			row.set(countColumn, partners.getOrDefault(node.getKey(), Set.of()).size());
		}
	}

	/**
	 * The network's node of this id, added with its type, id and name when the network lacks it.
	 */
	private static CyNode node(CyNetwork network, HashMap<String, CyNode> nodes, HashMap<String, Long> added,
			String type, String id, String name) {
		// Adds a node only for an unseen id and records it in both maps, so later associations
		// reuse it.
		return nodes.computeIfAbsent(id, key -> {
			CyNode node = network.addNode();
			CyRow row = network.getDefaultNodeTable().getRow(node.getSUID());
			row.set("nodeType", type);
			row.set(ID_COLUMNS.get(type), id);
			row.set("name", name);
			added.put(id, node.getSUID());
			return node;
		});
	}
}
