/*
 * Adds and fills Cytoscape node table columns according to the active GUI tab. addColumns creates
 * a nodeType column, has the disease, gene or variant helpers add their own columns, and adds
 * association count and style columns. fillColumns repeats the same tab dispatch so those helpers
 * fill values into the table. The static helpers turn (column name, record field) pairs into
 * String columns and copy record values into rows found by node SUID.
 */
package es.talravo.DISGENET.internal;

import es.talravo.DISGENET.gui.GuiParameters;
import es.talravo.DISGENET.internal.tables.DisGeNetCyTableDisease;
import es.talravo.DISGENET.internal.tables.DisGeNetCyTableGene;
import es.talravo.DISGENET.internal.tables.DisGeNetCyTableVariant;

import java.util.HashMap;
import java.util.Map;

import org.cytoscape.model.CyRow;
import org.cytoscape.model.CyTable;

public class DisGeNETCyTable {
	/**
	 * Supplies the active tab name that picks the columns; both methods read it anew on each call.
	 */
	private GuiParameters params;

	public DisGeNETCyTable(GuiParameters params){
		this.params = params;
	}
	
	public void addColumns(CyTable cyTable) {
		// Calling this twice on one table would fail, because createColumn rejects a column name
		// that already exists.
		String option = params.getActiveTab();
		//create NodeType
		cyTable.createColumn("nodeType",String.class, false);
		DisGeNetCyTableDisease disColumns;
		DisGeNetCyTableGene genColumns;
		DisGeNetCyTableVariant varColumns;
		// Tab names must match exactly; an unknown tab only prints a message, so the table gets
		// just nodeType and the two style columns.
		switch (option) {
		case "GeneDisTabPane": // Gene-Disease
			disColumns = new DisGeNetCyTableDisease(params);
			genColumns = new DisGeNetCyTableGene(params);
			disColumns.addColumnsToTable(cyTable);
			genColumns.addColumnsToTable(cyTable);
			// The count columns are created empty here; fillColumns never sets them directly.
			cyTable.createColumn("nrAssociatedDiseases", Integer.class, false);
			cyTable.createColumn("nrAssociatedGenes", Integer.class, false);
			break;
		case "VariantDisTabPane": // Variant-Disease
			disColumns = new DisGeNetCyTableDisease(params);
			varColumns = new DisGeNetCyTableVariant(params);
			disColumns.addColumnsToTable(cyTable);
			varColumns.addColumnsToTable(cyTable);
			cyTable.createColumn("nrAssociatedDiseases", Integer.class, false);
			cyTable.createColumn("nrAssociatedVariants", Integer.class, false);
			break;
		case "disProj_TabPane": // Disease projections
			disColumns = new DisGeNetCyTableDisease(params);
			disColumns.addColumnsToTable(cyTable);
			cyTable.createColumn("nrAssociatedDiseases", Integer.class, false);
			break;
		case "geneProj_TabPane": // Gene projections
			genColumns = new DisGeNetCyTableGene(params);
			genColumns.addColumnsToTable(cyTable);
			cyTable.createColumn("nrAssociatedGenes", Integer.class, false);
			break;
		default:
		{
			System.out.println("default case");
		}
		}
		// Added for every tab, including the default case.
		cyTable.createColumn("styleName", String.class, false);
		cyTable.createColumn("styleSize", Integer.class, false);
	}
	
	public void fillColumns(CyTable cyTable, Map<String, Long> attributes) {
		String option = params.getActiveTab();
		DisGeNetCyTableDisease disColumns;
		DisGeNetCyTableGene genColumns;
		DisGeNetCyTableVariant varColumns;
		// Same dispatch as addColumns, so each tab fills only the helper columns it created.
		switch (option) {
		case "GeneDisTabPane": // Gene-Disease
			disColumns = new DisGeNetCyTableDisease(params);
			genColumns = new DisGeNetCyTableGene(params);
			disColumns.fillColumns(cyTable, attributes);
			genColumns.fillColumns(cyTable, attributes);
			break;
		case "VariantDisTabPane": // Variant-Disease
			disColumns = new DisGeNetCyTableDisease(params);
			varColumns = new DisGeNetCyTableVariant(params);
			disColumns.fillColumns(cyTable, attributes);
			varColumns.fillColumns(cyTable, attributes);
			break;
		case "disProj_TabPane": // Disease projections
			disColumns = new DisGeNetCyTableDisease(params);
			disColumns.fillColumns(cyTable, attributes);
			break;
		case "geneProj_TabPane": // Gene projections
			genColumns = new DisGeNetCyTableGene(params);
			genColumns.fillColumns(cyTable, attributes);
			break;
		default:
		{
			System.out.println("default case");
		}
		}
	}

	/**
	 * Creates a String column for each pair of columns (column name, record field).
	 */
	public static void createColumns(CyTable cyTable, String[][] columns) {
		// Only column[0] is used here; column[1] names the record field that fillEntityColumns
		// reads.
		for (String[] column : columns) {
			cyTable.createColumn(column[0], String.class, false);
		}
	}

	/**
	 * Sets the columns of each node (entity id to node SUID) from the record of its id; a node whose
	 * id has no record is left as it is.
	 */
	public static void fillEntityColumns(CyTable cyTable, Map<String, Long> nodes,
			Map<String, HashMap<String, String>> records, String[][] columns) {
		for (Map.Entry<String, Long> node : nodes.entrySet()) {
			// For example, node "A" with SUID 7 and columns {{"geneName","symbol"}} sets row 7's
			// geneName to the record's "symbol" value, or to null if the record has no such field.
			HashMap<String, String> record = records.get(node.getKey());
			if (record != null) {
				CyRow row = cyTable.getRow(node.getValue());
				for (String[] column : columns) {
					row.set(column[0], record.get(column[1]));
				}
			}
		}
	}
}
