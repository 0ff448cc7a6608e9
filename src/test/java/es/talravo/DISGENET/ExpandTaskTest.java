/*
 * Drives the app's node expansions through the host: each test imports a seed node table, starts
 * the Activator on the host's framework, clicks an entry in a node's context menu and then reads
 * the network the host shows. A new network becomes host.current only when its view reaches the
 * host's view manager.
 */
package es.talravo.DISGENET;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import es.talravo.DISGENET.database.DatabaseManagerImpl;
import es.talravo.DISGENET.internal.Activator;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.stream.Collectors;

import javax.swing.JMenuItem;
import javax.swing.MenuElement;

import org.cytoscape.model.CyNetwork;
import org.cytoscape.model.CyNode;
import org.cytoscape.model.CyRow;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

import es.talravo.DISGENET.internal.ExpandCurrentNetActionTaskFactory;
import standin.CytoscapeHost;

/** The node expansions, chosen from the host's node menu on the seed network of the README. */
public class ExpandTaskTest {

	/** A failed task leaves the host's error dialog open, which would hold the test. */
	@Rule
	public Timeout timeout = Timeout.seconds(30);

	private CytoscapeHost host;
	private CyNetwork seed;
	private CyNode alzheimer;
	private CyNode apoe;

	@Before
	public void startApp() throws Exception {
		DatabaseImplTest.startApi();
		host = new CytoscapeHost();
		host.importNodeTable(Path.of("stubs/standin/seed-nodes.tsv"));
		new Activator().start(host.context);
		seed = host.current;
		// The first two imported nodes, in file order; the seed holds only these two, as the
		// new-network test asserts.
		alzheimer = seed.getNodeList().get(0);
		apoe = seed.getNodeList().get(1);
	}

	/**
	 * Clicks each context-menu entry whose text equals title; doClick runs the host's listener,
	 * and so the tasks, on this thread. With no match nothing runs and only the later assertions
	 * fail.
	 */
	private void expand(CyNode node, String title) {
		for (MenuElement item : host.nodeMenu(node).getSubElements()) {
			if (((JMenuItem) item).getText().equals(title)) {
				((JMenuItem) item).doClick();
			}
		}
	}

	/**
	 * Linear scan by the name column where the first match wins; a missing name fails the test
	 * rather than returning null.
	 */
	private CyRow row(CyNetwork network, String name) {
		for (CyNode node : network.getNodeList()) {
			CyRow row = network.getDefaultNodeTable().getRow(node.getSUID());
			if (name.equals(row.get("name", String.class))) {
				return row;
			}
		}
		throw new AssertionError("no node " + name);
	}

	@Test
	public void expandIntoCurrentNetworkAddsWhatItLacksOnce() {
		// The 2 seed nodes plus the one gene this expansion lacks give 3 nodes and 2 edges, and
		// the added row gets its gene columns filled.
		expand(alzheimer, "Expand into the current network");
		assertEquals(3, seed.getNodeList().size());
		assertEquals(2, seed.getEdgeCount());
		assertEquals("351", row(seed, "APP").get("geneId", String.class));
		assertEquals("amyloid beta precursor protein", row(seed, "APP").get("geneFullName", String.class));
		assertEquals(Integer.valueOf(1), row(seed, "APP").get("nrAssociatedDiseases", Integer.class));

		// Repeating the same expansion must add no node or edge.
		expand(alzheimer, "Expand into the current network");
		assertEquals(3, seed.getNodeList().size());
		assertEquals(2, seed.getEdgeCount());

		expand(apoe, "Expand into the current network");
		assertEquals(4, seed.getNodeList().size());
		assertEquals(3, seed.getEdgeCount());
		assertEquals("C14", row(seed, "Hypertensive disease").get("diseaseClasses", String.class));
		assertEquals(Integer.valueOf(1), row(seed, "Hypertensive disease").get("nrAssociatedGenes", Integer.class));
	}

	@Test
	public void expandIntoNewNetworkHandsItToTheHost() {
		expand(alzheimer, "Expand into a new network");
		CyNetwork made = host.current;
		assertNotSame(seed, made);
		assertEquals(2, seed.getNodeList().size());
		assertEquals(3, made.getNodeList().size());
		assertEquals(2, made.getEdgeCount());
		assertEquals("C10, F03", row(made, "Alzheimer's Disease").get("diseaseClasses", String.class));
		assertEquals(Integer.valueOf(2), row(made, "Alzheimer's Disease").get("nrAssociatedGenes", Integer.class));
		assertEquals("Transporter", row(made, "APOE").get("geneProteinClass", String.class));
	}

	@Test
	public void searchErrorsAreThrownAndNothingIsAdded() {
		// The manager is one shared instance, so the key is reset in finally even when an
		// assertion fails, keeping the change out of later tests.
		DatabaseManagerImpl.getInstance().setApiKey("");
		try {
			// The task runs directly, not from the menu, so its exception reaches assertThrows
			// instead of the host's error dialog; lambdas serve as the views and the monitor is
			// null.
			Exception error = assertThrows(Exception.class, () -> new ExpandCurrentNetActionTaskFactory()
					.createTaskIterator(() -> alzheimer, () -> seed).next().run(null));
			assertTrue(error.getMessage(), error.getMessage().contains("Set API key"));
			assertEquals(2, seed.getNodeList().size());
		} finally {
			DatabaseManagerImpl.getInstance().setApiKey("test-key");
		}
	}

	@Test
	public void geneOfVariantNetworkExpandsIntoItsVariantsAndTheirDiseases() throws Exception {
		Path variantSeed = Files.createTempFile("variant-seed", ".tsv");
		Files.writeString(variantSeed, "nodeType\tname\tvariantId\tvariantChromosome\tdiseaseId\tgeneId\n"
				+ "variant\trs429358\trs429358\t19\t\t\ngene\tAPOE\t\t\t\t348\n");
		// A fresh host is needed because importNodeTable adds to the current network, which
		// already holds the seed from startApp; the Activator must be started again on the new
		// framework. Empty cells in the table stay unset.
		host = new CytoscapeHost();
		host.importNodeTable(variantSeed);
		new Activator().start(host.context);
		CyNetwork variantNet = host.current;

		// Node 1 is the gene row, second in the file; its new network must hold two variants and
		// two diseases joined by 3 edges.
		expand(variantNet.getNodeList().get(1), "Expand into a new network");
		CyNetwork made = host.current;
		assertNotSame(variantNet, made);
		assertEquals(Set.of("rs429358", "rs7412", "Alzheimer's Disease", "Hypertensive disease"),
				made.getNodeList().stream().map(node -> made.getDefaultNodeTable().getRow(node.getSUID())
						.get("name", String.class)).collect(Collectors.toSet()));
		assertEquals(3, made.getEdgeCount());
	}
}
