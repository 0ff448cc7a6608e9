/*
 * Checks DatabaseImpl's queries end to end. A class-level setup points the HTTP client at a local
 * server holding fixed DISGENET data and saves an API key. Each test then builds GuiParameters
 * through search and compares the lists, maps or ERRORS entries that come back. All tests share
 * one DatabaseImpl and the saved key, so a test that changes the key puts it back before it ends.
 */
package es.talravo.DISGENET;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import es.talravo.DISGENET.database.DatabaseImpl;
import es.talravo.DISGENET.database.DatabaseManagerImpl;
import es.talravo.DISGENET.gui.GuiParameters;
import es.talravo.DISGENET.internal.DisGeNETCyTable;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.cytoscape.model.CyNetwork;
import org.cytoscape.model.CyRow;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.DisGeNETApiStandIn;

/** The data layer's queries, run through DatabaseImpl against the DISGENET API stand-in. */
public class DatabaseImplTest {

	private static final DatabaseImpl db = DatabaseImpl.getInstance();
	/**
	 * Null until the first setup; once it is set, a later setup skips starting another server.
	 */
	private static String url;

	/** Starts the stand-in once, points the app at it and saves an API key. */
	@BeforeClass
	public static void startApi() throws Exception {
		if (url == null) {
			// Port 0 lets the system pick a free port, and the real one is read back to build the
			// base URL. The URL ends in a slash because JsonParser appends the endpoint path
			// directly.
			url = "http://localhost:" + DisGeNETApiStandIn.start(0, Path.of("stubs/standin/disgenet-data.json"))
					.getAddress().getPort() + "/";
			// JsonParser reads this property on every request, so from here on each query goes to
			// the local server.
			System.setProperty("disgenet.api.url", url);
		}
		// Preferences persist between runs, so the key is saved again each time rather than
		// relying on what an earlier run left.
		DatabaseManagerImpl.getInstance().setApiKey("test-key");
	}

	/**
	 * A null text leaves that search unset on the parameters.
	 */
	static GuiParameters<Object> search(String activeTab, String genes, String diseases, String variants) {
		GuiParameters<Object> params = NetworkRulesTest.tab(activeTab);
		params.setGenSearchText(genes);
		params.setDisSearchText(diseases);
		params.setVarSearchText(variants);
		return params;
	}

	private static Set<String> set(List<String> values) {
		return new HashSet<>(values);
	}

	/**
	 * Comma-separated names come back as ids in input order, and a trailing * matches by prefix
	 * regardless of case, as ap* and AP* show.
	 */
	@Test
	public void entitySearch() {
		assertEquals(List.of("7157", "348"), db.genWildCard("TP53,APOE"));
		assertEquals(List.of("7157"), db.genWildCard("ENSG00000141510"));
		assertEquals(List.of("348", "351"), db.genWildCard("ap*"));
		assertEquals("351", db.getGeneId("APP"));
		// An unknown name gives an empty string, not null.
		assertEquals("", db.getGeneId("NOSUCHGENE"));
		assertEquals(List.of("APOE", "APP"), db.getGeneNames("AP*"));
		assertEquals(List.of("Alzheimer's Disease"), db.getDiseaseNames("alzheimer's disease"));
		assertEquals(List.of("rs7412"), db.getVariantNames("rs7412"));
		// Each list element may hold several comma-separated names; names that are not found are
		// dropped.
		assertEquals(List.of("213", "7157"), db.genNamesToId(List.of("ALB, NOSUCHGENE", "TP53")));
		assertEquals(Map.of("APOE", "348"), db.getAssociatedGenesToVariants(List.of("APOE", "APOE")));
	}

	@Test
	public void searchLists() {
		assertEquals(Set.of("7157", "348", "351"), set(db.getGeneIdList(search(null, "TP53", "C0002395", null))));
		assertEquals(Set.of("APOE", "APP"), set(db.getGeneList(search(null, null, "Alzheimer's Disease", null))));
		assertEquals(Set.of("rs429358", "rs7412"), set(db.getVariantList(search(null, "APOE", null, null))));
		assertEquals(Set.of("Malignant neoplasm of breast"), set(db.getDiseaseList(search(null, "BRCA1", null, null))));
		assertEquals(Set.of("Alzheimer's Disease", "Hypertensive disease"),
				set(db.getDiseaseListVariant(search(null, null, "C0020538", "rs7412"))));
		assertEquals(Set.of("TP53", "BRCA1"), set(db.getGeneListVariant(search(null, null, "C0006142", null))));
		assertEquals(Set.of("C0002395"), set(db.getDiseasesAssociatedToGenes(search(null, "APP", null, null))));
		// Blank gene and disease texts throw instead of returning an empty list.
		assertThrows(IllegalArgumentException.class, () -> db.getGeneIdList(search(null, "", "", null)));
	}

