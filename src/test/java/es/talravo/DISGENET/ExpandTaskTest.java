package es.talravo.DISGENET;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import es.talravo.DISGENET.database.DatabaseManagerImpl;
import es.talravo.DISGENET.internal.Activator;

import java.nio.file.Path;

import javax.swing.JMenuItem;
import javax.swing.MenuElement;

import org.cytoscape.model.CyNetwork;
import org.cytoscape.model.CyNode;
import org.cytoscape.model.CyRow;
import org.junit.Before;
import org.junit.Test;

import es.talravo.DISGENET.internal.ExpandCurrentNetActionTaskFactory;
import standin.CytoscapeHost;

/** The node expansions, chosen from the host's node menu on the seed network of the README. */
public class ExpandTaskTest {

	private CytoscapeHost host;
	private CyNetwork seed;
	private CyNode alzheimer;

	@Before
	public void startApp() throws Exception {
		DatabaseImplTest.startApi();
		host = new CytoscapeHost();
		host.importNodeTable(Path.of("stubs/standin/seed-nodes.tsv"));
		new Activator().start(host.context);
		seed = host.current;
		alzheimer = seed.getNodeList().get(0);
	}

	private void expand(CyNode node, String title) {
		for (MenuElement item : host.nodeMenu(node).getSubElements()) {
			if (((JMenuItem) item).getText().equals(title)) {
				((JMenuItem) item).doClick();
			}
		}
	}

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
		expand(alzheimer, "Expand into the current network");
		assertEquals(3, seed.getNodeList().size());
		assertEquals(2, seed.getEdgeCount());
		assertEquals("351", row(seed, "APP").get("geneId", String.class));
		assertEquals("amyloid beta precursor protein", row(seed, "APP").get("geneFullName", String.class));
		assertEquals(Integer.valueOf(1), row(seed, "APOE").get("nrAssociatedDiseases", Integer.class));

		expand(alzheimer, "Expand into the current network");
		assertEquals(3, seed.getNodeList().size());
		assertEquals(2, seed.getEdgeCount());
	}

	@Test
	public void expandIntoNewNetworkHandsItToTheHost() {
		expand(alzheimer, "Expand into a new network");
		CyNetwork made = host.current;
		assertNotSame(seed, made);
		assertEquals(1, seed.getNodeList().size());
		assertEquals(3, made.getNodeList().size());
		assertEquals(2, made.getEdgeCount());
		assertEquals("C10, F03", row(made, "Alzheimer's Disease").get("diseaseClasses", String.class));
		assertEquals(Integer.valueOf(2), row(made, "Alzheimer's Disease").get("nrAssociatedGenes", Integer.class));
		assertEquals("Transporter", row(made, "APOE").get("geneProteinClass", String.class));
	}

	@Test
	public void searchErrorsAreThrownAndNothingIsAdded() {
		DatabaseManagerImpl.getInstance().setApiKey("");
		try {
			Exception error = assertThrows(Exception.class, () -> new ExpandCurrentNetActionTaskFactory()
					.createTaskIterator(() -> alzheimer, () -> seed).next().run(null));
			assertTrue(error.getMessage(), error.getMessage().contains("Set API key"));
			assertEquals(1, seed.getNodeList().size());
		} finally {
			DatabaseManagerImpl.getInstance().setApiKey("test-key");
		}
	}
}
