package net.jalvivia.graph.path;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import net.jalvivia.graph.structure.GraphVisitor;
import net.jalvivia.graph.structure.Graphable;
import net.jalvivia.graph.structure.Node;
import net.jalvivia.util.IndexedStack;
import net.jalvivia.util.Queue;

//TODO - make more generic (Node to Graphable)
//TODO - add option to specify Comparator to sort values by before adding to queue
//TODO - check paths for circularity
public class OptDepthFirstExhaustivePathFinder {

	/**
	 * Status flag for visit method. This specifies that the search should
	 * continue on the current path.
	 */
	public static final int CONTINUE_PATH = 0;

	/**
	 * Status flag for visit method. This specifies that the current path should
	 * be terminated and added to the path list. The search will then continue
	 * with the next path to followed.
	 */
	public static final int END_PATH_AND_CONTINUE = 1;

	/**
	 * Status flag for visit method. This specifies that the current path should
	 * be terminated and added to the path list. The complete search will then
	 * be terminated.
	 */
	public static final int END_PATH_AND_STOP = 2;

	/**
	 * Status flag for visit method. This specifies that the current path should
	 * be abandoned without being added to the path list.
	 */
	public static final int KILL_PATH = 3;

	/**
	 * Caps the number of loop passes; each pass visits the top node once.
	 */
	private int m_maxitr;

	/**
	 * Caps the queue size, i.e. the node count of the current path. A node is not extended once
	 * the path holds this many nodes.
	 */
	private int m_maxplen;

	/**
	 * With the default stack this holds the current path: the start node at the bottom and the
	 * node being explored on top.
	 */
	private Queue m_queue;

	/**
	 * Replaced on every getPaths call, so results from an earlier search are not kept.
	 */
	private ArrayList m_paths;

	public OptDepthFirstExhaustivePathFinder() {
		this(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	public OptDepthFirstExhaustivePathFinder(int maxitr, int maxplen) {
		m_maxitr = maxitr;
		m_maxplen = maxplen;
	}

	/**
	 * Ends a path each time `to` is reached and keeps searching. Such a path is popped at `to`, so
	 * no path continues past it.
	 */
	public List getPaths(final Node from, final Node to) {
		GraphVisitor visitor = new GraphVisitor() {
			public int visit(Graphable component) {
				if (component.equals(to))
					return END_PATH_AND_CONTINUE;
				return CONTINUE_PATH;
			}
		};
		return getPaths(from, visitor);
	}

	/**
	 * Returns a ArrayList of Path`s (or empty list - never null). No filtering
	 * is done to prevent paths that vist the same node multiple times. Paths
	 * are returned in an arbitrary order. The <tt>GraphVisitor</tt> passed
	 * into this method should return one of the predefined status constants.
	 * The use of any other value will result in unpredictable behavior.
	 * 
	 * @param from
	 * @param visitor
	 * 
	 * @return List of paths (or empty list - never null).
	 */
	public List getPaths(Node from, GraphVisitor visitor) {
		m_paths = new ArrayList();
		Node top = null;
		Iterator related = null;
		Node adj = null;
		HashMap node2related = new HashMap();

		m_queue = createQueue();
		m_queue.enq(from);

		int iterations = 0;
		// Stops after m_maxitr passes even if the search is unfinished, so the result may be
		// partial.
		L1: while (!m_queue.isEmpty() && iterations++ < m_maxitr) {
			top = getNext();
			// A value other than the four constants skips the switch and is treated like
			// CONTINUE_PATH.
			switch (visitor.visit(top)) {
			case END_PATH_AND_STOP:
				endPath();
				// The queue is left as is and the paths found so far are returned.
				break L1;
			case END_PATH_AND_CONTINUE:
				// Falls through into KILL_PATH on purpose, so the ended node is popped and the
				// search backtracks.
				endPath();
			case KILL_PATH:
				m_queue.deq();
				continue;
			}
			// the related iterator of each node is cached so the search can
			// resume where it left off when backtracking to that node
			if ((related = (Iterator) node2related.get(top)) == null) {
				related = top.getRelated();
				node2related.put(top, related);
			}
			// Descends into the first neighbour not already on the current path, so no path
			// repeats a node.
			while (m_queue.size() < m_maxplen && related.hasNext()) {
				adj = (Node) related.next();
				if (!m_queue.contains(adj)) {
					m_queue.enq(adj);
					// A fresh iterator replaces any cached one. A node reached again by another
					// route therefore explores all of its neighbours again, which keeps the search
					// exhaustive.
					node2related.put(adj, adj.getRelated());
					continue L1;
				}
			}
			// No unexplored neighbour is left, or the path is full: pop to backtrack.
			m_queue.deq();
		}
		return m_paths;
	}

	/**
	 * Override to change the type of Queue to be utilized by this exhaustive
	 * search. By default this is an <tt>IndexedStack</tt>.
	 * 
	 * @return the type of queue to be used by this exhaustive search.
	 */
	protected Queue createQueue() {
		return new IndexedStack();
	}

	/**
	 * The default peeks at the top without removing it; removal happens only through deq in
	 * getPaths.
	 */
	protected Node getNext() {
		return (Node) m_queue.peek();
	}

	/**
	 * Override to an alternate type of termination condition.
	 */
	protected void endPath() {
		// Copies the queue's current nodes into a new Path, so later pushes and pops do not change
		// recorded paths.
		m_paths.add(new Path(m_queue));
	}

}
