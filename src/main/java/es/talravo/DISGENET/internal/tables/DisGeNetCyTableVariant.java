package es.talravo.DISGENET.internal.tables;

import es.talravo.DISGENET.database.DatabaseImpl;
import es.talravo.DISGENET.gui.GuiParameters;
import es.talravo.DISGENET.internal.DisGeNETCyTable;

import java.util.Map;

import org.cytoscape.model.CyTable;

/**
 * The variant columns of a node table: rsID, chromosome, consequence type and genes.
 */
public class DisGeNetCyTableVariant {
	/** Column name and the field of the API's variant record it shows. */
	private static final String[][] COLUMNS = { { "variantId", "strID" }, { "variantChromosome", "chromosome" },
			{ "variantConsequence", "consequenceType" }, { "variantGenes", "geneSymbols" } };

	/**
	 * Kept so the attributes come from the same search that built the network.
	 */
	private GuiParameters params;

	public DisGeNetCyTableVariant(GuiParameters params) {
		this.params = params;
	}

	public void addColumnsToTable(CyTable cyTable) {
		DisGeNETCyTable.createColumns(cyTable, COLUMNS);
	}

	/**
	 * Fills the columns of the given nodes (entity id to node SUID) from the variant records of the
	 * network that params describes.
	 */
	public void fillColumns(CyTable cyTable, Map<String, Long> attributes) {
		// Each call sends a new request; the keys of attributes must be strIDs such as "rs7412",
		// and geneSymbols arrives joined by ", ".
		DisGeNETCyTable.fillEntityColumns(cyTable, attributes, DatabaseImpl.getInstance().getVariantAttributes(params), COLUMNS);
	}
}
