package net.jalvivia.graph.path;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.jalvivia.graph.structure.Node;

/**
 * A sequence of nodes in which each node is joined to the next by an edge. Nodes may appear more
 * than once; Path forbids that.
 */
public class Walk extends ArrayList implements NodeSequence {

  public Walk() {
    super();
  }

  /**
   * Keeps the collection's order.
   */
  public Walk(Collection nodes) {
    super(nodes);
  }

  public Node getFirst() {
    return isEmpty() ? null : (Node) get(0);
  }

  public Node getLast() {
    return isEmpty() ? null : (Node) get(size() - 1);
  }

  /**
   * Returns the edges between the nodes as they stand: element i joins nodes i and i+1.
   *
   * @return the edges, or null if some pair of neighbouring nodes has no edge between them
   */
  public List getEdges() {
    ArrayList edges = new ArrayList();
    for (int i = 0; i < size() - 1; i++) {
      Object e = ((Node) get(i)).getEdge((Node) get(i + 1));
      if (e == null)
        return null;
      edges.add(e);
    }
    return edges;
  }

  /**
   * A walk is valid when every pair of neighbouring nodes is joined by an edge.
   */
  public boolean isValid() {
    return getEdges() != null;
  }

  /**
   * Keeps nodes 0 to index-1 and drops the rest.
   *
   * @param index the index of the first node dropped
   */
  public void truncate(int index) {
    removeRange(index, size());
  }

}
