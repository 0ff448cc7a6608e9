/*
 * Checks rules that need neither host nor server, on in-memory networks: which of the two
 * expansion factories' isReady accepts a node, by network kind and node type, and which columns
 * DisGeNETCyTable adds for each tab name.
 */
package es.talravo.DISGENET;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import es.talravo.DISGENET.gui.GuiParameters;
import es.talravo.DISGENET.internal.DisGeNETCyTable;
import es.talravo.DISGENET.internal.ExpandCurrentNetActionTaskFactory;
import es.talravo.DISGENET.internal.ExpandNewNetActionTaskFactory;
import es.talravo.DISGENET.validation.NetworkValidation;

import java.util.List;

import org.cytoscape.model.CyNetwork;
import org.cytoscape.model.CyNode;
import org.cytoscape.model.CyTable;
import org.cytoscape.model.InMemoryNetwork;
import org.junit.Test;

/** The rules that need no server: which networks and nodes offer which expansion, and each tab's columns. */
public class NetworkRulesTest {

	/**
	 * Only the active tab is set; these tests expect it alone to decide the columns.
	 */
	static GuiParameters<Object> tab(String activeTab) {
		GuiParameters<Object> params = new GuiParameters<>();
		params.setActiveTab(activeTab);
		return params;
	}

	/** A network the app made for the tab, with one node of each given type. */
	static CyNetwork network(String activeTab, String... nodeTypes) {
		CyNetwork network = new InMemoryNetwork();
		// Columns come first because a row refuses a value for a column that does not yet exist,
		// as setting nodeType below needs.
		new DisGeNETCyTable(tab(activeTab)).addColumns(network.getDefaultNodeTable());
		for (String nodeType : nodeTypes) {
			network.getDefaultNodeTable().getRow(network.addNode().getSUID()).set("nodeType", nodeType);
		}
		return network;
	}

	/**
	 * Index 0 answers for expanding into the current network, index 1 for a new network.
	 */
	private static boolean[] offered(CyNetwork network, int node) {
		CyNode clicked = network.getNodeList().get(node);
		return new boolean[] { new ExpandCurrentNetActionTaskFactory().isReady(() -> clicked, () -> network),
				new ExpandNewNetActionTaskFactory().isReady(() -> clicked, () -> network) };
	}

	@Test
	public void foreignNetworkOffersNoExpansion() {
		// A bare network has only the name column and a node without a nodeType.
		CyNetwork foreign = new InMemoryNetwork();
		foreign.addNode();
		assertTrue(NetworkValidation.isForeignNet(foreign));
		assertFalse(offered(foreign, 0)[0]);
		assertFalse(offered(foreign, 0)[1]);
	}

	@Test
	public void geneNodeOfVariantNetworkExpandsOnlyIntoNewNetwork() {
		CyNetwork variants = network("VariantDisTabPane", "gene", "variant", "disease");
		assertFalse(NetworkValidation.isForeignNet(variants));
		assertTrue(NetworkValidation.isVariantNet(variants));
		// On a variant network the gene node offers only a new network, while the variant and
		// disease nodes offer the current one.
		assertFalse(offered(variants, 0)[0]);
		assertTrue(offered(variants, 0)[1]);
		assertTrue(offered(variants, 1)[0]);
		assertTrue(offered(variants, 2)[0]);
	}

	@Test
	public void geneNodeOfGeneNetworkExpandsBothWays() {
		CyNetwork genes = network("GeneDisTabPane", "gene", "disease");
		assertFalse(NetworkValidation.isVariantNet(genes));
		assertTrue(offered(genes, 0)[0]);
		assertTrue(offered(genes, 0)[1]);
	}

	@Test
	public void eachTabGetsItsOwnColumnsOnce() {
		// present, absent and tabs are parallel arrays: entry t lists the columns tab t must add
		// and must not. For example geneProj_TabPane gets geneId and nrAssociatedGenes but no
		// diseaseId, and an unknown tab gets only the three common columns.
		String[][] present = { { "geneId", "diseaseId", "nrAssociatedGenes", "nrAssociatedDiseases" },
				{ "variantId", "diseaseId", "nrAssociatedVariants", "nrAssociatedDiseases" }, { "diseaseId", "nrAssociatedDiseases" },
				{ "geneId", "nrAssociatedGenes" }, {} };
		String[][] absent = { { "variantId", "nrAssociatedVariants" }, { "geneId", "nrAssociatedGenes" },
				{ "geneId", "variantId", "nrAssociatedGenes" }, { "diseaseId", "variantId", "nrAssociatedDiseases" },
				{ "geneId", "diseaseId", "variantId" } };
		String[] tabs = { "GeneDisTabPane", "VariantDisTabPane", "disProj_TabPane", "geneProj_TabPane", "unknown" };
		for (int t = 0; t < tabs.length; t++) {
			CyTable table = network(tabs[t]).getDefaultNodeTable();
			for (String column : List.of("nodeType", "styleName", "styleSize")) {
				assertTrue(tabs[t] + " " + column, table.getColumn(column) != null);
			}
			for (String column : present[t]) {
				assertTrue(tabs[t] + " " + column, table.getColumn(column) != null);
			}
			for (String column : absent[t]) {
				assertNull(tabs[t] + " " + column, table.getColumn(column));
			}
			DisGeNETCyTable again = new DisGeNETCyTable(tab(tabs[t]));
			// Adding the columns a second time throws, since the table refuses a second column of
			// one name.
			assertThrows(IllegalArgumentException.class, () -> again.addColumns(table));
		}
	}
}
