package es.talravo.DISGENET.internal.tables;

import es.talravo.DISGENET.database.DatabaseImpl;
import es.talravo.DISGENET.gui.GuiParameters;
import es.talravo.DISGENET.internal.DisGeNETCyTable;

import java.util.Map;

import org.cytoscape.model.CyTable;

/**
 * The gene columns of a node table: NCBI id, symbol, full name and protein class.
 */
public class DisGeNetCyTableGene {
	/** Column name and the field of the API's gene record it shows. */
	private static final String[][] COLUMNS = { { "geneId", "ncbiID" }, { "geneSymbol", "symbolOfGene" },
			{ "geneFullName", "geneFullName" }, { "geneProteinClass", "proteinClassNames" } };

	/**
	 * Kept so the attributes come from the same search that built the network.
	 */
	private GuiParameters params;

	public DisGeNetCyTableGene(GuiParameters params) {
		this.params = params;
	}

	public void addColumnsToTable(CyTable cyTable) {
		DisGeNETCyTable.createColumns(cyTable, COLUMNS);
	}

	/**
	 * Fills the columns of the given nodes (entity id to node SUID) from the gene records of the
	 * network that params describes.
	 */
	public void fillColumns(CyTable cyTable, Map<String, Long> attributes) {
		// Each call sends a new request; the keys of attributes must be NCBI ids, the id gene
		// records are keyed by, e.g. "7157" for TP53.
		DisGeNETCyTable.fillEntityColumns(cyTable, attributes, DatabaseImpl.getInstance().getGeneAttributes(params), COLUMNS);
	}
}