	@Test
	public void geneDiseaseNetworkFilters() {
		// The same params object is changed step by step, so each filter adds to the earlier ones:
		// three diseases, then two at score 0.75, then one once the source is also CTD_human.
		GuiParameters<Object> tp53 = search(null, "TP53", null, null);
		assertEquals(List.of("C0006142", "C0009402", "C0007131"), db.getGeneDiseaseNetworkBySrc(tp53).get("disList"));
		tp53.setLowScore("0.75");
		assertEquals(List.of("C0006142", "C0009402"), db.getGeneDiseaseNetworkBySrc(tp53).get("disList"));
		tp53.setSource("CTD_human");
		assertEquals(List.of("C0009402"), db.getGeneDiseaseNetworkBySrc(tp53).get("disList"));

		GuiParameters<Object> apoe = search(null, "348", null, null);
		apoe.setDiseaseClass("Cardiovascular Diseases");
		assertEquals(List.of("C0020538"), db.getGeneDiseaseNetworkBySrc(apoe).get("disList"));
		// The class filter is cleared before the EI filter is set, so each is checked on its own.
		apoe.setDiseaseClass(null);
		apoe.setLowEi("0.9");
		assertEquals(List.of("C0002395"), db.getGeneDiseaseNetworkBySrc(apoe).get("disList"));

		GuiParameters<Object> breast = search(null, null, "Malignant neoplasm of breast", null);
		assertEquals(List.of("TP53", "BRCA1", "PIK3CA"), db.getGeneDiseaseNetworkBySrc(breast).get("genNameList"));
		breast.setAssociationType("Kinase");
		assertEquals(List.of("5290"), db.getGeneDiseaseNetworkBySrc(breast).get("genList"));
		// A disease text naming two diseases, separated by a comma, searches both of them.
		assertEquals(Set.of("C0002395", "C0020538"), set(db.getGeneDiseaseNetworkBySrc(
				search(null, null, "Alzheimer's Disease, Hypertensive disease", null)).get("disList")));
	}

	@Test
	public void geneDiseaseNetworkErrors() {
		// A search with no usable text throws, while a search that matches nothing returns an
		// ERRORS list with one message.
		assertThrows(IllegalArgumentException.class, () -> db.getGeneDiseaseNetworkBySrc(search(null, null, "", null)));
		GuiParameters<Object> strict = search(null, "TP53", null, null);
		strict.setLowScore("0.99");
		assertEquals(List.of("Result is empty, please change your params"), db.getGeneDiseaseNetworkBySrc(strict).get("ERRORS"));
		// With a blank key the result holds two errors, the second naming the menu item that sets
		// the key. The finally block restores the working key so that later tests keep it.
		DatabaseManagerImpl.getInstance().setApiKey(" ");
		try {
			List<String> errors = db.getGeneDiseaseNetworkBySrc(search(null, "TP53", null, null)).get("ERRORS");
			assertEquals(2, errors.size());
			assertTrue(errors.get(1), errors.get(1).contains("Apps \u2192 DISGENET \u2192 Set API key"));
		} finally {
			DatabaseManagerImpl.getInstance().setApiKey("test-key");
		}
	}

	@Test
	public void variantDiseaseNetwork() {
		HashMap<String, ArrayList<String>> rs7412 = db.getVariantDiseaseNetworkBySrc(search(null, null, null, "rs7412"));
		// varList and disList are parallel, so rs7412 appears once for each of its two diseases.
		assertEquals(List.of("rs7412", "rs7412"), rs7412.get("varList"));
		assertEquals(List.of("C0002395", "C0020538"), rs7412.get("disList"));
		assertEquals(List.of("rs28934578", "rs80357906"),
				db.getVariantDiseaseNetworkBySrc(search(null, null, "C0006142", null)).get("varList"));
		assertEquals(List.of("rs429358", "rs7412", "rs7412"),
				db.getVariantDiseaseNetworkBySrc(search(null, "348", null, null)).get("varList"));
	}

