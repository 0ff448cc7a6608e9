/* Stand-in for Cytoscape 3 API, which no registry serves: only the members this app and the stand-in host call. */
package org.cytoscape.work;

import java.util.Arrays;
import java.util.Iterator;

public final class TaskIterator implements Iterator<Task> {

	private final Iterator<Task> tasks;

	public TaskIterator(Task... tasks) {
		this.tasks = Arrays.asList(tasks).iterator();
	}

	public boolean hasNext() {
		return tasks.hasNext();
	}

	public Task next() {
		return tasks.next();
	}
}
