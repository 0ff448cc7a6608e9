package es.talravo.DISGENET.internal.tables;

import es.talravo.DISGENET.database.DatabaseImpl;
import es.talravo.DISGENET.gui.GuiParameters;
import es.talravo.DISGENET.internal.DisGeNETCyTable;

import java.util.Map;

import org.cytoscape.model.CyTable;

/**
 * The disease columns of a node table: UMLS CUI, name and disease classes.
 */
public class DisGeNetCyTableDisease {
	/** Column name and the field of the API's disease record it shows. */
	private static final String[][] COLUMNS = { { "diseaseId", "diseaseUMLSCUI" }, { "diseaseName", "name" },
			{ "diseaseClasses", "diseaseClasses" } };

	/**
	 * Kept so the attributes come from the same search that built the network.
	 */
	private GuiParameters params;

	public DisGeNetCyTableDisease(GuiParameters params) {
		this.params = params;
	}

	public void addColumnsToTable(CyTable cyTable) {
		DisGeNETCyTable.createColumns(cyTable, COLUMNS);
	}

	/**
	 * Fills the columns of the given nodes (entity id to node SUID) from the disease records of the
	 * network that params describes.
	 */
	public void fillColumns(CyTable cyTable, Map<String, Long> attributes) {
		// Each call sends a new request; the keys of attributes must be UMLS CUIs, the id the
		// disease records are keyed by. Classes come joined, e.g. "C04, C17".
		DisGeNETCyTable.fillEntityColumns(cyTable, attributes, DatabaseImpl.getInstance().getDiseaseAttributes(params), COLUMNS);
	}
}