	@Test
	public void projections() {
		HashMap<String, ArrayList<String>> genes = db.getGeneProjectionBySrc(search(null, "TP53,PIK3CA,EGFR", null, null));
		// The projection lists are parallel. Entry i pairs gen1List[i] with gen2List[i] and gives
		// their count of shared diseases as text; for example, 7157 and 5290 share 5.
		assertEquals(List.of("7157", "7157", "5290"), genes.get("gen1List"));
		assertEquals(List.of("5290", "1956", "1956"), genes.get("gen2List"));
		assertEquals(List.of("5", "4", "3"), genes.get("nrCommonDiseases"));
		// Here an empty search yields an ERRORS entry rather than the exception the list queries
		// throw.
		assertTrue(db.getGeneProjectionBySrc(search(null, "", null, null)).containsKey("ERRORS"));

		HashMap<String, ArrayList<String>> diseases = db.getDiseaseProjectionBySrc(search(null, null, "C0002395,C0020538", null));
		// Two searched diseases give four rows, and each disease is the first of a pair twice.
		assertEquals(List.of("C0002395", "C0002395", "C0020538", "C0020538"), diseases.get("dis1List"));
		assertEquals(List.of("2", "3", "3", "2"), diseases.get("nrCommonGenes"));
		assertTrue(db.getDiseaseProjectionBySrc(search(null, null, "", null)).containsKey("ERRORS"));
	}

	@Test
	public void attributesAreWrittenIntoNodeTables() {
		CyNetwork genes = NetworkRulesTest.network("GeneDisTabPane", "gene", "disease");
		Map<String, Long> nodes = Map.of("7157", genes.getNodeList().get(0).getSUID(), "C0006142",
				genes.getNodeList().get(1).getSUID());
		new DisGeNETCyTable(search("GeneDisTabPane", "7157", null, null)).fillColumns(genes.getDefaultNodeTable(), nodes);
		CyRow gene = genes.getDefaultNodeTable().getRow(nodes.get("7157"));
		CyRow disease = genes.getDefaultNodeTable().getRow(nodes.get("C0006142"));
		assertEquals("TP53", gene.get("geneSymbol", String.class));
		assertEquals("Transcription factor", gene.get("geneProteinClass", String.class));
		assertEquals("Malignant neoplasm of breast", disease.get("diseaseName", String.class));
		// A field holding a list arrives as one text joined with ", ".
		assertEquals("C04, C17", disease.get("diseaseClasses", String.class));

		CyNetwork variants = NetworkRulesTest.network("VariantDisTabPane", "variant");
		Long suid = variants.getNodeList().get(0).getSUID();
		// On the variant tab, the same fillColumns call writes variant columns such as
		// variantGenes and variantChromosome.
		new DisGeNETCyTable(search("VariantDisTabPane", null, null, "rs7412"))
				.fillColumns(variants.getDefaultNodeTable(), Map.of("rs7412", suid));
		assertEquals("APOE", variants.getDefaultNodeTable().getRow(suid).get("variantGenes", String.class));
		assertEquals("19", variants.getDefaultNodeTable().getRow(suid).get("variantChromosome", String.class));

		GuiParameters<Object> noVariants = search("VariantDisTabPane", null, null, "rs1");
		// Ids with no records give empty maps rather than errors, for variant and disease
		// attributes alike.
		assertEquals(Map.of(), db.getVariantAttributes(noVariants));
		assertEquals(Map.of(), db.getDiseaseAttributes(noVariants));
		assertEquals(Map.of(), db.getDiseaseAttributes(search("GeneDisTabPane", "1", null, null)));
	}

	@Test
	public void mainPrintsTheIdsItFinds() throws Exception {
		// System.out is swapped for an autoflushing buffer so that main's output can be read, and
		// it is restored in finally even if main throws.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			DatabaseImpl.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString(), printed.toString().contains("[7157, 348, 351, 213, 5290, 2475]"));
	}
}
