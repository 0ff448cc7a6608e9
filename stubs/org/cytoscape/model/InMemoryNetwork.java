/*
 * Stand-in for the network and table model that Cytoscape itself provides: nodes, undirected edges
 * and a default node table with typed columns and rows by SUID, kept in memory. Like Cytoscape, the
 * node table starts with a "name" column, refuses a second column of one name and a value of the
 * wrong type or for a missing column.
 */
package org.cytoscape.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class InMemoryNetwork implements CyNetwork {

	private static final AtomicLong SUIDS = new AtomicLong();

	private final List<CyNode> nodes = new ArrayList<>();
	private final List<CyNode[]> edges = new ArrayList<>();
	private final Table nodeTable = new Table();

	public CyNode addNode() {
		long suid = SUIDS.incrementAndGet();
		CyNode node = () -> suid;
		nodes.add(node);
		nodeTable.getRow(suid);
		return node;
	}

	/**
	 * isDirected is ignored and every edge is undirected in this stub, unlike Cytoscape, which
	 * keeps the direction asked for.
	 */
	public CyEdge addEdge(CyNode source, CyNode target, boolean isDirected) {
		edges.add(new CyNode[] { source, target });
		return new CyEdge() {
		};
	}

	public List<CyNode> getNodeList() {
		return new ArrayList<>(nodes);
	}

	public int getEdgeCount() {
		return edges.size();
	}

	public boolean containsEdge(CyNode from, CyNode to) {
		return edges.stream().anyMatch(e -> e[0] == from && e[1] == to || e[0] == to && e[1] == from);
	}

	public CyTable getDefaultNodeTable() {
		return nodeTable;
	}

	private static class Table implements CyTable {

		private final Map<String, CyColumn> columns = new HashMap<>();
		private final Map<Object, CyRow> rows = new HashMap<>();

		Table() {
			createColumn("name", String.class, false);
		}

		public <T> void createColumn(String columnName, Class<? extends T> type, boolean isImmutable) {
			if (columns.containsKey(columnName))
				throw new IllegalArgumentException("column already exists with name: '" + columnName + "'");
			columns.put(columnName, () -> type);
		}

		public CyColumn getColumn(String columnName) {
			return columns.get(columnName);
		}

		public CyRow getRow(Object primaryKey) {
			return rows.computeIfAbsent(primaryKey, key -> new Row());
		}

		private class Row implements CyRow {

			private final Map<String, Object> values = new HashMap<>();

			public <T> T get(String columnName, Class<? extends T> type) {
				return get(columnName, type, null);
			}

			public <T> T get(String columnName, Class<? extends T> type, T defaultValue) {
				Object value = values.get(columnName);
				return value == null ? defaultValue : type.cast(value);
			}

			public <T> void set(String columnName, T value) {
				CyColumn column = columns.get(columnName);
				if (column == null)
					throw new IllegalArgumentException("column '" + columnName + "' does not exist");
				if (value != null && !column.getType().isInstance(value))
					throw new IllegalArgumentException("value for '" + columnName + "' is not a " + column.getType().getSimpleName());
				values.put(columnName, value);
			}
		}
	}
}
