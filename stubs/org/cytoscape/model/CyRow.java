/* Stand-in for Cytoscape 3 API, which no registry serves: only the members this app and the stand-in host call. */
package org.cytoscape.model;

public interface CyRow {

	<T> T get(String columnName, Class<? extends T> type);

	<T> T get(String columnName, Class<? extends T> type, T defaultValue);

	<T> void set(String columnName, T value);
}
