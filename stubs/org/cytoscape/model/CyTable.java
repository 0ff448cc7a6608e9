/* Stand-in for Cytoscape 3 API, which no registry serves: only the members this app and the stand-in host call. */
package org.cytoscape.model;

public interface CyTable {

	<T> void createColumn(String columnName, Class<? extends T> type, boolean isImmutable);

	CyColumn getColumn(String columnName);

	CyRow getRow(Object primaryKey);
}
